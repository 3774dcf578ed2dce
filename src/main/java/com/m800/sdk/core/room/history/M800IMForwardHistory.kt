package com.m800.sdk.core.room.history

import android.os.Parcelable

/**
 * Forwarding details of a message, passed between components as a Parcelable.
 */
interface M800IMForwardHistory : Parcelable {
    /**
     * The original message couser's eId
     *
     * @return The original message couser's eId
     */
    val forwardEid: String

    /**
     * The original message room ID.
     *
     * @return The original message room ID.
     */
    val forwardRoomId: String
}
