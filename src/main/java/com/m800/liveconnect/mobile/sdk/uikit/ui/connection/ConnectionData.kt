/*
 * Holds the state of one row in a connection list (room, contact, inquiry, last message, typing,
 * pin, conference and display flags) and carries it between Android components as a Parcelable.
 * writeToParcel writes every field in constructor order. Booleans become 0/1 ints, and each
 * nullable enum becomes a 0/1 presence flag followed by its constant name. Lists are written as a
 * count followed by their elements. The CREATOR reads the same sequence back positionally, so any
 * change to one side must be mirrored in the other. After reading, it re-binds the row's inquiry
 * to the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceJoinStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInternalRoom
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the vars.
 * Changing a var such as unreadCount or pinned therefore changes the row's equality and hash. The
 * defaults only apply when the class is built in code. The CREATOR passes every argument
 * explicitly, so a null written for channelType comes back as null rather than CALL.
 */
data class ConnectionData(
    val roomId: String,
    val avatarUrl: String?,
    var userName: String,
    var presence: M800ContactPresence?,
    var agentStatus: LiveConnectStaffAvailability?,
    var message: LiveConnectRoomLastMessage?,
    var time: Long,
    var currentUserSeq: Long,
    var unreadCount: Int,
    val language: LiveConnectLanguage?,
    val location: String?,
    val tagName: String?,
    val eId: String?,
    val isDirectHunting: Boolean,
    val room: LiveConnectRoom?,
    val inquiry: LiveConnectInquiry?,
    val noNameToUseInAvatar: Boolean,
    val isOffnetCall: Boolean,
    val isTransferInquiry: Boolean,
    val channelType: LiveConnectChannelType? = LiveConnectChannelType.CALL,
    val omniType: LiveConnectOmniType? = LiveConnectOmniType.MAAIICONNECT,
    val channelName: String?,
    val inquiryId: String?,
    val inquiryStatus: LiveConnectInquiryStatus? = LiveConnectInquiryStatus.PENDING,
    var lastMessageType: M800Message.ContentType? = M800Message.ContentType.CALL,
    var staffAvailabilityColor: Int = android.R.color.transparent,
    val direction: M800Message.Direction = M800Message.Direction.INCOMING,
    var isTypingStatus: Boolean = false,
    var typingName: String? = null,
    val users: List<UserData> = emptyList(),
    var mentioned: Boolean = false,
    var pinnedAt: Long = 0,
    var pinned: Boolean = false,
    var confJoinType: ConferenceJoinStatus? = null,
    var conferenceId: String? = null,
    var notificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL,
    var callInfoMediaType: M800Message.CallInfo.CallInfoMediaType? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var isPstn: Boolean = false,
    val contactAccessible: Boolean = true,
    val inquiryTimeoutTime: Long = 0L,
    val detailChannel: M800DetailChannel? = null,
    val inquiryDisplayCaseNumber: String? = null,
    val perDestinationTimeoutSec: Int = -1,
    val originRoomName: String? = null,
    val crmInfo: CrmInfo? = null,
    val labels: List<M800Label> = emptyList(),
    val lastConfStatus: ConferenceStatus? = null,
    val woztellPlatformType: LiveConnectWoztellPlatformType? = null,
    var isHidden: Boolean = false,
    val inquiryBotType: LiveConnectBotType? = null,
    val inquiryTransferChannelType: LiveConnectChannelType? = null
) : Parcelable {

    // The write order is a contract with createFromParcel, which has no field tags and simply
    // reads values in sequence. Inserting, removing or reordering a write without the matching
    // read shifts every later value and can make valueOf or readString()!! throw.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(roomId)
            writeString(avatarUrl)
            writeString(userName)
            // The int flag lets the reader know whether a name string follows. The name is turned
            // back into the constant with valueOf.
            if (presence == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(presence?.name)
            }
            // Unlike the enums, Parcelable fields go through writeParcelable, which records null
            // itself, so no separate flag is needed.
            writeParcelable(agentStatus, flags)
            // The last message is written inline through its own writeToParcel, with no class
            // name. The reader therefore rebuilds it directly with parcelableCreator rather than
            // readParcelable.
            if (message == null) {
                writeInt(0)
            } else {
                writeInt(1)
                message?.writeToParcel(this, flags)
            }
            writeLong(time)
            writeLong(currentUserSeq)
            writeInt(unreadCount)
            if (language == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(language.name)
            }
            writeString(location)
            writeString(tagName)
            writeString(eId)
            // Each Boolean is stored as 1 or 0 and read back with readInt() != 0.
            writeInt(if (isDirectHunting) 1 else 0)
            writeParcelable(room, flags)
            writeParcelable(inquiry, flags)
            writeInt(if (noNameToUseInAvatar) 1 else 0)
            writeInt(if (isOffnetCall) 1 else 0)
            writeInt(if (isTransferInquiry) 1 else 0)
            if (channelType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(channelType.name)
            }
            if (omniType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(omniType.name)
            }
            writeString(channelName)
            writeString(inquiryId)
            if (inquiryStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(inquiryStatus.name)
            }

            // lastMessageType is a var, so it uses a safe call for its name even after the null
            // check.
            if (lastMessageType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(lastMessageType?.name)
            }

            // Written as a plain int with no flag, because the property is non-null and defaults
            // to the transparent color resource.
            writeInt(staffAvailabilityColor)
            // direction is non-null, so its name is written without a flag, and the reader calls
            // valueOf on it directly.
            writeString(direction.name)
            writeInt(if (isTypingStatus) 1 else 0)
            writeString(typingName)
            // The size comes first so the reader knows how many UserData blocks follow. For
            // example, two users write 2 and then two blocks, and repeat(2) reads both back. An
            // empty list writes only 0.
            writeInt(users.size)
            users.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(if (mentioned) 1 else 0)
            writeLong(pinnedAt)
            writeInt(if (pinned) 1 else 0)
            if (confJoinType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(confJoinType?.name)
            }
            writeString(conferenceId)
            // notificationPreference cannot be null, so like direction it has no presence flag.
            writeString(notificationPreference.name)
            if (callInfoMediaType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(callInfoMediaType?.name)
            }
            writeString(firstName)
            writeString(lastName)
            writeInt(if (isPstn) 1 else 0)
            writeInt(if (contactAccessible) 1 else 0)
            writeLong(inquiryTimeoutTime)

            if (detailChannel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(detailChannel.name)
            }

            writeString(inquiryDisplayCaseNumber)
            writeInt(perDestinationTimeoutSec)
            writeString(originRoomName)
            if (crmInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // CrmInfo writes itself inline, and the reader restores it with CrmInfo.CREATOR,
                // so no class name appears in the stream.
                crmInfo.writeToParcel(this, flags)
            }

            // Each label goes through writeParcelable, which records its class name per element.
            // The reader then asserts non-null on each one.
            writeInt(labels.size)
            labels.forEach {
                writeParcelable(it, flags)
            }

            if (lastConfStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(lastConfStatus.name)
            }

            if (woztellPlatformType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(woztellPlatformType.name)
            }
            // isHidden sits between two nullable enums; its 0/1 int must stay in this slot to line
            // up with the read side.
            writeInt(if (isHidden) 1 else 0)
            if (inquiryBotType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(inquiryBotType.name)
            }
            // This is the final field written. A new property appended to the constructor must
            // also be appended here and at the end of createFromParcel.
            if (inquiryTransferChannelType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(inquiryTransferChannelType.name)
            }
        }

    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConnectionData> {
            override fun createFromParcel(parcel: Parcel): ConnectionData = parcel.run {
                // Arguments are positional and must match the write order exactly. roomId and
                // userName are non-null properties, so a null string here ends in a
                // NullPointerException from the !! assertion.
                ConnectionData(readString()!!,
                        readString(),
                        readString()!!,
                        if (readInt() == 0) {
                            null
                        } else {
                            M800ContactPresence.valueOf(readString()!!)
                        },
                        readParcelable<LiveConnectStaffAvailability>(ConnectionData::class.java.classLoader),
                        if (readInt() == 0) {
                            null
                        } else {
                            // Because the message was written inline, its creator is obtained by
                            // type through kotlinx.parcelize and reads straight from this parcel.
                            parcelableCreator<LiveConnectRoomLastMessage>().createFromParcel(this)
                        },
                        readLong(),
                        readLong(),
                        readInt(),
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectLanguage.valueOf(readString()!!)
                        },
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readParcelable<LiveConnectRoom>(ConnectionData::class.java.classLoader),
                        readParcelable<LiveConnectInquiry>(ConnectionData::class.java.classLoader),
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectChannelType.valueOf(readString()!!)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectOmniType.valueOf(readString()!!)
                        },
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectInquiryStatus.valueOf(readString()!!)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            M800Message.ContentType.valueOf(readString()!!)
                        },
                        readInt(),
                        M800Message.Direction.valueOf(readString()!!),
                        readInt() != 0,
                        readString(),
                        mutableListOf<UserData>().also { userDataList ->
                            repeat(readInt()) {
                                userDataList.add(UserData.CREATOR.createFromParcel(this))
                            }
                        },
                        readInt() != 0,
                        readLong(),
                        readInt() != 0,
                        if (readInt() == 0) {
                            null
                        } else {
                            ConferenceJoinStatus.valueOf(readString()!!)
                        },
                        readString(),
                        M800RoomNotificationPreference.valueOf(readString()!!),
                        if (readInt() == 0) {
                            null
                        } else {
                            M800Message.CallInfo.CallInfoMediaType.valueOf(readString()!!)
                        },
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readLong()
                        ,if (readInt() == 0) {
                            null
                        } else {
                            M800DetailChannel.valueOf(readString()!!)
                        },
                        readString(),
                        readInt(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            // This mirrors the inline CrmInfo write, so it must stay behind the
                            // presence flag.
                            CrmInfo.CREATOR.createFromParcel(this)
                        },
                        mutableListOf<M800Label>().also { labels ->
                            repeat(readInt()) {
                                // readParcelable can return null, and the !! assertion turns that
                                // into an exception rather than a null element in a non-null list.
                                labels.add(readParcelable<M800Label>(ConnectionData::class.java.classLoader)!!)
                            }
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            ConferenceStatus.valueOf(readString()!!)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectWoztellPlatformType.valueOf(readString()!!)
                        },
                        readInt() != 0,
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectBotType.valueOf(readString()!!)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            LiveConnectChannelType.valueOf(readString()!!)
                        }
                ).also { data ->
                    // The room's own parcel leaves out its inquiry, which the close of the inquiry
                    // from its chat's info page looks up; the row's inquiry is bound to it again.
                    data.inquiry?.let { (data.room as? LiveConnectInternalRoom)?.setInquiry(it) }
                }
            }

            // Android uses this to allocate typed arrays of rows, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<ConnectionData?> = arrayOfNulls(size)
        }
    }

}
