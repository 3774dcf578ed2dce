/*
 * Exposes the LiveConnect room API on top of a lower-level room facade, plus the conversation and
 * inquiry managers taken from the core. Most reads go straight to conversationManager,
 * inquiryManager or roomManagerFacade, and every returned RoomFacade is wrapped in a
 * LiveConnectRoomImpl. Raw room JSON is decoded through MSON into RoomData.RoomResult, then built
 * into an M800RoomImpl with its participants, last message and custom data. Listeners are wrapped
 * and kept in copy-on-write lists that reach them through weak references, so cleared entries are
 * pruned when listeners are unregistered or notified. The constructor subscribes the inquiry
 * notification topics once.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.net.Uri

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectInternalUser
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.MSON
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800RoomFacade
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectChatNotificationListener
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800OperationSetImpl
import com.m800.sdk.core.room.M800ParticipantImpl
import com.m800.sdk.core.room.M800RoomImpl
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.RoomUtils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class LiveConnectRoomManagerImpl(
    private var liveConnectCore: LiveConnectCore,
    internal val roomManagerFacade: RoomManagerFacade,
    internal val logger: LiveConnectLogger
) : LiveConnectInternalRoomManager, LiveConnectRoomManager {

  /**
   * Property initializers run in declaration order with the constructor's core, before init. This
   * cast throws ClassCastException if the core is not a LiveConnectInternalCore. Later calls to
   * setLcCore do not refresh the managers captured here.
   */
  internal val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
  internal val authenticationManager = liveConnectCore.authenticationManager
  private val conversationManager = liveConnectCore.converstationManager
  internal val inquiryManager = liveConnectCore.inquiryManager

  /**
   * Holding WeakReferences means registration alone never keeps a listener alive. The
   * copy-on-write list lets entries be removed while another thread iterates a snapshot.
   */
  private val inquiryListeners = CopyOnWriteArrayList<WeakReference<LiveConnectInquiryListener>>()

  private val roomsListeners = CopyOnWriteArrayList<WrapRoomsListenerFacade>()

  private val chatNotificationListeners = CopyOnWriteArrayList<WrapChatNotificationListenerFacade>()

  private val conferenceListeners = CopyOnWriteArrayList<WrapConferenceListenerFacade>()

  /**
   * A single handler instance receives all ten inquiry topics registered in init and is given this
   * manager.
   */
  private val notificationListener = NotificationListener(this)

  /**
   * init runs after the property initializers above, so notificationListener already exists when
   * it is registered.
   */
  init {
    val nm = liveConnectCore.notificationManager
    nm.registerListener("inquiry.offer", notificationListener)
    nm.registerListener("inquiry.picked.up", notificationListener)
    nm.registerListener("inquiry.missed", notificationListener)
    nm.registerListener("inquiry.terminate", notificationListener)
    nm.registerListener("inquiry.reject", notificationListener)
    nm.registerListener("inquiry.transfer.offer", notificationListener)
    nm.registerListener("inquiry.transfer.missed", notificationListener)
    nm.registerListener("inquiry.transfer.picked.up", notificationListener)
    nm.registerListener("inquiry.transfer.terminate", notificationListener)
    nm.registerListener("inquiry.reply", notificationListener)
  }

  /**
   * Only getLiveConnectService reads liveConnectCore after construction, so swapping the core
   * affects that call alone.
   */
  fun setLcCore(mockLC: LiveConnectCore) {
    liveConnectCore = mockLC
  }

  /**
   * Wraps facades with the provisioned service id, not an id supplied by a caller.
   */
  private fun createRoom(roomFacade: RoomFacade): LiveConnectRoomImpl {
    return LiveConnectRoomImpl(liveConnectContext.provision.serviceId, roomFacade)
  }

  override fun getConversations(
      offset: Int,
      limit: Int,
      callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
  ) = conversationManager.getConversations(offset, limit, callback)

  override fun getRoomById(
      roomId: String,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
  ) = conversationManager.getConversationById(roomId, callback)

  override fun getWorkspaceInquiries(
      limit: Int,
      callback: (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit
  ) = inquiryManager.getWorkspaceInquiries(limit, callback)

  override fun getInquiries(
      status: LiveConnectInquiryStatus?,
      offset: Int,
      limit: Int,
      sort: LiveConnectSortType,
      voiceMailOnly: Boolean,
      channel: LiveConnectInquiryChannel?,
      destination: LiveConnectInquiryDestination?,
      callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
  ) = inquiryManager.getStaffInquiries(status = status,
      offset = offset,
      limit = limit,
      sortType = sort,
      isVoiceMailOnly = voiceMailOnly,
      channelFilter = channel,
      destinationFilter = destination,
      callback = callback)

  override fun getInquiryCount(
      status: Set<LiveConnectInquiryStatus>,
      callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit
  ) = inquiryManager.getInquiryCount(status, callback)

  /**
   * Round-trips the conversation model through JSON so that getRoomByData can parse it as a
   * RoomResult. The room is therefore built from whatever fields both models share. The
   * converter!! throws if MSON has no converter registered for ConversationData.
   */
  override fun generateRoom(
      serviceId: String,
      roomData: LiveConnectRoomData.ConversationData
  ): LiveConnectRoom {
    val converter = MSON.getConverter(LiveConnectRoomData.ConversationData::class.java)
    val json = JSONObject()
    converter!!.toJsonValue(json, roomData, null)
    val room = getRoomByData(json.toString())

    // Only INQUIRY and OMNI_INQUIRY rooms that carry inquiry data get an inquiry attached. That
    // inquiry uses the caller's serviceId, while the room itself uses the provisioned one.
    if (room.type == LiveConnectRoomType.INQUIRY || room.type == LiveConnectRoomType.OMNI_INQUIRY) {
      if (roomData.inquiry != null) {
        val inquiry = LiveConnectInquiryImpl(
            roomData.inquiry!!,
            roomData.lastPickedUpStaff,
            serviceId
        )
        (room as LiveConnectInternalRoom).setInquiry(inquiry)
      }
    }
    return room
  }

  /**
   * Unlike createRoom, this wraps the dummy facade with the serviceId passed by the caller.
   */
  override fun generateInquiryDummyRoom(
      serviceId: String,
      roomId: String,
      roomType: LiveConnectRoomType
  ): LiveConnectRoom {
    return LiveConnectRoomImpl(
        serviceId,
        roomManagerFacade.createInquiryDummyRoom(serviceId, roomId, roomType)
    )
  }

  /**
   * Keeps input order, and an empty list gives an empty list. An exception from any single
   * conversation aborts the whole mapping.
   */
  override fun generateRoomList(
      serviceId: String,
      conversations: List<LiveConnectRoomData.ConversationData>
  ) = conversations.map { generateRoom(serviceId, it) }

  /**
   * When there is no current user, or its eId is null, the callback receives NO_LOGIN_USER
   * synchronously and the facade is never called.
   */
  override fun getJoinedSpaceByCustomKey(
      customKey: String,
      limit: Int,
      offset: Int,
      callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
  ) {
    authenticationManager.currentUser?.eId?.let {
      roomManagerFacade.getJoinedRoomListByCustomKey(
          it,
          customKey,
          limit,
          offset
      ) { joinedSpaces, err ->
        callback(joinedSpaces?.map { space -> createRoom(space) }, err)
      }
    }
        ?: callback(null,
            LiveConnectApiErrorException(
                LiveConnectError.NO_LOGIN_USER
            )
        )
  }

  /**
   * Callers treat a null result as "No active service".
   */
  internal fun getLiveConnectService(): LiveConnectApiService? {
    return (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
  }

  override fun getPublicSpaceByCustomKey(
      customKey: String,
      limit: Int,
      offset: Int,
      callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
  ) {
    // A null room list from the facade stays null and is passed on together with the error.
    roomManagerFacade.getPublicRoomListByCustomKey(customKey, limit, offset) { rooms, err ->
      callback(rooms?.map(::createRoom), err)
    }
  }

  /**
   * The cast throws for a null user or for a user that is not a LiveConnectInternalUser. Each
   * wrapped room goes through bindInquiry before the list is returned.
   */
  override suspend fun getRoomParallel(
      user: LiveConnectUserBase<*>?,
      offset: Int,
      limit: Int
  ): List<LiveConnectRoom> {
    return (user as LiveConnectInternalUser<*>)
        .userFacade
        .let { roomManagerFacade.getRoomParallel(it, offset, limit, null) }
        .map(::createRoom).map {
          bindInquiry(it)
          it
        }
  }

  override fun getArchivedInquiryList(
      offset: Int,
      limit: Int,
      histories: Boolean,
      channel: LiveConnectInquiryChannel?,
      destination: LiveConnectInquiryDestination?,
      callback: ((List<LiveConnectRoom>?, Throwable?) -> Unit)
  ) {
    // The work runs on Dispatchers.Default inside a fresh scope that is not stored anywhere, so it
    // cannot be cancelled from here. The method returns before the callback fires.
    CoroutineScope(Dispatchers.Default).launch {
      getArchivedInquiryListBody(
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

  override fun registerRoomsListener(listener: LiveConnectRoomsListener) {
    // Deduplicates by comparing the weakly held listener, so registering the same listener twice
    // adds one wrapper only.
    if (roomsListeners.any { it.weakListener.get() == listener }) {
      return
    }
    // The same wrapper goes into the local list and to the facade, which lets unregistration hand
    // that exact object back to the facade.
    val facade = WrapRoomsListenerFacade(liveConnectContext.provision.serviceId, listener)
    roomsListeners += facade
    roomManagerFacade.registerListener(facade)
  }

  /**
   * Follows the same dedupe-and-wrap scheme as registerRoomsListener.
   */
  override fun registerChatNotificationListener(listener: LiveConnectChatNotificationListener) {
    if (chatNotificationListeners.any { it.weakListener.get() == listener }) {
      return
    }
    val facade = WrapChatNotificationListenerFacade(listener)
    chatNotificationListeners += facade
    roomManagerFacade.registerChatNotificationListener(facade)
  }

  /**
   * Follows the same dedupe-and-wrap scheme as registerRoomsListener.
   */
  override fun registerConferenceListener(listener: LiveConnectConferenceListener) {
    if (conferenceListeners.any { it.weakListener.get() == listener }) {
      return
    }
    val facade = WrapConferenceListenerFacade(listener)
    conferenceListeners += facade
    roomManagerFacade.registerConferenceListener(facade)
  }

  /**
   * forEach runs over a snapshot of the copy-on-write list, so removing the match inside the loop
   * is allowed. Wrappers whose listener has been cleared are gathered and detached afterwards,
   * both locally and from the facade.
   */
  override fun unRegisterChatNotificationListener(listener: LiveConnectChatNotificationListener) {
    val collected = mutableListOf<WrapChatNotificationListenerFacade>()

    chatNotificationListeners.forEach {
      val l = it.weakListener.get()
      if (l == listener) {
        chatNotificationListeners.remove(it)
        roomManagerFacade.unRegisterChatNotificationListener(it)
      } else if (l == null) {
        collected.add(it)
      }
    }

    collected.forEach {
      chatNotificationListeners.remove(it)
      roomManagerFacade.unRegisterChatNotificationListener(it)
    }
  }

  /**
   * Uses the same matching and pruning as unRegisterChatNotificationListener.
   */
  override fun unRegisterConferenceListener(listener: LiveConnectConferenceListener) {
    val collected = mutableListOf<WrapConferenceListenerFacade>()

    conferenceListeners.forEach {
      val l = it.weakListener.get()
      if (l == listener) {
        conferenceListeners.remove(it)
        roomManagerFacade.unRegisterConferenceListener(it)
      } else if (l == null) {
        collected.add(it)
      }
    }

    collected.forEach {
      conferenceListeners.remove(it)
      roomManagerFacade.unRegisterConferenceListener(it)
    }
  }

  /**
   * Uses the same matching and pruning as unRegisterChatNotificationListener.
   */
  override fun unRegisterRoomsListener(listener: LiveConnectRoomsListener) {
    val collected = mutableListOf<WrapRoomsListenerFacade>()

    roomsListeners.forEach {
      val l = it.weakListener.get()
      if (l == listener) {
        roomsListeners.remove(it)
        roomManagerFacade.unRegisterListener(it)
      } else if (l == null) {
        collected.add(it)
      }
    }

    collected.forEach {
      roomsListeners.remove(it)
      roomManagerFacade.unRegisterListener(it)
    }
  }

  /**
   * Malformed text makes JSONObject throw JSONException. A missing converter or an unparseable
   * shape each raise INVALID_DATA with a distinct message.
   */
  override fun getRoomByData(data: String): LiveConnectRoom {
    val converter = MSON.getConverter(RoomData.RoomResult::class.java)
        ?: throw LiveConnectApiErrorException(
            LiveConnectError.INVALID_DATA,
            "Can not get converter"
        )
    val room = converter.fromJsonValue(JSONObject(data))
        ?: throw LiveConnectApiErrorException(
            LiveConnectError.INVALID_DATA,
            "No known data format"
        )

    // The room is tagged with the provisioned service id.
    return LiveConnectRoomImpl(
        liveConnectContext.provision.serviceId,
        getRoom(liveConnectContext.provision.serviceId, room)
    )
  }

  override fun getRoomBySubject(
      subject: String,
      callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
  ) {
    // Like getArchivedInquiryList, the work runs asynchronously in an unretained
    // Dispatchers.Default scope.
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
      getRoomBySubjectBody(
          this@LiveConnectRoomManagerImpl,
          subject,
          callback
      )
    }
  }

  override fun getRoomTypeByRoomId(roomId: String): LiveConnectRoomType {
    // Converts the facade's raw type value through LiveConnectRoomType.getByValue.
    return LiveConnectRoomType.getByValue(roomManagerFacade.getRoomTypeByRoomId(roomId))
  }

  override fun getConferenceOriginRoomIdByRoomId(
      conferenceRoomId: String,
      callback: (String?, Throwable?) -> Unit
  ) {
    // ConferenceOriginRoomIdCallback adapts the facade's callback type to the plain lambda.
    roomManagerFacade.getConferenceOriginRoomIdByRoomId(
        conferenceRoomId, ConferenceOriginRoomIdCallback(callback)
    )
  }

  override fun createGroupRoom(
      subject: String,
      participants: List<String>,
      isPublic: Boolean,
      description: String?,
      icon: String?,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
  ) {
    // A null room stays null, and the error is forwarded unchanged.
    roomManagerFacade.createGroupRoom(
        subject,
        participants,
        isPublic,
        description,
        icon
    ) { room: RoomFacade?, err: Throwable? ->
      callback(room?.let(::createRoom), err)
    }
  }

  override fun queryOrCreateRoom(
      type: LiveConnectRoomType,
      eid: String?,
      number: String?,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
  ) {
    // Binds the facade method as a function reference, then invokes it with the enum's raw value.
    val queryRoomCallback = roomManagerFacade::queryOrCreateRoom
    queryRoomCallback(type.value, eid, number
    ) { room: RoomFacade?, err: Throwable? ->
      if (room != null) {
        callback(
            createRoom(room),
            err
        )
      } else {
        callback(null, err)
      }
    }
  }

  override fun queryOrCreateRoomToUser(
      number: String?,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
  ) {
    // Without a Retrofit service, the callback gets INCORRECT_CONFIG synchronously and no request
    // is made.
    val liveConnectService = getLiveConnectService() ?: run {
      callback(null, LiveConnectApiErrorException(
          LiveConnectError.INCORRECT_CONFIG, "No active service"))
      return
    }

    val serviceId = liveConnectContext.provision.serviceId
    // The request is asynchronous through Retrofit's enqueue. QueryOrCreateRoomToUserCallback
    // builds the result and receives this manager, the callback, the service id and the context.
    liveConnectService.queryOrCreateRoomToUser(
      serviceId,
      ServiceData.QueryCreateUserRoomData(number)
    ).enqueue(QueryOrCreateRoomToUserCallback(this, callback, serviceId, liveConnectContext))
  }

  override fun registerInquiryListener(listener: LiveConnectInquiryListener) {
    // Dead references are not purged here; notifyInquiryListener removes them.
    if (inquiryListeners.find { it.get() == listener } != null) {
      return
    }
    inquiryListeners += WeakReference(listener)
  }

  override fun unregisterInquiryListener(listener: LiveConnectInquiryListener) {
    // Removes only the first reference whose listener equals the argument.
    inquiryListeners
        .find { it.get() == listener }
        ?.let(inquiryListeners::remove)
  }

  /**
   * Converts a parsed RoomResult into the facade's room model. Every participant must have an eid
   * and a joinedTime, because the !! operators throw otherwise. A null participant list becomes
   * empty, and each participant's user is typed ANONYMOUS.
   */
  private fun getRoom(serviceId: String, room: RoomData.RoomResult): RoomFacade {
    val participants = room.participants?.map {
      val userId = M800User(it.eid!!, M800UserType.ANONYMOUS)
      M800ParticipantImpl(
          userId,
          it.joinedTime!!,
          it.roomRole,
          it.joinStatus,
          it.microphoneMute,
          it.cameraOpen,
          it.phoneNumber
      )
    }
        ?: listOf()

    // Only the four known history subclasses are wrapped; any other value, or null, yields no last
    // message.
    val lastUpdatedMessage: M800History? = when (val message = room.lastUpdatedMessage) {
      is HistoryData.HistoryIMResult ->
        M800IMHistoryImpl(message)
      is HistoryData.HistoryCallResult ->
        M800CallHistoryImpl(message)
      is HistoryData.HistorySystemResult ->
        M800SystemHistoryImpl(message)
      is HistoryData.HistorySmsResult ->
        M800SmsHistoryImpl(message)
      else -> null
    }

    // Guarantees a non-null map before RoomUtils merges the last call message into it.
    if (room.customData == null) {
      room.customData = mutableMapOf()
    }

    var c = RoomUtils.addLastCallMessageToCustomData(
        room.customData,
        room.lastUpdatedCallMessage
    )

    // The cast requires RoomUtils to return a mutable map, otherwise the put throws.
    if (room.operationSet != null) {
      (c as MutableMap<String, Any>)["operationSet"] = M800OperationSetImpl(room.operationSet!!)
    }

    if (room.imCursors != null) {
      (c as MutableMap<String, Any>)["cursor"] = room.imCursors!!
    }

    // Subject is required through !!. The three flags are stored as strings, for example
    // mentioned=true becomes "true".
    val m = mutableMapOf<String, Any?>(
        "getSubject" to room.subject!!,
        "getDescription" to room.description,
        "getCreator" to room.creator,
        "getOwner" to room.owner,
        "getCustomKey" to room.customKey,
        "mentioned" to room.mentioned.toString(),
        "participated" to room.participated.toString(),
        "notificationPreference" to room.notificationPreference.toString()
    )
    // id and createdTime are required. Icon and background strings are parsed into Uri values.
    return M800RoomImpl(
        serviceId = serviceId,
        id = room.id!!,
        createdTime = room.createdTime!!,
        customAttributes = m,
        isPublic = room.public,
        icon = room.icon?.let(Uri::parse),
        backgroundImage = room.backgroundImage?.let(Uri::parse),
        type = room.type,
        active = room.active,
        participants = participants,
        customData = c,
        lastUpdatedMessage = lastUpdatedMessage,
        unreadCount = room.unreadCount,
        lastUpdated = room.lastUpdated
    ).let(::M800RoomFacade)
  }

  /**
   * Calls each live listener directly rather than going through the facade. Wrappers whose
   * listener was collected are removed from the local list only and stay registered with the
   * facade.
   */
  internal fun updateRoomLastMessage(message: LiveConnectMessage, isPlaceholder: Boolean) {
    val collected = mutableListOf<WrapRoomsListenerFacade>()

    roomsListeners.forEach {
      val l = it.weakListener.get()
      if (l != null) {
        l.onRoomLastMessageUpdated(message, isPlaceholder)
      } else {
        collected.add(it)
      }
    }

    collected.forEach(roomsListeners::remove)
  }

  // Listeners that have been garbage-collected are dropped from the list.
  fun notifyInquiryListener(listenerFunction: LiveConnectInquiryListener.() -> Unit) {
    // toList takes a snapshot, and each live listener runs in registration order. mapNotNull keeps
    // only the cleared references for removal. For example, with refs [A, cleared, B], A and B run
    // and one entry is removed.
    val collected = inquiryListeners.toList().mapNotNull {
      val listener = it.get()
      if (listener != null) {
        listenerFunction(listener)
        null
      } else {
        it
      }
    }

    collected.forEach(inquiryListeners::remove)
  }

  override fun queryOrCreateRoomToVisitor(
      eid: String?,
      number: String?,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
  ) {
    // As in queryOrCreateRoomToUser, a missing service fails synchronously with INCORRECT_CONFIG.
    val liveConnectService = getLiveConnectService() ?: run {
      callback(null, LiveConnectApiErrorException(
          LiveConnectError.INCORRECT_CONFIG, "No active service"))
      return
    }

    val serviceId = liveConnectContext.provision.serviceId
    // It also requires a core instance registered for this service id with a room manager;
    // otherwise the callback gets INVALID_DATA before any request is sent.
    val liveConnectInstance = LiveConnectCore.getInstance(serviceId)
    if (liveConnectInstance?.roomManager == null) {
      callback(null, LiveConnectApiErrorException(
          LiveConnectError.INVALID_DATA, "SDK is not initialized"))
      return
    }

    val queryCreateVisitorRoomData = ServiceData.QueryCreateVisitorRoomData(
      number, eid
    )
    // The request is sent asynchronously, and QueryOrCreateRoomToVisitorCallback delivers the
    // outcome to the callback.
    liveConnectService.queryOrCreateRoomToVisitor(
      serviceId,
      queryCreateVisitorRoomData
    ).enqueue(QueryOrCreateRoomToVisitorCallback(this, callback, serviceId, liveConnectContext))
  }
}
