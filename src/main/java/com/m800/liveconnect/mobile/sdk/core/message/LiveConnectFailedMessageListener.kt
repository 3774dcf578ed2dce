package com.m800.liveconnect.mobile.sdk.core.message

/**
 * Receives messages that could not be sent, delivered as one batch per call.
 */
interface LiveConnectFailedMessageListener {

    /**
     * Called when messages have failed.
     *
     * @param messages list of failed messages.
     */
    fun onMessageFailed(messages: List<LiveConnectMessage>)
}
