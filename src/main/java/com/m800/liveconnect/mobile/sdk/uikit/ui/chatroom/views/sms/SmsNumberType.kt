/*
 * Maps a string label to a number type, and returns SERVICE_NUMBER for null or unknown labels.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

enum class SmsNumberType(val value: String) {
    SERVICE_NUMBER("Service Number"),
    PERSONAL_NUMBER("Personal Number");

    companion object {
        fun fromValue(value: String?): SmsNumberType {
            return values().find { it.value == value } ?: SERVICE_NUMBER
        }
    }
}
