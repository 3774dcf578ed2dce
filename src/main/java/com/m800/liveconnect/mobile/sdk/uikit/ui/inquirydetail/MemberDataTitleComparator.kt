/*
 * Orders items by their MemberData title using a supplied string comparator; an item that is not a
 * MemberData makes the cast throw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData

internal class MemberDataTitleComparator<T>(private val comparator: Comparator<in String>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return comparator.compare((o1 as MemberData).title, (o2 as MemberData).title)
    }
}
