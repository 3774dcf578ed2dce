/*
 * Engagement kinds with their lowercase server text. fromValue needs an exact match, so "CALL"
 * yields null.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectEnagementType(val value: String) {
    CALL("call"), SMS("sms"), EMAIL("email"), WHATSAPP("whatsapp");

    companion object {
        fun fromValue(value: String): LiveConnectEnagementType? {
            return values().find { it.value == value }
        }
    }
}
