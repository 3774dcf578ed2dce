package com.m800.sdk.core.file

import com.m800.sdk.core.file.filedata.LiveConnectFileData
import com.m800.sdk.core.file.filedata.LiveConnectFileListData
import java.io.File

interface LiveConnectFileManager {

    /**
     * Upload file to server
     *
     * @param fileId A unique UUID, SDK use this key to callback the progress
     * @param file A File object, SDK will upload this to M800 server
     * @param method POST / PUT
     * @param uploadUrl URL to upload to
     * @param headers upload request headers
     * @param listener the progress listener
     * @param callback SDK will pass the error, if any, to the callback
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
     * Download a file from the given URL
     *
     * @param fileId the file's ID
     * @param downloadUrl URL to download from
     * @param fileCategory like LiveConnectFileCategory.AUDIO
     * @param listener the progress listener
     * @param callback SDK will pass the error, if any, to the callback
     */
    fun downloadFile(
        fileId: String,
        downloadUrl: String,
        fileCategory: LiveConnectFileCategory,
        listener: LiveConnectProgressListener,
        callback: (Throwable?) -> Unit
    )

    /**
     * Passes the theme asset list to the callback, or a Throwable when the request fails.
     */
    fun getThemeAssetsDownloadURl(callback: (List<LiveConnectFileData>?, Throwable?) -> Unit)

    /**
     * Send a file delete notification to the server, it will delete the file in server side
     * @param fileIdList delete file's id list
     */
    fun deleteFiles(fileIdList: List<String>, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Delete legacy files from the server.
     */
    fun deleteLegacyFiles(callback: (Boolean?, Throwable?) -> Unit)
    /**
     * Gets files associated with the current LiveConnect user.
     * @param category A set of categories used to filter the results.
     * @param limit The maximum number of items returned in the response.
     * @param prevId Used when more items are present than the current limit allows.
     * An ID obtained from a previous page of results;
     * all results returned occur before that ID.
     * @param nextId An ID obtained from a previous page of results;
     * all results returned occur after that ID.
     * @param roomId indicate filter file list by chat room's file category.
     */
    fun getFiles(
        category: Set<LiveConnectFileCategory>? = null,
        limit: Int? = null,
        prevId: String? = null,
        nextId: String? = null,
        roomId: String? = null,
        deleted: Boolean? = null,
        callback: (LiveConnectFileListData?, Throwable?) -> Unit
    )

    /**
     * Stops a running download identified by the same fileId that was passed to downloadFile.
     */
    fun cancelFileDownload(fileId: String)

    /**
     * Stops a running upload identified by the same fileId that was passed to uploadFile.
     */
    fun cancelFileUpload(fileId: String)

    /**
     * Gets the local file for the given file.
     * @param url Dynamic CDN url which is for LiveConnect CDN
     */
    fun getLocalFile(
        fileId: String,
        url: String,
        fileCategory: LiveConnectFileCategory
    ): File?

    /**
     * Checks whether a file exists at the given CDN URL.
     */
    suspend fun isCdnFileExists(url: String): Boolean
}
