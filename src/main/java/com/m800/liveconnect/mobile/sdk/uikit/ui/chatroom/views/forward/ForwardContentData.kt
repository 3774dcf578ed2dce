/*
 * Carries a message to forward with its file ids and, optionally, ids marked invalid.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.sdk.core.internal.message.M800Message

internal data class ForwardContentData(
    val fileIds: List<String>?,
    val message: M800Message,
    val invalidFileIds: List<String> ?= null
)
