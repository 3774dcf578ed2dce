/*
 * Translates SDK message-connection state changes into the facade's state enum by matching
 * constant names.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageConnectionListenerFacade
import com.m800.sdk.message.M800MessageConnectionListener

internal class WrapMessageConnectionListener(
    val listener: MessageConnectionListenerFacade
) : M800MessageConnectionListener {

  override fun onMessageConnectionChange(state: M800MessageConnectionListener.M800ConnectionState) {
    // valueOf throws IllegalArgumentException unless the facade enum has a constant with the SDK
    // state's exact name, so the two enums must stay in step.
    listener.onMessageConnectionChange(MessageConnectionListenerFacade.MessageConnectionStateFacade.valueOf(state.name))
  }
}
