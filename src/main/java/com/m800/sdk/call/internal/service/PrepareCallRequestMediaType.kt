/*
 * Pairs each media kind with its wire string. fromValue("video") gives VIDEO, while "Video" or
 * null gives null.
 */
package com.m800.sdk.call.internal.service

internal enum class PrepareCallRequestMediaType(val value: String) {
    AUDIO("audio"),
    VIDEO("video");

    internal companion object {
        fun fromValue(value: String?): PrepareCallRequestMediaType? {
            return values().find {
                it.value == value
            }
        }
    }
}
