/*
 * Places an outbound inquiry call. It looks up the call manager and hands it, with the inquiry
 * init data, to the controller. A missing manager or an exception returned by the controller is
 * logged and turned into a call-failure broadcast.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation

import kotlinx.coroutines.CoroutineScope

internal class InquiryCallCheckHandler(
    private val controller: LiveConnectCallController,
    private val inquiryInitInfo: CinnoxInquiryInitOperation
)  {
    // The log tag is taken from the coroutine scope the call runs in
    suspend fun run(scope: CoroutineScope) {
        val callMgr = getCallManager() ?: run {
            logger.w(scope.TAG, "makeInquiryCall, can't get callManager")
            sendOutgoingCallFailedIntent()
            return
        }

        // A non-null result is the failure; null means the call was started, so nothing further
        // happens here.
        controller.makeInternalInquiryCall(callMgr, inquiryInitInfo)?.also { exception ->
            logger.errorException(scope.TAG, "makeInquiryCall error", exception)
            controller.sendCallFailIntent(exception)
        }
    }
}
