package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.deferize
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewGalleryViewModel(application: Application) :
    AndroidViewModel(application), PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {

    companion object {
        /**
         * Page size for each direction, so one load merges at most 30 messages before
         * de-duplication.
         */
        private const val INITIAL_FETCH_SIZE = 15
    }

    var mInquiryId: String? = null

    // Loads the media messages around the selected date, then merges and de-duplicates them.
    @Synchronized
    private suspend fun getPagerMessage(messageDate: Date?, fetchRemote: Boolean) {
        val mediaFileMessages: MutableList<M800Message> = mutableListOf()

        // Nothing is loaded until the plan's history limit is known, and the first-load flag is
        // still cleared afterwards.
        val chatHistoryMaxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value ?: return

        // The two queries run one after the other, each suspending until its callback completes
        // the deferred.
        val beforeMessages = getMessagesBeforeSelectedMessage(messageDate, fetchRemote, chatHistoryMaxQueryDays)
        val afterMessages = getMessagesAfterSelectedMessage(messageDate, fetchRemote, chatHistoryMaxQueryDays)

        beforeMessages?.let { mediaFileMessages.addAll(it) }
        afterMessages?.let { mediaFileMessages.addAll(it) }

        // distinctBy keeps the first copy, so a message in both lists keeps its "before" instance.
        // Sorting comes after merging because the two lists arrive in opposite orders.
        val distinctedMessage = mediaFileMessages.distinctBy { it.messageID }.sortedWith(PagerMessageComparator())

        updateMediaPreviewData(distinctedMessage, fetchRemote)
    }

    private suspend fun getMessagesBeforeSelectedMessage(
        messageDate: Date?,
        fetchRemote: Boolean,
        chatHistoryMaxQueryDays: Int
    ) = deferize<List<M800Message>> { d ->
        mCurrentRoom.value?.let { room ->
            if (mInquiryId != null) {
                // The inquiry query takes no fetchRemote argument, so both passes issue the same
                // request for inquiries.
                mMessageManager.getInquiryFileMessages(
                    mInquiryId!!,
                    M800SortType.ASCENDING,
                    messageDate,
                    mInquiry.value?.closedTime,
                    INITIAL_FETCH_SIZE,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    InquiryFileMessagesCallback(d, this@PreviewGalleryViewModel)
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
                    FileMessagesCallback(d, this@PreviewGalleryViewModel)
                )
            }
        }
    }.await()

    private suspend fun getMessagesAfterSelectedMessage(
        messageDate: Date?,
        fetchRemote: Boolean,
        chatHistoryMaxQueryDays: Int
    ) = deferize<List<M800Message>> { d ->
        mCurrentRoom.value?.let { room ->
            if (mInquiryId != null) {
                // For inquiries the older bound is the inquiry's creation time, and the newer
                // bound is the selected date.
                mMessageManager.getInquiryFileMessages(
                    mInquiryId!!,
                    M800SortType.DESCENDING,
                    mInquiry.value?.createdTime(),
                    messageDate,
                    INITIAL_FETCH_SIZE,
                    chatHistoryMaxQueryDays,
                    UpgradeManager.retainedBefore.value,
                    MEDIA_TYPE,
                    InquiryFileMessagesCallback(d, this@PreviewGalleryViewModel)
                )
            } else {
                // Visitors, or rooms with no active inquiry, are bounded by the room's creation
                // time instead of the active inquiry's.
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
                    FileMessagesCallback(d, this@PreviewGalleryViewModel)
                )
            }
        }
    }.await()

    fun getMediaPagerFileMessage(messageDate: Date?) {
        // This runs on a scope not tied to the ViewModel, so it continues after the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            if (mInquiryId != null) {
                // Inquiries load once, remote only.
                getPagerMessage(messageDate, true)

                mIsFirstLoadMedia.postValue(false)
                return@launch
            }

            // The local pass lets cached media appear before the remote pass replaces it with
            // fresh data.
            getPagerMessage(messageDate, false)

            getPagerMessage(messageDate, true)

            // The first-load flag is cleared only after the final pass has finished.
            mIsFirstLoadMedia.postValue(false)
        }

    }
}
