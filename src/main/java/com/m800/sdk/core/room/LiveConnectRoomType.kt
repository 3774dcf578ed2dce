/*
 * Maps room types to integer codes; getByValue looks a code up and returns null when no constant
 * matches.
 */
package com.m800.sdk.core.room

enum class LiveConnectRoomType(val value:Int) {
    DIRECT(FACADE_ROOM_TYPE_DIRECT),
    GROUP(FACADE_ROOM_TYPE_GROUP),
    INQUIRY(1001),
    OMNI_INQUIRY(1002),
    OFFNET(2001),
    VISITOR_OFFNET(2002),
    CONFERENCE(996);

    companion object {

        fun getByValue(value:Int?):LiveConnectRoomType? {
            return values().find { it.value == value }
        }
    }
}
