/*
 * Request and response holders for file upload and download info. A RetrieveFileUploadInfoRequest
 * carries an optional room meta block and one UploadFileRequest per file. Each UploadFileRequest
 * is flattened from an M800UploadFile when it is built. The reply is read into
 * RetrieveFileUploadInfoResult, whose FileResult items give upload URLs and header maps, or into
 * RetrieveFileDownloadInfoResult, whose FileDownloadResult items give download URLs with expiry
 * dates. Each class is marked MSonConverterData and names its JSON keys in MSonField, so a
 * property can be renamed without changing its key.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.file.M800UploadFile
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

/**
 * The sealed class only groups the nested types: none of them extends FileData, so none can be
 * matched as a FileData subtype.
 */
sealed class FileData {
    /**
     * meta may be null, but uploadFiles is non-null, so a request with no files has to send an
     * empty list.
     */
    @MSonConverterData
    class RetrieveFileUploadInfoRequest(
            @field:MSonField(name = "meta") var meta: UploadFileMetaRequest?,
            @field:MSonField(name = "uploadFiles") var uploadFiles: List<UploadFileRequest>
    )

    @MSonConverterData
    class UploadFileMetaRequest(@field:MSonField(name = "roomId") var roomId: String?)

    /**
     * Every property is assigned once in init from the given M800UploadFile, so later
     * reassignments on that object are not seen here. storageType, fileCategory and fileType are
     * sent as their string codes, not as the objects themselves.
     */
    @MSonConverterData
    class UploadFileRequest(uploadFile: M800UploadFile) {
        @MSonField(name = "filename")
        var filename: String

        @MSonField(name = "mimetype")
        var mimetype: String

        @MSonField(name = "size")
        var size: Long

        @MSonField(name = "storageType")
        var storageType: String

        @MSonField(name = "fileCategory")
        var fileCategory: String

        @MSonField(name = "fileType")
        var fileType: String

        @MSonField(name = "uploadThumbnailEnable")
        var uploadThumbnailEnable: Boolean?

        @MSonField(name = "basepath")
        var basepath: String

        @MSonField(name = "checksumMD5")
        var checksumMD5: String?

        init {

            this.filename = uploadFile.filename
            this.mimetype = uploadFile.mimetype
            this.size = uploadFile.size
            this.storageType = uploadFile.storageType.type
            this.fileCategory = uploadFile.fileCategory.category
            this.fileType = uploadFile.fileType.type
            this.uploadThumbnailEnable = uploadFile.uploadThumbnailEnable
            this.basepath = uploadFile.basepath
            this.checksumMD5 = uploadFile.checksumMD5
        }
    }

    @MSonConverterData
    class RetrieveFileUploadInfoResult {
        @MSonField(name = "files")
        var fileList: List<FileResult>? = null

        @MSonField(name = "method")
        var method: String? = null

        /**
         * quota and usage are non-null Longs that start at 0, unlike the nullable fields beside
         * them.
         */
        @MSonField(name = "quota")
        var quota: Long = 0

        @MSonField(name = "usage")
        var usage: Long = 0
    }

    @MSonConverterData
    class RetrieveFileDownloadInfoResult {
        @MSonField(name = "files")
        var fileList: List<FileDownloadResult>? = null

        @MSonField(name = "method")
        var method: String? = null
    }

    @MSonConverterData
    class FileDownloadResult {
        @MSonField(name = "downloadUrl")
        var downloadUrl: String? = null

        @MSonField(name = "downloadUrlExpireAt")
        var downloadUrlExpireAt: Date? = null

        @MSonField(name = "fileId")
        var fileId: String? = null

        @MSonField(name = "fileUrls")
        var fileUrls: List<FileUrlResult>? = null

        @MSonField(name = "headers")
        var headers: Map<String, String>? = null

        @MSonField(name = "thumbnailDownloadUrl")
        var thumbnailDownloadUrl: String? = null

        @MSonField(name = "thumbnailDownloadUrlExpireAt")
        var thumbnailDownloadUrlExpireAt: Date? = null

        @MSonField(name = "thumbnailHeaders")
        var thumbnailHeaders: Map<String, String>? = null
    }

    /**
     * This is a different class from FileListData.FileResult despite the shared simple name, so
     * imports must name the intended one.
     */
    @MSonConverterData
    class FileResult {
        @MSonField(name = "fileId")
        var fileId: String? = null

        @MSonField(name = "fileUrls")
        var fileUrls: List<FileUrlResult>? = null

        @MSonField(name = "headers")
        var headers: Map<String, String>? = null

        @MSonField(name = "thumbnailHeaders")
        var thumbnailHeaders: Map<String, String>? = null

        @MSonField(name = "thumbnailUploadUrl")
        var thumbnailUploadUrl: String? = null

        @MSonField(name = "uploadUrl")
        var uploadUrl: String? = null
    }

    @MSonConverterData
    class FileUrlResult {
        @MSonField(name = "resourceType")
        var resourceType: String? = null

        @MSonField(name = "url")
        var url: String? = null
    }
}
