/*
 * Hands one incoming message to the batch handler as a one-item list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.message.M800Message

internal fun ConnectionViewModel.onNewMessage(message: M800Message) {
    prepareForNewMessage(message.roomID, listOf(message))
}
