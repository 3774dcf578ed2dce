/*
 * Sends a message that carries files. It builds upload descriptors from the message's file
 * entries, asks the file manager where to upload them, uploads each file, and only then hands the
 * message to the deliver service. Callback-based file-manager calls become suspending calls by
 * completing a deferred and awaiting it, so callback errors surface as exceptions. Any exception
 * is logged and the message is marked failed, while a null file list or null upload info just
 * returns.
 */
package com.m800.sdk.message.internal.deliver.task

import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.file.M800FileType
import com.m800.sdk.core.internal.file.M800FileUploadInfo
import com.m800.sdk.core.internal.file.M800StorageType
import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.md5
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.file.FileProgressListener
import com.m800.sdk.message.internal.file.FileTransferListenersWrapper

import java.io.File

internal class DeliverFileTask(
    mDIContainer: M800DIContainer
): BaseDeliverTask(mDIContainer) {
    private val TAG = "DeliverFileTask"

    private val mLogger: M800Logger = mDIContainer.getLogger()

    private val mFileTransferListenersWrapper: FileTransferListenersWrapper =
        mDIContainer.getFileTransferListenersWrapper()

    val mFileManager : M800FileManager = (mDIContainer.getM800Core() as M800InternalCore).fileManager

    override suspend fun onStartDeliverMessage(deliverMessage: M800MessageImpl) {
        mLogger.i(TAG, "onStartDeliverMessage deliver file message deliverMessage: $deliverMessage")

        try {
            // A missing name, MIME type, type or path throws at the !!, as does a type name that
            // valueOf cannot find in M800FileCategory or M800FileType; either way the catch block
            // marks the message failed. The MD5 is computed from the local file at path.
            val uploadFileList = deliverMessage.fileInfoList?.map {
                M800UploadFile(
                    filename = it.name!!,
                    mimetype = it.mimeType!!,
                    size = it.size,
                    storageType = M800StorageType.IM_STORAGE,
                    fileCategory = M800FileCategory.valueOf(it.type!!.name),
                    fileType = M800FileType.valueOf(it.type!!.name),
                    basepath = "Message",
                    checksumMD5 = File(it.path!!).md5(mLogger)
                )
            } ?: return

            // A null file list or null upload info returns without delivering the message or
            // marking it failed.
            val fileUploadInfo = getFileUploadInfo(deliverMessage, uploadFileList) ?: return

            uploadFile(deliverMessage, fileUploadInfo)

            mLogger.i(TAG, "onStartDeliverMessage deliverMessage: $deliverMessage")
            // Delivery comes after every upload has finished, because each upload is awaited in
            // turn.
            mMessageDeliverService.deliverMessage(deliverMessage)
        } catch (e: Exception) {
            mLogger.errorException(TAG, "upload file error", e)
            markMessageAsFailed()
        }
    }

    private suspend fun getFileUploadInfo(
        deliverMessage: M800MessageImpl,
        uploadFileList: List<M800UploadFile>
    ): M800FileUploadInfo? {
        return deferize {
            val completable = this
            // Every content type except EMAIL is requested as an IM file.
            val isImFile = deliverMessage.contentType != M800Message.ContentType.EMAIL
            mFileManager.retrieveFileUploadInfo(
                isImFile,
                deliverMessage.roomID,
                uploadFileList
            ) { m800FileUploadInfo, m800ErrorException ->
                m800ErrorException?.let {
                    // A callback error makes await rethrow it, so it reaches the catch in
                    // onStartDeliverMessage.
                    completable.completeExceptionally(it)
                } ?: completable.complete(m800FileUploadInfo)
            }
        }.await()
    }

    private suspend fun uploadFile(
        deliverMessage: M800MessageImpl,
        fileUploadInfo: M800FileUploadInfo
    ) {
        // Entries are paired by index, so both lists must be in the same order; if the message has
        // fewer entries than the upload info, the indexing throws.
        val count = fileUploadInfo.fileInfoList.size
        for (i in 0 until count) {
            val fileInfo = deliverMessage.fileInfoList!![i]
            val file = File(fileInfo.path!!)
            val m800FileInfo = fileUploadInfo.fileInfoList[i]

            // The stored entry is removed and then reinserted, so the saved record holds the new
            // file ID and URLs set in between.
            mMessageDataManager.deleteFileInfo(
                deliverMessage,
                fileInfo as M800FileInfoImpl
            )
            fileInfo.fileID = m800FileInfo.fileId
            // A missing thumbnail gives an empty preview URL, while a missing ORIGIN URL makes
            // getValue throw NoSuchElementException.
            fileInfo.previewUrl = m800FileInfo.fileUrls[M800FileResourceType.THUMBNAIL] ?: ""
            fileInfo.downloadUrl = m800FileInfo.fileUrls.getValue(M800FileResourceType.ORIGIN)
            mMessageDataManager.insertFileInfo(
                deliverMessage,
                fileInfo
            )

            val method: String = fileUploadInfo.method
            // Files upload one at a time, and each call suspends until its callback fires.
            uploadFile(file, m800FileInfo, method, deliverMessage, fileInfo)
        }
    }

    private suspend fun uploadFile(
        file: File,
        fileInfo: M800FileInfo,
        method: String,
        deliverMessage: M800MessageImpl,
        messageFileInfo: M800Message.FileInfo
    ) {
        return deferize {
            val completable = this
            mFileManager.uploadFile(
                fileInfo.fileId,
                file,
                method,
                fileInfo.uploadUrl,
                fileInfo.headers,
                FileProgressListener(
                    mFileTransferListenersWrapper,
                    deliverMessage,
                    messageFileInfo
                )
            ) {
                // A null exception in the callback means the upload succeeded.
                it?.let { exception ->
                    completable.completeExceptionally(exception)
                } ?: completable.complete(Unit)
            }
        }.await()
    }
}
