/*
 * Holds the immutable sequence and date of a message with unread email, and toString prints both.
 */
package com.m800.sdk.core.internal.room

import java.util.Date

internal class M800RoomUnreadEmailImpl(
    override val sequence: Long,
    override val date: Date) : M800RoomUnreadEmail {

    override fun toString(): String {
        return "M800RoomUnreadEmailImpl(sequence=$sequence, date=$date)"
    }
}
