/*
 * Maps a readable group label to a weblink group kind by exact string match, so a label that
 * differs in case or spacing does not match.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

enum class SmsWeblinkGroupType(val value: String) {
    DIRECT_PERSONAL_LINK("Direct Personal Link"),
    BROADCAST_TAG_LINK("Broadcast Tag Link"),
    BROADCAST_FACEBOOK_LINK("Broadcast Facebook Link"),
    BROADCAST_WHATSAPP_LINK("Broadcast Whatsapp Link"),
    BROADCAST_WECHAT_LINK("Broadcast Wechat Link"),
    BROADCAST_LINE_LINK("Broadcast Line Link"),
    BROADCAST_EMAIL_LINK("Broadcast Email Link");

    companion object {
        fun fromValue(value: String?): SmsWeblinkGroupType {

            // Null or any unmatched label, such as "broadcast tag link" in lower case, falls
            // through to DIRECT_PERSONAL_LINK.
            for (i in values()) {
                if (i.value == value) {
                    return i
                }
            }
            //default
            return DIRECT_PERSONAL_LINK
        }
    }
}
