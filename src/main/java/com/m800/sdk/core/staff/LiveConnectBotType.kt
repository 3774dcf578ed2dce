package com.m800.sdk.core.staff

/**
 * Bot types of a staff.  Use [isInteractable] to check whether
 * you can *interact* with a bot of a given type.
 *
 * Interactable bot types:
 * - [LiveConnectBotType.CALL_TESTER]
 * - [LiveConnectBotType.INTERNAL_INTERACT_WEBHOOK]
 *
 * @param value string representation
 */
enum class LiveConnectBotType(val value: String) {
    CALL_TESTER("CallTester"),
    INTERNAL_INTERACT_WEBHOOK("InternalInteractWebhook"),
    /**
     * Unknown Bot Type, returned by [fromValue] when no other type matches.
     */
    UNKNOWN("");

    companion object {
        /**
         * A null or unmatched value yields UNKNOWN rather than null, so callers never get null
         * here.
         */
        fun fromValue(value: String?): LiveConnectBotType {
            return values().find {
                it.value == value
            } ?: UNKNOWN
        }
    }

}
