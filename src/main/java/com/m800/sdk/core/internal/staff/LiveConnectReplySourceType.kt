/*
 * Maps reply-source strings to constants, falling back to DATASOURCE for null or unrecognised
 * values.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectReplySourceType(val value: String) {
    OPENAI("openai"),
    DATASOURCE("dataSource");

    companion object {
        fun fromValue(value: String?): LiveConnectReplySourceType {
            return values().find { it.value == value } ?: DATASOURCE
        }
    }
}
