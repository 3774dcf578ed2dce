/*
 * Lists the LiveConnect error kinds, each with a numeric code and a readable sentence from
 * toString, plus a reverse lookup from a code.
 */
package com.m800.sdk.core.error

enum class LiveConnectError(val code: Int) {
    INCORRECT_CONFIG(10),
    ALREADY_LOGIN_USER(20),
    NO_LOGIN_USER(21),
    PERSIST_CREDENTIAL_FAILS(22),
    INVALID_EID(23),
    INVALID_GRANT_TYPE(24),
    LOGOUT_FAILED(25),
    LOGIN_NEED_MFA(26),
    NETWORK_ERROR(30),
    REQUEST_FAILED(31),
    INVALID_DATA(32),
    SERIALIZATION_ERROR(33),
    /**
     * Codes are not in ascending order: 90 sits between 33 and 42, so declaration order is not
     * code order.
     */
    OPTIONAL_MISSING(90),
    MESSAGE_OVERFLOW_PLAN(42),
    MESSAGE_OVERFLOW_RETAINED(43);

    /**
     * Because toString returns this sentence, string templates such as the exception message show
     * the sentence instead of the constant name.
     */
    override fun toString(): String = when (this) {
        INCORRECT_CONFIG -> "The provision not setup correctly"
        ALREADY_LOGIN_USER -> "There is an user logined already"
        NO_LOGIN_USER -> "There is not login user"
        PERSIST_CREDENTIAL_FAILS -> "Error when persist credential"
        INVALID_EID -> "The eID is invalid"
        INVALID_GRANT_TYPE -> "The persistent grantType is invalid"
        LOGOUT_FAILED -> "Logout user failed"
        LOGIN_NEED_MFA -> "Login need mfa"
        NETWORK_ERROR -> "NetworkError with http"
        REQUEST_FAILED -> "The network request cannot be sent"
        INVALID_DATA -> "The network response is invalid"
        SERIALIZATION_ERROR -> "The payload cannot be serialized"
        OPTIONAL_MISSING -> "The optional variable is missing"
        MESSAGE_OVERFLOW_PLAN -> "Messages found out of plan limit"
        MESSAGE_OVERFLOW_RETAINED -> "Messages found out of retained limit"
    }

    companion object {
        /**
         * Scans the constants in order and returns the first one with a matching code, or null if
         * none matches: fromCode(42) gives MESSAGE_OVERFLOW_PLAN and fromCode(99) gives null.
         */
        fun fromCode(code: Int): LiveConnectError? = values().firstOrNull { it.code == code }
    }
}
