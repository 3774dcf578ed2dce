package com.m800.sdk.core.staff

/**
 * Logout cause of staff
 */
enum class LiveConnectStaffStatus(val value: String) {
    /** Active status. */
    ACTIVATED("ACTIVATED"),

    /** Suspended status. */
    SUSPENDED("SUSPENDED"),

    /** Status that email is not validated. */
    EMAIL_NOT_VERIFIED("EMAIL_NOT_VERIFIED"),

    /** Terminated status. */
    TERMINATED("TERMINATED"),

    /** Logged out. */
    REMOVE_ONDUTY("REMOVE_ONDUTY"),

    /** The staff failed MFA. */
    MFA_LOGOUT("MFA_LOGOUT"),

    /** User role change. */
    ACCESS_RULE_CHANGE("ACCESS_RULE_CHANGE"),

    /** Service is suspended. */
    SERVICE_SUSPENDED("SERVICE_SUSPENDED"),

    /** Logged out cause by credential expire. */
    CREDENTIAL_EXPIRE("CREDENTIAL_EXPIRE");

    companion object {
        /**
         * Matches the exact wire string, case-sensitive; an unknown or differently cased value
         * gives null rather than throwing.
         */
        fun fromValue(value: String): LiveConnectStaffStatus? = values().firstOrNull { it.value == value }
    }
}
