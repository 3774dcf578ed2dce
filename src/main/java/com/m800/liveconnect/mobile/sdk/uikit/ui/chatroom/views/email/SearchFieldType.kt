/*
 * Enumerates four email address fields: Cc, To, From and Bcc.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal enum class SearchFieldType {
    Cc,
    To,
    From,
    Bcc,
}
