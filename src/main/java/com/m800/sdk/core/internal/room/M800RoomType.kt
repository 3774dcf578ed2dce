/*
 * Assigns each room type an integer code. The codes are not contiguous, so the lookup scans every
 * constant.
 */
package com.m800.sdk.core.internal.room

enum class M800RoomType(val value: Int) {
    DIRECT(0),
    GROUP(1),
    EXTERNAL_GROUP(2),
    SMS_INBOX(3),

    INQUIRY(1001),
    OMNI_INQUIRY(1002),
    OFFNET(2001),
    VISITOR_OFFNET(2002),
    THREAD(3001),

    CONFERENCE(996);

    companion object {
        private val values = values()

        /**
         * getByValue(2001) gives OFFNET, while null or an unlisted code such as 4 gives null.
         */
        fun getByValue(value: Int?): M800RoomType? {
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
