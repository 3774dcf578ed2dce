/*
 * Wraps an M800IMHistory record as an IMHistoryFacade, so callers read a chat history entry
 * through the facade interface instead of the SDK type. Each getter reads straight from the
 * wrapped record on every call, with no caching. Only the from and to users are rewrapped, as new
 * M800UserFacade objects, and the type enum is reduced to its string value. Parceling is delegated
 * both ways: writeToParcel lets the record write itself, and CREATOR rebuilds a record with
 * M800IMHistoryImpl's creator before wrapping it again.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.history.M800IMAdvancedHistory
import com.m800.sdk.core.room.history.M800IMFileHistory
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800IMLinkPreviewInfoHistory
import com.m800.sdk.core.room.history.M800IMMentionHistory
import com.m800.sdk.core.room.history.M800IMPrechatHistory
import com.m800.sdk.core.room.history.M800IMReplyHistory
import java.util.Date

/**
 * Facade for M800IMHistory
 */
class M800IMHistoryFacade(private val data: M800IMHistory) : IMHistoryFacade {

    /**
     * Reads every parcel with M800IMHistoryImpl's creator, whatever record type wrote it, so a
     * round trip only holds when the wrapped record writes the layout that creator expects.
     */
    companion object CREATOR : Parcelable.Creator<IMHistoryFacade> {
        override fun createFromParcel(source: Parcel?): IMHistoryFacade {
            val data = M800IMHistoryImpl.CREATOR.createFromParcel(source)
            return M800IMHistoryFacade(data)
        }

        override fun newArray(size: Int): Array<IMHistoryFacade?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getCreatedTime(): Date? =
        data.createdTime

    override fun getDeletedDate(): Date? =
        data.deletedDate

    override fun getEditedDate(): Date? =
        data.editedDate

    /**
     * A new M800UserFacade is made on every call, so two calls give wrappers over the same user
     * but not the same object; null when the record has no sender.
     */
    override fun getFromUser(): UserFacade? =
        data.fromUser?.let { M800UserFacade(it) }

    override fun getId(): String =
        data.id

    /**
     * Hands back the record's own list reference without copying it here, so changes made through
     * the result reach whatever the record holds.
     */
    override fun getMessageAdvancedList(): MutableList<M800IMAdvancedHistory> =
        data.messageAdvancedList

    override fun getMessageChannel(): Int? =
        data.messageChannel

    override fun getMessageFileList(): MutableList<M800IMFileHistory> =
        data.messageFileList

    override fun getMessageId(): String =
        data.messageId

    override fun getMessageLinkPreviewInfoList(): MutableList<M800IMLinkPreviewInfoHistory> =
        data.messageLinkPreviewInfoList

    override fun getMessageMention(): M800IMMentionHistory? =
        data.messageMention

    override fun getMessagePrechat(): M800IMPrechatHistory? =
        data.messagePrechat

    override fun getMessageReply(): M800IMReplyHistory? =
        data.messageReply

    override fun getMessageReplySeqs(): MutableList<Long> =
        data.messageReplySeqs

    override fun getMessageSeq(): Long =
        data.messageSeq

    override fun getMessageText(): String? =
        data.messageText

    override fun getMessageTs(): Long =
        data.messageTs

    override fun getMessageType(): Int =
        data.messageType

    override fun getRoomId(): String =
        data.roomId

    override fun getToMessageSeq(): Long? =
        data.toMessageSeq

    override fun getToMessageTs(): Long? =
        data.toMessageTs

    override fun getToUser(): UserFacade? =
        data.toUser?.let { M800UserFacade(it) }

    /**
     * Returns the enum's string value, so callers compare against strings rather than enum
     * constants.
     */
    override fun getType(): String =
        data.type.value

    override fun isDeleted(): Boolean =
        data.isDeleted

    override fun isEdited(): Boolean =
        data.isEdited

    override fun isLinkFetched(): Boolean =
        data.isLinkFetched

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

}
