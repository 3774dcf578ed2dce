/*
 * Wraps an M800IMReplyHistory as a LiveConnectIMReplyHistory, passing scalar fields through and
 * wrapping the sender and file in LiveConnect types on each call. Parceling is delegated entirely
 * to the wrapped object. writeToParcel writes the wrapped object's own form, and the companion
 * CREATOR reads it back through M800IMReplyHistoryImpl.CREATOR before wrapping it. Both sides must
 * therefore agree on that wrapped layout.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800UserFacade
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl
import com.m800.sdk.core.room.history.M800IMReplyHistory
import com.m800.sdk.core.room.history.M800IMReplyHistoryImpl

internal class LiveConnectIMReplyHistoryImpl(
        private val data: M800IMReplyHistory
) : LiveConnectIMReplyHistory {

    //
    // Parcelable
    //

    companion object CREATOR : Parcelable.Creator<LiveConnectIMReplyHistory> {

        override fun createFromParcel(parcel: Parcel): LiveConnectIMReplyHistory {
            // Reading works only because writeToParcel writes nothing but the wrapped object's
            // data, with no extra fields before or after it.
            return LiveConnectIMReplyHistoryImpl(M800IMReplyHistoryImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(length: Int): Array<LiveConnectIMReplyHistory?> {
            return arrayOfNulls(length)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    //
    // LiveConnectIMReplyHistory implementation
    //

    override fun getFromUser(): LiveConnectUserBase<*> {
        // Builds a new sender view on every call by passing the raw user through M800UserFacade
        // into RoomUserImpl.
        return RoomUserImpl(M800UserFacade(data.fromUser))
    }

    override fun getMessageFile(): LiveConnectFileInfo? {
        // Gives null when there is no file, otherwise a fresh LiveConnectFileInfoImpl.
        return data.messageFile?.let { LiveConnectFileInfoImpl(it) }
    }

    /**
     * A null count is passed through as null; no default is substituted.
     */
    override fun getMessageFileCount(): Int? {
        return data.messageFileCount
    }

    override fun getMessageId(): String {
        return data.messageId
    }

    override fun getMessageText(): String {
        return data.messageText
    }

    override fun getMessageType(): Int {
        return data.messageType
    }

    override fun isDeleted(): Boolean {
        return data.isDeleted
    }

    override fun isEdited(): Boolean {
        return data.isEdited
    }

    override fun isHidden(): Boolean {
        return data.isHidden
    }

}
