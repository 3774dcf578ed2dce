package com.m800.sdk.core.internal.room

import java.util.Date

/**
 * Interface that presents unread email.
 */
interface M800RoomUnreadEmail {
    /**
     * Returns sequence of a message which contains unread email.
     */
    val sequence: Long

    /**
     * Returns date of a message which contains unread email.
     */
    val date: Date
}
