package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Supplies the media and file preview lists to both date decorations, paging back through older
 * messages.
 */
class PreviewGalleryViewModel(application: Application) :
    AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {

    private val mCurrentRoom = MutableLiveData<LiveConnectRoom>()
    private val mInquiry = MutableLiveData<LiveConnectInquiry?>()
    private val mFileList = MutableLiveData<List<ShareMediaData>>()

    var mInquiryId: String? = null
    private var mMediaFirstMessageDate: Date? = null
    private var mFileFirstMessageDate: Date? = null
    private val mIsVisitor = false

    /**
     * Loads the next 15 older messages of the given file types, ending just before the oldest one
     * already shown, and passes them to updatePreviewData.
     */
    private suspend fun loadDataOnReachBottom(
        forceRemote: Boolean,
        type: Set<M800Message.FileInfo.FileType>
    ) {
        // Until the plan's maximum query days is known, nothing is loaded and no callback fires.
        val maxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return
        val rawValue = maxQueryDays.toInt()
        // Only a set equal to MEDIA_TYPE uses the media cursor. Any other set pages with the file
        // cursor.
        val firstDate: Date? = if (type == MEDIA_TYPE) {
            mMediaFirstMessageDate
        } else {
            mFileFirstMessageDate
        }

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
                var startFrom: Date? = null
                // Without an active inquiry, the history starts at the room's creation. Otherwise
                // it starts at the active inquiry's creation.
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

    fun loadMoreMediaDataOnReachBottom() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Inquiry history is fetched from the remote source only. Room history shows the
                // local page first and then the remote page.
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

    private fun updateMediaFirstMessageDate(messages: List<M800Message>?) {
        // An empty or null page leaves the cursor where it was, so the next scroll repeats the
        // same query.
        if (messages.isNullOrEmpty()) {
            return
        }

        // One millisecond before the oldest loaded message
        val date = messages.last().date
        // Messages arrive in descending order, so the last one is the oldest. Moving one
        // millisecond earlier keeps it out of the next page: oldest at 1000 ms means the next
        // query ends at 999 ms.
        mMediaFirstMessageDate = Date(date.time - 1)
    }

    private fun updateFileFirstMessageDate(messages: List<M800Message>?) {
        if (messages.isNullOrEmpty()) {
            return
        }

        // One millisecond before the oldest loaded message
        val date = messages.last().date
        mFileFirstMessageDate = Date(date.time - 1)
    }

    /**
     * Local and remote loads run on IO threads and their callbacks can overlap. Locking keeps one
     * merge from overwriting another.
     */
    @Synchronized
    private fun updateFilePreviewDataList(shareMediaList: List<ShareMediaData>, isRemote: Boolean) {
        // If the file list has no value yet, the page is discarded rather than starting a new
        // list.
        mFileList.value?.let {
            val mergeList = it.toMutableList()
            if (isRemote) {
                // A remote page can repeat files the local page already added, so remote entries
                // are dropped when their fileId is already listed. Local entries are appended
                // without this check.
                val currentIds = mergeList.map { m: ShareMediaData -> m.fileId }
                mergeList.addAll(
                    shareMediaList.filter { m: ShareMediaData -> !currentIds.contains(m.fileId) })
            } else {
                mergeList.addAll(shareMediaList)
            }

            genNewFilePreviewDataList(mergeList)
        }
    }
}
