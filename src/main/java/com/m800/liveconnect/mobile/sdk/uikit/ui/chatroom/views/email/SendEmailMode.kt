/*
 * Names the three ways the send-email page can be opened.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

enum class SendEmailMode {
    ReplyLastEmail, ReplyAll, Engagement
}
