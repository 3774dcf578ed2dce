/*
 * Sorts date and activity pairs newest first, because comparing b's date to a's reverses the
 * natural ascending order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import java.util.Date

public class VisitorProfileViewModelGetAssociatedDetailDataSortedByDescending1<T> :
    Comparator<Pair<Date, CaseActivityDetailData>> {
    override fun compare(
        a: Pair<Date, CaseActivityDetailData>,
        b: Pair<Date, CaseActivityDetailData>
    ): Int {
        return compareValues(b.first, a.first)
    }
}
