/*
 * Suspends until the call CLI list is fetched, then picks a caller ID. It takes the first number,
 * in sorted order, whose country code matches the staff timezone's country, else the first number
 * overall, else null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.sdk.core.call.CinnoxCliType
import kotlinx.coroutines.CompletableDeferred

suspend fun getCallerId(): String? {
    val callerIdDeferred = CompletableDeferred<String?>()
    // If there is no core instance or staff manager, the fetch never runs and the elvis completes
    // the result with null at once.
    LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(CinnoxCliType.CALL) { list, e ->
        if (e != null) {
            // A fetch error yields null instead of throwing.
            callerIdDeferred.complete(null)
        } else {
            val myStaffTimezone = TimezoneUtils.getMyStaffTimezone()
            val countryCode = TimezoneUtils.getCountryCode(myStaffTimezone)
            val sortedList = list?.sortedBy { it.number }
            val phoneNumbers = sortedList?.filter { it.countryCode == countryCode }
            // Prefer a number from the staff's own country, otherwise the first one
            callerIdDeferred.complete(
                if (phoneNumbers?.isNotEmpty() == true) {
                    phoneNumbers[0].number
                } else if (sortedList?.isNotEmpty() == true) {
                    sortedList[0].number
                } else {
                    null
                }
            )
        }
    } ?: callerIdDeferred.complete(null)
    return callerIdDeferred.await()
}
