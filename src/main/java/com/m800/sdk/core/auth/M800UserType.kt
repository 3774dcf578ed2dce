/*
 * User kinds identified by integer codes.
 */
package com.m800.sdk.core.auth

enum class M800UserType(val value:Int) {
    ANONYMOUS(1),
    NAME_USER(2);

    companion object {
        fun fromValue(value: Int): M800UserType? {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }

            // Returns null for unknown codes, such as 3, so callers can reject them.
            return null
        }
    }


}
