/*
 * Loads a room's pinned messages, maps them to ChatMessage objects for display, and maintains a
 * map from participant eid to ParticipantData so their senders can be shown. The caller sets
 * mCurrentRoom (and optionally mInquiryId) and calls initialize before loading, because initialize
 * assigns the lateinit context and ParticipantUtils. Loading runs on an IO coroutine: it fetches
 * first with fetchRemote false and then true, posts each result to mPinnedMessages, and then adds
 * any senders missing from the participant map. A mutex serializes the room-based map build and
 * the message-based updates; unpinMessage removes the message from the current list when the unpin
 * succeeds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PinViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "PinViewModel"

    val mCurrentRoom = MutableLiveData<LiveConnectRoom>()
    val mPinnedMessages = MutableLiveData<List<ChatMessage>>()
    /**
     * Read once when the view model is built; null if there is no default core instance or no
     * current user.
     */
    val mCurrentUserEid: String? = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId

    /**
     * Lateinit: any access before initialize throws.
     */
    private lateinit var mContext: Context
    var mInquiryId: String? = null

    private val mModuleManager by lazy {
        ChatModuleManagerImpl(application.applicationContext)
    }
    private val mMessageManager by lazy {
        mModuleManager.getChatModule().messageManager
    }
    private val mChatMessageMapper by lazy {
        ChatMessageMapper(mModuleManager)
    }

    private lateinit var mParticipantUtils: ParticipantUtils
    /**
     * Holds the room's participants plus any inquiry visitor, set by initParticipantDataMap;
     * getParticipantDataMap uses it to fill eids that the LiveData map lacks.
     */
    var mRoomParticipantData: Map<String, ParticipantData>? = null

    private val mutex = Mutex()

    val mSelectedData = MutableLiveData<ChatMessage>()
    val mParticipantDataMap = MutableLiveData<Map<String, ParticipantData>>(emptyMap())

    /**
     * Must run before loadPinnedMessages, since the participant helpers it sets are used by both
     * map-building paths.
     */
    fun initialize() {
        mContext = getApplication<Application>().applicationContext

        mParticipantUtils = ParticipantUtils(mContext)

        initOrUpdateParticipantDataMap()
    }

    /**
     * Does nothing while mCurrentRoom has no value. Both fetches run one after the other in a
     * single coroutine, so the remote list posted second replaces the first; each fetch catches
     * its own errors, so a failed first fetch does not stop the second.
     */
    fun loadPinnedMessages() {
        mCurrentRoom.value?.let { room ->
            CoroutineScope(Dispatchers.IO).launch {
                loadPinnedMessages(room, false)
                loadPinnedMessages(room, true)
            }
        }
    }

    /**
     * Turns the callback into an awaitable Boolean; a success of null or false both yield false.
     */
    suspend fun unpinMessage(message: M800Message): Boolean = deferize<Boolean> {
        mMessageManager.unpinMessage(message) { success, throwable ->
            if (success == true) {
                // Keeps every entry whose messageId differs from the unpinned message's messageID;
                // postValue can be called from any thread.
                val newList = mPinnedMessages.value!!.filter {
                    it.messageId != message.messageID
                }

                mPinnedMessages.postValue(newList)

                complete(true)
            } else {
                complete(false)
            }
        }
    }.await()

    /**
     * Errors take precedence over results, and a callback with neither is turned into an
     * INVALID_DATA exception; every exception is logged and swallowed, so mPinnedMessages keeps
     * its previous value on failure.
     */
    private suspend fun loadPinnedMessages(room: LiveConnectRoom, fetchRemote: Boolean) {
        logger.i(TAG, "getPinnedMessages fetchRemote: $fetchRemote")

        try {
            val messages = deferize<List<M800Message>> {
                mMessageManager.getPinnedMessages(room, fetchRemote) { result, error ->
                    when {
                        error != null -> {
                            completeExceptionally(error)
                        }
                        result != null -> {
                            complete(result)
                        }
                        else -> {
                            completeExceptionally(M800ApiErrorException(
                                M800Error.INVALID_DATA,
                                "getPinnedMessages response result is null"
                            ))
                        }
                    }
                }
            }.await()
            val pinnedMessages = messages.map { message ->
                mChatMessageMapper.createChatMessage(message).also { chatMessage ->
                    chatMessage.isForceShowOriginal = true
                }
            }

            mPinnedMessages.postValue(pinnedMessages)

            // Queued after posting, it waits for the mutex, so the list can appear before its
            // sender data does.
            initOrUpdateParticipantDataMap(messages)

        } catch (e: Exception) {
            logger.errorException(TAG, "getPinnedMessages error", e)
        }
    }

    private suspend fun initParticipantDataMap() {
        val room = mCurrentRoom.value ?: return

        // Conference rooms are treated as group conversations when building participant data.
        val isGroupConversation = room.type.isGroupRoom() || room.type == M800RoomType.CONFERENCE
        val participantDataMap = mParticipantUtils.getParticipantDataMap(
            room.participants,
            isGroupConversation
        ).toMutableMap()

        if (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY) {
            // Inquiry room

            val inquiry = getInquiryById(mInquiryId) ?: getInquiryFromRoom(room)
            val visitorProfile = getVisitorProfileFromInquiry(inquiry)
            if (visitorProfile != null) {
                val eid = visitorProfile.eid
                // The visitor is added only when their eid is not already a room participant, so
                // existing room data wins.
                if (eid != null && !participantDataMap.containsKey(eid)) {
                    val participantData = ParticipantData(
                        eId = eid,
                        name = getVisitorNameFromVisitorProfile(visitorProfile),
                        firstName = visitorProfile.firstName.orEmpty(),
                        lastName = visitorProfile.lastName.orEmpty(),
                        avatar = visitorProfile.avatarUri?.toString(),
                    )
                    participantDataMap[eid] = participantData
                }
            }
        }

        mRoomParticipantData = participantDataMap

        mParticipantDataMap.postValue(participantDataMap)
    }

    private suspend fun updateParticipantDataMap(messages: List<M800Message>) {
        val room = mCurrentRoom.value ?: return

        // Starts from the merged map, so only eids absent from both the LiveData map and the room
        // data are looked up. Example: known {A}, senders A, B, B gives the eid list [B, B].
        val newParticipantDataMap = getParticipantDataMap()
        messages.filter {
            it.senderEID != null && !newParticipantDataMap.containsKey(it.senderEID)
        }.map {
            it.senderEID!!
        }.let { senderEids ->
            // Load the users from the participant eids from message
            val senderDataMap = mParticipantUtils.getParticipantDataMapFromEidList(senderEids, room.type)
            newParticipantDataMap.putAll(senderDataMap)
        }

        // Posted even when no sender was missing, in which case an empty list is passed to the
        // lookup.
        mParticipantDataMap.postValue(newParticipantDataMap)
    }

    /**
     * LiveData entries win and room entries only fill gaps: LiveData {A:a1} with room {A:a2, B:b}
     * gives {A:a1, B:b}.
     */
    private fun getParticipantDataMap(): MutableMap<String, ParticipantData> {
        val newParticipantDataMap = mParticipantDataMap.value?.toMutableMap() ?: mutableMapOf()
        mRoomParticipantData?.keys?.forEach {
            if (!newParticipantDataMap.containsKey(it)) {
                mRoomParticipantData?.get(it)?.let { participantData ->
                    newParticipantDataMap[it] = participantData
                }
            }
        }
        return newParticipantDataMap
    }

    private fun initOrUpdateParticipantDataMap(messages: List<M800Message>? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                // A null argument means a full build from the room; any list, even an empty one,
                // means an incremental update.
                if (messages == null) {
                    initParticipantDataMap()
                } else {
                    updateParticipantDataMap(messages)
                }
            }
        }
    }
}
