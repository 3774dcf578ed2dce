/*
 * Mention handling modes keyed by string; fromValue maps null or unknown strings to ASK.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

enum class MentionAction(val value: String) {
    ALWAYS("ALWAYS"),
    NEVER("NEVER"),
    ASK("ASK");

    companion object {
        fun fromValue(value: String?): MentionAction {
            return values().firstOrNull { it.value == value } ?: ASK
        }
    }
}
