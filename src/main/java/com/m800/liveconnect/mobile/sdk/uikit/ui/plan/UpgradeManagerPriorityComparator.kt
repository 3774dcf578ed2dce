/*
 * Orders upgrades by descending priority because the arguments are swapped. For example,
 * priorities 1 and 3 sort as 3, 1.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import java.util.Comparator

internal val PRIORITY_COMPARATOR = object : Comparator<Upgrade> {
    override fun compare(p0: Upgrade, p1: Upgrade): Int {
        return compareValues(p1.priority, p0.priority)
    }
}
