/*
 * Maps each user kind to the integer code used in serialised user data.
 */
package com.m800.sdk.core.auth

enum class CinnoxUserType(val value: Int) {
    ANONYMOUS(1),
    NAME_USER(2);

    companion object {
        /**
         * A linear scan over values, so 2 returns NAME_USER and an unmatched code such as 3
         * returns null.
         */
        fun fromValue(value: Int): CinnoxUserType? {
            for (type in CinnoxUserType.values()) {
                if (value == type.value) {
                    return type
                }
            }

            return null
        }
    }
}
