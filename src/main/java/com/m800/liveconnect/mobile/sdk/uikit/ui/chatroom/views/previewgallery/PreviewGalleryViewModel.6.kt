package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PreviewGalleryViewModel(
    application: Application,
    private val mIsVisitor: Boolean
) :
    AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {
    //region Properties

    private val TAG = javaClass.simpleName

    private val mInquiry = MutableLiveData<LiveConnectInquiry>()

    // Date of the first media/file message of the room or inquiry that user is currently in
    private var mMediaFirstMessageDate: Date? = null
    private var mFileFirstMessageDate: Date? = null

    /**
     * When non-null, paging queries this inquiry's file messages instead of the whole room.
     */
    var mInquiryId: String? = null

    private val mCurrentRoom = MutableLiveData<LiveConnectRoom>()

    ///region Loading Data
    private suspend fun loadDataOnReachTop(
        isRemote: Boolean,
        mediaType: Set<M800Message.FileInfo.FileType>
        ) {
            // Fetch the history between dates you get from the server and the local database, and append to listdata.
            val maxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return
            // The media and file lists page independently, so each keeps its own oldest loaded
            // date as the cursor for the next older page; null asks for the newest page.
            val newSinceTime = if (mediaType == MEDIA_TYPE ) mMediaFirstMessageDate else mFileFirstMessageDate
            // Nothing loads until a room is set, even when an inquiry id is present.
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
                    // For a member (not a visitor) with an active inquiry, the lower bound is that
                    // inquiry's creation time instead of the room's, so the list starts where the
                    // current inquiry starts.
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

    private fun updatePreviewData(
        msgs: List<M800Message>?,
        isRemote: Boolean,
        throwable: Throwable?,
        mediaType: Set<M800Message.FileInfo.FileType>
    ) {
        // The type set is matched by equality against MEDIA_TYPE and FILE_TYPE; any other set is
        // dropped. An error is logged, but any messages returned with it are still applied.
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
        // The scope is not tied to the ViewModel, so a load started here keeps running after the
        // ViewModel is cleared; the try/catch only logs failures and leaves the list unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Fetch the history between dates you get from the server and the local database, and append to listdata.
                if (mInquiryId != null) {
                    // With an inquiry id set, only the remote query is made.
                    loadDataOnReachTop(true, MEDIA_TYPE)
                } else {
                    // Without an inquiry the local database is read first and then the remote
                    // server, so cached history can show before the network result; each result is
                    // handled by updatePreviewData on its own.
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

}
