/*
 * Each of the five overrides relays an SDK message callback to the facade, wrapping every
 * M800Message in a new M800MessageFacade. Room ids and the placeholder flag pass through
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageListenerFacade
import com.m800.sdk.message.M800Message
import com.m800.sdk.message.M800MessageListener

internal class WrapM800MessageListener(
    val listener: MessageListenerFacade
) : M800MessageListener {

  override fun onCancelledMessage(message: M800Message) {
    listener.onCancelledMessage(M800MessageFacade(message))
  }

  override fun onDeleteMessage(message: M800Message) {
    listener.onDeleteMessage(M800MessageFacade(message))
  }

  override fun onNewMessage(message : M800Message, isPlaceholder: Boolean) {
    listener.onNewMessage(M800MessageFacade(message),isPlaceholder)
  }

  override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
    // Synced messages keep their order, and an empty sync list is forwarded as empty.
    listener.onSyncMessages(roomId,messages.map(::M800MessageFacade))
  }

  override fun onUpdateMessage(message: M800Message) {
    listener.onUpdateMessage(M800MessageFacade(message))
  }
}
