/*
 * Orders MemberData by title, handing the two titles to the injected string comparator so callers
 * choose the ordering rules.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData

class CompareByTitle<T>(private val comparator: Comparator<String>) : Comparator<MemberData> {
    override fun compare(o1: MemberData, o2: MemberData): Int {
        return comparator.compare(o1.title, o2.title)
    }
}
