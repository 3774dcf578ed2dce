/*
 * Picks the next step for an off-net call from the available caller ids: go to personal number
 * settings, ask the user to pick a caller id, or proceed straight away.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context

internal fun handleOffnetCallWithCheckCli(
    callerIdList: List<String>,
    listener: OnAutoCliFinishListener,
    callerId: String?,
    context: Context?,
    cliNumber: String?
) {
    if (callerIdList.isEmpty()) {
        navigateToPersonalNumberSetting(context)
    } else if (callerIdList.find { PhoneUtils.checkPhoneNumberPrefix(it) == cliNumber } == null) {
        showSelectCallerIdPage(listener)
    } else {
        logger.i("CallUtils", " caller id is valid, direct make offnet call ")
        // The listener receives callerId, not cliNumber.
        listener.onAutoCheckFinish(callerId)
    }
}
