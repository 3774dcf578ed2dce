/*
 * Maps an integer code to a tag kind, and a null or unknown code falls back to WEBLINK.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

enum class SmsTagType(val value: Int) {
    WEBLINK(0),
    NUMBER(1);


    companion object {
        fun fromValue(value: Int?): SmsTagType {
            for (i in values()) {
                if (i.value == value) {
                    return i
                }
            }
            return WEBLINK
        }
    }
}
