package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

/**
 * Lists the mention kinds, each with a token; USER and CONTACT share one, as do GROUP and
 * CONFERENCE.
 */
enum class MentionType(val token: String) {
    USER("@"),
    HERE("!"),
    CONTACT("@"),
    GROUP("#"),
    CONFERENCE("#"),
    WEB_LINK("~"),
    PHONE_NUMBER("%")
}
