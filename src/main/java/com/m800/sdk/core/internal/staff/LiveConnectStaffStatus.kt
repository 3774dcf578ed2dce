/*
 * Lists the account states a staff member can be in, each paired with the string used to look it
 * up.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectStaffStatus(val value: String) {
    ACTIVATED("ACTIVATED"),
    SUSPENDED("SUSPENDED"),
    EMAIL_NOT_VERIFIED("EMAIL_NOT_VERIFIED"),
    TERMINATED("TERMINATED"),
    REMOVE_ONDUTY("REMOVE_ONDUTY"),
    MFA_LOGOUT("MFA_LOGOUT"),
    ACCESS_RULE_CHANGE("ACCESS_RULE_CHANGE"),
    SERVICE_SUSPENDED("SERVICE_SUSPENDED"),
    CREDENTIAL_EXPIRE("CREDENTIAL_EXPIRE");

    companion object {
        /**
         * Compares the string exactly and case-sensitively with each entry's value, so an unknown
         * or differently cased string such as "activated" gives null instead of throwing as
         * valueOf would.
         */
        fun fromValue(value: String): LiveConnectStaffStatus? {
            return values().firstOrNull { it.value == value }
        }
    }
}
