/*
 * Maps video source kinds to wire strings. fromValue returns null for null or unmatched input,
 * while "screen" gives SCREEN.
 */
package com.m800.sdk.core.internal.conversation

enum class M800VideoType(val value: String) {
    CAMERA("camera"),
    SCREEN("screen");

    companion object {
        fun fromValue(value: String?): M800VideoType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
