/*
 * Holds one chat room's state and lets it travel as a Parcel. Most scalar room fields live in
 * spaceProperties under keys spelled like their getters, while the last call message and operation
 * set are kept inside customData. writeToParcel and createFromParcel must write and read the same
 * fields in the same order. Each remote operation (join, invite, update, history and so on)
 * launches a new coroutine on Dispatchers.IO and hands its callback to the matching routine, so
 * the public call returns at once. The core and context are looked up from serviceId at
 * construction and supply the RoomService those routines use.
 */
package com.m800.sdk.core.room

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

/**
 * TAG and logger are used only by getHistoryFromType, to report a failed history read.
 */
private val TAG = M800RoomImpl::class.java.simpleName
private val logger = M800Logger.shareInstance()

private const val ROOM_PARCEL_VERSION = 2

internal class M800RoomImpl(
    serviceId: String,
    internal val id: String,
    private var createdTime: Date,
    private var spaceProperties: Map<String, String?>,
    private var isPublic: Boolean,
    private var icon: Uri?,
    private var backgroundImage: Uri?,
    private var type: Int,
    private var isActive: Boolean,
    private var participants: List<M800Participant>,
    private var customData: Map<String, Any?>?,
    private var lastMessage: M800History?,
    private var unreadCount: Int,
    private var updatedTime: Date?,
) : M800InternalRoom, M800Room {

    /**
     * Set only through setIsDummy. writeToParcel does not write it, so a room rebuilt by
     * createFromParcel always starts with false.
     */
    private var isDummyRoom = false

    internal val m800Core: M800Base? = M800BaseManager.getInstance(serviceId)
    /**
     * This cast is unchecked, so construction requires a core registered for serviceId that is an
     * M800InternalCore. A null or other core throws here.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getId() = id

    override fun getCreatedTime(): Date {
        return createdTime
    }

    override fun getSubject(): String? {
        // Subject, description, creator, owner and custom key are read from spaceProperties under
        // keys spelled like their getters. createFromParcel rebuilds the map with exactly these
        // keys, so renaming a key means changing every place that uses it.
        return spaceProperties["getSubject"]
    }

    override fun getDescription(): String? {
        return spaceProperties["getDescription"]
    }

    override fun getCreator(): String? {
        return spaceProperties["getCreator"]
    }

    override fun getOwner(): String? {
        return spaceProperties["getOwner"]
    }

    override fun isPublic() = isPublic

    override fun getCustomKey(): String? {
        return spaceProperties["getCustomKey"]
    }

    override fun getType() = type

    override fun getIcon(): Uri? {
        return icon
    }

    override fun getBackgroundImage(): Uri? {
        return backgroundImage
    }

    override fun isActive() = isActive

    override fun getParticipants() = participants

    override fun getLastCallMessage(): M800CallHistory? {
        // The safe cast returns null when the key is missing or holds another type.
        // createFromParcel puts the parcelled call history back under this same key.
        return customData?.get("lastCallMessage") as? M800CallHistory
    }

    override fun getOperationSet(): M800OperationSet? {
        return customData?.get("operationSet") as? M800OperationSet
    }

    override fun getCustomData(): Map<String, Any?>? {
        return customData
    }

    override fun getLastMessage(): M800History? {
        return lastMessage
    }

    override fun getUnreadCount(): Int {
        return unreadCount
    }

    /**
     * Changes only this instance. The count is carried across parcels in the version 2 section.
     */
    override fun setUnreadCount(count: Int) {
        this.unreadCount = count
    }

    override fun getUpdatedTime(): Date? {
        return updatedTime
    }

    /**
     * Delegates to the internal room manager. When there is no core, or its room manager is not an
     * M800InternalRoomManager, the chain yields null and the callback receives INVALID_DATA
     * instead.
     */
    override fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit) {
        (m800Core?.roomManager as? M800InternalRoomManager)?.getCursor(
            id,
            callback = { cursor, error -> callback(cursor, error) }
        ) ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
    }

    /**
     * toBoolean gives true only for "true" in any letter case. So "TRUE" is true, "1" is false,
     * and a missing key is false.
     */
    override fun getMentioned() = spaceProperties["mentioned"]?.toBoolean() ?: false

    override fun isParticipated() = spaceProperties["participated"]?.toBoolean() ?: false

    /**
     * A missing key passes null to getByValue, and whenever getByValue returns null the room
     * reports ALL.
     */
    override fun getNotificationPreference(): M800RoomNotificationPreference {
        return M800RoomNotificationPreference.getByValue(
            spaceProperties["notificationPreference"]?.toInt()
        )
            ?: M800RoomNotificationPreference.ALL
    }

    override fun setIsDummy(isDummy: Boolean) {
        isDummyRoom = isDummy
    }

    override fun isDummy(): Boolean {
        return isDummyRoom
    }

    /**
     * Each of these operations starts a new CoroutineScope on Dispatchers.IO and returns
     * immediately. The result arrives through the callback from the matching routine, not through
     * the return value.
     */
    override fun join(callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { joinRoutine(callback) }
    }

    override fun invite(eids: List<String>, serviceId: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { inviteRoutine(eids, callback, serviceId) }
    }

    override fun kick(eid: String, serviceId: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { kickRoutine(callback, serviceId, eid) }
    }

    override fun leave(serviceId: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { leaveRoutine(callback, serviceId) }
    }

    override fun setSpaceOwner(ownerId: String, serviceId: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { setSpaceOwnerRoutine(callback, serviceId, ownerId) }
    }

    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        serviceId: String,
        callback: (Boolean, Throwable?) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch { updateRoutine(subject, description, icon, callback, serviceId) }
    }

    override fun deleteConversation(serviceId: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { deleteConversationRoutine(callback, serviceId) }
    }

    override fun getHistory(
        type: Set<M800HistoryType>?,
        sortType: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        msgFileType: String?,
        msgContentType: String?,
        limit: Int?,
        callback: (List<M800History>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getHistoryRoutine(
                startTime,
                endTime,
                limit,
                type,
                callback,
                sortType,
                msgFileType,
                msgContentType
            )
        }
    }

    override fun getPinnedMessages(callback: (List<M800History>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { getPinnedMessagesRoutine(callback) }
    }

    override fun getPinnedMessagesCount(callback: (Int?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { getPinnedMessagesCountRoutine(callback) }
    }

    override fun updateNotificationPreference(
        preference: M800RoomNotificationPreference,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch { updateNotificationPreferenceRoutine(preference, callback) }
    }

    /**
     * This is null when the core is absent or not an M800InternalCore. In that case the send
     * helpers for set owner, update and notification preference report INVALID_DATA.
     */
    internal suspend fun getRoomService(): RoomService? {
        return (m800Core as? M800InternalCore)?.getRetrofitService(RoomService::class.java)
    }

    /**
     * Maps the concrete history interface to the tag written before the last message: 1 call, 2
     * IM, 3 system, 4 SMS, and 0 for null or any other type. getHistoryFromType uses the same
     * numbers; for example, an IM message writes 2 and is read back with M800IMHistoryImpl's class
     * loader.
     */
    private fun getHistoryType(history: M800History?) = if (history is M800CallHistory) {
        1
    } else if (history is M800IMHistory) {
        2
    } else if (history is M800SystemHistory) {
        3
    } else if (history is M800SmsHistory) {
        4
    } else {
        0
    }


    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one, so any
     * change in order or count shifts every later read. A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The service ID comes from the core's provision. createFromParcel dereferences it with
        // !!, so it must be non-null for the parcel to be read back.
        dest?.writeString((m800Core as? M800InternalCore)?.m800Context?.provision?.serviceId)
        dest?.writeString(id)
        dest?.writeLong(createdTime.time)
        dest?.writeString(spaceProperties["getSubject"])
        dest?.writeString(spaceProperties["getDescription"])
        dest?.writeString(spaceProperties["getCreator"])
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest?.writeInt(if (isPublic) 1 else 0)
        dest?.writeString(spaceProperties["getOwner"])
        dest?.writeString(icon?.toString())
        dest?.writeString(backgroundImage?.toString())
        dest?.writeInt(type)
        dest?.writeInt(if (isActive) 1 else 0)
        // The count precedes the participants so the reader knows how many parcelables to read.
        dest?.writeInt(participants.size)
        participants.forEach {
            dest?.writeParcelable(it, flags)
        }
        // customData is written as a JSON string. The call history and operation set are then also
        // written as parcelables, and the reader puts those back over whatever the JSON held for
        // their keys.
        dest?.writeString(customData?.let { JSONObject(it).toString() })
        dest?.writeParcelable(customData?.get("lastCallMessage") as? M800CallHistory, flags)
        dest?.writeParcelable(customData?.get("operationSet") as? M800OperationSet, flags)
        dest?.writeString(spaceProperties["getCustomKey"])
        // The tag is always written, but the payload only for tags 1 to 4. This matches the
        // reader, which reads a payload only for a non-zero tag.
        val historyType = getHistoryType(lastMessage)
        dest?.writeInt(historyType)
        if (historyType > 0) {
            dest?.writeParcelable(lastMessage, flags)
        }
        // Format marker: the fields below are only present in version 2 parcels
        dest?.writeInt(2)
        dest?.writeInt(unreadCount)
        // A null time is written as 0, and the reader turns any value of 0 or less back into null.
        // So a Date at the epoch also comes back as null.
        dest?.writeLong(updatedTime?.time ?: 0)
        // These may be null. The reader falls back to "false" for mentioned and to ALL's value for
        // notificationPreference.
        dest?.writeString(spaceProperties["mentioned"])
        dest?.writeString(spaceProperties["participated"])
        dest?.writeString(spaceProperties["notificationPreference"])
    }

    /**
     * Rebuilds an M800RoomImpl from the layout written by writeToParcel. It accepts both parcels
     * carrying the version 2 tail and parcels that end after the last message.
     */
    companion object CREATOR : Parcelable.Creator<M800Room> {

        /**
         * Converts the customData JSON object back into a map. Because it is used with a safe
         * call, a null converter or a null result leaves customData null.
         */
        private val mapConverter = MSON.getConverter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )


        /**
         * Reads the last-message payload for a tag produced by getHistoryType. Tag 0 or null reads
         * nothing, and a tag above 4 also reads nothing and returns null. Any exception while
         * reading is logged and yields null rather than failing the whole room.
         */
        private fun getHistoryFromType(type: Int?, source: Parcel?): M800History? {
            var history: M800History? = null

            try {
                if (type == null || type == 0) {
                    return history
                } else if (type == 1) {
                    history = source?.readParcelable<M800CallHistory>(M800CallHistoryImpl.CREATOR::class.java.classLoader)
                } else if (type == 2) {
                    history = source?.readParcelable<M800IMHistory>(M800IMHistoryImpl.CREATOR::class.java.classLoader)
                } else if (type == 3) {
                    history = source?.readParcelable<M800SystemHistory>(M800SystemHistoryImpl.CREATOR::class.java.classLoader)
                } else if (type == 4) {
                    history = source?.readParcelable<M800SmsHistory>(M800SmsHistoryImpl.CREATOR::class.java.classLoader)
                }
            } catch (e: Exception) {
                logger.errorException(TAG, "getHistory fail in room", e)
            }

            return history
        }

        override fun createFromParcel(source: Parcel?): M800Room {
            val serviceId = source?.readString()
            val id = source?.readString()
            // With a null source, the creation time defaults to now and the other reads give null
            // or 0. The !! on serviceId and id at the end then throws.
            val createdTime = if (source != null) Date(source.readLong()) else Date()
            val subject = source?.readString()
            val description = source?.readString()
            val creator = source?.readString()
            val isPublic = (source?.readInt() ?: 0) == 1
            val owner = source?.readString()
            val icon = source?.readString()?.let { Uri.parse(it) }
            val backgroundImage = source?.readString()?.let { Uri.parse(it) }
            val type = source?.readInt() ?: 0
            val isActive = (source?.readInt() ?: 0) == 1
            val participants = mutableListOf<M800Participant>()
            val participantCount = source?.readInt() ?: 0

            // Participants that read back as null are skipped, so the list can be shorter than
            // participantCount.
            repeat(participantCount) {
                source?.readParcelable<M800Participant>(M800Participant::class.java.classLoader)?.let {
                    participants.add(it)
                }
            }

            // A null string leaves customData null. The two parcelables below are still read,
            // which keeps the position aligned, but they are dropped.
            val customData = source?.readString()?.let {
                mapConverter?.fromJsonValue(JSONObject(it))?.toMutableMap()
            }

            source?.readParcelable<M800CallHistory>(M800CallHistoryImpl.CREATOR::class.java.classLoader)
                ?.let { lastCallMessage ->
                    customData?.set("lastCallMessage", lastCallMessage)
                }
            source?.readParcelable<M800OperationSet>(M800OperationSetImpl.CREATOR::class.java.classLoader)
                ?.let { operationSet ->
                    customData?.set("operationSet", operationSet)
                }

            val customKey = source?.readString()
            val lastMessageType: Int? = source?.readInt()
            // lastMessageType is null only when source is null.
            val lastMessage = if (lastMessageType != null && lastMessageType != 0) {
                getHistoryFromType(lastMessageType, source)
            } else null

            // The position is saved before the version is read, so a parcel that ends after the
            // last message can be rewound.
            val lastMessagePos = source?.dataPosition() ?: 0
            val version: Int? = source?.readInt()
            var unreadCount = 0
            var mention = "false"
            var participated: String? = null
            var updatedTime: Date? = null
            // These defaults apply when the version tag is not 2: no unread messages, not
            // mentioned, participated and updatedTime null, and preference ALL.
            var preference: String? = M800RoomNotificationPreference.ALL.value.toString()

            if (source != null && version == 2) {
                unreadCount = source.readInt()
                val lastUpdatedTime = source.readLong()
                updatedTime = if (lastUpdatedTime > 0) Date(lastUpdatedTime) else null
                mention = source.readString() ?: "false"
                participated = source.readString()
                preference = source.readString() ?: M800RoomNotificationPreference.ALL.value.toString()
            } else {
                // Older parcel without the version marker: rewind so nothing is consumed
                source?.setDataPosition(lastMessagePos)
            }

            // spaceProperties is rebuilt with only these eight keys, so any other entries the
            // original room held are not carried across the parcel.
            return M800RoomImpl(
                serviceId = serviceId!!,
                id = id!!,
                createdTime = createdTime,
                spaceProperties = mapOf(
                    "getSubject" to subject,
                    "getDescription" to description,
                    "getCreator" to creator,
                    "getOwner" to owner,
                    "getCustomKey" to customKey,
                    "mentioned" to mention,
                    "participated" to participated,
                    "notificationPreference" to preference
                ),
                isPublic = isPublic,
                icon = icon,
                backgroundImage = backgroundImage,
                type = type,
                isActive = isActive,
                participants = participants,
                customData = customData,
                lastMessage = lastMessage,
                unreadCount = unreadCount,
                updatedTime = updatedTime
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<M800Room?> {
            return arrayOfNulls(size)
        }
    }
}
