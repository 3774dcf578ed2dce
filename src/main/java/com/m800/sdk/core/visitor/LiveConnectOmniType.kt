/*
 * Messaging channel sources, each with a value equal to its constant name. fromValue returns null
 * for any text that matches none exactly, including lowercase forms.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectOmniType(val value: String) {
    MAAIICONNECT("MAAIICONNECT"), FACEBOOK("FACEBOOK"), LINE("LINE"),
    WECHAT("WECHAT"), WHATSAPP("WHATSAPP"), EMAIL("EMAIL"),
    WOZTELL("WOZTELL"), THIRDPARTY("THIRDPARTY");

    companion object {
        fun fromValue(value: String): LiveConnectOmniType? {
            return values().find { it.value == value }
        }
    }
}
