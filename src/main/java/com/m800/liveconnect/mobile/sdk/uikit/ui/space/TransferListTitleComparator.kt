/*
 * Orders items by their SelectData title using compareValues. The casts throw ClassCastException
 * for any item that is not a SelectData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData

/**
 * compare two [SelectData.title] of [SelectData]
 */
class TransferListTitleComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as SelectData
        b as SelectData
        return compareValues(a.title, b.title)
    }
}
