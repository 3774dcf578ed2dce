/*
 * Maps the wire strings "camera" and "screen" to video types; fromValue scans the entries and
 * returns null for an unknown or null string.
 */
package com.m800.sdk.core.internal.conversation

enum class LiveConnectVideoType(val value: String) {
    CAMERA("camera"),
    SCREEN("screen");

    companion object {
        fun fromValue(value: String?): LiveConnectVideoType? {
            enumValues<LiveConnectVideoType>().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
