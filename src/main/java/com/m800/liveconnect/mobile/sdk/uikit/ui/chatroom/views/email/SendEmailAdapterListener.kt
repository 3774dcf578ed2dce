/*
 * Lets a caller receive error-dialog text (title, message, button label) and a picked file's info.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.internal.message.M800Message

interface SendEmailAdapterListener {
    fun showErrorMessage(title: String, message: String, buttonTitle: String)
    fun onFileSelect(data: M800Message.FileInfo)
}
