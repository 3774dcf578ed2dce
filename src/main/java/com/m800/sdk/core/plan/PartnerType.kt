/*
 * Maps partner strings to constants, and a null or unknown string gives NONE.
 */
package com.m800.sdk.core.plan

enum class PartnerType(val value: String?) {
    NONE(null),
    SANNTSU("sanntsu");

    companion object {
        fun fromValue(value: String?): PartnerType {
            return PartnerType.values().find { it.value == value } ?: NONE
        }
    }
}
