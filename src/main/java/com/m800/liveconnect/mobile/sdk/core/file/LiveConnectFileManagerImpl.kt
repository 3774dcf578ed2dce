/*
 * Exposes the LiveConnect file API by passing each request on to an M800 file manager, which is
 * looked up on every call from the core registered for the provisioned service id. Methods map
 * LiveConnect enums to M800 enums by constant name, forward the request, and wrap any returned
 * data in LiveConnect types. When no manager is found, methods that take a callback report
 * INVALID_DATA with "SDK is not initialized", getLocalFile returns null, cancels do nothing, and
 * isCdnFileExists answers true. Transfer methods relay M800 progress events to the LiveConnect
 * listener. The class keeps no state besides the context, so calls can come in any order.
 */
package com.m800.liveconnect.mobile.sdk.core.file

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileData
import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileDataImpl
import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileListData
import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileListDataImpl
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.file.M800FileCategory
import com.m800.sdk.core.file.M800FileManager
import com.m800.sdk.core.file.M800FileType
import com.m800.sdk.core.file.M800InternalFileManager
import com.m800.sdk.core.file.M800StorageType
import com.m800.sdk.core.file.M800UploadFile
import com.m800.sdk.core.file.ProgressListener
import java.io.File

/**
 * Holds only the context, so the service id it reads decides which core every call goes to.
 */
@Suppress("TooManyFunctions")
internal class LiveConnectFileManagerImpl(
    private val liveConnectContext: LiveConnectContext
) : LiveConnectFileManager, LiveConnectInternalFileManager {

    /**
     * There is no caching, so each call sees whatever core is registered at that moment. The safe
     * cast gives null when the registered instance is missing or is not an M800InternalCore, and
     * callers treat that null as an uninitialized SDK.
     */
    fun getFileManager(): M800FileManager? {
        val serviceId = liveConnectContext.provision.serviceId
        return (M800BaseManager.getInstance(serviceId) as? M800InternalCore)?.fileManager
    }

    override fun getLocalFile(
        fileId: String,
        url: String,
        fileCategory: LiveConnectFileCategory
    ): File? {
        // Enum valueOf throws IllegalArgumentException if M800FileCategory has no constant with
        // the same name as the LiveConnect category.
        return getFileManager()?.getLocalFile(
            fileId, url, M800FileCategory.valueOf(fileCategory.name)
        )
    }

    override fun cancelFileDownload(fileId: String) {
        getFileManager()?.cancelFileDownload(fileId)
    }

    override fun cancelFileUpload(fileId: String) {
        getFileManager()?.cancelFileUpload(fileId)
    }

    /**
     * A null category set is passed on as null and not as an empty set. The other filters pass
     * through unchanged.
     */
    override fun getFiles(category: Set<LiveConnectFileCategory>?, limit: Int?, prevId: String?, nextId: String?, roomId: String?, deleted: Boolean?, callback: Function2<LiveConnectFileListData?, Throwable?, Unit>) {
        getFileManager()?.getFiles(
            category?.map { M800FileCategory.valueOf(it.name) }?.toSet(),
            limit,
            prevId,
            nextId,
            roomId,
            deleted
        ) { data, error ->
            when {
                error != null -> callback(null, error)
                // Data is wrapped only when there is no error, so error takes priority if the
                // manager supplies both.
                data != null -> callback(LiveConnectFileListDataImpl(data), null)
                else -> callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA))
            }
        } ?: callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun getThemeAssetsDownloadURl(callback: (List<LiveConnectFileData>?, Throwable?) -> Unit) {
        getFileManager()?.getThemeAssetsDownloadURl { data, error ->
            when {
                error != null -> callback(null, error)
                // Each M800 entry is wrapped one to one, so list order and size are kept.
                data != null -> callback(data.map { LiveConnectFileDataImpl(it) }, null)
                else -> callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA))
            }
        } ?: callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun downloadFile(
        fileId: String,
        downloadUrl: String,
        fileCategory: LiveConnectFileCategory,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    ) {
        // Downloads to a location the manager picks from the file id and category, unlike the
        // overload below, which writes to a given File.
        getFileManager()?.downloadFile(
            fileId,
            downloadUrl,
            M800FileCategory.valueOf(fileCategory.name),
            object : ProgressListener {
                override fun onTransferStarted() = listener.onTransferStarted()

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                    listener.onTransferProgress(transferredBytes, contentLength)
                }

                // The finished size from M800 is dropped because the LiveConnect listener takes no
                // arguments.
                override fun onTransferFinished(fileSize: Long) = listener.onTransferFinished()

                override fun onTransferFailed() = listener.onTransferFailed()

                override fun onFileDeleted() = listener.onFileDeleted()
            }
        ) {
            // The completion throwable is passed on as is, and null means success.
            callback(it)
        } ?: callback(LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun downloadFile(
        fileId: String,
        file: File,
        downloadUrl: String,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    ) {
        getFileManager()?.downloadFile(
            fileId,
            file,
            downloadUrl,
            object : ProgressListener {
                override fun onTransferStarted() = listener.onTransferStarted()

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                    listener.onTransferProgress(transferredBytes, contentLength)
                }

                override fun onTransferFinished(fileSize: Long) = listener.onTransferFinished()

                override fun onTransferFailed() = listener.onTransferFailed()

                override fun onFileDeleted() = listener.onFileDeleted()
            }
        ) {
            callback(it)
        } ?: callback(LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun uploadFile(
        fileId: String,
        file: File,
        method: String,
        uploadUrl: String,
        headers: Map<String, String>,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    ) {
        // The method, URL and headers reach the manager unchanged, so the caller must supply
        // whatever the upload endpoint expects.
        getFileManager()?.uploadFile(
            fileId,
            file,
            method,
            uploadUrl,
            headers,
            object : ProgressListener {
                override fun onTransferStarted() = listener.onTransferStarted()

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                    listener.onTransferProgress(transferredBytes, contentLength)
                }

                override fun onTransferFinished(fileSize: Long) = listener.onTransferFinished()

                override fun onTransferFailed() = listener.onTransferFailed()

                override fun onFileDeleted() = listener.onFileDeleted()
            }
        ) {
            callback(it)
        } ?: callback(LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun deleteFiles(fileIdList: List<String>, callback: (Boolean?, Throwable?) -> Unit) {
        // Success depends only on the error, and the manager's first result value is not read. The
        // callback gets true when the error is null, and false with the error otherwise.
        getFileManager()?.deleteFiles(fileIdList) {_, error ->
            when {
                error != null -> callback(false, error)
                else -> callback(true, null)
            }
        } ?: callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun deleteLegacyFiles(callback: (Boolean?, Throwable?) -> Unit) {
        // As with deleteFiles, the outcome comes from the error alone and isDeleted is not
        // consulted.
        getFileManager()?.deleteLegacyFiles { isDeleted, error ->
            when {
                error != null -> callback(false, error)
                else -> callback(true, null)
            }
        } ?: callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    override fun retrieveServiceFileUploadInfo(
        uploadFileList: List<LiveConnectUploadFile>,
        callback: Function2<LiveConnectFileUploadInfo?, Throwable?, Unit>
    ) {
        // apply returns the manager itself, so the fallback below runs only when no manager was
        // found. The cast throws ClassCastException if the manager does not implement
        // M800InternalFileManager.
        getFileManager()?.apply {
            (this as M800InternalFileManager).retrieveServiceFileUploadInfo(uploadFileList.map {
                // Storage type, category and file type are all mapped by constant name, and each
                // must exist in the M800 enum.
                M800UploadFile(it.filename, it.mimetype, it.size, M800StorageType.valueOf(it.storageType.name), M800FileCategory.valueOf(it.fileCategory.name), M800FileType.valueOf(it.fileType.name), null, it.basepath)
            }) { data, error ->
                when {
                    error != null -> callback(null, error)
                    else -> callback(LiveConnectFileUploadInfo(data!!), null)
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "SDK is not initialized"))
    }

    /**
     * With no manager the answer is true, so callers act as though the CDN file is present.
     */
    override fun isCdnFileExists(url: String): Boolean =
        getFileManager()?.isCdnFileExists(url) ?: true
}
