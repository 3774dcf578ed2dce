/*
 * Holds one unread email marker for a room, a sequence number with its date, and prints both from
 * toString.
 */
package com.m800.sdk.core.room

import java.util.Date

class M800RoomUnreadEmailImpl(override val sequence: Long,
                              override val date: Date): M800RoomUnreadEmail {

    override fun toString(): String {
        return "M800RoomUnreadEmailImpl(sequence=$sequence, date=$date)"
    }

}
