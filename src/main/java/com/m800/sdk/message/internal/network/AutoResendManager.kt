/*
 * Internal contract for automatic resending of failed messages: listeners for messages whose
 * resend fails, starting or stopping all retries, and a countdown for each message.
 */
package com.m800.sdk.message.internal.network

import com.m800.sdk.message.M800FailedResendMessageListener
import com.m800.sdk.message.internal.content.M800MessageImpl

internal interface AutoResendManager {

    fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener)

    fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener)

    fun startAllRetry()

    fun stopAllRetry()

    fun startRetryCountDownForMessage(mMessage: M800MessageImpl)
}
