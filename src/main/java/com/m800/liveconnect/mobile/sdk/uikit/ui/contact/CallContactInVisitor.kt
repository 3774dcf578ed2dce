/*
 * Asks the visitor manager for a call-channel inquiry addressed to a staff contact and waits for
 * the callback's result. If an inquiry comes back, it is handed to the shared call controller to
 * place the call. A callback error is only logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.visitor.LiveConnectChannelType

// Tag derived from the CoroutineScope receiver's simple name
private const val LOG_TAG = "LC#CoroutineScope"

internal suspend fun CoroutineScope.callContactInVisitor(
    sdk: LiveConnectCore,
    contact: M800Contact
) {
    // Set inside the callback before complete(), so it already holds any error when await()
    // returns and can be logged afterwards.
    var apiThrowable: Throwable? = null
    val inquiry = deferize<CinnoxInquiryInitOperation?> {
        // The !! throws if the contact has no eId. The system language is sent as the inquiry's
        // locale.
        sdk.visitorManager?.makeInquiryByStaffEid(contact.eId!!, LiveConnectChannelType.CALL, LocaleUtil.getSystemLanguage()) { result, throwable ->
            apiThrowable = throwable
            complete(result)
        }
    }
    val inquiryRoom = inquiry.await()

    apiThrowable?.let { throwable ->
        logger.warnException(LOG_TAG, "Get inquiry room for calling contact fail.", throwable)
    }

    logger.d(LOG_TAG, "callContactInVisitor inquiryRoom = ${inquiryRoom?.conversation?.id}")
    // A null inquiry only leads to the log lines above: no call is made and nothing is reported to
    // the caller.
    inquiryRoom?.let { LiveConnectCallController.instance.makeInquiryCall(it) }
}
