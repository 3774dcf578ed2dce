/*
 * Relays the SDK's failed-resend callback as onResendFailed, wrapping each message in
 * M800MessageFacade; order and size are kept, so an empty list arrives empty.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.FailedMessageListenerFacade
import com.m800.sdk.message.M800FailedResendMessageListener
import com.m800.sdk.message.M800Message

internal class WrapM800FailedResendMessageListener(
    val listener: FailedMessageListenerFacade) : M800FailedResendMessageListener {

  override fun onMessageFailed(messages: List<M800Message>) {
    listener.onResendFailed(messages.map(::M800MessageFacade))
  }

}
