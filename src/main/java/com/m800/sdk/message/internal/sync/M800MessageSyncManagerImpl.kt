/*
 * Keeps the local message store in step with the server's room history. Each subscribed event is
 * handed to a new coroutine on the sync executor, which routes it to one sync routine. Most
 * routines compare an incoming room, date and sequence with the last known room property, either
 * stored or derived from the newest local message. They then either write a single message
 * directly or call syncMessages to page the missing range in from remote history. Fetched lists go
 * through updateMessages, which applies system op-event messages as edits or deletions of messages
 * already stored, and mCurrentRoom is state shared by several routines.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800InternalRoomManager
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.M800RoomManager
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistoryImpl
import com.m800.sdk.core.internal.room.history.M800IMTranscriptHistoryImpl
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl
import com.m800.sdk.core.internal.room.history.M800TranscriptEventHistoryImpl
import com.m800.sdk.message.internal.content.CallInfoImpl
import com.m800.sdk.message.internal.content.CallRecordingEventImpl
import com.m800.sdk.message.internal.content.CallTranscriptEventImpl
import com.m800.sdk.message.internal.content.ChatSummaryInfoImpl
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.SystemInfoImpl
import com.m800.sdk.message.internal.content.SystemOpContentImpl
import com.m800.sdk.message.internal.content.TranscriptInfoImpl
import com.m800.sdk.message.internal.content.TranslationInfoImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.history.M800MessageHistory
import com.m800.sdk.message.internal.history.genMessageContentType
import com.m800.sdk.message.internal.history.getHistoryType
import com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManager
import com.m800.sdk.message.internal.notification.NotificationHelper
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData
import com.m800.sdk.message.internal.sender.M800MessageSender
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.util.deferize

private const val KEY_IM_HID = "hid"
private const val KEY_IM_TYPE = "type"
private const val KEY_IM_TS = "ts"
private const val KEY_IM_ROOM = "room"
private const val KEY_IM_ROOM_ID = "roomID"
private const val KEY_IM_ROOM_ID_2 = "roomId"
private const val KEY_IM_SEQ = "seq"
private const val KEY_IM_VISITOR_EID = "visitorEID"
private const val KEY_IM_VISITOR_LANGUAGE = "visitorLanguage"
private const val KEY_IM_PARTICIPANT_LANGUAGE_MAP = "participantLanguageMap"
private const val KEY_IM_TRANSLATION_SUCCESS = "translationSuccess"
private const val KEY_IM_IS_PINNED = "isPinned"
private const val KEY_IM_PINNED_AT = "pinnedAt"

/**
 * Implements the sync manager and subscribes itself to event-bus topics, taking every collaborator
 * from the DI container once at construction.
 */
internal class M800MessageSyncManagerImpl(mDIContainer: M800DIContainer) : M800MessageSyncManager, M800EventSubscriber {

    internal val TAG = "M800MessageSyncManagerImpl"

    internal val mLogger: M800Logger = mDIContainer.getLogger()

    private val mCore: M800Base = mDIContainer.getM800Core()

    /**
     * Every onHandleEvent launch is dispatched onto this executor, so whether two handlers can run
     * at the same time depends on how it was built.
     */
    private val mSyncMessageExecutor: Executor = mDIContainer.getSyncMessageExecutor()

    private val mSharedEventBus: M800EventBus = mDIContainer.getSharedEventBus()

    private val mMessageEventBus: M800EventBus = mDIContainer.getMessageEventBus()

    private val mMessageDataManager: M800MessageDataManager = mDIContainer.getMessageDataManager()

    private val mMessageLinkPreviewManager: M800MessageLinkPreviewManager = mDIContainer.getMessageLinkPreviewManager()

    private val mMessageSender: M800MessageSender = mDIContainer.getMessageSender()

    internal val mMessageHistory: M800MessageHistory = mDIContainer.getMessageHistory()

    private val mRoomManager: M800RoomManager = mCore.roomManager

    /**
     * Set only by the sync-all-current-room event and never cleared elsewhere.
     * syncAllCurrentRoomMessage uses it as its target, and syncMessages uses it to skip the room
     * lookup. syncReceivedMessage and syncMessages use it to decide whether link previews are
     * built.
     */
    internal var mCurrentRoom: M800Room? = null

    /**
     * Holds only the last message passed to notifyNewFullMessage. The same message notified twice
     * in a row is suppressed, but a sequence such as A, B, A notifies A again.
     */
    private var mPlaceHolderMessage: M800Message? = null

    /**
     * Subscriptions are made in the constructor, so events published on either bus after
     * construction reach onHandleEvent; topics are split between the message bus and the shared
     * bus.
     */
    init {
        mMessageEventBus.subscribe("com.m800.event.message.connection.connected", this)
        mSharedEventBus.subscribe("com.m800.core.missed.im.fetched", this)
        mSharedEventBus.subscribe("com.m800.core.history.fetched", this)

        mMessageEventBus.subscribe("com.m800.event.message.sent", this)
        mMessageEventBus.subscribe("com.m800.event.message.received", this)

        mMessageEventBus.subscribe("com.m800.event.message.sync.all.current.room.message", this)
        mSharedEventBus.subscribe("com.m800.core.im.updated", this)
        mSharedEventBus.subscribe("com.m800.core.history.pinned", this)
        mSharedEventBus.subscribe("com.m800.core.history.translated", this)
    }

    /**
     * Returns at once. Each event gets a fresh scope and coroutine on the sync executor, so
     * ordering between events follows the executor. Payload casts are unchecked: a value of the
     * wrong type throws inside the launched coroutine, and topics not listed are ignored.
     */
    override fun onHandleEvent(event: M800Event<*>) {
        CoroutineScope(mSyncMessageExecutor.asCoroutineDispatcher()).launch {
            // Dispatch the subscribed event to the matching sync routine
            when (event.topic) {
                "com.m800.event.message.connection.connected" -> syncAllCurrentRoomMessage()
                "com.m800.core.missed.im.fetched" -> syncMissedMessage(event.value as Map<String, Any>)
                "com.m800.core.history.fetched" -> syncHistoryMessage(event.value as Map<String, Any>)
                "com.m800.event.message.sent" -> syncSentMessage(event.value as M800Message)
                "com.m800.event.message.received" -> syncReceivedMessage(event.value as M800Message)
                "com.m800.event.message.sync.all.current.room.message" -> {
                    // The safe cast means a payload that is not a room sets mCurrentRoom to null,
                    // and the following sync then returns immediately.
                    mCurrentRoom = event.value as? M800Room
                    syncAllCurrentRoomMessage()
                }
                "com.m800.core.im.updated" -> syncUpdatedMessage(event.value as Map<String, Any>)
                "com.m800.core.history.pinned" -> syncPinnedMessage(event.value as Map<String, Any>)
                "com.m800.core.history.translated" -> syncTranslatedMessage(event.value as Map<String, Any>)
            }
        }
    }

    /**
     * Used when a page of messages is loaded. It fetches the same page remotely, removes remote
     * duplicates, merges it with the matching local page, and stores the result. It advances the
     * room property when the merged list holds a newer sequence, applies op-events and builds link
     * previews; errors are logged and not rethrown.
     */
    override suspend fun syncCurrentRoomMessageWhenLoadMessages(room: M800Room, order: M800SortType, type: Set<M800Message.ContentType>?, startTime: Date?, endTime: Date?, limit: Int) {
        mLogger.i(TAG, "syncCurrentRoomMessageWhenLoadMessages roomId: ${room.id}, order: $order, type: $type, startTime: $startTime, endTime: $endTime, limit: $limit")
        try {
            // deferize turns the callback into an awaitable value; the callback's second argument
            // is ignored, so only the list it reports is used.
            val remoteMessageList = deferize<List<M800MessageImpl>?> {
                mMessageHistory.getMessages(room, type?.mapNotNull { it.getHistoryType() }?.toSet(), order, startTime, endTime, limit, genMessageContentType(type)) { messageList, _ ->
                    complete(messageList)
                }
            }.await().let {
                // distinctBy keeps the first message for each id, so remote ids [a, b, a] (3
                // versus 2 distinct) become [a, b].
                if (it?.size != it?.distinctBy { it.messageID }?.size) {
                    mLogger.w(TAG, "syncCurrentRoomMessageWhenLoadMessages, duplicate message found")
                    it?.distinctBy { it.messageID }
                } else {
                    it
                }
            }

            // Queried with the same room, type, order, date window and limit as the remote
            // request, so both lists cover the same page.
            val localMessageList = mMessageDataManager.queryFullMessageListByDate(room.id, type, null, order, startTime, endTime, limit)

            // Keep only the messages whose id appears once across the remote and local lists
            val messageList = remoteMessageList?.let { remoteList ->
                localMessageList?.let { localList ->
                    (remoteList + localList).groupBy { it.messageID }.filter { it.value.size == 1 }.flatMap { it.value }
                } ?: remoteList
            }

            // After the grouping above, remote [a, b] with local [b, c] gives [a, c]. A null
            // remote list gives null and nothing is stored, and a null local list keeps the whole
            // remote list.
            if (!messageList.isNullOrEmpty()) {
                mMessageDataManager.insertFullMessageList(messageList, false)

                // The property is only advanced when one already exists and the merged list holds
                // a higher sequence. For example, stored lastSeq 10 and a maximum of 12 store
                // (room, date, 12). A null sequence makes the !! throw, which the catch below
                // logs.
                val localRoomPropertyData = getLastRoomPropertyData(room.id)
                val lastMessage = messageList.maxByOrNull { it.sequence!! }
                if (localRoomPropertyData != null && lastMessage != null && localRoomPropertyData.lastSeq < lastMessage.sequence!!) {
                    val roomPropertyData = RoomPropertyData(lastMessage.roomID, lastMessage.date, lastMessage.sequence!!)
                    mLogger.i(TAG, "syncCurrentRoomMessageWhenLoadMessages roomPropertyData: $roomPropertyData")
                    mMessageDataManager.insertRoomProperty(roomPropertyData)
                }

                // Runs after the insert so op-events that target messages in this same batch can
                // find them by room and sequence.
                updateMessages(messageList)
            }

            // Previews are generated for every merged message, including ones that came only from
            // the local list.
            messageList?.forEach {
                mMessageLinkPreviewManager.genLinkPreviewInfoList(it)
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, so the caller receives no failure.
            mLogger.errorException(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncCurrentRoomMessageWhenLoadMessages error", e)
        }
    }

    /**
     * Fetches only the newest remote message of mCurrentRoom. If its sequence is higher than the
     * last known local sequence, the gap is synced. With no current room or no local room
     * property, nothing happens.
     */
    override suspend fun syncAllCurrentRoomMessage() {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncAllCurrentRoomMessage roomId: ${mCurrentRoom?.id}")
        try {
            mCurrentRoom ?: return
            val remoteMessageList = deferize<List<M800MessageImpl>?> {
                mMessageHistory.getMessages(mCurrentRoom!!, null, M800SortType.DESCENDING, null, null, 1) { messageList, _ ->
                    complete(messageList)
                }
            }.await()

            remoteMessageList?.let {
                if (remoteMessageList.isNotEmpty()) {
                    val localRoomPropertyData = getLastRoomPropertyData(mCurrentRoom!!.id)
                    // The request asks for one message in descending order, so last() is the
                    // newest remote message.
                    val lastMessage = remoteMessageList.last()
                    val roomPropertyData = RoomPropertyData(lastMessage.roomID, lastMessage.date, lastMessage.sequence!!)
                    mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncAllCurrentRoomMessage roomPropertyData: $roomPropertyData, lastRoomPropertyData: $localRoomPropertyData")
                    // For example, local lastSeq 40 and remote 45 call syncMessages for the range
                    // between them.
                    if (localRoomPropertyData != null && localRoomPropertyData.lastSeq < roomPropertyData.lastSeq) {
                        syncMessages(roomPropertyData, localRoomPropertyData)
                    }
                }
            }
        } catch (e: Exception) {
            mLogger.errorException(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncAllCurrentRoomMessage error", e)
        }
    }

    /**
     * For a message this client sent, a sequence equal to the stored one or exactly one above only
     * records the new property. Any other sequence triggers syncMessages. For example, with stored
     * 10, sent 10 or 11 is recorded, while 13 is synced. A null roomID, date or sequence throws,
     * and there is no try block here.
     */
    override suspend fun syncSentMessage(message: M800Message) {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncSentMessage message: $message")
        val roomPropertyData = RoomPropertyData(message.roomID!!, message.date!!, message.sequence!!)
        val localRoomPropertyData = getLastRoomPropertyData(message.roomID!!)
        mLogger.i(TAG, "syncSentMessage roomPropertyData: $roomPropertyData, lastRoomPropertyData: $localRoomPropertyData")
        if (localRoomPropertyData != null) {
            if (localRoomPropertyData.lastSeq != roomPropertyData.lastSeq &&
                    localRoomPropertyData.lastSeq + 1 != roomPropertyData.lastSeq) {
                syncMessages(roomPropertyData, localRoomPropertyData)
            } else {
                mMessageDataManager.insertRoomProperty(roomPropertyData)
            }
        }
    }

    /**
     * Only the exact next sequence (stored + 1) is written directly; any other value, a repeat
     * included, goes through syncMessages, which keeps only sequences above the stored one. With
     * no local property, the message is handed to notifyNewFullMessage instead.
     */
    override suspend fun syncReceivedMessage(message: M800Message) {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "receive syncReceivedMessage $message")
        val roomPropertyData = RoomPropertyData(message.roomID!!, message.date!!, message.sequence!!)
        val localRoomPropertyData = getLastRoomPropertyData(message.roomID!!)
        mLogger.i(TAG, "syncReceivedMessage roomPropertyData: $roomPropertyData, lastRoomPropertyData: $localRoomPropertyData")
        if (localRoomPropertyData != null) {
            if (localRoomPropertyData.lastSeq + 1 != roomPropertyData.lastSeq) {
                mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncReceivedMessage syncMessages ${message.messageID}")
                syncMessages(roomPropertyData, localRoomPropertyData)
            } else {
                mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncReceivedMessage insertFullMessage ${message.messageID}")
                // The cast requires the event to carry an M800MessageImpl.
                mMessageDataManager.insertFullMessage(message as M800MessageImpl)

                // The property is written after the insert, so the next received message is
                // compared against this one.
                mMessageSender.sendReceivedAck(message)
                mMessageDataManager.insertRoomProperty(roomPropertyData)
                if (message.roomID == mCurrentRoom?.id) {
                    mMessageLinkPreviewManager.genLinkPreviewInfoList(message)
                }
            }
        } else {
            notifyNewFullMessage(message as M800MessageImpl)
        }
    }

    /**
     * Builds a message from a push payload for the current user's eId and returns if none can be
     * built. When a room property exists, it always calls syncMessages, which itself skips ranges
     * that are not newer by date.
     */
    override suspend fun syncMissedMessage(data: Map<String, Any>) {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncMissedMessage")
        val missedMessage = NotificationHelper.genMessage(mCore.m800AuthenticationManager.currentUser?.eId, data, mLogger)
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncMissedMessage missedMessage: $missedMessage")
        missedMessage ?: return
        val roomPropertyData = RoomPropertyData(missedMessage.roomID, missedMessage.date, missedMessage.sequence!!)
        val localRoomPropertyData = getLastRoomPropertyData(missedMessage.roomID)
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncMissedMessage roomPropertyData: $roomPropertyData, lastRoomPropertyData: $localRoomPropertyData")
        if (localRoomPropertyData == null) {
            notifyNewFullMessage(missedMessage)
        } else {
            syncMessages(roomPropertyData, localRoomPropertyData)
        }
    }

    /**
     * Passes a message to the data manager as new and acknowledges it, unless it has the same id
     * as the last message notified here.
     */
    private fun notifyNewFullMessage(message: M800MessageImpl) {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "notifyNewFullMessage message: $message")
        if (message.messageID == mPlaceHolderMessage?.messageID) {
            mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "notifyNewFullMessage duplicate message")
        } else {
            mPlaceHolderMessage = message
            mMessageDataManager.notifyNewFullMessage(message)
            mMessageSender.sendReceivedAck(message)
        }
    }

    /**
     * Reads room, ts and seq from a history-fetched payload and syncs from the stored property up
     * to them. Nothing happens when the room has no property. Parsing happens outside any try
     * block, so a malformed payload throws.
     */
    override suspend fun syncHistoryMessage(data: Map<String, Any>) {
        mLogger.i(TAG, "syncHistoryMessage")
        val roomId = data["room"] as String
        // ts is in nanoseconds, so 5_000_000 becomes 5 ms; the value must render as a whole number
        // or toLong throws.
        val ts = Date(TimeUnit.NANOSECONDS.toMillis(data["ts"].toString().toLong()))
        // seq must render as a plain integer within Int range, or toInt throws.
        val seq = data["seq"].toString().toInt().toLong()

        val roomPropertyData = RoomPropertyData(roomId, ts, seq)
        val localRoomPropertyData = getLastRoomPropertyData(roomId)
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncHistoryMessage roomPropertyData: $roomPropertyData, lastRoomPropertyData: $localRoomPropertyData")
        if (localRoomPropertyData != null) {
            syncMessages(roomPropertyData, localRoomPropertyData)
        }
    }

    /**
     * Looks up the room, then fetches messages of the payload's history type stamped exactly at ts
     * (start and end are both ts) and writes the first one over the stored copy. If fromValue
     * gives null, no type filter is applied.
     */
    override suspend fun syncUpdatedMessage(data: Map<String, Any>) {
        mLogger.i(TAG, "syncUpdatedMessage")
        val roomId = data["room"] as String
        val ts = Date(TimeUnit.NANOSECONDS.toMillis(data["ts"].toString().toLong()))
        val type = M800HistoryType.fromValue(data["type"] as String)
        try {
            val room = deferize<M800Room?> {
                mCore.roomManager.getRoomById(roomId) { result, _ ->
                    complete(result)
                }
            }.await() ?: throw Exception("room is null")

            val updatedMessageList = deferize<List<M800MessageImpl>?> {
                mMessageHistory.getMessages(room, type?.let { setOf(it) }, M800SortType.ASCENDING, ts, ts, null, null) { messageList, _ ->
                    complete(messageList)
                }
            }.await()

            if (updatedMessageList.isNullOrEmpty()) {
                return
            }

            // If several messages share that timestamp, only the first returned is applied.
            val updatedMessage = updatedMessageList.first()

            mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncUpdatedMessage updatedMessage: $updatedMessage")
            mMessageDataManager.updateMessage(updatedMessage)
        } catch (e: Exception) {
            mLogger.errorException(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncUpdatedMessage error", e)
        }
    }

    /**
     * Works only on the stored copy, with no remote fetch. It changes the message only when the
     * pinned flag differs, reads pinnedAt only when pinning, and clears the pin date when
     * unpinning. A missing local message is silently ignored.
     */
    override suspend fun syncPinnedMessage(data: Map<String, Any>) {
        mLogger.i(TAG, "syncPinnedMessage")
        try {
            val roomId = data["roomID"] as String
            val seq = data["seq"].toString().toInt().toLong()

            val message = mMessageDataManager.queryFullMessageByRoomIDAndSeq(roomId, seq)

            message?.let {
                mLogger.i(TAG, "syncPinnedMessage localMessage: $it")
                val isPinned = data["isPinned"] as Boolean
                if (it.isPinned != isPinned) {
                    it.isPinned = isPinned
                    if (isPinned) {
                        val pinnedAt = Date(TimeUnit.NANOSECONDS.toMillis(data["pinnedAt"].toString().toLong()))
                        it.pinnedDate = pinnedAt
                    } else {
                        it.pinnedDate = null
                    }
                    mLogger.i(TAG, "syncPinnedMessage pinnedMessage: $it")
                    mMessageDataManager.updateMessage(it)
                }
            }
        } catch (e: Exception) {
            mLogger.errorException(TAG, "syncPinnedMessage error", e)
        }
    }

    /**
     * Applies a translation result to the stored message found by roomId and seq, reusing its
     * existing TranslationInfoImpl when there is one. A failed translation is only logged and
     * leaves the message unchanged. This payload uses the key roomId, while pinned events use
     * roomID.
     */
    override suspend fun syncTranslatedMessage(data: Map<String, Any>) {
        mLogger.i(TAG, "syncTranslatedMessage")
        try {
            val roomId = data["roomId"] as String
            val seq = data["seq"].toString().toInt().toLong()
            val ts = Date(TimeUnit.NANOSECONDS.toMillis(data["ts"].toString().toLong()))

            val message = mMessageDataManager.queryFullMessageByRoomIDAndSeq(roomId, seq)

            message?.let {
                mLogger.i(TAG, "syncTranslatedMessage localMessage: $it")
                val translationSuccess = data["translationSuccess"] as Boolean
                if (translationSuccess) {
                    val visitorEId = data["visitorEID"] as String
                    val visitorLanguage = data["visitorLanguage"] as String
                    val participantLanguageMap = data["participantLanguageMap"] as Map<String, String>
                    val translationInfo = (it.translationInfo as? TranslationInfoImpl ?: TranslationInfoImpl()).apply {
                        setTranslationSuccess(true)
                        setTranslatedTime(ts)
                        this.visitorEID = visitorEId
                        this.visitorLanguage = visitorLanguage
                        this.participantLanguageMap = participantLanguageMap
                    }
                    it.translationInfo = translationInfo
                    mLogger.i(TAG, "syncTranslatedMessage translatedMessage: $it")
                    mMessageDataManager.updateMessage(it)
                } else {
                    mLogger.w(TAG, "syncTranslatedMessage translationSuccess: false")
                }
            }
        } catch (e: Exception) {
            mLogger.errorException(TAG, "syncTranslatedMessage error", e)
        }
    }

    /**
     * Prefers the stored room property. Otherwise it derives one from the newest local message
     * that has a sequence, without saving it. In that fallback, it also requests the room cursor
     * with a callback that only logs. The cast requires the room manager to be an
     * M800InternalRoomManager.
     */
    private fun getLastRoomPropertyData(roomID: String): RoomPropertyData? {
        mLogger.i(TAG, "getLastRoomPropertyData roomID: $roomID")
        var lastRoomPropertyData = mMessageDataManager.queryRoomPropertyByRoomID(roomID)
        mLogger.i(TAG, "getLastRoomPropertyData queryRoomPropertyByRoomID lastRoomPropertyData: $lastRoomPropertyData")
        if (lastRoomPropertyData == null) {
            val lastMessage = mMessageDataManager.queryLastFullMessageWithSeqByRoomID(roomID)
            mLogger.i(TAG, "getLastRoomPropertyData lastMessage: $lastMessage")
            lastMessage?.let {
                lastRoomPropertyData = RoomPropertyData(lastMessage.roomID, lastMessage.date, lastMessage.sequence!!)
            }
            (mRoomManager as M800InternalRoomManager).getCursor(roomID) { _, _ ->
                mLogger.i(TAG, "getLastRoomPropertyData getCursor")
            }
        }
        return lastRoomPropertyData
    }

    /**
     * Pulls every remote message between the last known point and the current one, page by page.
     * Example: last (t10, seq 10), current (t20, seq 15). The first page holds 10..13, with the
     * newest dated t16, so 11..13 are stored and the property becomes (t16, 13). Because 13 < 15,
     * the next page starts at t16, and 14..15 finish the sync.
     */
    private suspend fun syncMessages(currentRoomPropertyData: RoomPropertyData, lastRoomPropertyData: RoomPropertyData) {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "syncMessages currentRoomPropertyData: $currentRoomPropertyData, lastRoomPropertyData: $lastRoomPropertyData")
        // Ranges that are not strictly newer by date are skipped entirely, even if the sequence
        // differs.
        if (currentRoomPropertyData.lastDate <= lastRoomPropertyData.lastDate) {
            return
        }
        try {
            val roomId = currentRoomPropertyData.roomID
            // The current room object is reused when it matches; otherwise the room is looked up,
            // and a missing room ends the sync through the catch.
            val room = (if (roomId == mCurrentRoom?.id) mCurrentRoom else deferize<M800Room?> {
                mCore.roomManager.getRoomById(roomId) { result, _ ->
                    complete(result)
                }
            }.await()) ?: throw Exception("room is null")
            // Only startTime and lastSeq move between pages; the end of the window stays fixed.
            var startTime = lastRoomPropertyData.lastDate
            val endTime = currentRoomPropertyData.lastDate
            var lastSeq = lastRoomPropertyData.lastSeq

            // Page through the remote history until the current sequence is reached
            while (true) {
                val messageList = deferize<List<M800MessageImpl>?> {
                    mMessageHistory.getMessages(room, null, M800SortType.ASCENDING, startTime, endTime, null, null) { messageList, _ ->
                        complete(messageList)
                    }
                }.await()?.toMutableList()

                // An empty page ends the loop.
                if (messageList.isNullOrEmpty()) {
                    break
                }

                messageList.forEach {
                    mLogger.i(TAG, "syncMessages messageList: $it")
                }

                // The newest date is taken over the whole page before filtering, and it becomes
                // both the stored property date and the next window start.
                val latestMessage = messageList.maxByOrNull { it.date }
                // Sorting by sequence makes filterList.last() the highest new sequence.
                messageList.sortBy { it.sequence }
                // Dropping sequences at or below lastSeq discards messages repeated at a page
                // boundary. When nothing new remains, the loop stops, which also prevents
                // re-fetching the same window forever.
                val filterList = messageList.filter { it.sequence != null && it.sequence!! > lastSeq }
                if (filterList.isEmpty()) {
                    break
                }
                mMessageDataManager.insertFullMessageList(filterList, true)
                val lastMessage = filterList.last()
                mLogger.i(TAG, "syncMessages lastMessage: $lastMessage")

                // Only the last message of each page is acknowledged.
                mMessageSender.sendReceivedAck(lastMessage)

                lastSeq = lastMessage.sequence!!
                // latestMessage is non-null here because the page was non-empty. The property is
                // saved per page, so an error in a later page keeps earlier progress.
                mMessageDataManager.insertRoomProperty(RoomPropertyData(lastMessage.roomID, latestMessage!!.date, lastSeq))
                updateMessages(filterList)
                if (roomId == mCurrentRoom?.id) {
                    filterList.forEach {
                        mMessageLinkPreviewManager.genLinkPreviewInfoList(it)
                    }
                }

                // The loop continues only while the highest sequence stored is still below the
                // target sequence.
                if (lastMessage.sequence!! < currentRoomPropertyData.lastSeq) {
                    startTime = latestMessage.date
                    mLogger.i(TAG, "syncMessages startTime: $startTime")
                } else {
                    break
                }
            }
        } catch (e: Exception) {
            // Errors such as a missing room or a null sequence are logged and swallowed; pages
            // stored before the error stay stored.
            mLogger.errorException(TAG, "syncMessages error", e)
        }
    }

    /**
     * Applies SYSTEM messages whose eventKey is op-event to the stored messages they target. The
     * ops are applied in sequence order, and each is located by the room and sequence in its op
     * content. Ops whose target is missing or newer are skipped. A SYSTEM message without
     * systemInfo throws at the !!.
     */
    fun updateMessages(messageList: List<M800MessageImpl>) {
        mLogger.i(TAG, "updateMessages")
        messageList.filter {
            it.contentType == M800Message.ContentType.SYSTEM &&
                it.systemInfo!!.eventKey == "op-event"
        }.toMutableList().apply {
            sortBy { it.sequence }
            forEach {
                mLogger.i(TAG, "updateMessages op event system message: $it")
                val systemInfo = it.systemInfo as SystemInfoImpl
                val opContent = systemInfo.getOpContent() as SystemOpContentImpl
                val systemEventType = systemInfo.eventType
                mLogger.i(TAG, "updateMessages opContent roomId: ${opContent.getRoomId()}, seq: ${opContent.getMessageSeq()}")
                val localMessage = mMessageDataManager.queryFullMessageByRoomIDAndSeq(opContent.getRoomId(), opContent.getMessageSeq())
                if (localMessage == null) {
                    mLogger.i(TAG, "updateMessages no localMessage")
                    return@forEach
                }

                mLogger.i(TAG, "updateMessages localMessage: $localMessage")
                // An op not newer than the target's last update is ignored. For example, a target
                // updated at t5 skips an op dated t4 or t5 but applies one dated t6.
                if (localMessage.updatedDate != null && localMessage.updatedDate!! >= it.date!!) {
                    mLogger.i(TAG, "updateMessages localMessage was updated")
                    return@forEach
                }
                mLogger.i(TAG, "updateMessages systemEventType: $systemEventType")
                // Event types other than these four are ignored.
                when (systemEventType) {
                    "op.update-call-history" -> {
                        updateCallMessage(localMessage, opContent, it.date!!)
                    }

                    "op.update-im-history" -> {
                        updateImMessage(localMessage, opContent, it.date!!)
                    }

                    "op.update-sys-history" -> {
                        updateSystemMessage(localMessage, opContent, it.date!!)
                    }

                    "op.delete-im-history" -> {
                        deleteMessage(localMessage, it.date!!)
                    }
                }
            }
        }
    }

    /**
     * Marks the message deleted and stamps the time only the first time. For replied messages, it
     * asks the data manager to mark reply info for this id as deleted. deleteMessage is called
     * whether or not the message was already marked.
     */
    private fun deleteMessage(localMessage: M800MessageImpl, deletedTime: Date) {
        if (!localMessage.isDeleted) {
            localMessage.deletedDate = deletedTime
            localMessage.isDeleted = true

            if (localMessage.isReplied) {
                mMessageDataManager.updateMessageReplyInfoToDeletedByMessageID(localMessage.messageID)
            }
        }
        mMessageDataManager.deleteMessage(localMessage)
    }

    /**
     * Applies only when the op carries system content. A null status or empty content keeps the
     * old value, and the summary is replaced only when present. The update time is stamped so
     * later, older ops are skipped. The cast throws if the stored systemInfo is missing or of
     * another type.
     */
    private fun updateSystemMessage(localMessage: M800MessageImpl, opContent: SystemOpContentImpl, updatedTime: Date) {
        mLogger.i(TAG, "updateSystemMessage")
        opContent.systemContent?.let { systemContent ->
            val systemInfo = localMessage.systemInfo as SystemInfoImpl
            systemContent.status?.let {
                systemInfo.status = it
            }
            systemContent.content?.let {
                if (it.isNotEmpty()) {
                    systemInfo.content = it
                }
            }
            opContent.getSummaryInfo()?.let {
                localMessage.chatSummaryInfo = it
            }
            localMessage.updatedDate = updatedTime
            localMessage.isUpdated = true

            // Files are matched by fileID, so local [f1] and op files [f1, f2] append and insert
            // only f2.
            val diffFileList = genDiffFileList(localMessage.fileInfoList, systemInfo.getFileList())
            if (diffFileList.isNotEmpty()) {
                localMessage.fileInfoList = (localMessage.fileInfoList ?: listOf()) + diffFileList
                mMessageDataManager.insertFileInfoList(localMessage, diffFileList as List<M800FileInfoImpl>)
            }

            mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "updateSystemMessage updatedMessage: $localMessage")
            mMessageDataManager.updateMessage(localMessage)
        }
    }

    /**
     * Applies call-history op content field by field. Lists are replaced only when non-empty, and
     * scalar fields are replaced only when non-null. A transcript error is set only when
     * genTranscriptError returns one, so this path never clears it. New files are appended by
     * fileID, as for system messages.
     */
    private fun updateCallMessage(localMessage: M800MessageImpl, opContent: SystemOpContentImpl, updatedTime: Date) {
        mLogger.i(TAG, "updateCallMessage")
        opContent.callContent?.let { callContent ->
            val callInfo = localMessage.callInfo as CallInfoImpl
            // There is no ?. here; isNullOrEmpty below handles a null list.
            callContent.detailHistoryList.let {
                if (!it.isNullOrEmpty()) {
                    callInfo.detailHistoryList = it.map { CallInfoImpl(M800CallHistoryImpl(it)) }
                }
            }
            callContent.isRecording?.let {
                callInfo.isRecording = it
            }
            callContent.recordingEventList?.let {
                if (!it.isNullOrEmpty()) {
                    callInfo.recordingEventList = it.map { CallRecordingEventImpl(M800RecordingEventHistoryImpl(it)) }
                }
            }
            callContent.isTranscripting?.let {
                callInfo.isTranscripting = it
            }
            callContent.transcriptEventList?.let {
                if (!it.isNullOrEmpty()) {
                    callInfo.transcriptEventList = it.map { CallTranscriptEventImpl(M800TranscriptEventHistoryImpl(it)) }
                }
            }
            callInfo.genTranscriptError(callContent.transcriptErrorCode)?.let {
                callInfo.transcriptError = it
            }
            callContent.conferenceId?.let {
                callInfo.conferenceId = it
            }
            callContent.totalDuration?.let {
                callInfo.totalDuration = it.toInt()
            }
            callContent.toConference?.let {
                if (it.isNotEmpty()) {
                    callInfo.toConference = it
                }
            }
            opContent.getSummaryInfo()?.let {
                localMessage.chatSummaryInfo = it
            }
            localMessage.updatedDate = updatedTime
            localMessage.isUpdated = true

            val diffFileList = genDiffFileList(localMessage.fileInfoList, callInfo.getFileList())
            if (diffFileList.isNotEmpty()) {
                localMessage.fileInfoList = (localMessage.fileInfoList ?: listOf()) + diffFileList
                mMessageDataManager.insertFileInfoList(localMessage, diffFileList as List<M800FileInfoImpl>)
            }

            mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "updateCallMessage updatedMessage: $localMessage")
            mMessageDataManager.updateMessage(localMessage)
        }
    }

    /**
     * Text is replaced only when it differs, and only then is the mention flag recomputed and
     * reply info updated with the new text. The summary and transcript are replaced when present,
     * and isStreaming falls back to false when absent. Unlike the other update paths, the full
     * message is written even when there is no IM content.
     */
    private fun updateImMessage(localMessage: M800MessageImpl, opContent: SystemOpContentImpl, updatedTime: Date) {
        mLogger.i(TAG, "updateImMessage")
        opContent.imContent?.let { imContent ->
            imContent.msg?.text?.let {
                if (localMessage.text != it) {
                    localMessage.text = it
                    localMessage.isMentioned = isMentionedMessage(imContent.notification)

                    if (localMessage.isReplied) {
                        mMessageDataManager.updateMessageReplyInfoToEditedByMessageID(localMessage.messageID, it)
                    }
                }
            }
            imContent.msg?.chatSummary?.let {
                localMessage.chatSummaryInfo = ChatSummaryInfoImpl(M800IMSummaryHistoryImpl(it))
            }
            imContent.msg?.transcript?.let {
                localMessage.transcriptInfo = TranscriptInfoImpl(M800IMTranscriptHistoryImpl(it))
            }
            localMessage.isStreaming = imContent.msg?.isStreaming ?: false

            localMessage.updatedDate = updatedTime
            localMessage.isUpdated = true
        }

        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "updateImMessage updatedMessage: $localMessage")
        mMessageDataManager.updateFullMessage(localMessage)
    }

    /**
     * Returns true when the mention result names a room, or when its eid list contains the current
     * user's eId. For example, eids [u1, u2] with current user u2 give true. A null result gives
     * false.
     */
    private fun isMentionedMessage(mention: HistoryData.HistoryIMMentionResult?) : Boolean {
        var ret = false
        mention?.let { it ->
            val currentUserId = mCore.m800AuthenticationManager.currentUser?.eId
            if (!it.room.isNullOrEmpty() || (it.eid ?: listOf()).contains(currentUserId)) {
                ret = true
            }
        }
        return ret
    }

    /**
     * Returns the update files whose fileID is not already local; with no local list, the whole
     * update list is returned.
     */
    private fun genDiffFileList(currentFileList: List<M800Message.FileInfo>?, updateFileList: List<M800Message.FileInfo>): List<M800Message.FileInfo> {
        return if (currentFileList == null) {
            updateFileList
        } else {
            val localFileIdList = currentFileList.map { it.fileID }
            updateFileList.filter { !localFileIdList.contains(it.fileID) }
        }
    }
}
