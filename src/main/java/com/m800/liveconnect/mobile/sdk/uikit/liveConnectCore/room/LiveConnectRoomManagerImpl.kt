/*
 * Exposes the room, conversation and inquiry API by forwarding calls to a room facade and to the
 * core's conversation and inquiry managers, and turning each returned RoomFacade into a
 * LiveConnectRoomImpl stamped with the provisioned service id. Raw room payloads follow one path:
 * generateRoom writes ConversationData to JSON, getRoomByData reads that JSON back as
 * RoomData.RoomResult, and getRoom builds the M800RoomImpl and its facade from it. Listeners are
 * kept in CopyOnWriteArrayLists, so they can be iterated while entries are removed. Rooms,
 * chat-notification and conference listeners are wrapped and also registered with the facade,
 * while inquiry listeners are kept only here as weak references. Several lookups return at once
 * and run a loader in a new coroutine that reports through the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.util.LiveConnectDateUtil
import android.net.Uri
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.MSON
import com.m800.sdk.core.auth.LiveConnectInternalUser
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.conversation.LiveConnectConversationManager
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.facade.impl.RoomFacade
import com.m800.sdk.core.facade.impl.RoomManagerFacade
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.message.LiveConnectChatNotificationListener
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.LiveConnectConferenceListener
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectInternalRoom
import com.m800.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.room.LiveConnectRoomsListener
import com.m800.sdk.core.room.M800OperationSetImpl
import com.m800.sdk.core.room.M800ParticipantImpl
import com.m800.sdk.core.room.M800RoomImpl
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.RoomUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keys into a room's custom data; bindInquiry reads customData[KEY_INQUIRY][KEY_ID] and
 * customData[KEY_INQUIRY][KEY_CREATED_TIME].
 */
private const val KEY_INQUIRY = "inquiry"
private const val KEY_INQUIRY_DATA = "inquiryViewModel"
private const val KEY_ID = "id"
private const val KEY_CREATED_TIME = "createTime"
private const val KEY_MUTE = "mute"
private const val KEY_ROOM_ROLE = "roomRole"
private const val KEY_EID = "eid"

/**
 * Notification type strings; the init block registers these same values as literals, so a change
 * here must be repeated there.
 */
private const val TYPE_NOTIFICATION_INQUIRY_OFFER = "inquiry.offer"
private const val TYPE_NOTIFICATION_INQUIRY_REPLY = "inquiry.reply"
private const val TYPE_NOTIFICATION_INQUIRY_PICKED_UP = "inquiry.picked.up"
private const val TYPE_NOTIFICATION_INQUIRY_REJECT = "inquiry.reject"
private const val TYPE_NOTIFICATION_INQUIRY_MISSED = "inquiry.missed"
private const val TYPE_NOTIFICATION_INQUIRY_TERMINATE = "inquiry.terminate"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_OFFER = "inquiry.transfer.offer"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_PICKED_UP = "inquiry.transfer.picked.up"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_MISSED = "inquiry.transfer.missed"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_TERMINATE = "inquiry.transfer.terminate"

/**
 * Restores the inquiry id and creation time kept in the room's custom data.
 */
internal fun bindInquiry(room: LiveConnectRoomImpl) {
    // Yields null when customData is null, when the KEY_INQUIRY entry is not a map, or when the id
    // is absent; a non-null value that is not a String makes the cast throw.
    val inquiryId = (room.customData?.get(KEY_INQUIRY) as? Map<*, *>)?.get(KEY_ID) as String?
    val createTime = ((room.customData?.get(KEY_INQUIRY) as? Map<*, *>)?.get(KEY_CREATED_TIME) as String?)?.let {
        LiveConnectDateUtil.fromIso8601(it)
    }

    // The room is changed only when both id and time were found; its current activeInquiry is
    // passed back unchanged.
    if (inquiryId != null && createTime != null) {
        room.setInquiry(inquiryId, createTime, room.activeInquiry)
    }
}

/**
 * Built once per core; the constructor derives its collaborators from the core passed in and
 * subscribes to inquiry notifications straight away.
 */
class LiveConnectRoomManagerImpl(
    private var liveConnectCore: LiveConnectCore,
    private val roomManagerFacade: RoomManagerFacade,
    private val logger: LiveConnectLogger
) : LiveConnectInternalRoomManager,
    LiveConnectRoomManager {
    /**
     * The cast throws if the core is not a LiveConnectInternalCore, so construction fails for any
     * other core implementation.
     */
    private val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
    private val authenticationManager = liveConnectCore.authenticationManager
    private val conversationManager: LiveConnectConversationManager =
        liveConnectCore.converstationManager
    private val inquiryManager: LiveConnectInquiryManager = liveConnectCore.inquiryManager

    /**
     * Only the listener references are kept here; the class never wraps these listeners or
     * registers them with the facade.
     */
    private val inquiryListeners = CopyOnWriteArrayList<WeakReference<LiveConnectInquiryListener>>()
    /**
     * Each wrapper is registered with roomManagerFacade as well, so removing one from this list
     * must be paired with a facade unregister call to stop its events.
     */
    private val roomsListeners = CopyOnWriteArrayList<WrapRoomsListenerFacade>()
    private val chatNotificationListeners = CopyOnWriteArrayList<WrapChatNotificationListenerFacade>()
    private val conferenceListeners = CopyOnWriteArrayList<WrapConferenceListenerFacade>()

    /**
     * A single instance is shared across every inquiry notification type registered below.
     */
    private val notificationListener = NotificationListener(this)

    /**
     * Subscribes to ten inquiry notification types, covering offer, reply, pick-up, reject, missed
     * and terminate and their transfer variants, as soon as the manager exists.
     */
    init {
        liveConnectCore.notificationManager.run {
            registerListener("inquiry.offer", notificationListener)
            registerListener("inquiry.picked.up", notificationListener)
            registerListener("inquiry.missed", notificationListener)
            registerListener("inquiry.terminate", notificationListener)
            registerListener("inquiry.reject", notificationListener)
            registerListener("inquiry.transfer.offer", notificationListener)
            registerListener("inquiry.transfer.missed", notificationListener)
            registerListener("inquiry.transfer.picked.up", notificationListener)
            registerListener("inquiry.transfer.terminate", notificationListener)
            registerListener("inquiry.reply", notificationListener)
        }
    }

    override fun getInquiryCount(
        status: Set<LiveConnectInquiryStatus>,
        callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit
    ) {
        inquiryManager.getInquiryCount(status, callback)
    }

    /**
     * Get Inquiries
     * @param status The status of inquiries.
     * @param offset Offset of pagination starting from 0.
     * @param limit The maximum number of records that can be fetched in a single request.
     * @param sort The sorting of return list, descending/ascending.
     * @param voiceMailOnly True to return only voice mail inquiries.
     * @param channel The Inquiry channel expected to get.
     * @param destination The Inquiry destination expected to get.
     * @param callback The receiver of data.
     * */
    override fun getInquiries(
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        sort: LiveConnectSortType,
        voiceMailOnly: Boolean,
        channel: LiveConnectInquiryChannel?,
        destination: LiveConnectInquiryDestination?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) {
        // Maps the public getInquiries call onto the staff inquiry query, passing every filter
        // through unchanged.
        inquiryManager.getStaffInquiries(
            status,
            offset,
            limit,
            sort,
            voiceMailOnly,
            channel,
            destination,
            callback
        )
    }

    override fun getWorkspaceInquiries(
        limit: Int,
        callback: (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit
    ) {
        inquiryManager.getWorkspaceInquiries(limit, callback)
    }

    /*
    * Replaces the "liveConnectCore" property, e.g. with a mock in unit tests.
    *
    * @param mockLC
    * */
    fun setLcCore(mockLC: LiveConnectCore) {
        // Only getLiveConnectService reads this property afterwards; the context, authentication,
        // conversation and inquiry managers were taken from the original core at construction and
        // keep pointing at it.
        liveConnectCore = mockLC
    }

    /**
     * @see LiveConnectRoomManager.getJoinedSpaceByCustomKey
     * */
    override fun getJoinedSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Fails fast with NO_LOGIN_USER when there is no current user or it has no eId; otherwise
        // each returned facade becomes a room carrying the provisioned service id.
        authenticationManager.currentUser?.eId?.let { userId ->
            roomManagerFacade.getJoinedRoomListByCustomKey(
                userId,
                customKey,
                limit,
                offset
            ) { result, error ->
                callback(result?.map { createRoom(it) }, error)
            }
        } ?: callback(
            null,
            LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        )
    }

    /**
     * Reads the current liveConnectCore, so a core swapped in with setLcCore takes effect here.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService {
        return (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * @see LiveConnectRoomManager.getPublicSpaceByCustomKey
     * */
    override fun getPublicSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Unlike getJoinedSpaceByCustomKey, this needs no logged-in user.
        roomManagerFacade.getPublicRoomListByCustomKey(
            customKey,
            limit,
            offset
        ) { result, error ->
            callback(result?.map { createRoom(it) }, error)
        }
    }

    /*
    * Get Archived Inquiry List
    * @param offset Offset of pagination starting from 0.
    * @param limit The maximum number of records that can be fetched in a single request.
    * @param callback The receiver of data.
    * */
    override fun getArchivedInquiryList(
        offset: Int,
        limit: Int,
        histories: Boolean,
        channel: LiveConnectInquiryChannel?,
        destination: LiveConnectInquiryDestination?,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Returns at once; the loader runs in a new scope on the Default dispatcher that this
        // class never cancels, and the result reaches the caller only through callback.
        CoroutineScope(Dispatchers.Default).launch {
            ArchivedInquiryListLoader(
                this@LiveConnectRoomManagerImpl,
                callback,
                limit,
                offset,
                histories,
                channel,
                destination
            )
        }
    }

    override fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String?,
        icon: String?,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // A null facade result yields a null room alongside the facade's error.
        roomManagerFacade.createGroupRoom(
            subject,
            participants,
            isPublic,
            description,
            icon
        ) { result, error ->
            callback(result?.let { createRoom(it) }, error)
        }
    }

    /**
     * Built synchronously with the caller's serviceId, not the provisioned one that other methods
     * in this class use.
     */
    override fun generateInquiryDummyRoom(
        serviceId: String,
        roomId: String,
        roomType: LiveConnectRoomType
    ): LiveConnectRoom =
        LiveConnectRoomImpl(
            serviceId,
            roomManagerFacade.createInquiryDummyRoom(
                serviceId,
                roomId,
                roomType
            )
        )

    override fun generateRoom(
        serviceId: String,
        roomData: LiveConnectRoomData.ConversationData
    ): LiveConnectRoom {
        // The !! throws a NullPointerException when MSON has no converter registered for
        // ConversationData.
        val converter =
            (MSON.getConverter(LiveConnectRoomData.ConversationData::class.java))!!
        // Serializes roomData into a fresh JSONObject so getRoomByData can read it back as a
        // RoomResult; this round trip works only while the two types share JSON field names.
        return JSONObject().run {
            converter.toJsonValue(this, roomData, null)
            toString()
        }.let { jsonStr ->
            getRoomByData(jsonStr).also { room ->
                if (room.type == LiveConnectRoomType.INQUIRY
                    || room.type == LiveConnectRoomType.OMNI_INQUIRY
                ) {
                    // Set up inquiry object
                    roomData.inquiry?.let {
                        // Reached only for INQUIRY or OMNI_INQUIRY rooms whose data carries an
                        // inquiry; the inquiry uses the caller's serviceId, while the room itself
                        // got the provisioned id inside getRoomByData.
                        room as LiveConnectInternalRoom
                        room.inquiry =
                            LiveConnectInquiryImpl(
                                it,
                                roomData.lastPickedUpStaff,
                                serviceId
                            )
                    }
                }
            }
        }
    }

    override fun generateRoomList(
        serviceId: String,
        conversations: List<LiveConnectRoomData.ConversationData>
    ): List<LiveConnectRoom> {
        // Any conversation that fails to convert throws and aborts the whole list.
        return conversations.map {
            generateRoom(serviceId, it)
        }
    }

    /**
     * @see LiveConnectRoomManager.getConferenceOriginRoomIdByRoomId
     * */
    override fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: (String?, Throwable?) -> Unit
    ) {
        // Adapts the plain lambda to the callback type the facade expects.
        roomManagerFacade.getConferenceOriginRoomIdByRoomId(
            conferenceRoomId,
            ConferenceOriginRoomIdCallback(callback)
        )
    }

    override fun getConversations(
        offset: Int,
        limit: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        conversationManager.getConversations(offset, limit, callback)
    }

    override fun getRoomByData(data: String): LiveConnectRoom {

        // A missing RoomResult converter is reported as INVALID_DATA instead of an NPE.
        val converter =
            (MSON.getConverter(RoomData.RoomResult::class.java)) ?: throw  LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,"Can not get converter")
        // A malformed string makes the JSONObject constructor throw JSONException; a well-formed
        // one the converter cannot map throws INVALID_DATA.
        return JSONObject(data).run {
            converter.fromJsonValue(this) ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No known data format")
        }.let {
            // The service id always comes from the provisioning, whatever service produced the
            // data.
            val provision = liveConnectContext.provision
            LiveConnectRoomImpl(provision.serviceId, getRoom(provision.serviceId, it))
        }
    }

    override fun getRoomById(roomId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        conversationManager.getConversationById(roomId, callback)
    }

    override fun getRoomBySubject(
        subject: String,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Fire-and-forget on the Default dispatcher; results arrive only through callback.
        CoroutineScope(Dispatchers.Default).launch {
            RoomBySubjectLoader(this@LiveConnectRoomManagerImpl, subject, callback)
        }
    }

    override fun getRoomTypeByRoomId(roomId: String): LiveConnectRoomType {
        // The facade returns the raw type value, which getByValue maps to the enum.
        return LiveConnectRoomType.getByValue(roomManagerFacade.getRoomTypeByRoomId(roomId))
    }

    override fun queryOrCreateRoom(
        type: LiveConnectRoomType,
        eid: String?,
        number: String?,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // The facade takes the enum's raw value; a null facade result gives a null room.
        roomManagerFacade.queryOrCreateRoom(
            type.value,
            eid,
            number
        ) { result, error ->
            callback(result?.let { createRoom(it) }, error)
        }
    }

    override fun queryOrCreateRoomToUser(
        number: String?,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // Runs on the IO dispatcher in a scope this class never cancels.
        CoroutineScope(Dispatchers.IO).launch {
            QueryOrCreateRoomToUserLoader(this@LiveConnectRoomManagerImpl, callback, number)
        }
    }

    override fun queryOrCreateRoomToVisitor(
        eid: String?,
        number: String?,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // The arguments go to the loader in the order callback, number, eid, which differs from
        // this method's own parameter order.
        CoroutineScope(Dispatchers.IO).launch {
            QueryOrCreateRoomToVisitorLoader(
                this@LiveConnectRoomManagerImpl,
                callback,
                number,
                eid
            )
        }
    }

    override fun registerChatNotificationListener(listener: LiveConnectChatNotificationListener) {
        // A listener equal to one already registered is ignored, so repeated registration never
        // yields duplicate events.
        if (chatNotificationListeners.find { it.weakListener.get() == listener } != null) {
            return
        }
        WrapChatNotificationListenerFacade(listener).let {
            chatNotificationListeners.add(it)
            // The same wrapper object is stored here and given to the facade, so unregistering can
            // hand the facade the exact instance it holds.
            roomManagerFacade.registerChatNotificationListener(it)
        }
    }

    override fun registerInquiryListener(listener: LiveConnectInquiryListener) {
        // Duplicates are detected by equality with the referenced listener, so an entry whose
        // reference was cleared never matches.
        if (inquiryListeners.find { it.get() == listener } != null) {
            return
        }
        inquiryListeners.add(WeakReference(listener))
    }

    override fun registerRoomsListener(listener: LiveConnectRoomsListener) {
        if (roomsListeners.find { it.weakListener.get() == listener } != null) {
            return
        }
        // The wrapper captures the service id at registration time.
        WrapRoomsListenerFacade(liveConnectContext.provision.serviceId, listener).let {
            roomsListeners.add(it)
            roomManagerFacade.registerListener(it)
        }
    }

    override fun registerConferenceListener(listener: LiveConnectConferenceListener) {
        if (conferenceListeners.find { it.weakListener.get() == listener } != null) {
            return
        }
        WrapConferenceListenerFacade(listener).let {
            conferenceListeners.add(it)
            roomManagerFacade.registerConferenceListener(it)
        }
    }

    override fun unRegisterChatNotificationListener(listener: LiveConnectChatNotificationListener) {
        // One pass does two jobs: the matching wrapper is removed and unregistered inside the
        // predicate and returns false, while wrappers whose listener reference is null are
        // collected and removed after the pass.
        chatNotificationListeners.filter {
            val weakListener = it.weakListener.get()
            if (weakListener == listener) {
                chatNotificationListeners.remove(it)
                roomManagerFacade.unRegisterChatNotificationListener(it)
                false
            } else weakListener == null
        }.forEach {
            chatNotificationListeners.remove(it)
            roomManagerFacade.unRegisterChatNotificationListener(it)
        }
    }

    override fun unRegisterConferenceListener(listener: LiveConnectConferenceListener) {
        // Same single-pass match-and-prune scheme as unRegisterChatNotificationListener.
        conferenceListeners.filter {
            val weakListener = it.weakListener.get()
            if (weakListener == listener) {
                conferenceListeners.remove(it)
                roomManagerFacade.unRegisterConferenceListener(it)
                false
            } else weakListener == null
        }.forEach {
            conferenceListeners.remove(it)
            roomManagerFacade.unRegisterConferenceListener(it)
        }
    }

    override fun unRegisterRoomsListener(listener: LiveConnectRoomsListener) {
        // Same single-pass match-and-prune scheme as unRegisterChatNotificationListener.
        roomsListeners.filter {
            val weakListener = it.weakListener.get()
            if (weakListener == listener) {
                roomsListeners.remove(it)
                roomManagerFacade.unRegisterListener(it)
                false
            } else weakListener == null
        }.forEach {
            roomsListeners.remove(it)
            roomManagerFacade.unRegisterListener(it)
        }
    }

    override fun unregisterInquiryListener(listener: LiveConnectInquiryListener) {
        // Removes only the first matching entry and leaves cleared references in place.
        inquiryListeners.find { it.get() == listener }?.let {
            inquiryListeners.remove(it)
        }
    }

    /**
     * Required fields room.id, room.createdTime, room.subject and each participant's eid and
     * joinedTime are dereferenced with !!, so a payload missing any of them throws
     * NullPointerException.
     */
    private fun getRoom(serviceId: String, room: RoomData.RoomResult): RoomFacade {
        // parse createRoom parameter
        val participants = room.participants?.map { p ->
            M800ParticipantImpl(
                M800User(p.eid!!, M800UserType.ANONYMOUS),
                p.joinedTime!!,
                p.roomRole,
                p.joinStatus,
                p.microphoneMute,
                p.cameraOpen,
                p.phoneNumber,
                p.inviter
            )
        } ?: emptyList()

        // Only the four known history subtypes are converted; any other or null message leaves the
        // room with no last message.
        val lastUpdatedMessage = when (val history = room.lastUpdatedMessage) {
            is HistoryData.HistoryCallResult -> M800CallHistoryImpl(history)
            is HistoryData.HistoryIMResult -> M800IMHistoryImpl(history)
            is HistoryData.HistorySystemResult -> M800SystemHistoryImpl(history)
            is HistoryData.HistorySmsResult -> M800SmsHistoryImpl(history)
            else -> null
        }
        // Mutates the incoming RoomResult so the utility never receives null custom data.
        if (room.customData == null) room.customData = mutableMapOf()
        val customData =
            RoomUtils.addLastCallMessageToCustomData(room.customData, room.lastUpdatedCallMessage)

        // The operationSet and cursor entries are written into the map returned by the utility,
        // and only when the payload has them.
        room.operationSet?.let {
            (customData as MutableMap<String, Any>)["operationSet"] = M800OperationSetImpl(it)
        }
        room.imCursors?.let {
            (customData as MutableMap<String, Any>)["cursor"] = it
        }

        // The last three values go through string templates, so a null mentioned is stored as the
        // text "null", not as null.
        val user = mutableMapOf<String, Any?>(
            "getSubject" to room.subject!!,
            "getDescription" to room.description,
            "getCreator" to room.creator,
            "getOwner" to room.owner,
            "getCustomKey" to room.customKey,
            "mentioned" to "${room.mentioned}",
            "participated" to "${room.participated}",
            "notificationPreference" to "${room.notificationPreference}"
        )

        // Icon and background strings are parsed into Uris only when present.
        val responseRoom = M800RoomImpl(
            serviceId, room.id!!, room.createdTime!!,
            user,
            room.public,
            room.icon?.let { Uri.parse(it) },
            room.backgroundImage?.let { Uri.parse(it) },
            room.type, room.active,
            participants, customData,
            lastUpdatedMessage, room.unreadCount,
            room.lastUpdated
        )

        return M800RoomFacade(
            responseRoom
        )
    }

    override suspend fun getRoomParallel(
        user: LiveConnectUserBase<*>?,
        offset: Int,
        limit: Int
    ): List<LiveConnectRoom> {
        // The cast requires a non-null LiveConnectInternalUser; passing null or any other user
        // type throws.
        return roomManagerFacade.getRoomParallel(
            (user as LiveConnectInternalUser<*>).userFacade,
            offset,
            limit,
            null
        ).map {
            // Unlike rooms from getRoomByData, each room here has bindInquiry run on it.
            LiveConnectRoomImpl(liveConnectContext.provision.serviceId, it).apply { bindInquiry() }
        }
    }

    internal fun updateRoomLastMessage(message: LiveConnectMessage, isPlaceholder: Boolean) {
        // Calls live listeners directly, not through the facade; wrappers whose reference is null
        // are dropped from this list but are not unregistered from roomManagerFacade.
        roomsListeners.filter {
            val listener = it.weakListener.get()
            if (listener != null) {
                listener.onRoomLastMessageUpdated(message, isPlaceholder)
                return@filter false
            } else return@filter true
        }.forEach {
            roomsListeners.remove(it)
        }
    }

    private fun notifyInquiryListener(block: (LiveConnectInquiryListener) -> Unit) {
        val removeList = mutableListOf<WeakReference<LiveConnectInquiryListener>>()
        // Iterates a copy and defers removal, so a listener that registers or unregisters during
        // block does not affect this pass.
        inquiryListeners.toList().forEach { weakRef ->
            weakRef.get().let {
                if (it != null) {
                    block(it)
                } else {
                    removeList.add(weakRef)
                }
            }
        }
        removeList.forEach { inquiryListeners.remove(it) }
    }

    /**
     * Every room built through the facade callbacks gets the provisioned service id.
     */
    private fun createRoom(roomFacade: RoomFacade): LiveConnectRoomImpl {
        return LiveConnectRoomImpl(liveConnectContext.provision.serviceId, roomFacade)
    }
}
