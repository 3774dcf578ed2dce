/*
 * Orders SelectData items by title through compareValues, so sorting with it gives titles in
 * natural ascending order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData

internal class SelectDataTitleComparator<T> : Comparator<SelectData> {
    override fun compare(o1: SelectData, o2: SelectData): Int {
        return compareValues(o1.title, o2.title)
    }
}
