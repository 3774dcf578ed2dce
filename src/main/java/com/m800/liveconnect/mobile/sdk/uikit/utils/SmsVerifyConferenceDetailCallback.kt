package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with whether the room's web link requires SMS verification; the error
 * argument is ignored and no detail counts as false.
 */
internal class SmsVerifyConferenceDetailCallback(private val deferred: CompletableDeferred<Boolean>) :
    (LiveConnectConferenceDetail?, Throwable?) -> Unit {
    override fun invoke(detail: LiveConnectConferenceDetail?, e: Throwable?) {
        detail?.also {
            deferred.complete(value = it.webLinkInfo?.isSMSVerifyRequired == true)
        }
        // Only the first completion takes effect; this is the fallback when no detail arrived.
        deferred.complete(false)
    }
}
