/*
 * Names the kinds of media track and maps an enum name back to its constant.
 */
package com.m800.sdk.core.call

import java.util.NoSuchElementException

enum class LiveConnectTrackType {

    VIDEO,
    AUDIO,
    UNKNOWN;

    companion object {

        /**
         * The match is exact and case-sensitive, so "video" fails. A name that matches no constant
         * throws NoSuchElementException instead of falling back to UNKNOWN.
         */
        fun fromName(name: String): LiveConnectTrackType {
            values().forEach { type ->
                if (type.name == name)
                    return type
            }

            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
