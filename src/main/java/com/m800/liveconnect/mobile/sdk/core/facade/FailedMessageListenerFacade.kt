/*
 * Receives, as one batch, the messages whose resend attempt failed.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface FailedMessageListenerFacade {
    fun onResendFailed(messages: List<MessageFacade>)
}
