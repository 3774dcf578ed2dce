/*
 * Orders name/email pairs by the first element only, using the given string comparator; the second
 * element never breaks ties.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

class EmailPairComparator(private val comparator: Comparator<String>) :
    Comparator<Pair<String, String>> {
    override fun compare(a: Pair<String, String>, b: Pair<String, String>): Int {
        return comparator.compare(a.first, b.first)
    }
}
