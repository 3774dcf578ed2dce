package com.m800.sdk.core.internal.room.history

import android.os.Parcelable

/**
 * Origin of a forwarded message; Parcelable for passing between components.
 */
interface M800IMForwardHistory: Parcelable {

    /**
     * Contact ID the message was forwarded from
     */
    val forwardEid: String

    /**
     * Forwarded room ID
     */
    val forwardRoomId: String
}
