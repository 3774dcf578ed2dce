/*
 * Pairs each notification preference with an integer code so constants can be looked up by code.
 */
package com.m800.sdk.core.internal.room

enum class M800RoomNotificationPreference(val value: Int) {
    ALL(0),
    MENTION(5),
    MUTE(10);

    companion object {
        private val values = values()

        /**
         * getByValue(5) gives MENTION, while null or an unlisted code such as 3 gives null.
         */
        fun getByValue(value: Int?): M800RoomNotificationPreference? {
            values.forEach {
                if (value != null &&
                    it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
