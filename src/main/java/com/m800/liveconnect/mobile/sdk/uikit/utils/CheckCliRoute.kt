/*
 * Chooses the next step of an outgoing call from the fetched CLI numbers and the chosen cliNumber:
 * open personal number settings, show the caller ID picker, or query or create the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam

internal suspend fun checkCliRoute(
    cliList: List<String>,
    context: Context?,
    visitorEid: String?,
    toNumber: String,
    mcSource: M800AnalyticsParam.McSource?,
    callerId: String?,
    cliNumber: String?,
) {
    if (cliList.isEmpty()) {
        navigateToPersonalNumberSetting(context)
        return
    }
    // Each entry is compared with cliNumber only after passing through
    // PhoneUtils.checkPhoneNumberPrefix, not in its raw form.
    val matchedCli = cliList.firstOrNull {
        PhoneUtils.checkPhoneNumberPrefix(it) == cliNumber
    }
    if (matchedCli == null) {
        showSelectCallerIdPage(context, visitorEid, toNumber, mcSource)
    } else {
        logger.i("CallUtils", " caller id is valid, queryOrCreateRoom")
        queryOrCreateRoom(context, visitorEid, toNumber, callerId!!, mcSource)
    }
}
