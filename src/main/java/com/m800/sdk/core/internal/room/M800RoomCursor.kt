/*
 * Parcelable read marks for one room: displayed, received and current-user positions, each as a
 * sequence number with two dates, plus unread emails and a notification preference.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcelable

import java.util.Date

interface M800RoomCursor : Parcelable {
    val roomId: String
    val displayedSequence: Long
    val displayedDate: Date
    val receivedSequence: Long
    val receivedDate: Date
    val currentUserSequence: Long
    val currentUserDate: Date
    val unreadEmailList: List<M800RoomUnreadEmail>
    val notificationPreference: M800RoomNotificationPreference
    val displayedMessageDate: Date
    val receivedMessageDate: Date
    val currentUserMessageDate: Date
}
