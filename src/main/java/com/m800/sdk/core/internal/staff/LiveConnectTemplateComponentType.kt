/*
 * Component roles keyed by their wire string; fromValue returns HEADER for null or unmatched
 * input, so "HEAD" also gives HEADER.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectTemplateComponentType(val value: String) {
    HEADER("HEADER"),
    BODY("BODY"),
    FOOTER("FOOTER"),
    BUTTONS("BUTTONS");

    companion object {
        fun fromValue(value: String?): LiveConnectTemplateComponentType {
            return values().find { it.value == value } ?: HEADER
        }
    }
}
