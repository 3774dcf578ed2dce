/*
 * Pairs each prepare-call media kind with its lowercase string and looks up a constant by that
 * string.
 */
package com.m800.sdk.core.call.service

internal enum class PrepareCallRequestMediaType(val value: String) {
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        /**
         * The match is exact and case-sensitive, so "Video" or null returns null rather than a
         * default.
         */
        fun fromValue(value: String?): PrepareCallRequestMediaType? {
            PrepareCallRequestMediaType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
