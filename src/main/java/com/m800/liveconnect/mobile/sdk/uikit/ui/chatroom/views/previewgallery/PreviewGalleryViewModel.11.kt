package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.isFileDeletedError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
        PreviewFileListDateDecoration.ItemDecorationAdapter,
        PreviewMediaListDateDecoration.ItemDecorationAdapter {

    internal val TAG = PreviewGalleryViewModel::class.java.simpleName

    @Volatile
    var mIsActionCancelled: Boolean = false
    private var mIsClosed: Boolean = false
    private val mInquiry = MutableLiveData<LiveConnectInquiry>()

    private var mIsMonitorMode: Boolean = false
    private var mIsRelatedInquiry: Boolean = false

    private lateinit var mPreferenceUtils: PreferenceUtils

    private lateinit var mContext: Context

    private val mMediaMessageList = MutableLiveData<List<M800Message>>()
    private val mFileMessageList = MutableLiveData<List<M800Message>>()

    fun openFile(data: ShareMediaData) {
        // reset flag
        mIsActionCancelled = false

        // Runs on the IO dispatcher because the deleted-file check and the download suspend on
        // core calls; results go back through postValue, never setValue.
        CoroutineScope(Dispatchers.IO).launch {
            // The cancel flag is read only before the download starts; a cancel raised during the
            // download does not stop the post that follows.
            if (isCdnFileExists(data) && !mIsActionCancelled) {
                downloadFile(data, false)
            }
            // The file is posted even when the check or download fails, so the observer still
            // opens it, possibly with a null path.
            mOpenValidFile.postValue(data)
            // update file list
            mFileList.postValue(mFileList.value)
        }
    }

    internal suspend fun isCdnFileExists(data: ShareMediaData): Boolean {
        // Deleted file ids are cached per message, so one preference key holds every deleted file
        // id of that message.
        val deletedFilePreferenceKey = "preference_key_deleted_file_prefix${data.messageId}"
        val deletedFileIds = mPreferenceUtils.getStringSet(mContext, deletedFilePreferenceKey)
        if (deletedFileIds.contains(data.fileId)) {
            // no need to check
            return false
        }

        // Without a core or file manager the file is treated as existing, so the download is still
        // attempted.
        val core = LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore
        if (core == null) {
            return true
        }

        val fileManager = core.fileManager
        if (fileManager == null) {
            return true
        }

        val isDeletedFile = fileManager.isFileDeleted(data.fileId)
        if (isDeletedFile) {
            // A deletion reported by the file manager is cached, so later checks for this file
            // skip the core call.
            updateDeletedFileSet(data)
        }
        return !isDeletedFile
    }

    private fun updateDeletedFileSet(data: ShareMediaData) {
        val deletedFilePreferenceKey = "preference_key_deleted_file_prefix${data.messageId}"
        val deletedFileIds = mPreferenceUtils.getStringSet(mContext, deletedFilePreferenceKey)
        deletedFileIds.add(data.fileId)
        mPreferenceUtils.setStringSet(mContext, deletedFilePreferenceKey, deletedFileIds)
    }

    private suspend fun downloadFile(data: ShareMediaData, isMediaTab: Boolean): Boolean {
        val path = data.path
        // A path already set means the file was fetched before, so nothing is downloaded.
        if (!path.isNullOrEmpty()) {
            return true
        }
        val list = if (isMediaTab) mMediaMessageList.value else mFileMessageList.value
        // Returns false when the message is absent from the chosen tab's list, e.g. before that
        // list has loaded.
        val message = list?.firstOrNull { it.messageID == data.messageId } ?: return false

        return try {
            // Turns the callback into an awaitable result; a callback error is rethrown by await
            // and ends in the catch below.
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
                    // The path and duration are written back to the shared data object so a later
                    // open finds the path and skips the download.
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

    fun loadThumbnail(data: ShareMediaData, isMedia: Boolean, callback: (Boolean) -> Unit) {
        val list = if (isMedia) mMediaMessageList.value else mFileMessageList.value
        list?.firstOrNull { it.messageID == data.messageId }?.let { message ->
            mMessageManager.downloadThumbnailFile(message, data.fileId) { fileInfo, error ->
                if (error != null && isFileDeletedError(error)) {
                    updateDeletedFileSet(data)
                    // The callback is switched to the main thread because the download callback's
                    // thread is not fixed.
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
     * Sharing is blocked in monitor mode, for related inquiries, and when either the local flag or
     * the inquiry status says closed.
     */
    fun isForwardableOrShareable(): Boolean = (!mIsMonitorMode
            && !mIsRelatedInquiry
            && !mIsClosed
            && mInquiry.value?.status != LiveConnectInquiryStatus.CLOSED)

}
