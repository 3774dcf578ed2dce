/*
 * Backs a chat room's media and file preview gallery. It pages file messages from the core's
 * message manager, turns each file attachment into a ShareMediaData entry, and keeps sorted,
 * de-duplicated message and preview lists in LiveData for the screen to observe. Loads run on IO
 * coroutines and usually fetch a local page before a remote one. Every result goes through the
 * synchronized update methods, which merge into the latest pending list, sort it newest first and
 * post it. A registered message listener feeds new, deleted and synced messages into the same
 * lists and the unread count. initialize must run before any load or action, and mCurrentRoom
 * (with mInquiry and mInquiryId for an inquiry) should be set first, since every query reads them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.sdk.message.LiveConnectMessageManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800SortType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import java.util.UUID
import kotlinx.coroutines.withContext
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import java.io.File
import com.m800.liveconnect.mobile.sdk.uikit.utils.isFileDeletedError
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.room.LiveConnectInquiryStatus


/**
 * Implements both date-decoration adapters, so the media and file list decorations ask this view
 * model for month headers and for each item's index within its month group.
 */
class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {
    /**
     * Set by initialize. Reading it or the other lateinit helpers below before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    private lateinit var mFileUtils: FileUtils

    private lateinit var mParticipantUtils: ParticipantUtils

    /**
     * Holds the per-message sets of file IDs known to be deleted, read and written by
     * isCdnFileExists and updateDeletedFileSet.
     */
    private lateinit var mPreferenceUtils: PreferenceUtils

    /**
     * Participants built from the room by initParticipantDataMap. getParticipantDataMap adds back
     * any of these entries missing from the posted map before that map is extended.
     */
    private var mRoomParticipantData: Map<String, ParticipantData>? = null

    /**
     * Turns dates into the month titles used as group keys for headers, date groups and
     * placeholder padding.
     */
    private val mDateUtils = DateUtils(application.applicationContext)

    /**
     * Serializes the coroutines launched by initOrUpdateParticipantDataMap, so an init and a later
     * update never build the map at the same time.
     */
    private val mutex = Mutex()
    /** Lets one pager load run at a time. */
    private val pagerMessageMutex = Mutex()

    /**
     * Read once when the view model is built. A null user makes mCurrentUserEid null and
     * mIsVisitor false.
     */
    val mCurrentUser: LiveConnectUserBase<*>? =
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser

    /**
     * Fallback sender for attachments whose message carries no sender EID (see
     * generateShareMediaData).
     */
    val mCurrentUserEid: String? = mCurrentUser?.eId

    /**
     * Because the mInquiryId setter drops values for visitors, a visitor always takes the
     * room-based query paths below and never gets the active-inquiry start time.
     */
    val mIsVisitor: Boolean = mCurrentUser?.type == LiveConnectUserType.VISITOR

    // visitors never keep an inquiry id
    var mInquiryId: String? = null
        set(value) {
            field = if (mIsVisitor) null else value
        }

    //current room
    val mCurrentRoom = MutableLiveData<LiveConnectRoom>()

    /**
     * Inquiry whose createdTime and closedTime bound the inquiry queries; getInquiryPreviewMessage
     * loads nothing while this has no value, and isForwardableOrShareable reads its status.
     */
    val mInquiry = MutableLiveData<LiveConnectInquiry>()

    val mSelectedData = MutableLiveData<ShareMediaData>()

    /**
     * End bound for the next older media page: one millisecond before the date of the last message
     * of the latest non-empty update. It stays null until media loads and is reset to null by
     * clear.
     */
    var mMediaFirstMessageDate: Date? = null

    /**
     * File-tab counterpart of mMediaFirstMessageDate, moved only by updateFileFirstMessageDate.
     */
    var mFileFirstMessageDate: Date? = null

    /**
     * These three flags, together with the inquiry status, decide isForwardableOrShareable, which
     * is the only place this class reads them.
     */
    var mIsMonitorMode = false

    var mIsClosed = false

    var mIsRelatedInquiry = false

    /**
     * Starts empty, so getParticipantDataMap always has a map to copy; each rebuilt map reaches
     * observers through postValue.
     */
    val mParticipantDataMap = MutableLiveData<Map<String, ParticipantData>>(emptyMap())

    /**
     * getMediaPagerFileMessage sets this to false once its pager loads return, and clear sets it
     * back to true.
     */
    val mIsFirstLoadMedia = MutableLiveData(true)

    /**
     * Counts incoming new messages and synced messages of the current room; nothing in this class
     * resets it.
     */
    val mChatUnreadCount = MutableLiveData(0)

    val mIsSelecting = MutableLiveData(false)

    /**
     * Media item shown in focus. downloadFocusedMedia reposts it once its path is filled, and the
     * focused actions check it.
     */
    var mFocusedMediaData = MutableLiveData<ShareMediaData>()

    /**
     * Maps each month title to that month's media in list order, placeholders included.
     * genNewMediaPreviewDataList rebuilds it and getMediaDateGroupIndex reads it.
     */
    var mDateGroupMediaMap: Map<String, List<ShareMediaData>> = emptyMap()

    /**
     * Results of the focused-media checks: null until a check runs, then the value isCdnFileExists
     * returned for the focused item.
     */
    val mIsForwardFocusedMediaValid = MutableLiveData<Boolean?>(null)

    val mIsShareFocusedMediaValid = MutableLiveData<Boolean?>(null)

    val mIsSaveFocusedMediaValid = MutableLiveData<Boolean?>(null)

    val mIsFocusedMediaSaved = MutableLiveData<Boolean?>(null)

    /**
     * Items that passed the existence check, and for share and save also downloaded. After a
     * failed download an empty list is posted, which signals that the action stops.
     */
    val mForwardValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)

    val mShareValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)

    val mSaveValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)

    val mForwardValidFileList = MutableLiveData<List<ShareMediaData>?>(null)

    val mShareValidFileList = MutableLiveData<List<ShareMediaData>?>(null)

    val mSaveValidFileList = MutableLiveData<List<ShareMediaData>?>(null)

    /**
     * Posted by openFile whether or not the download ran or worked, so observers should look at
     * the item's path.
     */
    val mOpenValidFile = MutableLiveData<ShareMediaData?>(null)

    /**
     * Created lazily through MessageManagerProvider, so building the view model does not create
     * the manager.
     */
    private val mMessageManager: LiveConnectMessageManager by lazy(MessageManagerProvider(application))

    /**
     * Registered by initialize. It updates state with postValue, which may be called from any
     * thread.
     */
    private val messageListener = object : LiveConnectMessageListener {
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
            // Messages from other rooms are ignored, and so is every message when no room is set.
            if (mCurrentRoom.value?.id != message.roomID) return
            // log tag is derived from the listener's class name
            val logTag = when {
                javaClass.isAnonymousClass -> javaClass.name.let { name ->
                    name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
                }
                this::class.isCompanion -> javaClass.enclosingClass?.simpleName
                else -> ""
            }
            getLogger().i("LC#$logTag", "onNewMessage")
            // Only incoming messages raise the unread count; the current user's own sends leave it
            // unchanged.
            if (message.direction == M800Message.Direction.INCOMING) {
                mChatUnreadCount.postValue((mChatUnreadCount.value ?: 0) + 1)
            }
            // only file and email messages update the media and file preview lists
            if (message.contentType == M800Message.ContentType.FILE ||
                message.contentType == M800Message.ContentType.EMAIL) {
                // Both media and file types are requested, so one message can feed both tabs. The
                // split below is made by MIME type, not by file type.
                val shareMediaList = generateShareMediaData(
                    listOf(message),
                    MEDIA_TYPE + FILE_TYPE
                )

                val mediaList = mutableListOf<ShareMediaData>()
                val fileList = mutableListOf<ShareMediaData>()

                shareMediaList.forEach {
                    // For example, image/png and video/mp4 go to the media tab, while
                    // application/pdf or an empty MIME type goes to the file tab.
                    if (it.mimeType.startsWith("image/") || it.mimeType.startsWith("video/")) {
                        mediaList.add(it)
                    } else {
                        fileList.add(it)
                    }
                }

                if (mediaList.isNotEmpty()) {
                    // The current LiveData list is edited in place with the message at the front.
                    // updateMediaMessageList below then copies it, keeps one message per ID and
                    // re-sorts it newest first.
                    val mMediaMessageList = this@PreviewGalleryViewModel.mMediaMessageList.value ?: mutableListOf()
                    mMediaMessageList.add(0, message)

                    val allMediaList = this@PreviewGalleryViewModel.mMediaList.value ?: mutableListOf()
                    // Merged below with isRemote true, so entries whose file ID is already in the
                    // pending list are dropped before sorting.
                    allMediaList.addAll(mediaList)

                    // Runs before the merge; the last element of this list sets the next page's
                    // end date.
                    updateMediaFirstMessageDate(mMediaMessageList)
                    updateMediaPreviewDataList(allMediaList, true)
                    updateMediaMessageList(mMediaMessageList)
                }

                if (fileList.isNotEmpty()) {
                    val mFileMessageList = this@PreviewGalleryViewModel.mFileMessageList.value ?: mutableListOf()
                    mFileMessageList.add(0, message)

                    val allFileList = this@PreviewGalleryViewModel.mFileList.value ?: mutableListOf()
                    allFileList.addAll(fileList)

                    updateFileFirstMessageDate(mFileMessageList)
                    updateFilePreviewDataList(allFileList, true)
                    updateFileMessageList(mFileMessageList)
                }

                // Looks up names only for sender EIDs that the participant map lacks.
                initOrUpdateParticipantDataMap(listOf(message))
            }
        }

        // Updates and cancellations leave every list unchanged.
        override fun onUpdateMessage(message: M800Message) {
        }

        override fun onCancelledMessage(message: M800Message) {}

        // Deletes are not filtered by room. A message that is in neither message list changes
        // nothing.
        override fun onDeleteMessage(message: M800Message) {
            if (message.contentType == M800Message.ContentType.FILE) {
                // A deleted message without a file info list is ignored.
                val deletedFileIDs = message.fileInfoList?.map { it.fileID } ?: return

                val isMediaMessage = mMediaMessageList.value?.any { it.messageID == message.messageID } ?: false
                val isFileMessage = mFileMessageList.value?.any { it.messageID == message.messageID } ?: false

                if (isMediaMessage) {
                    // Filtered copies go to the gen methods, which sort, pad and post them and
                    // make the new copy the pending list.
                    val shareMediaList = mMediaList.value?.filter { !deletedFileIDs.contains(it.fileId) }?.toMutableList() ?: mutableListOf()
                    genNewMediaPreviewDataList(shareMediaList)

                    val messageList = mMediaMessageList.value?.filter { it.messageID != message.messageID }?.toMutableList() ?: mutableListOf()
                    genNewMediaMessageList(messageList)
                }

                if (isFileMessage) {
                    val shareMediaList = mFileList.value?.filter { !deletedFileIDs.contains(it.fileId) }?.toMutableList() ?: mutableListOf()
                    genNewFilePreviewDataList(shareMediaList)

                    val messageList = mFileMessageList.value?.filter { it.messageID != message.messageID }?.toMutableList() ?: mutableListOf()
                    genNewFileMessageList(messageList)
                }
            }
        }

        // Adds every synced message to the unread count, whatever its direction, unlike
        // onNewMessage.
        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
            if (mCurrentRoom.value?.id != roomId) return
            mChatUnreadCount.postValue((mChatUnreadCount.value ?: 0) + messages.size)
        }
    }

    /**
     * Written by the UI to stop a running download loop and read from IO coroutines, hence
     * volatile. Each action resets it to false when it starts.
     */
    @Volatile
    var mIsActionCancelled = false

    /**
     * Messages behind the media tab, newest first and unique by message ID. downloadFile and
     * loadThumbnail find an item's message here.
     */
    val mMediaMessageList = MutableLiveData<MutableList<M800Message>>()

    val mFileMessageList = MutableLiveData<MutableList<M800Message>>()

    /**
     * Media previews newest first, padded per month with placeholder items; the decorations and
     * the actions read it.
     */
    val mMediaList = MutableLiveData<MutableList<ShareMediaData>>()

    /** Latest media list handed to postValue, so merges build on it before the main thread applies it. */
    @Volatile
    private var mPendingMediaList: MutableList<ShareMediaData>? = null

    val mFileList = MutableLiveData<MutableList<ShareMediaData>>()

    /** Latest file list handed to postValue, so merges build on it before the main thread applies it. */
    @Volatile
    private var mPendingFileList: MutableList<ShareMediaData>? = null

    /**
     * Each change replaces the selection with a new set instead of editing it in place.
     */
    val mSelectedFileSet = MutableLiveData<MutableSet<ShareMediaData>>()

    val mSelectedMediaSet = MutableLiveData<MutableSet<ShareMediaData>>()

    /**
     * Uses setValue, so it must run on the main thread. The pending lists are reset before the
     * values, so later merges start from the new empty lists rather than from data posted before
     * the reset.
     */
    fun clear() {
        mMediaMessageList.value = ArrayList()
        mFileMessageList.value = ArrayList()
        mPendingMediaList = null
        mMediaList.value = ArrayList()
        mPendingFileList = null
        mFileList.value = ArrayList()
        mSelectedFileSet.value = LinkedHashSet()
        mSelectedMediaSet.value = LinkedHashSet()
        mMediaFirstMessageDate = null
        mFileFirstMessageDate = null
        mIsFirstLoadMedia.value = true
    }

    /**
     * Empties all room state and unregisters the listener through onCleared; initialize must be
     * called again to register it.
     */
    fun reInit() {
        mInquiryId = null
        mFocusedMediaData.value = null
        mCurrentRoom.value = null
        mInquiry.value = null
        mSelectedData.value = null
        clear()
        onCleared()
    }

    /**
     * With autoUpdate false the listener is removed instead, so the lists change only through
     * explicit loads. The participant map is built only if mCurrentRoom already has a value.
     */
    fun initialize(preferenceUtils: PreferenceUtils, autoUpdate: Boolean = true) {
        this.mContext = getApplication<Application>().applicationContext
        this.mPreferenceUtils = preferenceUtils
        this.mFileUtils = FileUtils()
        this.mParticipantUtils = ParticipantUtils(mContext)
        if (autoUpdate) {
            LiveConnectCore.getDefaultInstance()?.messageManager?.registerMessageListener(messageListener)
        } else {
            LiveConnectCore.getDefaultInstance()?.messageManager?.unRegisterMessageListener(messageListener)
        }
        initOrUpdateParticipantDataMap()
    }

    /**
     * Group and conference rooms are passed as groups to the participant lookup.
     */
    private suspend fun initParticipantDataMap() {
        val currentRoom = mCurrentRoom.value ?: return
        val isGroup = currentRoom.type.isGroupRoom() || currentRoom.type == M800RoomType.CONFERENCE
        val participantData = mParticipantUtils.getParticipantDataMap(currentRoom.participants, isGroup)
                .toMutableMap()

        if (currentRoom.type == M800RoomType.INQUIRY || currentRoom.type == M800RoomType.OMNI_INQUIRY) {
            // An explicit inquiry ID takes priority, and the room's own inquiry is used when that
            // lookup returns null.
            val inquiry = if (mInquiryId == null) {
                getInquiryFromRoom(currentRoom)
            } else {
                getInquiryById(mInquiryId!!) ?: getInquiryFromRoom(currentRoom)
            }
            val profile = getVisitorProfileFromInquiry(inquiry)

            // Add the inquiry's visitor when not already in the map
            if (profile != null) {
                val eid = profile.eid
                // Participants already in the map keep their data. The visitor is added under its
                // EID with empty strings for the two middle fields.
                if (eid != null && !participantData.containsKey(eid)) {
                    participantData[eid] = ParticipantData(eid,
                            getVisitorNameFromVisitorProfile(profile),
                            "", "",
                            profile.avatarUri?.toString())
                }
            }
        }

        // Kept apart from the LiveData map, so updates can restore room participants even before
        // the post reaches the main thread.
        mRoomParticipantData = participantData
        mParticipantDataMap.postValue(participantData)
    }

    /**
     * Adds data for senders not yet in the map, and returns without posting when no room is set.
     */
    private suspend fun updateParticipantDataMap(selectedList: List<M800Message>) {
        val currentRoom = mCurrentRoom.value ?: return
        val participantData = getParticipantDataMap()

        // Only EIDs missing from the merged map are looked up. For senders A and B with A already
        // known, only B is requested.
        participantData.putAll(mParticipantUtils.getParticipantDataMapFromEidList(eidList = selectedList.mapNotNull {
            it.senderEID
        }.filter { !participantData.containsKey(it) }, roomType = currentRoom.type))
        mParticipantDataMap.postValue(participantData)
    }

    /**
     * Starts from a copy of the posted map and adds any room participant it lacks; when both have
     * a key, the posted entry stays.
     */
    private fun getParticipantDataMap(): MutableMap<String, ParticipantData> {
        val participantData = mParticipantDataMap.value?.toMutableMap() ?: LinkedHashMap()
        mRoomParticipantData?.keys?.filter { !participantData.containsKey(it) }
                ?.forEach { key -> mRoomParticipantData?.get(key)?.let { participantData[key] = it } }

        return participantData
    }

    /**
     * A null list builds the map from the room, and a list extends it with those messages'
     * senders. Each call launches its own IO coroutine, and the mutex runs these coroutines one at
     * a time.
     */
    private fun initOrUpdateParticipantDataMap(messages: List<M800Message>? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                if (messages == null) initParticipantDataMap()
                else updateParticipantDataMap(messages)
            }
        }
    }

    /**
     * Also called from reInit, so the listener is removed both when the view model is cleared and
     * when it is reset.
     */
    override fun onCleared() {
        super.onCleared()
        LiveConnectCore.defaultInstance?.messageManager?.unRegisterMessageListener(messageListener)
    }

    /**
     * Gives every media position its month title, placeholders included; a position past the end
     * gives null.
     */
    override fun getMediaDayHeader(position: Int): String? =
        mMediaList.value?.toList()?.let { mediaList ->
            if (position >= mediaList.size) return null
            mDateUtils.getMonthFormattedTime(mediaList[position].date)
        }

    /**
     * Returns the item's index within its month group, matched by file ID, or -1 when the list,
     * position or group is missing. For a group [a, b, c, d, p, p], item d gives 3.
     */
    override fun getMediaDateGroupIndex(position: Int): Int =
        mMediaList.value?.toList()?.let { mediaList ->
            if (position >= mediaList.size) return -1
            val headerTitle = mDateUtils.getMonthFormattedTime(mediaList[position].date)
            val dateGroupMediaList = mDateGroupMediaMap[headerTitle]
            if (dateGroupMediaList.isNullOrEmpty()) return -1
            (0..dateGroupMediaList.lastIndex).forEach { index ->
                if (mediaList[position].fileId == dateGroupMediaList[index].fileId) {
                    return index
                }
            }
            -1
        } ?: -1

    /**
     * Only the first file of each month gets a title, because the title is returned only when it
     * differs from the previous item's. Position 0 has no previous item, so it always gets its
     * title; of two March files, only the first shows it.
     */
    override fun getFileDayHeader(position: Int): String? =
        mFileList.value?.toMutableList()?.let { fileList ->
            if (position >= fileList.size) return null
            val headerTitle = mDateUtils.getMonthFormattedTime(fileList[position].date)

            val preDate = if (position > 0) fileList[position - 1].date else null
            val preHeaderTitle = preDate?.let { mDateUtils.getMonthFormattedTime(it) }
            if (headerTitle != preHeaderTitle) headerTitle
            else null
        }

    /**
     * Synchronized on the view model, so a whole batch (date, previews, messages, participants)
     * applies before another batch starts. The nested synchronized calls re-enter the same lock.
     */
    @Synchronized
    private fun updateMediaPreviewData(messages: List<M800Message>, isRemote: Boolean) {
        // Sets the next page's end bound from this batch's last message before merging.
        updateMediaFirstMessageDate(messages)
        updateMediaPreviewDataList(generateShareMediaData(messages, MEDIA_TYPE), isRemote)
        updateMediaMessageList(messages)
        initOrUpdateParticipantDataMap(messages)
    }

    @Synchronized
    private fun updateFilePreviewData(messages: List<M800Message>, isRemote: Boolean) {
        updateFileFirstMessageDate(messages)
        updateFilePreviewDataList(generateShareMediaData(messages, FILE_TYPE), isRemote)
        updateFileMessageList(messages)
        initOrUpdateParticipantDataMap(messages)
    }

    /**
     * Does nothing when the maximum query days has no value. With an inquiry ID the inquiry query
     * runs with the same bounds, and fetchRemote is passed only to the response handler. Otherwise
     * the room query uses fetchRemote to pick local or remote. Both ask for at most 15 messages.
     */
    private suspend fun getPreviewMessage(
        room: LiveConnectRoom,
        mediaType: Set<M800Message.FileInfo.FileType>,
        startTime: Date?,
        endTime: Date?,
        order: M800SortType,
        fetchRemote: Boolean,
    ) {
        UpgradeManager.chatHistoryMaxQueryDays.value?.let { chatHistoryMaxQueryDays ->
            mInquiryId?.let {
                mMessageManager.getInquiryFileMessages(
                    inquiryId = it,
                    order = order,
                    startTime = startTime,
                    endTime = endTime,
                    limit = 15,
                    maxQueryDays = chatHistoryMaxQueryDays,
                    retainedBefore = UpgradeManager.retainedBefore.value,
                    fileType = mediaType
                ) { messages, throwable ->
                    handleGetPreviewMessageResponse(
                        messages,
                        throwable,
                        mediaType,
                        fetchRemote
                    )
                }
            } ?: mMessageManager.getFileMessages(
                room = room,
                order = order,
                startTime = startTime,
                endTime = endTime,
                limit = 15,
                fetchRemote = fetchRemote,
                maxQueryDays = chatHistoryMaxQueryDays,
                retainedBefore = UpgradeManager.retainedBefore.value,
                fileType = mediaType
            ) { messages, throwable ->
                handleGetPreviewMessageResponse(
                    messages,
                    throwable,
                    mediaType,
                    fetchRemote
                )
            }
        }
    }

    /**
     * A failure is logged and then handled as an empty page, so the update path runs on every
     * response. A mediaType equal to neither constant is ignored.
     */
    private fun handleGetPreviewMessageResponse(
        messages: List<M800Message>?,
        throwable: Throwable?,
        mediaType: Set<M800Message.FileInfo.FileType>,
        fetchRemote: Boolean
    ) {
        when (mediaType) {
            MEDIA_TYPE -> {
                throwable?.let {
                    logger.errorException(TAG, "refreshMediaData error ", it)
                }
                messages?.let {
                    updateMediaPreviewData(it, fetchRemote)
                } ?: run {
                    updateMediaPreviewData(emptyList(), fetchRemote)
                }
            }

            FILE_TYPE -> {
                throwable?.let {
                    logger.errorException(TAG, "refreshFileData error ", it)
                }
                messages?.let { updateFilePreviewData(it, fetchRemote) }
                    ?: run { updateFilePreviewData(emptyList(), fetchRemote) }
            }
        }
    }

    /**
     * get media file(image & video) message.
     *
     * @param startTime the start time.
     * @param endTime end time.
     * @param order sort type.
     */
    fun getPreviewMediaMessage(startTime: Date?, endTime: Date?, order: M800SortType) {
        // Starts its own IO coroutine outside any lifecycle scope, and logs failures instead of
        // rethrowing them. Rooms load the local page and then the remote one; the remote merge
        // skips file IDs already present, so items found in both appear once.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val room = mCurrentRoom.value ?: return@launch
                mInquiryId?.let {
                    // With an inquiry ID only the inquiry's remote range loads; the given
                    // startTime and endTime are not used.
                    getInquiryPreviewMessage(room, MEDIA_TYPE, it, order)
                    return@launch
                }

                // A local copy of the parameter, so the start can be moved below.
                var startTime = startTime

                // For non-visitor users in inquiry rooms, the start moves to the active inquiry's
                // created time, which may be null.
                if (!mIsVisitor && (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY)) {
                    startTime = room.activeInquiryCreatedTime
                }
                // load the local message first
                getPreviewMessage(room, MEDIA_TYPE, startTime, endTime, order, false)
                // then call read message api.
                getPreviewMessage(room, MEDIA_TYPE, startTime, endTime, order, true)
            } catch (e: Exception) {
                getLogger().errorException(TAG, "loadMediaFileMessageList fail.", e)
            }
        }
    }

    /**
     * get the inquiry room preview message.
     *
     * @param room the selected room.
     * @param mediaType the file type.
     * @param inquiryId the inquiry id.
     * @param order the message sort type.
     */
    private suspend fun getInquiryPreviewMessage(
        room: LiveConnectRoom,
        mediaType: Set<out M800Message.FileInfo.FileType>,
        inquiryId: String,
        order: M800SortType
    ) {
        // The range comes from mInquiry, not from the inquiry ID; with no mInquiry value nothing
        // loads.
        mInquiry.value?.let { inquiry ->
            val createdTime = inquiry.createdTime()
            // For the inquiry room use inquiry createdTime ~ inquiry room close time.
            getPreviewMessage(room, mediaType, createdTime, inquiry.closedTime, order, true)
        }

    }

    /**
     * get file type preview message.
     *
     * @param startTime the start time.
     * @param endTime the end time.
     * @param order the message sort type.
     */
    fun getPreviewFileMessage(startTime: Date?, endTime: Date?, order: M800SortType) {
        // Same flow as getPreviewMediaMessage, except that startTime is never moved to the active
        // inquiry's time.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val room = mCurrentRoom.value ?: return@launch
                mInquiryId?.let {
                    getInquiryPreviewMessage(room, FILE_TYPE, it, order)
                    return@launch
                }
                // load the local message first
                getPreviewMessage(room, FILE_TYPE, startTime, endTime, order, false)
                // then call read message api.
                getPreviewMessage(room, FILE_TYPE, startTime, endTime, order, true)
            } catch (e: Exception) {
                getLogger().errorException(TAG, "loadMediaFileMessageList fail.", e)
            }
        }
    }

    companion object {
        /**
         * Page size for the pager loads; it equals the literal 15 used by the other queries.
         */
        private const val INITIAL_FETCH_SIZE = 15
    }

    // Loads the media messages around the selected date, then merges and de-duplicates them.
    private suspend fun getPagerMessage(messageDate: Date?, fetchRemote: Boolean) {
        // Held across both queries and the merge, so the local and remote pager loads of
        // getMediaPagerFileMessage apply one after the other.
        pagerMessageMutex.withLock {
            val mediaFileMessages: MutableList<M800Message> = mutableListOf()

            // Returns without loading when the query-day limit is unknown.
            val chatHistoryMaxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return

            // Both queries complete before the merge, and a null result from either one is
            // skipped.
            val beforeMessages = getMessagesBeforeSelectedMessage(messageDate, fetchRemote, chatHistoryMaxQueryDays)
            val afterMessages = getMessagesAfterSelectedMessage(messageDate, fetchRemote, chatHistoryMaxQueryDays)

            beforeMessages?.let { mediaFileMessages.addAll(it) }
            afterMessages?.let { mediaFileMessages.addAll(it) }

            // A message found in both results appears once, keeping the copy from the first query.
            val distinctedMessage = mediaFileMessages.distinctBy { it.messageID }.sortedWith(GetPagerMessageComparator<M800Message>())

            // The merged list still goes through updateMediaPreviewData, so the previews merge
            // into the existing media list instead of replacing it.
            updateMediaPreviewData(distinctedMessage, fetchRemote)
        }
    }

    /**
     * Requests up to 15 media messages in ascending order, starting at messageDate and ending at
     * the inquiry's close time for an inquiry, or with no end for a room. deferize hands the
     * deferred to the callback object, and await suspends until that deferred completes.
     */
    private suspend fun getMessagesBeforeSelectedMessage(
        messageDate: Date?,
        fetchRemote: Boolean,
        chatHistoryMaxQueryDays: Int
    ) = deferize<List<M800Message>?> { d ->
        mCurrentRoom.value?.let { room ->
            if (mInquiryId != null) {
                mMessageManager.getInquiryFileMessages(
                    mInquiryId!!,
                    M800SortType.ASCENDING,
                    messageDate,
                    mInquiry.value?.closedTime,
                    INITIAL_FETCH_SIZE,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    GetMessagesBeforeSelectedMessageInquiryCallback(d, this@PreviewGalleryViewModel)
                )
            } else {
                mMessageManager.getFileMessages(
                    room,
                    M800SortType.ASCENDING,
                    messageDate,
                    null,
                    INITIAL_FETCH_SIZE,
                    fetchRemote,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    GetMessagesBeforeSelectedMessageFileCallback(d, this@PreviewGalleryViewModel)
                )
            }
        }
    }.await()

    /**
     * Requests up to 15 media messages in descending order, ending at messageDate. The start is
     * the inquiry's creation for an inquiry; for a room it is the active inquiry's creation for
     * non-visitor users, and otherwise the room's creation.
     */
    private suspend fun getMessagesAfterSelectedMessage(
        messageDate: Date?,
        fetchRemote: Boolean,
        chatHistoryMaxQueryDays: Int
    ) = deferize<List<M800Message>?> { d ->
        mCurrentRoom.value?.let { room ->
            if (mInquiryId != null) {
                mMessageManager.getInquiryFileMessages(
                    mInquiryId!!,
                    M800SortType.DESCENDING,
                    mInquiry.value?.createdTime(),
                    messageDate,
                    INITIAL_FETCH_SIZE,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    GetMessagesAfterSelectedMessageInquiryCallback(d, this@PreviewGalleryViewModel)
                )
            } else {
                val lastActiveInquiryCreatedDate =
                    if (!mIsVisitor && mCurrentRoom.value?.activeInquiryCreatedTime != null) {
                        mCurrentRoom.value?.activeInquiryCreatedTime
                    } else {
                        mCurrentRoom.value?.createdTime
                    }

                mMessageManager.getFileMessages(
                    room,
                    M800SortType.DESCENDING,
                    lastActiveInquiryCreatedDate,
                    messageDate,
                    INITIAL_FETCH_SIZE,
                    fetchRemote,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    GetMessagesAfterSelectedMessageFileCallback(d, this@PreviewGalleryViewModel)
                )
            }
        }
    }.await()

    /**
     * Inquiries load only the remote pager range, while rooms load the local range and then the
     * remote one. The first-load flag drops only after all of these loads return.
     */
    fun getMediaPagerFileMessage(messageDate: Date?) {
        CoroutineScope(Dispatchers.IO).launch {
            if (mInquiryId != null) {
                getPagerMessage(messageDate, true)

                mIsFirstLoadMedia.postValue(false)
                return@launch
            }

            getPagerMessage(messageDate, false)

            getPagerMessage(messageDate, true)

            mIsFirstLoadMedia.postValue(false)
        }

    }

    ///region Loading Data
    private suspend fun loadDataOnReachTop(
        isRemote: Boolean,
        mediaType: Set<M800Message.FileInfo.FileType>
        ) {
            // Fetch the history between dates you get from the server and the local database, and append to listdata.
            val maxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return
            // The end bound is that tab's first-message date, and when it is null no end is
            // passed. The start is the inquiry's creation, or for a room the active inquiry's
            // creation for non-visitor users and otherwise the room's creation.
            val newSinceTime = if (mediaType == MEDIA_TYPE ) mMediaFirstMessageDate else mFileFirstMessageDate
            mCurrentRoom.value?.let { room ->
                mInquiryId?.let { inquiryId ->
                    mMessageManager.getInquiryFileMessages(
                        inquiryId,
                        M800SortType.DESCENDING,
                        mInquiry.value?.createdTime(),
                        newSinceTime,
                        limit = 15,
                        maxQueryDays,
                        UpgradeManager.retainedBefore.value,
                        mediaType
                    ) { msgs, throwable ->
                        updatePreviewData(msgs, isRemote, throwable, mediaType)
                    }
                } ?: run {
                    mMessageManager.getFileMessages(
                        room,
                        M800SortType.DESCENDING,
                        if (!mIsVisitor && mCurrentRoom.value?.activeInquiryCreatedTime != null) mCurrentRoom.value?.activeInquiryCreatedTime else mCurrentRoom.value?.createdTime,
                        newSinceTime,
                        15,
                        isRemote,
                        maxQueryDays,
                        UpgradeManager.retainedBefore.value,
                        mediaType,
                        { msg, throwable ->
                            updatePreviewData(msg, isRemote, throwable, mediaType)
                        }
                    )
                }
            }
    }

    /**
     * Unlike handleGetPreviewMessageResponse, a null list changes nothing here, so the bounds and
     * lists keep their values after a failure.
     */
    private fun updatePreviewData(
        msgs: List<M800Message>?,
        isRemote: Boolean,
        throwable: Throwable?,
        mediaType: Set<M800Message.FileInfo.FileType>
    ) {
        if (mediaType == MEDIA_TYPE) {
            throwable?.run {
                logger.errorException(TAG, "loadMoreMediaPreviewData error ", throwable)
            }
            msgs?.let { updateMediaPreviewData(it, isRemote) }
        } else if (mediaType == FILE_TYPE) {
            throwable?.run {
                logger.errorException(TAG, "loadMoreFilePreviewData error ", throwable)
            }
            msgs?.let { updateFilePreviewData(it, isRemote) }
        }
    }

    /**
     * Called when user reaches the top of the list, so that the app can dynamically load the media
     * older than the current first media message on the list
     */
    fun loadMoreMediaDataOnReachTop() {
        // Inquiries fetch only the remote page. Rooms fetch the local page and then the remote
        // page, and each query reads the first-message date when it starts.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Fetch the history between dates you get from the server and the local database, and append to listdata.
                if (mInquiryId != null) {
                    loadDataOnReachTop(true, MEDIA_TYPE)
                } else {
                    loadDataOnReachTop(false, MEDIA_TYPE)
                    loadDataOnReachTop(true, MEDIA_TYPE)
                }
            } catch (e: Exception) {
                logger.errorException(
                    "LC#${CoroutineScope::class.simpleName}",
                    "loadMoreMediaPreviewDataOnReachTop fail.",
                    e
                )
            }
        }
    }

    /**
     * Same flow as loadMoreMediaDataOnReachTop, applied to the file tab and mFileFirstMessageDate.
     */
    fun loadMoreFileDataOnReachTop() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Fetch the history between dates you get from the server and the local database, and append to listdata.
                if (mInquiryId != null) {
                    loadDataOnReachTop(true, FILE_TYPE)
                } else {
                    loadDataOnReachTop(false, FILE_TYPE)
                    loadDataOnReachTop(true, FILE_TYPE)

                }
            } catch (e: Exception) {
                logger.errorException(
                    "LC#${CoroutineScope::class.simpleName}",
                    "loadMoreFilePreviewDataOnReachTop fail.",
                    e
                )
            }
        }
    }

    //endregion

    private suspend fun loadDataOnReachBottom(
        forceRemote: Boolean,
        type: Set<M800Message.FileInfo.FileType>
    ) {
        // Stops without loading when the limit is unknown; otherwise it makes the same query as
        // loadDataOnReachTop.
        val maxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return
        val rawValue = maxQueryDays.toInt()
        val firstDate: Date? = if (type == MEDIA_TYPE) {
            mMediaFirstMessageDate
        } else {
            mFileFirstMessageDate
        }

        // Nothing loads when no room is set.
        val currentRoom = mCurrentRoom.value
        if (currentRoom != null) {
            val inquiryId = mInquiryId
            if (null != inquiryId) {
                mMessageManager.getInquiryFileMessages(
                    inquiryId, M800SortType.DESCENDING,
                    mInquiry.value?.createdTime(), firstDate, 15, rawValue,
                    UpgradeManager.retainedBefore.value, type
                ) { messages: List<M800Message>?, error: Throwable? ->
                    updatePreviewData(messages, forceRemote, error, type)
                }
            } else {
                // Non-visitor users in rooms with an active inquiry start at that inquiry's
                // creation; visitors and other rooms start at the room's creation.
                var startFrom: Date? = null
                if (mIsVisitor || mCurrentRoom.value?.activeInquiryCreatedTime == null) {
                    mCurrentRoom.value?.let {
                        startFrom = it.createdTime
                    }
                } else {
                    mCurrentRoom.value?.let {
                        startFrom = it.activeInquiryCreatedTime
                    }
                }
                mMessageManager.getFileMessages(
                    currentRoom, M800SortType.DESCENDING,
                    startFrom, firstDate, 15, forceRemote, rawValue,
                    UpgradeManager.retainedBefore.value, type
                ) { messages: List<M800Message>?, error: Throwable? ->
                    updatePreviewData(messages, forceRemote, error, type)
                }
            }
        }
    }

    /**
     * Same order as the top loader: inquiries remote only, rooms local and then remote.
     */
    fun loadMoreMediaDataOnReachBottom() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (null != mInquiryId) {
                    loadDataOnReachBottom(true, MEDIA_TYPE)
                } else {
                    // Local page first, then the remote one
                    loadDataOnReachBottom(false, MEDIA_TYPE)
                    loadDataOnReachBottom(true, MEDIA_TYPE)
                }
            } catch (e: Exception) {
                getLogger().errorException(
                    "LC#" + CoroutineScope::class.java.simpleName,
                    "loadMoreMediaPreviewDataOnReachBottom fail.",
                    e
                )
            }
        }
    }

    /**
     * File-tab counterpart of loadMoreMediaDataOnReachBottom, ending at mFileFirstMessageDate.
     */
    fun loadMoreFileDataOnReachBottom() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (null != mInquiryId) {
                    loadDataOnReachBottom(true, FILE_TYPE)
                } else {
                    // Local page first, then the remote one
                    loadDataOnReachBottom(false, FILE_TYPE)
                    loadDataOnReachBottom(true, FILE_TYPE)
                }
            } catch (e: Exception) {
                getLogger().errorException(
                    "LC#" + CoroutineScope::class.java.simpleName,
                    "loadMoreMediaPreviewDataOnReachBottom fail.",
                    e
                )
            }
        }
    }

    /**
     * A null or empty list leaves the date unchanged, so an empty page does not move the bound.
     */
    private fun updateMediaFirstMessageDate(messages: List<M800Message>?) {
        if (messages.isNullOrEmpty()) {
            return
        }

        // One millisecond before the oldest loaded message
        val date = messages.last().date ?: return
        // For example, a last date of 10:00:00.000 gives 09:59:59.999.
        mMediaFirstMessageDate = Date(date.time - 1)
    }

    private fun updateFileFirstMessageDate(messages: List<M800Message>?) {
        if (messages.isNullOrEmpty()) {
            return
        }

        // One millisecond before the oldest loaded message
        val date = messages.last().date ?: return
        mFileFirstMessageDate = Date(date.time - 1)
    }

    /**
     * Merges into the pending list while a post is in flight, otherwise into the current value,
     * and does nothing when neither exists. Remote pages drop items whose file ID is already
     * present; local pages are added whole and left to the distinct step.
     */
    @Synchronized
    private fun updateFilePreviewDataList(shareMediaList: List<ShareMediaData>, isRemote: Boolean) {
        (mPendingFileList ?: mFileList.value)?.let {
            val mergeList = it.toMutableList()
            if (isRemote) {
                val currentIds = mergeList.map { m: ShareMediaData -> m.fileId }
                mergeList.addAll(
                    shareMediaList.filter { m: ShareMediaData -> !currentIds.contains(m.fileId) })
            } else {
                mergeList.addAll(shareMediaList)
            }

            genNewFilePreviewDataList(mergeList)
        }
    }

    /**
     * The posted list also becomes the pending list, so the next merge sees it before the main
     * thread applies it.
     */
    @Synchronized
    private fun genNewFilePreviewDataList(fileList:MutableList<ShareMediaData>){
        val list = getSortedDescendingDistinctFileList(fileList).toMutableList()
        mPendingFileList = list
        mFileList.postValue(list)
    }

    /**
     * Same merge as the file version. It returns without change when neither a pending nor a
     * current list exists, for example before clear has run.
     */
    @Synchronized
    private fun updateMediaPreviewDataList(shareMediaList: List<ShareMediaData>,isRemote: Boolean) {
        val originalData = mPendingMediaList ?: mMediaList.value ?: return
        val list = originalData.toMutableList()
        if((isRemote)){
            val similar  = list.map { it.fileId }
            val newData  = shareMediaList.filter { data -> !similar.contains(data.fileId) }
            list.addAll(newData)
        }else{
            list.addAll(shareMediaList)
        }
        genNewMediaPreviewDataList(list)
    }

    /**
     * Edits and posts the list it is given. Placeholders from earlier passes are removed first, so
     * the padding is recomputed instead of piling up.
     */
    @Synchronized
    private fun genNewMediaPreviewDataList(mediaList:MutableList<ShareMediaData>){
        var newList = mediaList.filter { it.fileName != "fake_media_placeholder" }.distinct()
        // Sorting by date and then file ID and then reversing puts the newest first, with equal
        // dates ordered by file ID descending.
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        newList = genDateGroupMediaPreviewDataList(newList)
        mediaList.clear()
        mediaList.addAll(newList)
        if (mediaList.size > 1) {
            // sortByDescending is stable, so items with the same date keep the order from above.
            // Each placeholder is one millisecond older than its group's oldest item, so it stays
            // after that group.
            mediaList.sortByDescending { it.date }
        }
        // Group keys follow list order, so iterating the map goes from the newest month to the
        // oldest.
        mDateGroupMediaMap = mediaList.groupByTo(LinkedHashMap()) { mDateUtils.getMonthFormattedTime(it.date) }
        mPendingMediaList = mediaList
        mMediaList.postValue(mediaList)
    }

    /**
     * Same placeholder filter and ordering as the media list, with no padding added.
     */
    private fun getSortedDescendingDistinctFileList(data: List<ShareMediaData>): List<ShareMediaData> {
        var newList = data.toList().filter { it.fileName != "fake_media_placeholder" }.distinct()
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        return newList
    }

    /**
     * Used by getDistinctMediaList; it removes placeholders and adds no padding.
     */
    fun getSortedDescendingDistinctMediaList(data:List<ShareMediaData>): List<ShareMediaData> {
        var newList = data.toList().filter { it.fileName != "fake_media_placeholder" }.distinct()
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        return newList
    }

    /**
     * Works on a copy, so the LiveData list is not changed.
     */
    fun getDistinctMediaList():List<ShareMediaData>{
        val data = mMediaList.value ?: return emptyList()
        val list = data.toList()
        return getSortedDescendingDistinctMediaList(list)
    }

    /**
     * Returns without change while the list has no value, for example before clear.
     */
    private fun updateMediaMessageList(messages: List<M800Message>) {
        val originalData = mMediaMessageList.value ?: return
        val list = originalData.toMutableList()
        list.addAll(messages)
        genNewMediaMessageList(list)
    }

    /**
     * Keeps the first message of each ID and sorts the result newest first. The given list is then
     * emptied, refilled and posted as the new value.
     */
    fun genNewMediaMessageList(messageList:MutableList<M800Message>){
        val newList = messageList.distinctBy { it.messageID }.sortedByDescending { it.date }
        messageList.clear()
        messageList.addAll(newList)
        mMediaMessageList.postValue(messageList)
    }

    private fun updateFileMessageList(messages: List<M800Message>) {
        val originalData = mFileMessageList.value ?: return
        val list = originalData.toMutableList()
        list.addAll(messages)
        genNewFileMessageList(list)
    }

    fun genNewFileMessageList(messageList:MutableList<M800Message>){
        val newList = messageList.distinctBy{it.messageID}.sortedByDescending { it.date }
        messageList.clear()
        messageList.addAll(newList)
        mFileMessageList.postValue(messageList)
    }

    /**
     * Groups items by month, newest first, and pads each group with placeholders to a multiple of
     * three: 7 items get 2 placeholders to make 9, while 6 items get none.
     */
    private fun genDateGroupMediaPreviewDataList(shareMediaList: List<ShareMediaData>): List<ShareMediaData> {
        val list = mutableListOf<ShareMediaData>()
        val newList = shareMediaList.sortedByDescending { it.date }
        val monthMediaMap = newList.groupBy { mDateUtils.getMonthFormattedTime(it.date) }
        monthMediaMap.forEach { (_, data) ->
            list.addAll(data)
            // Pad each month group with placeholders so it fills complete rows of three.
            val total = data.size
            val columnCount = 3
            val last = total % columnCount
            val fillCount = if(last != 0) columnCount - last  else 0
            repeat(fillCount) {
                // Each placeholder gets a random ID, so no two are equal. Its date is one
                // millisecond before the group's last item, so it sorts right after that item.
                list.add(ShareMediaData(
                    UUID.randomUUID().toString(),
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    0L,
                    Date(data.last().date.time - 1),
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    M800Message.FileInfo.FileType.OTHER,
                    "fake_media_placeholder"
                ))
            }
        }
        return list
    }

    /**
     * Skips deleted messages and attachments whose type is not in mediaType. A missing message
     * date or file type skips that attachment through return@forEach. Other missing text fields
     * become empty strings, and a missing thumbnail falls back to the preview URL.
     */
    fun generateShareMediaData(messages: List<M800Message>?,
                                       mediaType: Set<M800Message.FileInfo.FileType>): List<ShareMediaData> {
        val list = mutableListOf<ShareMediaData>()
        messages?.forEach { message ->
            if (!message.isDeleted) {
                message.fileInfoList?.forEach { fileInfo ->
                    if(mediaType.contains(fileInfo.type)){
                        val previewUrl = fileInfo.previewUrl ?: ""
                        list.add(
                            ShareMediaData(
                                fileInfo.fileID ?: "",
                                fileInfo.name.orEmpty(),
                                message.senderEID ?: mCurrentUserEid,
                                fileInfo.mimeType.orEmpty(),
                                fileInfo.size,
                                fileInfo.thumbnail ?: previewUrl,
                                fileInfo.thumbnailSize,
                                fileInfo.downloadUrl ?: "",
                                previewUrl,
                                fileInfo.path,
                                fileInfo.duration,
                                message.date ?: return@forEach,
                                message.messageID.orEmpty(),
                                message.sequence?:0,
                                message.text,
                                fileInfo.type ?: return@forEach,
                                fileInfo.thumbnail
                            ))
                    }
                }
            }
        }
        return list
    }

    /**
     * Searches only the media message list, and returns null when the ID is absent.
     */
    fun getFocusedMessage(messageId:String):M800Message?{
        val data = mMediaMessageList.value ?: return null
        return data.firstOrNull { it.messageID == messageId }
    }

    fun cancelAllSelectedFile() {
        mSelectedFileSet.postValue(mutableSetOf())
    }

    /**
     * Each change posts a fresh copy, so observers get a new set object every time.
     */
    fun removeSelectedFile(data: ShareMediaData) {
        val set = mSelectedFileSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.remove(data)
        mSelectedFileSet.postValue(list)
    }

    fun addSelectedFile(data: ShareMediaData) {
        val set = mSelectedFileSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.add(data)
        mSelectedFileSet.postValue(list)
    }

    fun cancelAllSelectedMedia(){
        mSelectedMediaSet.postValue(mutableSetOf())
    }

    fun removeSelectedMedia(data: ShareMediaData){
        val set = mSelectedMediaSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.remove(data)
        mSelectedMediaSet.postValue(list)
    }

    fun addSelectedMedia(data: ShareMediaData){
        val set = mSelectedMediaSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.add(data)
        mSelectedMediaSet.postValue(list)
    }

    /**
     * Finds the list item by message ID and file ID, and downloads it unless it is known to be
     * deleted. The list is set again on the main thread even when the download fails, so observers
     * redraw.
     */
    fun downloadFocusedMedia(media:ShareMediaData){
        CoroutineScope(Dispatchers.IO).launch{
            val mediaList = mMediaList.value
            if (mediaList != null) {
                val data = mediaList.firstOrNull{(it.messageId == media.messageId && it.fileId == media.fileId)}
                data?. let { current ->
                    val index = mediaList.indexOf(current)
                    if (isCdnFileExists(current)) {
                        // downloadFile writes the path into this same object, so the list keeps
                        // its reference. The focused item is reposted to notify its observers.
                        if (downloadFile(current, true)) {
                            if (index != -1) {
                                mediaList[index] = current
                            }
                            val focusedFile = mFocusedMediaData.value
                            if(focusedFile?.fileId == current.fileId) mFocusedMediaData.postValue(current)
                        }
                    }
                    // setValue needs the main thread, hence the switch from IO.
                    withContext(Dispatchers.Main) {
                        mMediaList.value = mediaList
                    }
                }
            }
        }
    }

    internal val TAG = PreviewGalleryViewModel::class.java.simpleName

    /**
     * Only checks that the focused file still exists; nothing is downloaded before forwarding.
     */
    fun forwardFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsForwardFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun shareFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsShareFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun saveFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsSaveFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    /**
     * Copies the downloaded local file into a folder named after the app. With no focused item or
     * no local path, it posts false.
     */
    fun saveMediaFileToGallery() {
        logger.i(TAG, "saveMediaFileToGallery")
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                if (!it.path.isNullOrEmpty()) {
                    // Save local copy to public external directory
                    mFileUtils.copyFileToExternalStorage(
                        mContext,
                        File(it.path),
                        ApplicationUtils.getApplicationName(mContext) + "/",
                        it.fileName,
                        it.mimeType,
                        it.fileType,
                        true
                    )
                    // Posted once the copy call returns.
                    mIsFocusedMediaSaved.postValue(true)
                } else {
                    // Nothing to save
                    mIsFocusedMediaSaved.postValue(false)
                }
            } ?: run {
                // Nothing to save
                mIsFocusedMediaSaved.postValue(false)
            }
        }
    }

    /**
     * Keeps only the items that are not known to be deleted and posts them without downloading.
     * Reposting the list refreshes the grid.
     */
    fun forwardMedias() {
        mIsActionCancelled = false // Initialize cancelled state
        // Ready to forward
        CoroutineScope(Dispatchers.IO).launch {
            mSelectedMediaSet.value?.let { set ->
                val list = set.toList()
                val validList = mutableListOf<ShareMediaData>()
                list.forEach {
                    if (isCdnFileExists(it)) {
                        validList.add(it)
                    }
                }
                mForwardValidMediaList.postValue(validList)
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    /**
     * An explicit list replaces the selection; with neither a list nor a selection, nothing
     * happens.
     */
    fun shareMedias(dataList: List<ShareMediaData>? = null) {
        mIsActionCancelled = false // Initialize cancelled state
        // Ready to share
        CoroutineScope(Dispatchers.IO).launch {
            val list = dataList ?: mSelectedMediaSet.value?.toList() ?: return@launch
            val validList = mutableListOf<ShareMediaData>()
            list.forEach {
                if (isCdnFileExists(it)) {
                    validList.add(it)
                }
            }
            downloadShareMedias(validList)
        }
    }

    /** Downloads each media of the list, skipping the downloads once the action is cancelled. */
    internal suspend fun downloadShareMedias(shareValidMediaList: List<ShareMediaData>) {
        // After a cancel the remaining items are skipped, but the loop still ends by posting the
        // whole list. The first failed download posts an empty list and stops.
        for (data in shareValidMediaList) {

            if (mIsActionCancelled) {
                continue
            } else {
                if (downloadFile(data, isMediaTab = true)) {
                    // Download completed
                } else {
                    // Failed and restore the validMediaList to empty list for aborting share process.
                    mShareValidMediaList.postValue(emptyList())
                    // Request UI refresh
                    mMediaList.postValue(mMediaList.value)
                    return
                }
            }
        }
        mShareValidMediaList.postValue(shareValidMediaList)
        // Request UI refresh
        mMediaList.postValue(mMediaList.value)
    }

    /**
     * An empty valid list is posted at once; otherwise the items are downloaded first.
     */
    fun saveMedias() {
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val currentSelectedMediaSet = mSelectedMediaSet.value ?: return@launch
            val saveValidMediaList = mutableListOf<ShareMediaData>()
            for (shareMediaData in currentSelectedMediaSet.toList()) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    saveValidMediaList.add(shareMediaData)
                }
            }
            if (saveValidMediaList.isEmpty()) {
                mSaveValidMediaList.postValue(emptyList())
                mMediaList.postValue(mMediaList.value)
            } else {
                downloadSaveMedias(saveValidMediaList)
            }
        }
    }

    private suspend fun downloadSaveMedias(saveValidMediaList: List<ShareMediaData>) {
        for (item in saveValidMediaList) {
            /*Items are skipped while the action is cancelled*/
            if (mIsActionCancelled){
                continue
            }
            val isSuccess = downloadFile(item, true)
            if (!isSuccess) {
                /*Save failed, report no valid media*/
                mSaveValidMediaList.postValue(emptyList())
                mMediaList.postValue(mMediaList.value)
                return
            }
        }

        // Reached only when no download failed, with the same cancel rule as downloadShareMedias.
        mSaveValidMediaList.postValue(saveValidMediaList)
        mMediaList.postValue(mMediaList.value)
    }

    /**
     * Like forwardMedias, but for the file tab, and it refreshes mFileList instead.
     */
    fun forwardFiles() {
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val currentSelectedFileSet = mSelectedFileSet.value ?: return@launch

            val forwardValidFileList = mutableListOf<ShareMediaData>()

            for (shareMediaData in currentSelectedFileSet.toList()) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    forwardValidFileList.add(shareMediaData)
                }
            }

            mForwardValidFileList.postValue(forwardValidFileList)

            mFileList.postValue(mFileList.value)
        }
    }

    fun shareFiles(dataList: List<ShareMediaData>? = null){
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val shareDataList = dataList ?: mSelectedFileSet.value?.toList() ?: return@launch
            val shareValidFileList = mutableListOf<ShareMediaData>()
            for (shareMediaData in shareDataList) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    shareValidFileList.add(shareMediaData)
                }
            }
            if (shareValidFileList.isEmpty()) {
                mShareValidFileList.postValue(emptyList())
                mFileList.postValue(mFileList.value)
            } else {
                downloadShareFiles(shareValidFileList)
            }
        }
    }

    /**
     * Downloads through the file message list (isMediaTab false), with the same cancel and failure
     * rules as downloadShareMedias.
     */
    internal suspend fun downloadShareFiles(shareValidFileList: List<ShareMediaData>) {
        for (item in shareValidFileList) {
            if (mIsActionCancelled){
                continue
            }
            val isSuccess = downloadFile(item, false)
            if (!isSuccess) {
                mShareValidFileList.postValue(emptyList())
                mFileList.postValue(mFileList.value)
                return
            }
        }
        mShareValidFileList.postValue(shareValidFileList)
        mFileList.postValue(mFileList.value)
    }

    /**
     * Same flow as saveMedias, applied to the selected files and the file message list.
     */
    fun saveFiles() {
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val currentSelectedFileSet = mSelectedFileSet.value ?: return@launch

            val saveValidFileList = mutableListOf<ShareMediaData>()
            for (shareMediaData in currentSelectedFileSet.toList()) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    saveValidFileList.add(shareMediaData)
                }
            }
            if (saveValidFileList.isEmpty()) {
                mSaveValidFileList.postValue(emptyList())

                mFileList.postValue(mFileList.value)
            } else {
                downloadSaveFiles(saveValidFileList)
            }
        }
    }

    private suspend fun downloadSaveFiles(saveValidFileList: List<ShareMediaData>) {

        for (item in saveValidFileList) {
            if (mIsActionCancelled){
                continue
            }
            val isSuccess = downloadFile(item, false)
            if (!isSuccess) {
                mSaveValidFileList.postValue(emptyList())

                mFileList.postValue(mFileList.value)
                return
            }
        }

        mSaveValidFileList.postValue(saveValidFileList)

        mFileList.postValue(mFileList.value)
    }

    /**
     * Downloads only when the file exists and no cancel arrived before the check. The item is
     * posted either way, so observers get it with or without a local path.
     */
    fun openFile(data: ShareMediaData) {
        // reset flag
        mIsActionCancelled = false

        CoroutineScope(Dispatchers.IO).launch {
            if (isCdnFileExists(data) && !mIsActionCancelled) {
                downloadFile(data, false)
            }
            mOpenValidFile.postValue(data)
            // update file list
            mFileList.postValue(mFileList.value)
        }
    }

    /**
     * Deleted IDs are cached per message under a preference key built from the message ID. A
     * cached ID returns false without calling the file manager, and with no internal core or no
     * file manager the file counts as existing.
     */
    internal suspend fun isCdnFileExists(data: ShareMediaData): Boolean {
        val deletedFilePreferenceKey = "preference_key_deleted_file_prefix${data.messageId}"
        val deletedFileIds = mPreferenceUtils.getStringSet(mContext, deletedFilePreferenceKey).toMutableSet()
        if (deletedFileIds.contains(data.fileId)) {
            // no need to check
            return false
        }

        val core = LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore
        if (core == null) {
            return true
        }

        val fileManager = core.fileManager
        if (fileManager == null) {
            return true
        }

        // A deleted answer is cached, so later checks for this file stop at the preference lookup.
        val isDeletedFile = fileManager.isFileDeleted(data.fileId)
        if (isDeletedFile) {
            updateDeletedFileSet(data)
        }
        return !isDeletedFile
    }

    /**
     * Reads the set, adds the ID and writes it back; adding an ID already in the set leaves it
     * unchanged.
     */
    private fun updateDeletedFileSet(data: ShareMediaData) {
        val deletedFilePreferenceKey = "preference_key_deleted_file_prefix${data.messageId}"
        val deletedFileIds = mPreferenceUtils.getStringSet(mContext, deletedFilePreferenceKey).toMutableSet()
        deletedFileIds.add(data.fileId)
        mPreferenceUtils.setStringSet(mContext, deletedFilePreferenceKey, deletedFileIds)
    }

    /**
     * A path that is already set counts as downloaded. The message is looked up in the media or
     * the file message list according to isMediaTab, and a missing message gives false.
     */
    private suspend fun downloadFile(data: ShareMediaData, isMediaTab: Boolean): Boolean {
        val path = data.path
        if (!path.isNullOrEmpty()) {
            return true
        }
        val list = if (isMediaTab) mMediaMessageList.value else mFileMessageList.value
        val message = list?.firstOrNull { it.messageID == data.messageId } ?: return false

        return try {
            // The callback completes the deferred with the file info or fails it with the error.
            // await then rethrows that error, which the catch below logs and turns into false.
            val fileInfo = deferize<M800Message.FileInfo?> { deferred ->
                mMessageManager.downloadFile(message, data.fileId) { info, error ->
                    if (error != null) {
                        deferred.completeExceptionally(error)
                    } else {
                        deferred.complete(info)
                    }
                }
            }.await()
            if (fileInfo == null) {
                false
            } else {
                val filePath = fileInfo.path
                if (filePath.isNullOrEmpty()) {
                    false
                } else {
                    // Writes into the shared item, so every list that holds it sees the local path
                    // and duration.
                    data.path = filePath
                    data.duration = fileInfo.duration
                    true
                }
            }
        } catch (e: Exception) {
            logger.errorException(TAG, "downloadFile error", e)
            false
        }
    }

    /**
     * No callback is made when the message is not in the chosen list. A deleted-file error caches
     * the file as deleted and reports false. Any other outcome stores the returned thumbnail, null
     * included, and reports true, and callbacks run on the main thread.
     */
    fun loadThumbnail(data: ShareMediaData, isMedia: Boolean, callback: (Boolean) -> Unit) {
        val list = if (isMedia) mMediaMessageList.value else mFileMessageList.value
        list?.firstOrNull { it.messageID == data.messageId }?.let { message ->
            mMessageManager.downloadThumbnailFile(message, data.fileId) { fileInfo, error ->
                if (error != null && error.isFileDeletedError) {
                    updateDeletedFileSet(data)
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(false)
                    }
                } else {
                    data.thumbnail = fileInfo?.thumbnail
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(true)
                    }
                }
            }
        }
    }

    /**
     * True only when monitor mode is off, the inquiry is not related, the closed flag is false and
     * the inquiry's status is not closed. A missing inquiry does not block it.
     */
    fun isForwardableOrShareable(): Boolean = (!mIsMonitorMode
            && !mIsRelatedInquiry
            && !mIsClosed
            && mInquiry.value?.status != LiveConnectInquiryStatus.CLOSED)
}
