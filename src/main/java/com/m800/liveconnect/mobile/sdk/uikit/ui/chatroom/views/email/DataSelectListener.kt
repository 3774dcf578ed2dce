/*
 * Callback interface through which implementers receive a selected message FileInfo.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.internal.message.M800Message

interface DataSelectListener {
    fun onDataSelected(data: M800Message.FileInfo)
}
