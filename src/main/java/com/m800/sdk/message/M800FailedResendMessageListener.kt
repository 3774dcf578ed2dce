/*
 * Declares a callback that receives a batch of messages whose resend failed.
 */
package com.m800.sdk.message

import com.m800.sdk.core.internal.message.M800Message

interface M800FailedResendMessageListener {
    fun onMessageFailed(messages: List<M800Message>)
}
