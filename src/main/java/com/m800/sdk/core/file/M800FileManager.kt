package com.m800.sdk.core.file

import com.m800.sdk.core.file.filedata.M800FileData
import com.m800.sdk.core.file.filedata.M800FileListData
import java.io.File

interface M800FileManager {

    /**
     * Callback reports a nullable success flag and a nullable error; the shown signature does not
     * force exactly one of them to be set.
     */
    fun deleteLegacyFiles(callback: (success: Boolean?, error: Throwable?) -> Unit)

    /**
     * Get files under file selection type and/or roomId
     * @param category file categories {@see M800FileCategory}
     * @param limit max file amount per page
     * @param nextId this field except the initial scrolling is from [M800FileListData.nextId]
     * @param callback [M800FileListData] return when file retrieve has done successfully, [Throwable] error will be returned otherwise
     */
    fun getFiles(category: Set<M800FileCategory>? = null,
                 limit: Int? = null,
                 prevId: String? = null,
                 nextId: String? = null,
                 roomId: String? = null,
                 deleted: Boolean? = null,
                 callback: (fileListData: M800FileListData?, error: Throwable?) -> Unit)

    /**
     * Request file download instruction for given file ids, it should be called before actual file download
     * @param fileIds file ids to be download
     * @param callback [M800FileDownloadResult] return when file download information retrieve has done successfully, [Throwable] error will be returned otherwise
     */
    fun retrieveFileDownloadInfo(fileIds: List<String>,
                                 callback: (fileDownloadResult: M800FileDownloadResult?, error: Throwable?) -> Unit)

    /**
     * Request file upload instruction for given upload file list, it should be called before actual file upload for reference
     * @param isPrivate file category
     * @param roomId room id
     * @param uploadFileList file list to be upload
     * @param callback [M800FileUploadInfo] return when file upload information retrieve has done successfully, [Throwable] error will be returned otherwise
     */
    fun retrieveFileUploadInfo(isPrivate: Boolean,
                               roomId: String,
                               uploadFileList: List<M800UploadFile>,
                               callback: (fileUploadInfo: M800FileUploadInfo?, error: Throwable?) -> Unit)

    /**
     * Request file upload with the given info and request body
     * @param method http method
     * @param uploadUrl binary request upload url
     * @param headers binary request headers
     * @param file file to be uploaded
     * @param listener file upload progress listener
     * @param callback when file upload has done successfully or error to notify
     */
    fun uploadFile(fileId: String,
                   file: File,
                   method: String,
                   uploadUrl: String,
                   headers: Map<String, String>,
                   listener: ProgressListener,
                   callback: (error: Throwable?) -> Unit)

    /**
     * Request file download
     * @param downloadUrl binary request download url
     * @param listener file download progress listener
     * @param callback  when file download has done successfully or error to notify
     */
    fun downloadFile(fileId: String, downloadUrl: String, fileCategory: M800FileCategory, listener: ProgressListener, callback: (error: Throwable?) -> Unit)

    /**
     * Request file download into the given file
     * @param downloadUrl binary request download url
     * @param listener file download progress listener
     * @param callback  when file download has done successfully or error to notify
     */
    fun downloadFile(fileId: String, file: File, downloadUrl: String, headers: Map<String, String>? = null, listener: ProgressListener, callback: (error: Throwable?) -> Unit)

    /**
     * check the local file path of specify [fileId]
     */
    fun getLocalFile(fileId: String, url: String, fileCategory: M800FileCategory): File?

    /**
     * cancel uploading before [uploadFile] executed.
     */
    fun cancelFileUpload(fileId: String)

    /**
     * cancel downloading before [downloadFile] executed.
     */
    fun cancelFileDownload(fileId: String)

    /**
     * Results arrive through the callback as a list of file data, or null together with an error.
     */
    fun getThemeAssetsDownloadURl(callback: (fileDataList: List<M800FileData>?, error: Throwable?) -> Unit)

    /**
     * Suspends rather than taking a callback, so it must be called from a coroutine.
     */
    suspend fun isCdnFileExists(url: String): Boolean

    /**
     * Deleting single or multiple files of file id list
     * @param fileIdList list of file ids to be deleted
     * @param callback result to be callback when http request has done
     */
    fun deleteFiles(fileIdList: List<String>, callback: (success: Boolean?, error: Throwable?) -> Unit)
}
