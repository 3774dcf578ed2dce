/*
 * Adapts the LiveConnect file API onto the M800 core file manager. Each call looks up that
 * manager, converts LiveConnect enums and listeners to their M800 counterparts by constant name,
 * forwards the request, and wraps results back into LiveConnect types. No state is held beyond the
 * context, and the manager is fetched again on every call. When no core is available, callback
 * methods report INVALID_DATA with "M800Core is not initialized", getLocalFile returns null, the
 * cancel methods do nothing and isCdnFileExists answers true.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.file.filedata.LiveConnectFileData
import com.m800.sdk.core.file.filedata.LiveConnectFileDataImpl
import com.m800.sdk.core.file.filedata.LiveConnectFileListData
import com.m800.sdk.core.file.filedata.LiveConnectFileListDataImpl
import java.io.File

class LiveConnectFileManagerImpl(private val liveConnectContext: LiveConnectContext) : LiveConnectFileManager, LiveConnectInternalFileManager {

    fun getFileManager() : M800FileManager? {
        // Looks up the base manager registered for the provision's serviceId; the safe cast yields
        // null both when none is found and when it is not an M800InternalCore, and every method
        // below treats that null as an uninitialized core.
        return (M800BaseManager.getInstance(liveConnectContext.provision.serviceId) as? M800InternalCore)?.fileManager
    }

    override fun getFiles(category: Set<LiveConnectFileCategory>?, limit: Int?, prevId: String?, nextId: String?, roomId: String?, deleted: Boolean?, callback: (LiveConnectFileListData?, Throwable?) -> Unit) {
        getFileManager()?.let {
            // Categories are converted by enum name, so a LiveConnect category with no
            // M800FileCategory of the same name makes valueOf throw; a null set stays null and an
            // empty set stays empty.
            it.getFiles(category?.map { M800FileCategory.valueOf(it.name) }?.toSet(),
                    limit,
                    prevId,
                    nextId,
                    roomId,
                    deleted) { data, throwable ->
                if (throwable != null) {
                    callback(null, throwable)
                } else {
                    // A success with null data is still reported to the caller as an INVALID_DATA
                    // error, so the callback gets either data or a throwable.
                    data?.let {
                        callback(LiveConnectFileListDataImpl(it), null)
                    } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * The Boolean is three-state: true with no error on success, false with the error on failure,
     * and null with INVALID_DATA when the core is missing.
     */
    override fun deleteFiles(fileIdList: List<String>, callback: (Boolean?, Throwable?) -> Unit) {
        getFileManager()?.let {
            it.deleteFiles(fileIdList) { result, throwable ->
                if (throwable != null) {
                    callback(false, throwable)
                } else {
                    callback(true, null)
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * Uses the same three-state reporting as deleteFiles.
     */
    override fun deleteLegacyFiles(callback: (Boolean?, Throwable?) -> Unit) {
        getFileManager()?.let {
            it.deleteLegacyFiles { result, throwable ->
                if (throwable != null) {
                    callback(false, throwable)
                } else {
                    callback(true, null)
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    override fun getLocalFile(fileId: String, url: String, fileCategory: LiveConnectFileCategory): File? {
        // Returns null when the core is missing; the category is converted by name as in getFiles.
        return getFileManager()?.getLocalFile(fileId, url, M800FileCategory.valueOf(fileCategory.name))
    }

    override fun downloadFile(fileId: String, downloadUrl: String, fileCategory: LiveConnectFileCategory, listener: LiveConnectProgressListener, callback: (Throwable?) -> Unit) {
        getFileManager()?.let {
            // The anonymous ProgressListener only relays each M800 progress event to the
            // LiveConnect listener.
            it.downloadFile(fileId, downloadUrl, M800FileCategory.valueOf(fileCategory.name), object : ProgressListener {
                override fun onTransferStarted() {
                    listener.onTransferStarted()
                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                    listener.onTransferProgress(transferredBytes, contentLength)
                }

                // The file size is dropped because the LiveConnect onTransferFinished takes no
                // argument.
                override fun onTransferFinished(fileSize: Long) {
                    listener.onTransferFinished()
                }

                override fun onTransferFailed() {
                    listener.onTransferFailed()
                }

                override fun onFileDeleted() {
                    listener.onFileDeleted()
                }

            }) {
                // The completion error from the core is passed on unchanged, including null.
                callback.invoke(it)
            }
        } ?: callback(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * Does nothing when the core is missing.
     */
    override fun cancelFileDownload(fileId: String) {
        getFileManager()?.cancelFileDownload(fileId)
    }

    override fun getThemeAssetsDownloadURl(callback: (List<LiveConnectFileData>?, Throwable?) -> Unit) {
        getFileManager()?.let {
            it.getThemeAssetsDownloadURl { list, error ->
                if (error != null) {
                    callback(null, error)
                } else {
                    list?.let {
                        // Each item is wrapped in LiveConnectFileDataImpl; null lists are handled
                        // as in getFiles.
                        callback(list.map { LiveConnectFileDataImpl(it) }, null)
                    } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    override fun retrieveServiceFileUploadInfo(uploadFileList: List<LiveConnectUploadFile>, callback: (LiveConnectFileUploadInfo?, Throwable?) -> Unit) {
        // Each LiveConnectUploadFile is rebuilt as an M800UploadFile field by field, with its
        // storage type, category and file type converted by enum name.
        getFileManager()?.let {
            (it as M800InternalFileManager).retrieveServiceFileUploadInfo(uploadFileList.map { M800UploadFile(it.filename, it.mimetype, it.size, M800StorageType.valueOf(it.storageType.name), M800FileCategory.valueOf(it.fileCategory.name), M800FileType.valueOf(it.fileType.name), null, it.basepath, null) }) { info, throwable ->
                if (throwable != null) {
                    callback(null, throwable)
                } else {
                    // The raw info is only wrapped here; LiveConnectFileUploadInfo converts it to
                    // LiveConnect types when it is read.
                    callback(LiveConnectFileUploadInfo(info!!), null)
                }
            }
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    override fun uploadFile(fileId: String, file: File, method: String, uploadUrl: String, headers: Map<String, String>, listener: LiveConnectProgressListener, callback: (Throwable?) -> Unit) {
        getFileManager()?.let {
            // Uses the same relaying listener as downloadFile.
            it.uploadFile(fileId, file, method, uploadUrl, headers, object : ProgressListener {
                override fun onTransferStarted() {
                    listener.onTransferStarted()
                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                    listener.onTransferProgress(transferredBytes, contentLength)
                }

                override fun onTransferFinished(fileSize: Long) {
                    listener.onTransferFinished()
                }

                override fun onTransferFailed() {
                    listener.onTransferFailed()
                }

                override fun onFileDeleted() {
                    listener.onFileDeleted()
                }

            }) {
                callback.invoke(it)
            }
        } ?: callback(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    override fun cancelFileUpload(fileId: String) {
        // Does nothing when the core is missing.
        getFileManager()?.cancelFileUpload(fileId)
    }

    override suspend fun isCdnFileExists(url: String): Boolean {
        // Falls back to true when the core is missing, so callers then treat the CDN file as
        // present.
        return getFileManager()?.isCdnFileExists(url) ?: true
    }
}
