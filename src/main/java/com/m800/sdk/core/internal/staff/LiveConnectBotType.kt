/*
 * Bot types keyed by string values that are matched case-sensitively; any unmatched or null value
 * maps to UNKNOWN, so the lookup never returns null.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectBotType(
    val value: String
) {
    CALL_TESTER("CallTester"),
    INTERNAL_INTERACT_WEBHOOK("InternalInteractWebhook"),
    WEBHOOK("webhook"),
    WOZTELL("Woztell"),
    ACD("ACD"),
    IVR("IVR"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): LiveConnectBotType {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
