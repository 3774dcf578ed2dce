/*
 * Maps numeric notification preferences 0, 5 and 10 to enum constants; getByValue returns null for
 * a null or unknown number.
 */
package com.m800.sdk.core.room

enum class M800RoomNotificationPreference(val value: Int) {
    ALL(0),
    MENTION(5),
    MUTE(10);

    companion object {
        private val values = values()

        fun getByValue(value: Int?): M800RoomNotificationPreference? {
            values.forEach {
                if (value != null && it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
