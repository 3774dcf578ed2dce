package com.m800.sdk.core.internal.staff

/**
 * LiveConnect staff role.
 */
enum class LiveConnectRole(val value: String) {
    /**
     * The staff is an administrator.
     */
    ADMIN("ADMIN"),
    /**
     * The staff is a supervisor.
     */
    SUPERVISOR("SUPERVISOR"),
    /**
     * The staff is a normal agent.
     */
    AGENT("AGENT"),
    /**
     * The staff is a bot.
     */
    BOT("BOT"),
    /**
     * The staff has an unknown role.
     */
    UNKNOWN("");

    companion object {
        /**
         * Both null and unrecognised strings map to UNKNOWN; an empty string matches UNKNOWN
         * directly.
         */
        fun fromValue(value: String?): LiveConnectRole {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
