/*
 * Orders selectable items by id without regard to letter case, by comparing uppercased copies, so
 * "a" and "A" compare equal.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class MultiSelectComparator: Comparator<SelectableData> {
    override fun compare(o1: SelectableData, o2: SelectableData): Int {
        return compareValues(o1.id.uppercase(), o2.id.uppercase())
    }
}
