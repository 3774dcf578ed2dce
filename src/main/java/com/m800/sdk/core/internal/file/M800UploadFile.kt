/*
 * Describes one file to be uploaded: name, MIME type, byte size, storage area, category, media
 * type, base path, and an optional thumbnail flag and MD5. toString leaves out the filename unless
 * the logger allows sensitive data, so the list logged by retrieveFileUploadInfo hides names by
 * default; the base path and checksum are printed either way.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.logger.M800Logger

data class M800UploadFile(val filename: String,
                          val mimetype: String,
                          val size: Long,
                          val storageType: M800StorageType,
                          val fileCategory: M800FileCategory,
                          val fileType: M800FileType,
                          val uploadThumbnailEnable: Boolean? = null,
                          val basepath: String,
                          val checksumMD5: String? = null
) {
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800UploadFile(filename='$filename', mimetype='$mimetype', size=$size, storageType=$storageType, " +
                "fileCategory=$fileCategory, fileType=$fileType, uploadThumbnailEnable=$uploadThumbnailEnable, " +
                "basepath=$basepath, checksumMD5=$checksumMD5)"
        } else {
            "M800UploadFile(mimetype='$mimetype', size=$size, storageType=$storageType, " +
                "fileCategory=$fileCategory, fileType=$fileType, uploadThumbnailEnable=$uploadThumbnailEnable, " +
                "basepath=$basepath, checksumMD5=$checksumMD5)"
        }
    }
}
