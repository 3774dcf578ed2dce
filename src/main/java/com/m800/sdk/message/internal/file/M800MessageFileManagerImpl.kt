/*
 * Downloads the files and thumbnails attached to messages and builds file infos for outgoing local
 * files. Public entry points log and start work on an IO coroutine. Suspend helpers then find a
 * local copy or fetch the file through the core file manager. A full download first reuses a known
 * path or an existing local file. It then picks URLs by the FILE_MANAGEMENT_V3 remote flag, and
 * refreshes download info from the server when V3 data is missing or expired, or when the first
 * attempt fails. Refreshed URLs, headers and expiry times are merged onto the file or reply info
 * and persisted through the message data manager. Core callbacks are turned into suspending calls
 * with deferize, each passing a handler built with the completable.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileDownloadInfo
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.file.getDownloadUrls
import com.m800.sdk.core.internal.file.getThumbnailDownloadUrls
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.ReplyInfoImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.util.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

/**
 * Every dependency is read from the container once, at construction. The core is cast to
 * M800InternalCore, so construction requires that core type and a non-null remote config manager;
 * the !! on the config manager throws otherwise.
 */
internal class M800MessageFileManagerImpl(mDIContainer: M800DIContainer) : M800MessageFileManager {

    internal val TAG = "M800MessageFileManagerImpl"

    internal val mLogger = mDIContainer.getLogger()

    private val mFileTransferListenersWrapper = mDIContainer.getFileTransferListenersWrapper()

    internal val mMessageDataManager = mDIContainer.getMessageDataManager()

    internal val mFileManager = (mDIContainer.getM800Core() as M800InternalCore).fileManager

    private val mMimeTypeRetriver = mDIContainer.getMimeTypeRetriver()

    /**
     * Root folder for all downloads. getDownloadedDirectory adds a per-type child folder, for
     * example filesDir/Downloads/image.
     */
    private var mDownloadDirectory = File(mDIContainer.getContext().filesDir, "Downloads")

    private val mMediaDataRetriverFactory = mDIContainer.getMediaDataRetriverFactory()

    private val mThumbnailGenerator = mDIContainer.getThumbnailGenerator()

    internal val mRemoteConfigManager = (mDIContainer.getM800Core() as M800InternalCore).remoteConfigManager!!

    /**
     * Returns at once. The work runs in a new CoroutineScope on the IO dispatcher, off the
     * caller's thread, and nothing here keeps or cancels that job.
     */
    override fun retrieveFileInfo(message: M800Message, fileId: String?, callback: (M800FileDownloadResult?, Throwable?) -> Unit) {
        mLogger.i(TAG, "retrieveFileInfo message: $message, fileId: $fileId")
        CoroutineScope(Dispatchers.IO).launch {
            retrieveMessageFileInfo(message, fileId, callback)
        }
    }

    /**
     * Same pattern for a batch of messages; filterMessage is passed through unchanged.
     */
    override fun retrieveFileInfo(messages: List<M800Message>, filterMessage: Boolean, callback: (M800FileDownloadResult?, Throwable?) -> Unit) {
        mLogger.i(TAG, "retrieveFileInfo messages: $messages, filterMessage: $filterMessage")
        CoroutineScope(Dispatchers.IO).launch {
            retrieveMessagesFileInfo(messages, filterMessage, callback)
        }
    }

    /**
     * Fire-and-forget variant with no callback; downloadAllFiles does the work on the IO
     * dispatcher.
     */
    override fun downloadFile(message: M800Message) {
        mLogger.i(TAG, "downloadFile message: $message")
        CoroutineScope(Dispatchers.IO).launch {
            downloadAllFiles(message)
        }
    }

    override fun downloadFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit) {
        mLogger.i(TAG, "downloadFile message: $message, fileId: $fileId")
        CoroutineScope(Dispatchers.IO).launch {
            downloadFileById(message, fileId, callback)
        }
    }

    /**
     * Returns true when the file was already available or has been downloaded, and false
     * otherwise. The callback is optional, so batch callers can pass none.
     */
    internal suspend fun downloadFile(message: M800Message, fileInfo: M800Message.FileInfo, callback: ((M800Message.FileInfo?, Throwable?) -> Unit)? = null): Boolean {
        mLogger.i(TAG, "downloadFile message: $message, fileInfo: $fileInfo")
        // A non-empty stored path ends the call here, without checking that the file is still on
        // disk.
        if (!fileInfo.path.isNullOrEmpty()) {
            mLogger.i(TAG, "downloadFile fileInfo contain the path")
            callback?.invoke(fileInfo, null)
            return true
        }
        // The legacy downloadUrl is used only to rebuild the expected local name. For example, an
        // IMAGE with fileID "abc" and a URL whose extension is jpg maps to
        // Downloads/image/abc.jpg. If that file exists, its path is recorded and persisted. A null
        // type or fileID throws.
        fileInfo.downloadUrl?.let { downloadUrl ->
            val file = File(getDownloadedDirectory(fileInfo.type!!), getDownloadedFileName(fileInfo.fileID!!, downloadUrl))
            if (file.exists()) {
                mLogger.i(TAG, "downloadFile contain the file")
                (fileInfo as M800FileInfoImpl).apply {
                    path = file.path
                }
                mMessageDataManager.updateFileInfo(message as M800MessageImpl, fileInfo)
                callback?.invoke(fileInfo, null)
                return true
            }
        }
        // One listener is shared by the first attempt and any retry, so all progress is reported
        // against the same message and file.
        val listener = FileProgressListener(mFileTransferListenersWrapper, message, fileInfo)
        // With V3 off there is a single attempt and no refresh. With V3 on, a refresh comes first
        // when the URL list is empty, headers are null, or the expiry is null or not after now.
        // Otherwise the stored data is tried first, followed by at most one refresh-and-retry on
        // failure.
        val isSuccess = if (mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value.not()) {
            downloadFile(message, fileInfo, listener, callback)
        } else {
            // Refresh the download info first when the V3 urls or headers are missing or expired
            if (fileInfo.downloadUrlListV3.isNullOrEmpty() || fileInfo.downloadHeaders == null || fileInfo.downloadExpiredAt.let { it == null || it <= Date() }) {
                retrieveAndDownloadFile(message, fileInfo, listener, callback)
            } else {
                val isSuccess = downloadFile(message, fileInfo, listener, callback)
                if (isSuccess) {
                    true
                } else {
                    retrieveAndDownloadFile(message, fileInfo, listener, callback)
                }
            }
        }
        mLogger.i(TAG, "downloadFile updateFileInfo message: $message, fileInfo: $fileInfo")
        // Only a true result persists fileInfo here. Refreshed URLs may already have been saved
        // inside retrieveAndDownloadFile.
        return if (isSuccess) {
            mMessageDataManager.updateFileInfo(message as M800MessageImpl, fileInfo as M800FileInfoImpl)
            true
        } else {
            false
        }
    }

    /**
     * Requests fresh download info for this one file ID and suspends until
     * RetrieveAndDownloadFileResultCallback completes the wait. A null result throws at the !!
     * below.
     */
    private suspend fun retrieveAndDownloadFile(message: M800Message, fileInfo: M800Message.FileInfo, fileProgressListener: FileProgressListener, callback: ((M800Message.FileInfo?, Throwable?) -> Unit)?): Boolean {
        mLogger.i(TAG, "retrieveAndDownloadFile message: $message, fileInfo: $fileInfo")
        val result = deferize<M800FileDownloadResult?> {
            val completable = this
            mFileManager.retrieveFileDownloadInfo(listOf(fileInfo.fileID!!), RetrieveAndDownloadFileResultCallback(completable, this@M800MessageFileManagerImpl))
        }.await()
        // A deleted file notifies listeners and reports FILE_DELETED through the callback, but
        // returns true, so the caller still persists fileInfo.
        if (mFileManager.isFileDeleted(result!!, fileInfo.fileID!!)) {
            fileProgressListener.onFileDeleted()
            callback?.invoke(fileInfo, M800ApiErrorException(M800Error.FILE_DELETED, "file deleted error"))
            return true
        } else {
            // Only the first entry is read because only one ID was requested. With no entry the
            // stored info is left as it was, and the download is still attempted with it.
            result?.fileInfoList?.firstOrNull()?.let { item ->
                setFileInfo(fileInfo, item)
                mMessageDataManager.updateFileInfo(message as M800MessageImpl, fileInfo as M800FileInfoImpl)
            }
            return downloadFile(message, fileInfo, fileProgressListener, callback)
        }
    }

    /**
     * The URL list is the V3 list or the single legacy URL, with empty strings dropped; for
     * example ["", "u1", "u2"] becomes ["u1", "u2"].
     */
    private suspend fun downloadFile(message: M800Message, fileInfo: M800Message.FileInfo, fileProgressListener: FileProgressListener, callback: ((M800Message.FileInfo?, Throwable?) -> Unit)?): Boolean {
        mLogger.i(TAG, "downloadFile message: $message, fileInfo: $fileInfo")
        val downloadUrlList = (if (mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value) {
            fileInfo.downloadUrlListV3
        } else {
            fileInfo.downloadUrl?.let { listOf(it) }
        }).orEmpty().filter { it.isNotEmpty() }

        // An empty list reports INVALID_DATA through the callback and returns false. With V3 on,
        // the caller may then retry and invoke the callback again.
        if (downloadUrlList.isEmpty()) {
            mLogger.e(TAG, "downloadFile downloadUrlList is empty")
            callback?.invoke(fileInfo, M800ApiErrorException(M800Error.INVALID_DATA, "downloadUrlList is empty"))
            return false
        }
        // The local name comes from the first URL's extension, but the whole list and the stored
        // headers go to the core manager. DownloadFileCompletionHandler receives the file and
        // callback and supplies the Boolean result.
        val file = File(getDownloadedDirectory(fileInfo.type!!), getDownloadedFileName(fileInfo.fileID!!, downloadUrlList.first()))
        mLogger.i(TAG, "downloadFile file path: ${file.path}")
        return deferize<Boolean> {
            val completable = this
            mFileManager.downloadFile(fileInfo.fileID!!, file, downloadUrlList, fileInfo.downloadHeaders, fileProgressListener, DownloadFileCompletionHandler(completable, this@M800MessageFileManagerImpl, callback, fileInfo, file))
        }.await()
    }

    /**
     * The task object is invoked as a function inside the IO coroutine.
     */
    override fun downloadThumbnailFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit) {
        mLogger.i(TAG, "downloadThumbnailFile message: $message, fileId: $fileId")
        CoroutineScope(Dispatchers.IO).launch {
            DownloadThumbnailFileTask(message, fileId, this@M800MessageFileManagerImpl, callback)()
        }
    }

    /**
     * Mirrors the full-file refresh, but checks deletion for the THUMBNAIL resource type and
     * returns false on deletion. Missing download info is reported as INVALID_DATA.
     */
    internal suspend fun retrieveAndDownloadThumbnailFile(message: M800Message, fileInfo: M800Message.FileInfo, file: File, callback: (M800Message.FileInfo?, Throwable?) -> Unit): Boolean {
        mLogger.i(TAG, "retrieveAndDownloadThumbnailFile message: $message, fileInfo: $fileInfo")
        val result = deferize<M800FileDownloadResult?> {
            val completable = this
            mFileManager.retrieveFileDownloadInfo(listOf(fileInfo.fileID!!), RetrieveAndDownloadThumbnailFileResultCallback(completable, this@M800MessageFileManagerImpl))
        }.await()
        if (mFileManager.isFileDeleted(result!!, fileInfo.fileID!!, M800FileResourceType.THUMBNAIL)) {
            // A FileProgressListener is built here only to fire onFileDeleted.
            FileProgressListener(mFileTransferListenersWrapper, message, fileInfo).onFileDeleted()
            callback.invoke(fileInfo, M800ApiErrorException(M800Error.FILE_DELETED, "file deleted error"))
            return false
        }

        val fileDownloadInfo = result?.fileInfoList?.firstOrNull()
        if (fileDownloadInfo == null) {
            callback.invoke(fileInfo, M800ApiErrorException(M800Error.INVALID_DATA, "not contain the file download info"))
            return false
        }
        // Refreshed info is persisted before the download, so the new URLs remain even if the
        // download fails.
        setFileInfo(fileInfo, fileDownloadInfo)
        mMessageDataManager.updateFileInfo(message as M800MessageImpl, fileInfo as M800FileInfoImpl)

        // Here the callback receives only failures; a true result goes back to the caller without
        // invoking it.
        return if (downloadThumbnailFile(fileInfo, file)) {
            true
        } else {
            callback.invoke(fileInfo, M800ApiErrorException(M800Error.INVALID_DATA, "download thumbnail file error"))
            false
        }
    }

    /**
     * Uses previewUrlListV3 or previewUrl, with empty strings dropped. An empty list returns false
     * without any callback or refresh.
     */
    internal suspend fun downloadThumbnailFile(fileInfo: M800Message.FileInfo, file: File): Boolean {
        mLogger.i(TAG, "downloadThumbnailFile file path: ${file.path}")
        val previewUrlList = (if (mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value) {
            fileInfo.previewUrlListV3
        } else {
            fileInfo.previewUrl?.let { listOf(it) }
        }).orEmpty().filter { it.isNotEmpty() }

        if (previewUrlList.isEmpty()) {
            mLogger.e(TAG, "downloadThumbnailFile previewUrlList is empty")
            return false
        }
        return deferize<Boolean> {
            val completable = this
            // The core download ID is prefixed so it differs from the full file's ID: "abc"
            // becomes "Thumbnailabc".
            mFileManager.downloadFile(getThumbnailFileId(fileInfo.fileID!!), file, previewUrlList, fileInfo.previewHeaders, DownloadThumbnailFileProgressListener(), DownloadThumbnailFileCallback(completable, this@M800MessageFileManagerImpl, fileInfo, file))
        }.await()
    }

    /**
     * Launches handleReplyThumbnailDownload on the IO dispatcher and returns at once.
     */
    override fun downloadReplyThumbnailFile(message: M800Message, callback: (M800Message.ReplyInfo?, Throwable?) -> Unit) {
        mLogger.i(TAG, "downloadReplyThumbnailFile message: $message")
        CoroutineScope(Dispatchers.IO).launch {
            handleReplyThumbnailDownload(message, callback)
        }
    }

    /**
     * Same refresh flow as the thumbnail path, but no listener is told about deletion, and
     * persistence goes through updateMessage instead of updateFileInfo.
     */
    internal suspend fun retrieveAndDownloadReplyThumbnailFile(message: M800Message, replyInfo: M800Message.ReplyInfo, file: File, callback: (M800Message.ReplyInfo?, Throwable?) -> Unit): Boolean {
        mLogger.i(TAG, "retrieveAndDownloadReplyThumbnailFile message: $message, replyInfo: $replyInfo")
        val result = deferize<M800FileDownloadResult?> {
            val completable = this
            mFileManager.retrieveFileDownloadInfo(listOf(replyInfo.fileID!!), RetrieveAndDownloadReplyThumbnailFileResultCallback(completable, this@M800MessageFileManagerImpl))
        }.await()
        if (mFileManager.isFileDeleted(result!!, replyInfo.fileID!!, M800FileResourceType.THUMBNAIL)) {
            callback.invoke(replyInfo, M800ApiErrorException(M800Error.FILE_DELETED, "file deleted error"))
            return false
        }

        val fileDownloadInfo = result?.fileInfoList?.firstOrNull()
        if (fileDownloadInfo == null) {
            callback.invoke(replyInfo, M800ApiErrorException(M800Error.INVALID_DATA, "not contain the file download info"))
            return false
        }
        setReplyInfo(replyInfo, fileDownloadInfo)
        mMessageDataManager.updateMessage(message as M800MessageImpl)

        return if (downloadReplyThumbnailFile(replyInfo, file)) {
            true
        } else {
            callback.invoke(replyInfo, M800ApiErrorException(M800Error.INVALID_DATA, "download reply thumbnail file error"))
            false
        }
    }

    /**
     * Reply thumbnails use NoOpProgressListener and an ID prefixed with "ReplyThumbnail", so "abc"
     * becomes "ReplyThumbnailabc".
     */
    internal suspend fun downloadReplyThumbnailFile(replyInfo: M800Message.ReplyInfo, file: File): Boolean {
        mLogger.i(TAG, "downloadReplyThumbnailFile file path: ${file.path}")
        val previewUrlList = (if (mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value) {
            replyInfo.filePreviewUrlListV3
        } else {
            replyInfo.filePreviewUrl?.let { listOf(it) }
        }).orEmpty().filter { it.isNotEmpty() }

        if (previewUrlList.isEmpty()) {
            mLogger.e(TAG, "downloadReplyThumbnailFile filePreviewUrlList is empty")
            return false
        }
        return deferize<Boolean> {
            val completable = this
            mFileManager.downloadFile(getReplyThumbnailFileId(replyInfo.fileID!!), file, previewUrlList, replyInfo.filePreviewHeaders, NoOpProgressListener(), ReplyThumbnailDownloadCompletion(completable, this@M800MessageFileManagerImpl, replyInfo, file))
        }.await()
    }

    /**
     * Merges server data field by field. Only non-null values overwrite, so a partial response
     * keeps older values. fileUrls feeds both the download and the preview V3 lists. Any FileInfo
     * that is not an M800FileInfoImpl fails the cast.
     */
    internal fun setFileInfo(fileInfo: M800Message.FileInfo, fileDownloadInfo: M800FileDownloadInfo) {
        (fileInfo as M800FileInfoImpl).apply {
            fileDownloadInfo.downloadUrl?.let {
                downloadUrl = it
            }
            fileDownloadInfo.fileUrls?.let {
                downloadUrlListV3 = it.getDownloadUrls()
            }
            fileDownloadInfo.headers?.let {
                downloadHeaders = it
            }
            fileDownloadInfo.downloadUrlExpireAt?.let {
                downloadExpiredAt = it
            }
            fileDownloadInfo.thumbnailDownloadUrl?.let {
                previewUrl = it
            }
            fileDownloadInfo.fileUrls?.let {
                previewUrlListV3 = it.getThumbnailDownloadUrls()
            }
            fileDownloadInfo.thumbnailHeaders?.let {
                previewHeaders = it
            }
            fileDownloadInfo.thumbnailDownloadUrlExpireAt?.let {
                previewExpiredAt = it
            }
        }
    }

    /**
     * Copies only the preview fields, using the same non-null-only merge as setFileInfo. The
     * expiry is written through setFilePreviewExpiredAt.
     */
    internal fun setReplyInfo(replyInfo: M800Message.ReplyInfo, fileDownloadInfo: M800FileDownloadInfo) {
        (replyInfo as ReplyInfoImpl).apply {
            fileDownloadInfo.thumbnailDownloadUrl?.let {
                filePreviewUrl = it
            }
            fileDownloadInfo.fileUrls?.let {
                filePreviewUrlListV3 = it.getThumbnailDownloadUrls()
            }
            fileDownloadInfo.thumbnailHeaders?.let {
                filePreviewHeaders = it
            }
            fileDownloadInfo.thumbnailDownloadUrlExpireAt?.let {
                setFilePreviewExpiredAt(it)
            }
        }
    }

    /**
     * Cancels by each file's fileID; a null or empty list does nothing, and a null fileID throws.
     */
    override fun cancelFileUpload(message: M800Message) {
        mLogger.i(TAG, "cancelFileUpload message: $message")
        message.fileInfoList?.takeIf { it.isNotEmpty() }?.forEach { fileInfo ->
            mFileManager.cancelFileUpload(fileInfo.fileID!!)
        }
    }

    /**
     * Download counterpart of cancelFileUpload, with the same null and empty handling.
     */
    override fun cancelFileDownload(message: M800Message) {
        mLogger.i(TAG, "cancelFileDownload message: $message")
        message.fileInfoList?.takeIf { it.isNotEmpty() }?.forEach { fileInfo ->
            mFileManager.cancelFileDownload(fileInfo.fileID!!)
        }
    }

    /**
     * Builds file infos for local files to be sent. Each file gets a newly generated ID, its path,
     * name and size, a MIME type and a type derived from it, an optional thumbnail and, for media,
     * a duration.
     */
    override suspend fun getFileInfoList(fileList: List<File>): List<M800Message.FileInfo> {
        return ArrayList<M800Message.FileInfo>().apply {
            fileList.forEach { file ->
                val fileSource = M800FileSource(file)
                add(M800FileInfoImpl().apply {
                    fileID = StringUtil.genFileId()
                    path = fileSource.path
                    name = fileSource.name
                    size = fileSource.length
                    // type is set inside also, so it is derived from the same MIME value just
                    // retrieved.
                    mimeType = mMimeTypeRetriver.getMimeType(fileSource.file).also {
                        type = mMimeTypeRetriver.getFileType(it)
                    }
                    // If genThumbnail returns null, the thumbnail fields stay unset.
                    mThumbnailGenerator.genThumbnail(fileID, type, fileSource.path)?.let { thumbnailFile ->
                        thumbnail = thumbnailFile.path
                        thumbnailSize = thumbnailFile.length()
                    }
                    // Every type except IMAGE goes through setDuration, which limits the
                    // lookup to AUDIO and VIDEO.
                    if (type != M800Message.FileInfo.FileType.IMAGE) {
                        setDuration(this, fileSource.path)
                    }
                })
            }
            mLogger.i(TAG, "getFileInfoList fileInfoList: $this")
        }
    }

    /**
     * Only AUDIO and VIDEO are looked up. An existing non-zero duration is kept, so only null or 0
     * triggers retrieveDuration.
     */
    internal fun setDuration(fileInfo: M800FileInfoImpl, path: String) {
        if (fileInfo.type == M800Message.FileInfo.FileType.AUDIO || fileInfo.type == M800Message.FileInfo.FileType.VIDEO) {
            if (fileInfo.duration != null && fileInfo.duration != 0L) {
                return
            }
            retrieveDuration(fileInfo, path)
        }
    }

    /**
     * A new retriever is created per call and released after duration is read, before the value is
     * stored.
     */
    private fun retrieveDuration(fileInfo: M800FileInfoImpl, path: String) {
        mMediaDataRetriverFactory.createMediaDataRetriver().run {
            setSource(path)
            val retrievedDuration = duration
            release()
            fileInfo.duration = retrievedDuration
        }
    }

    /**
     * The name is the file ID, a dot and the extension from the URL; for example "abc" and an mp4
     * URL give "abc.mp4".
     */
    private fun getDownloadedFileName(fileId: String, downloadUrl: String): String {
        val name = fileId + "." + mMimeTypeRetriver.getExtensionFromUrl(downloadUrl)
        mLogger.i(TAG, "getDownloadedFileName name: $name")
        return name
    }

    /**
     * Always appends .jpg whatever the source type; for example "abc" gives "Thumbnailabc.jpg".
     */
    internal fun getThumbnailFileName(fileId: String): String {
        val name = "Thumbnail$fileId.jpg"
        mLogger.i(TAG, "getThumbnailFileName name: ${name}")
        return name
    }

    private fun getThumbnailFileId(fileId: String): String {
        val name = "Thumbnail${fileId}"
        mLogger.i(TAG, "getThumbnailFileId fileId: $name")
        return name
    }

    private fun getReplyThumbnailFileId(fileId: String): String {
        val name = "ReplyThumbnail${fileId}"
        mLogger.i(TAG, "getReplyThumbnailFileId fileId: $name")
        return name
    }

    /**
     * VOICE_MAIL shares the audio folder, and any other unlisted type goes to "file". The folder
     * is created on demand, and the result of mkdirs is not checked.
     */
    internal fun getDownloadedDirectory(fileType: M800Message.FileInfo.FileType): File {
        val directoryName = when (fileType) {
            M800Message.FileInfo.FileType.IMAGE -> "image"
            M800Message.FileInfo.FileType.AUDIO, M800Message.FileInfo.FileType.VOICE_MAIL -> "audio"
            M800Message.FileInfo.FileType.VIDEO -> "video"
            else -> "file"
        }
        return File(mDownloadDirectory, directoryName).apply {
            if (!exists()) {
                mkdirs()
            }
            mLogger.i(TAG, "getDownloadedDirectory directory: $this")
        }
    }
}
