package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Keeps the shared media and file lists in step with incoming messages, answers day-header
// queries for the preview grids, and loads preview messages from the message manager.
internal class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {
    private lateinit var TAG: String
    private lateinit var mDateUtils: DateUtils
    private lateinit var mutex: Mutex
    private lateinit var mMediaList: MutableLiveData<List<ShareMediaData>>
    private lateinit var mFileList: MutableLiveData<List<ShareMediaData>>
    private lateinit var mDateGroupMediaMap: Map<String, List<ShareMediaData>>
    private lateinit var messageListener: LiveConnectMessageListener
    private var mInquiryId: String? = null

    /**
     * Runs off the main thread. The mutex makes the init and update passes run one at a time
     * instead of interleaving.
     */
    private fun initOrUpdateParticipantDataMap(messages: List<M800Message>?) {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                // A null list means a full rebuild. A non-null list, even an empty one, is treated
                // as an incremental update.
                if (messages == null) initParticipantDataMap()
                else updateParticipantDataMap(messages)
            }
        }
    }

    /**
     * Unregisters the listener when the view model is cleared, so later messages stop updating its
     * lists.
     */
    override fun onCleared() {
        super.onCleared()
        LiveConnectCore.defaultInstance?.messageManager?.unRegisterMessageListener(messageListener)
    }

    /**
     * Works on a snapshot of the current list, so a concurrent replace of the LiveData value
     * cannot shift indexes mid-lookup.
     */
    override fun getMediaDayHeader(position: Int): String? =
        mMediaList.value?.toList()?.let { mediaList ->
            if (position >= mediaList.size) return null
            mDateUtils.getMonthFormattedTime(mediaList[position].date)
        }

    /**
     * Returns the item's index within its month group in mDateGroupMediaMap, matched by fileId.
     * Returns -1 when the list is unset, the position is out of range, the month has no group or
     * the fileId is absent.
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
     * A file row gets a header only when its month label differs from the previous row's. Position
     * 0 always gets one, because there is no earlier row to match.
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
     * Synchronized so that results arriving at the same time cannot interleave the date, list and
     * message-list updates.
     */
    @Synchronized
    private fun updateMediaPreviewData(messages: List<M800Message>, isRemote: Boolean) {
        // The first-message date is updated before the list is rebuilt, and the participant map
        // last, after the lists are updated.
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

    private suspend fun getPreviewMessage(
        room: LiveConnectRoom,
        mediaType: Set<M800Message.FileInfo.FileType>,
        startTime: Date,
        endTime: Date,
        order: M800SortType,
        fetchRemote: Boolean,
    ) {
        // Nothing is fetched while the plan's maximum query days is still null, so no callback
        // fires and neither list is updated.
        UpgradeManager.chatHistoryMaxQueryDays.value?.let { chatHistoryMaxQueryDays ->
            mInquiryId?.let {
                getMMessageManager().getInquiryFileMessages(
                    inquiryId = it,
                    order = order,
                    startDate = startTime,
                    endDate = endTime,
                    fetchSize = 15,
                    fetchDays = chatHistoryMaxQueryDays,
                    retainedBefore = UpgradeManager.retainedBefore.value,
                    fileTypes = mediaType
                ) { messages, throwable ->
                    handleGetPreviewMessageResponse(
                        messages,
                        throwable,
                        mediaType,
                        fetchRemote
                    )
                }
            } ?: getMMessageManager().getFileMessages(
                room = room,
                order = order,
                startDate = startTime,
                endDate = endTime,
                fetchSize = 15,
                fetchRemote = fetchRemote,
                fetchDays = chatHistoryMaxQueryDays,
                retainedBefore = UpgradeManager.retainedBefore.value,
                fileTypes = mediaType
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
     * Picks the list to update by comparing the whole type set with MEDIA_TYPE or FILE_TYPE. Any
     * other set is ignored.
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
                // A failed or null result still runs the update with an empty list, so the
                // isRemote handling and the participant refresh happen on error as well.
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
}
