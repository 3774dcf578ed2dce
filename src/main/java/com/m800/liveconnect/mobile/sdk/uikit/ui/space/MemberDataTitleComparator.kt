/*
 * Orders member items by title; every item must be a MemberData or the cast throws.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData

class MemberDataTitleComparator<T> :
    Comparator<T> {

    override fun compare(item1: T, item2: T): Int {
        return compareValues((item1 as MemberData).title, (item2 as MemberData).title)
    }
}
