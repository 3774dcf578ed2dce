/*
 * Holds the optional id, time, sequence number and keyword of a searched message, all defaulting
 * to null and parcelable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatSearchedMessageInfo(
    val searchedMessageId: String? = null,

    val searchedMessageTime: Date? = null,

    val searchedMessageSeq: Long? = null,

    val searchedMessageKeyword: String? = null
) : Parcelable
