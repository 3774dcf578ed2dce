/*
 * Defines the request and result shapes for fetching file upload and download info.
 * UploadFileRequest entries are built from M800UploadFile objects and wrapped, with an optional
 * UploadFileMetaRequest, in RetrieveFileUploadInfoRequest. RetrieveFileUploadInfoResult holds
 * FileResult items that carry upload URLs and headers. Download info comes back as
 * FileDownloadResult items with URLs, headers and expiry dates. The sealed class has a private
 * constructor, and none of the nested classes extend it, so it only groups them.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

import java.util.Date

internal sealed class FileData private constructor() {
    /**
     * The constructor arguments are copied into mutable annotated properties.
     * uploadToSupportService and needOriginFileName default to false when omitted.
     */
    @MSonConverterData
    class RetrieveFileUploadInfoRequest(meta: UploadFileMetaRequest?, uploadFiles: List<UploadFileRequest>,
                                       uploadToSupportService: Boolean = false, needOriginFileName: Boolean = false) {
        @MSonField(name = "needOriginFileName")
        var needOriginFileName = needOriginFileName

        @MSonField(name = "meta")
        var meta = meta

        @MSonField(name = "uploadFiles")
        var uploadFiles = uploadFiles

        @MSonField(name = "uploadToSupportService")
        var uploadToSupportService = uploadToSupportService
    }

    /**
     * roomId may be null, so a meta object can be built without a room.
     */
    @MSonConverterData
    class UploadFileMetaRequest(@MSonField(name = "roomId") var roomId: String?)

    /**
     * Each value is read from the upload file once, at construction, so later reassignments on
     * that file object are not reflected here. storageType, fileCategory and fileType are taken
     * from their nested type or category values rather than stored as objects.
     */
    @MSonConverterData
    class UploadFileRequest(uploadFile: M800UploadFile) {
        @MSonField(name = "filename")
        var filename = uploadFile.filename

        @MSonField(name = "mimetype")
        var mimetype = uploadFile.mimetype

        @MSonField(name = "size")
        var size = uploadFile.size

        @MSonField(name = "storageType")
        var storageType = uploadFile.storageType.type

        @MSonField(name = "fileCategory")
        var fileCategory = uploadFile.fileCategory.category

        @MSonField(name = "fileType")
        var fileType = uploadFile.fileType.type

        @MSonField(name = "uploadThumbnailEnable")
        var uploadThumbnailEnable = uploadFile.uploadThumbnailEnable

        @MSonField(name = "basepath")
        var basepath = uploadFile.basepath

        @MSonField(name = "checksumMD5")
        var checksumMD5 = uploadFile.checksumMD5
    }

    @MSonConverterData
    class RetrieveFileUploadInfoResult {
        @MSonField(name = "files")
        var fileList: List<FileData.FileResult>? = null

        /**
         * quota and usage start at 0 and stay 0 unless filled in.
         */
        @MSonField(name = "quota")
        var quota: Long = 0

        @MSonField(name = "usage")
        var usage: Long = 0

        @MSonField(name = "method")
        var method: String? = null
    }

    @MSonConverterData
    class RetrieveFileDownloadInfoResult {
        @MSonField(name = "files")
        var fileList: List<FileData.FileDownloadResult>? = null

        @MSonField(name = "method")
        var method: String? = null
    }

    /**
     * The main download URL and the thumbnail URL each have their own headers and expiry date.
     * fileUrls lists further URLs by resourceType.
     */
    @MSonConverterData
    class FileDownloadResult {
        @MSonField(name = "fileId") var fileId: String? = null
        @MSonField(name = "downloadUrl") var downloadUrl: String? = null
        @MSonField(name = "thumbnailDownloadUrl") var thumbnailDownloadUrl: String? = null
        @MSonField(name = "headers")
        var headers: Map<String, String>? = null
        @MSonField(name = "thumbnailHeaders")
        var thumbnailHeaders: Map<String, String>? = null
        /**
         * Expiry times are held as Date values and stay null when not set.
         */
        @MSonField(name = "downloadUrlExpireAt")
        var downloadUrlExpireAt: Date? = null
        @MSonField(name = "thumbnailDownloadUrlExpireAt")
        var thumbnailDownloadUrlExpireAt: Date? = null
        @MSonField(name = "fileUrls")
        var fileUrls: List<FileDownloadUrlResult>? = null
    }

    @MSonConverterData
    class FileDownloadUrlResult {
        @MSonField(name = "resourceType")
        var resourceType: String? = null
        @MSonField(name = "url")
        var url: String? = null
        @MSonField(name = "urls")
        var urls: List<String>? = null
        /**
         * deleted starts false, so an entry that never sets it reads as not deleted.
         */
        @MSonField(name = "deleted")
        var deleted: Boolean = false
    }

    /**
     * This is the upload counterpart of FileDownloadResult: it holds an upload URL and headers for
     * the file and for its thumbnail, with no expiry dates.
     */
    @MSonConverterData
    class FileResult {
        @MSonField(name = "fileId")
        var fileId: String? = null
        @MSonField(name = "headers")
        var headers: Map<String, String>? = null
        @MSonField(name = "thumbnailHeaders")
        var thumbnailHeaders: Map<String, String>? = null
        @MSonField(name = "uploadUrl")
        var uploadUrl: String? = null
        @MSonField(name = "thumbnailUploadUrl")
        var thumbnailUploadUrl: String? = null
        @MSonField(name = "fileUrls")
        var fileUrls: List<FileUrlResult>? = null
    }

    /**
     * Holds one URL per resourceType; unlike FileDownloadUrlResult, it has no list of URLs and no
     * deleted flag.
     */
    @MSonConverterData
    class FileUrlResult {
        @MSonField(name = "resourceType")
        var resourceType: String? = null
        @MSonField(name = "url")
        var url: String? = null
    }
}
