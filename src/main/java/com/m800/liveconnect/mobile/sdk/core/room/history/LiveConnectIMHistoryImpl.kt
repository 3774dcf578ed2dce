/*
 * Presents one chat history record as LiveConnectIMHistory by forwarding every property to a
 * wrapped IMHistoryFacade on each read. Nested values such as users, mentions, replies, prechat
 * data, files and link previews are wrapped in new adapter objects on every access and never
 * cached. Parceling writes only the facade's data and reads it back through
 * M800IMHistoryFacade.CREATOR before wrapping it again.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl
import java.util.Date

internal class LiveConnectIMHistoryImpl(private val data: IMHistoryFacade) : LiveConnectIMHistory {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only the facade's bytes, and createFromParcel reads them with
     * M800IMHistoryFacade.CREATOR, so any facade passed to this class must write the layout that
     * reader expects.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        return data.writeToParcel(dest, flags)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectIMHistory> {
        override fun createFromParcel(source: Parcel?): LiveConnectIMHistory? {
            return LiveConnectIMHistoryImpl(M800IMHistoryFacade.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<LiveConnectIMHistory?> {
            return arrayOfNulls(size)
        }

    }

    override val roomId: String
        get() = data.roomId

    override val messageSeq: Long
        get() = data.messageSeq

    override val messageTs: Long
        get() = data.messageTs

    override val messageType: Int
        get() = data.messageType

    override val messageId: String
        get() = data.messageId

    override val messageText: String?
        get() = data.messageText

    override val messageChannel: Int?
        get() = data.messageChannel

    /**
     * Null when the facade has no sender; otherwise each read builds a new RoomUserImpl, so two
     * reads return distinct objects.
     */
    override val fromUser: LiveConnectUserBase<*>?
        get() = data.fromUser?.let(::RoomUserImpl)

    override val toUser: LiveConnectUserBase<*>?
        get() = data.toUser?.let(::RoomUserImpl)

    override val isLinkFetched: Boolean
        get() = data.isLinkFetched

    override val messageMention: LiveConnectIMMentionHistory?
        get() = data.messageMention?.let(::LiveConnectIMMentionHistoryImpl)

    override val id: String
        get() = data.id

    override val type: LiveConnectHistoryType
        get() {
            // A raw value with no matching entry makes this getter throw
            // LiveConnectApiErrorException with INVALID_DATA rather than return null, so callers
            // reading type must handle that exception.
            val value = data.type
            return LiveConnectHistoryType.fromValue(value)
                    ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not know type $value")
        }

    /**
     * A null list stays null, an empty one maps to an empty list, and each element becomes a new
     * wrapper in the same order.
     */
    override val messageAdvancedList: List<LiveConnectIMAdvancedHistory>?
        get() = data.messageAdvancedList?.map(::LiveConnectIMAdvancedHistoryImpl)

    override val messageFileList: List<LiveConnectFileInfo>?
        get() = data.messageFileList?.map(::LiveConnectFileInfoImpl)

    override val messageLinkPreviewInfoList: List<LiveConnectIMLinkPreviewHistory>?
        get() = data.messageLinkPreviewInfoList?.map(::LiveConnectIMLinkPreviewHistoryImpl)

    override val createdTime: Date
        get() = data.createdTime

    override val editedDate: Date?
        get() = data.editedDate

    override val deletedDate: Date?
        get() = data.deletedDate

    override val isDeleted: Boolean
        get() = data.isDeleted

    override val isEdited: Boolean
        get() = data.isEdited

    override val messageReply: LiveConnectIMReplyHistory?
        get() = data.messageReply?.let(::LiveConnectIMReplyHistoryImpl)

    override val messageReplySeqs: List<Long>?
        get() = data.messageReplySeqs

    override val toMessageSeq: Long?
        get() = data.toMessageSeq

    override val toMessageTs: Long?
        get() = data.toMessageTs

    override val messagePrechat: LiveConnectIMPrechatHistory?
        get() = data.messagePrechat?.let(::LiveConnectIMPrechatHistoryImpl)
}
