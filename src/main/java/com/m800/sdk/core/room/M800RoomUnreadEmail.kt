package com.m800.sdk.core.room

import java.util.Date

/**
 * An unread email in a room, identified by its sequence.
 */
interface M800RoomUnreadEmail {
    /**
     * The sequence of the email
     */
    val sequence: Long

    /**
     * The date this email arrived
     */
    val date: Date

}
