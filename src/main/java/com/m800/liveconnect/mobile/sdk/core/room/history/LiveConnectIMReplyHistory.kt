/*
 * Parcelable description of a message being replied to: sender, id, text, type, optional file info
 * and file count, and deleted, edited and hidden flags.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase

interface LiveConnectIMReplyHistory : Parcelable {

    //
    // Getters
    //

    fun getFromUser(): LiveConnectUserBase<*>

    fun getMessageFile(): LiveConnectFileInfo?

    fun getMessageFileCount(): Int?

    fun getMessageId(): String

    fun getMessageText(): String

    fun getMessageType(): Int

    fun isDeleted(): Boolean

    fun isEdited(): Boolean

    fun isHidden(): Boolean
}
