/*
 * View model for the call log media preview gallery, holding the selected message and reporting
 * download outcomes through LiveData. saveMedia reads selectedMedia: public files are posted
 * straight to downloadMedia, while private files first have their file info checked through the
 * message manager. That check ends in either downloadMedia or downloadError, so observers of both
 * must be attached before saving. generateShareMediaData turns a message's attachments into
 * gallery entries independently of the save flow.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.isFileDeletedError
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.message.M800Message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallLogPreviewGalleryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * When set, this path replaces the stored path of every entry built by generateShareMediaData.
     */
    var path = MutableLiveData<String>()
    var selectedMedia = MutableLiveData<M800Message>()
    var downloadMedia = MutableLiveData<M800Message>()
    var downloadError = MutableLiveData<M800ApiErrorException>()

    fun saveMedia() {
        // Work runs on the IO dispatcher, so results go out through postValue rather than a
        // main-thread value assignment.
        CoroutineScope(Dispatchers.IO).launch {
            selectedMedia.value?.let { message ->
                if (message.fileInfoList?.firstOrNull()?.isPrivate == true) {
                    savePrivateMedia(message)
                } else {
                    downloadMedia.postValue(message)
                }
            }
        }
    }

    private fun savePrivateMedia(message: M800Message) {
        val messageManager = LiveConnectCore.getDefaultInstance()?.messageManager
        // The callback posts to one of the two LiveData fields: a null error means the file is
        // retrievable and goes to downloadMedia.
        messageManager?.retrieveFileInfo(message, null) { fileInfo, error ->
            error?.let {
                if (error.isFileDeletedError) {
                    downloadError.postValue(error as M800ApiErrorException)
                } else {
                    when (error.getCode()) {
                        // -1: network failure code
                        -1 -> {
                            // With code -1 and a network error, the download is still attempted.
                            // With code -1 and no network error, nothing is posted.
                            if (error.isNetworkError) {
                                downloadMedia.postValue(message)
                            }
                        }
                        else -> {
                            downloadError.postValue(error as? M800ApiErrorException)
                        }
                    }

                }
            } ?: downloadMedia.postValue(message)
        }
    }

    /**
     * Returns an empty list for a deleted message. Otherwise each IMAGE, VIDEO or OTHER attachment
     * becomes one entry, and every other type is skipped.
     */
    fun generateShareMediaData(message: M800Message) : List<ShareMediaData> {
        val currentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        val shareMediaDataList = mutableListOf<ShareMediaData>()

        if ( !message.isDeleted ) {
            message.fileInfoList?.forEach { fileInfo ->
                if (
                    (fileInfo.type == M800Message.FileInfo.FileType.IMAGE
                            || fileInfo.type == M800Message.FileInfo.FileType.VIDEO
                            || fileInfo.type == M800Message.FileInfo.FileType.OTHER)

                ) {
                    // Missing preview URL becomes "", and it is also the thumbnail URL fallback
                    // when thumbnail is null.
                    val previewUrl = fileInfo.previewUrl ?: ""
                    val shareMediaData = ShareMediaData(
                        fileId = fileInfo.fileID ?: "",
                        fileName = fileInfo.name.orEmpty(),
                        fromUserEid = message.senderEID ?: currentUserEid,
                        mimeType = fileInfo.mimeType.orEmpty(),
                        size = fileInfo.size,
                        thumbnailUrl = fileInfo.thumbnail ?: previewUrl,
                        thumbnailSize = fileInfo.thumbnailSize,
                        downloadUrl = fileInfo.downloadUrl ?: "",
                        previewUrl = previewUrl,
                        path = path.value ?: fileInfo.path,
                        duration = fileInfo.duration,
                        date = message.date ?: return@forEach,
                        messageId = message.messageID.orEmpty(),
                        messageSeq = message.sequence ?: 0L,
                        messageCaption = message.text,
                        fileType = fileInfo.type ?: return@forEach,
                        thumbnail = fileInfo.thumbnail
                    )

                    shareMediaDataList.add(shareMediaData)
                }
            }
        }
        return shareMediaDataList
    }
}
