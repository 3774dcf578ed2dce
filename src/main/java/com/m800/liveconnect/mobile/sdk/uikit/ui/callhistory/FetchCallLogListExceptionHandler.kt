/*
 * Supplies a coroutine exception handler for the call history screen: once in a coroutine's
 * context, it receives that coroutine's uncaught throwables and only logs their message under the
 * view model's tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FetchCallLogListExceptionHandler(
    private val viewModel: LiveConnectCallHistoryViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Only the message is logged, so a throwable with a null message logs as "null" and its
        // stack trace is lost.
        getLogger().e(
            "LC#${LiveConnectCallHistoryViewModel::class.java.getSimpleName()}",
            "throwable: ${throwable.message}"
        )
    }
}
