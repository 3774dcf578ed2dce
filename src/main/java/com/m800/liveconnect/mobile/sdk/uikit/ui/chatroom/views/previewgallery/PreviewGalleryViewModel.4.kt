package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Images and videos share the media list; audio goes to the file list.
 */
private val MEDIA_TYPE = setOf(M800Message.FileInfo.FileType.IMAGE, M800Message.FileInfo.FileType.VIDEO)

private val FILE_TYPE = setOf(M800Message.FileInfo.FileType.AUDIO)

class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {

    // the current inquiry's id.
    var mInquiryId: String? = null

    // the selected inquiry.
    private val mInquiry = MutableLiveData<LiveConnectInquiry>()

    /**
     * get media file(image & video) message.
     *
     * @param startTime the start time.
     * @param endTime end time.
     * @param order sort type.
     */
    fun getPreviewMediaMessage(startTime: Date?, endTime: Date?, order: M800SortType) {
        // Each call starts a new scope that is not tied to the view model, so work continues after
        // it is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Without a current room there is nothing to query, so the job ends silently.
                val room = mCurrentRoom.value ?: return@launch
                // A set inquiry id takes precedence: only that inquiry's range is fetched, from
                // the server only, and the local pass is skipped.
                mInquiryId?.let {
                    getInquiryPreviewMessage(room, MEDIA_TYPE, it, order)
                    return@launch
                }

                // Shadows the parameter so it can be replaced below without changing the caller's
                // value.
                var startTime = startTime

                // Staff (non-visitor) views of an inquiry room ignore the caller's start time and
                // begin at the active inquiry's creation, so older inquiries in the same room are
                // left out.
                if (!mIsVisitor && (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY)) {
                    startTime = room.activeInquiryCreatedTime
                }
                // load the local message first
                getPreviewMessage(room, MEDIA_TYPE, startTime, endTime, order, false)
                // then call read message api.
                getPreviewMessage(room, MEDIA_TYPE, startTime, endTime, order, true)
            } catch (e: Exception) {
                // Failures are only logged; the caller gets no result or error signal.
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
        // Runs only when an inquiry has been selected; with no inquiry value nothing is loaded,
        // even though the caller has already returned and skips the room-wide load.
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
                // The log text is the same as the media path, so the two cannot be told apart in
                // logs.
                getLogger().errorException(TAG, "loadMediaFileMessageList fail.", e)
            }
        }
    }
}
