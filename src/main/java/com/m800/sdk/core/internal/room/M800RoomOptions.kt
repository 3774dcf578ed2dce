package com.m800.sdk.core.internal.room

/**
 * Sealed, so every room option kind is a subclass declared in this package.
 */
sealed class M800RoomOptions {

    /**
     * Factory methods that choose the concrete option type for each kind of room.
     */
    companion object {

        /**
         * Build direct room options with [M800DirectRoomOptions]
         * @param eid EID of the contact with which the room would be created
         */

        fun initDirect(eid: String) = M800DirectRoomOptions(eid)

        /**
         * Build off net room options with [M800OffnetRoomOptions]
         * @param number The number to create off net room
         */

        fun initOffnet(number: String) = M800OffnetRoomOptions(number)

        /**
         * Build visitor off net room options with [M800VisitorOffnetRoomOptions]
         * @param eid The agent eid
         * @param number The visitor number
         */

        fun initVisitorOffnet(eid: String, number: String) =
            M800VisitorOffnetRoomOptions(
                eid = eid,
                number = number
            )

        /**
         * Build sms inbox room options with [M800SmsInboxRoomOptions]
         * @param vnNumber The vn number
         * @param visitorNumber The visitor number
         */

        fun initSmsInbox(vnNumber: String, visitorNumber: String) =
            M800SmsInboxRoomOptions(
                vnNumber = vnNumber,
                visitorNumber = visitorNumber
            )
    }
}
