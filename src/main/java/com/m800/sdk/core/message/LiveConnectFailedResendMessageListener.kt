package com.m800.sdk.core.message

/**
 * Receives, in one call, every message whose resend failed.
 */
interface LiveConnectFailedResendMessageListener {
    /**
     * @param messages messages that failed to be resent
     */
    fun onMessageFailed(messages: List<LiveConnectMessage>)
}
