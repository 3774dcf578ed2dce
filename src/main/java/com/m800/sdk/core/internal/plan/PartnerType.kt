/*
 * Maps a raw partner string to a constant; unmatched values and null give NONE.
 */
package com.m800.sdk.core.internal.plan

enum class PartnerType(val value: String?) {

    NONE(null), SANNTSU("sanntsu");

    companion object {

        fun fromValue(value: String?): PartnerType {
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
