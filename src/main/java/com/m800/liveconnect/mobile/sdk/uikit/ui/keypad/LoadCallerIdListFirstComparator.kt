/*
 * Orders CinnoxCli entries by number, ascending; compareValues places a null number first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.sdk.core.call.CinnoxCli

class LoadCallerIdListFirstComparator<T> : Comparator<CinnoxCli> {
    override fun compare(o1: CinnoxCli, o2: CinnoxCli) = compareValues(o1.number, o2.number)
}
