/*
 * Orders SelectData by title ascending using compareValues; a null title sorts first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData

class SelectDataTitleComparator<T> : Comparator<SelectData> {
    override fun compare(a: SelectData, b: SelectData): Int = compareValues(a.title, b.title)
}
