/*
 * Orders select list entries by their titles in natural order, using compareValues.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData

class TransferTitleComparator<T> : Comparator<SelectData> {
    override fun compare(o1: SelectData, o2: SelectData): Int = compareValues(o1.title, o2.title)
}
