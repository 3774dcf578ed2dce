/*
 * Declares the internal contract for file transfers: fetching upload and download info, moving
 * bytes with progress reporting, cancelling transfers, listing and deleting files, and checking
 * deletion or CDN existence. Asynchronous calls report through callbacks taking a nullable result
 * and a nullable Throwable, or just the Throwable; two checks are suspend functions instead.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.file.filedata.M800FileData
import com.m800.sdk.core.file.filedata.M800FileListData
import java.io.File

internal interface M800FileManager {

    /**
     * Both boolean flags default to false, so callers opt in to the support service or origin file
     * names.
     */
    fun retrieveFileUploadInfo(
            isPrivate: Boolean,
            roomId: String,
            uploadFileList: List<M800UploadFile>,
            uploadToSupportService: Boolean = false,
            needOriginFileName: Boolean = false,
            callback: (M800FileUploadInfo?, Throwable?) -> Unit
    )

    /**
     * One call covers several ids, with the outcome returned as a single result.
     */
    fun retrieveFileDownloadInfo(
            fileIds: List<String>,
            callback: (M800FileDownloadResult?, Throwable?) -> Unit
    )

    fun uploadFile(
            fileId: String,
            file: File,
            method: String,
            uploadUrl: String,
            headers: Map<String, String>,
            listener: ProgressListener,
            callback: (Throwable?) -> Unit
    )

    /**
     * Keyed by category instead of a target File, taking the same fileId, url and category as
     * getLocalFile.
     */
    fun downloadFile(
        fileId: String,
        downloadUrl: String,
        fileCategory: M800FileCategory,
        listener: ProgressListener,
        callback: (Throwable?) -> Unit
    )

    /**
     * Takes an explicit target file and a list of candidate URLs; headers default to null.
     */
    fun downloadFile(
            fileId: String,
            file: File,
            downloadUrlList: List<String>,
            headers: Map<String, String>? = null,
            listener: ProgressListener,
            callback: (Throwable?) -> Unit
    )

    fun getThemeAssetsDownloadURl(callback: (List<M800FileData>?, Throwable?) -> Unit)

    /**
     * Neither suspend nor callback-based, so it returns a File directly.
     */
    fun getLocalFile(fileId: String, url: String, fileCategory: M800FileCategory): File

    fun cancelFileUpload(fileId: String)

    fun cancelFileDownload(fileId: String)

    /**
     * Takes no id, unlike cancelFileDownload.
     */
    fun cancelFileDownloadRetry()

    suspend fun isCdnFileExists(url: String): Boolean

    fun deleteFiles(fileIdList: List<String>, callback: (Boolean?, Throwable?) -> Unit)

    fun deleteLegacyFiles(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Every filter is nullable and defaults to null.
     */
    fun getFiles(
            category: Set<M800FileCategory>? = null,
            limit: Int? = null,
            prevId: String? = null,
            nextId: String? = null,
            roomId: String? = null,
            deleted: Boolean? = null,
            callback: (M800FileListData?, Throwable?) -> Unit
    )

    /**
     * Checks an already fetched, possibly null result; resourceType defaults to ORIGIN.
     */
    fun isFileDeleted(
            data: M800FileDownloadResult?,
            fileId: String,
            resourceType: M800FileResourceType = M800FileResourceType.ORIGIN
    ): Boolean
    /**
     * Suspend overload that needs only the id, with no prefetched result.
     */
    suspend fun isFileDeleted(fileId: String): Boolean
}
