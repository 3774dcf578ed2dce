package com.m800.liveconnect.mobile.sdk.core.file

import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileData
import com.m800.liveconnect.mobile.sdk.core.file.filedata.LiveConnectFileListData
import java.io.File

interface LiveConnectFileManager {

    /**
     * Uploads a file to the given upload url.
     *
     * @param fileId id of file to be uploaded.
     * @param file which be uploaded.
     * @param method request method used for the upload
     * @param uploadUrl url the file is uploaded to
     * @param headers request headers for the upload
     * @param listener to update progress of the file upload
     * @param callback complete callback with the error, if any
     */
    fun uploadFile(
        fileId: String,
        file: File,
        method: String,
        uploadUrl: String,
        headers: Map<String, String>,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    )

    /**
     * Cancels by file id, so the id must match the one passed to uploadFile.
     */
    fun cancelFileUpload(fileId: String)

    fun downloadFile(
        fileId: String,
        file: File,
        downloadUrl: String,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    )

    /**
     * Takes no target file; the location comes from the category and id.
     */
    fun downloadFile(
        fileId: String,
        downloadUrl: String,
        fileCategory: LiveConnectFileCategory,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    )

    /**
     * Returns a File even if nothing has been downloaded yet (null only when the SDK is not
     * initialized); check that it exists before reading it.
     */
    fun getLocalFile(
        fileId: String,
        url: String,
        fileCategory: LiveConnectFileCategory
    ): File?

    fun cancelFileDownload(fileId: String)

    /**
     * Every filter defaults to null, so calling with only a callback applies no filters.
     */
    fun getFiles(
        category: Set<LiveConnectFileCategory>? = null,
        limit: Int? = null,
        prevId: String? = null,
        nextId: String? = null,
        roomId: String? = null,
        deleted: Boolean? = null,
        callback: (fileListData: LiveConnectFileListData?, error: Throwable?) -> Unit
    )

    fun isCdnFileExists(url: String): Boolean

    fun getThemeAssetsDownloadURl(callback: (downloadUrls: List<LiveConnectFileData>?, error: Throwable?) -> Unit)

    /**
     * The callback gets either a success flag or an error, so both are nullable.
     */
    fun deleteFiles(fileIdList: List<String>, callback: (isSuccessful: Boolean?, error: Throwable?) -> Unit)

    fun deleteLegacyFiles(callback: (isSuccessful: Boolean?, error: Throwable?) -> Unit)
}
