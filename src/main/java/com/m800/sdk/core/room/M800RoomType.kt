/*
 * Maps numeric room type codes to enum constants; getByValue scans the cached values and returns
 * null for null or unmatched codes.
 */
package com.m800.sdk.core.room

enum class M800RoomType(val value: Int) {
    DIRECT(0),
    GROUP(1),
    INQUIRY(1001),
    OMNI_INQUIRY(1002),
    OFFNET(2001),
    VISITOR_OFFNET(2002),
    CONFERENCE(996);

    companion object {
        private val values = values()

        fun getByValue(value: Int?): M800RoomType? {
            values.forEach {
                if (value != null && it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
