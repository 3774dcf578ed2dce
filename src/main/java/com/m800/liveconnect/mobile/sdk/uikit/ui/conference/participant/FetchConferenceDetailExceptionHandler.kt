/*
 * Handles a coroutine failure by logging only its message under the participant view model tag, so
 * no stack trace is kept and nothing else reacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class FetchConferenceDetailExceptionHandler(private val model: ParticipantViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logger.e("LC#ParticipantViewModel", "throwable: ${exception.message}")
    }
}
