/*
 * Converts a string value to a type: only "banner" selects BANNER.
 */
package com.m800.sdk.core.internal.announcement

/**
 * LiveConnect announcement type
 *
 */
enum class M800AnnouncementType(val value: String?) {
    ANNOUNCEMENT(null),
    BANNER("banner");

    companion object {
        /**
         * Null matches ANNOUNCEMENT's null value, and any unmatched string also falls back to
         * ANNOUNCEMENT.
         */
        fun fromValue(value: String?): M800AnnouncementType {
            values().forEach { type ->
                if (type.value == value) {
                    return type
                }
            }
            return ANNOUNCEMENT
        }
    }
}
