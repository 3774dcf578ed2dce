/*
 * Maps camera and screen video kinds to their string values; fromValue returns null for null or
 * for any string without an exact, case-sensitive match.
 */
package com.m800.sdk.core.conversation

enum class M800VideoType(val value: String) {
    CAMERA("camera"),
    SCREEN("screen");

    companion object {
        fun fromValue(value: String?): M800VideoType? {
            return values().find { type -> type.value == value }
        }
    }
}
