package com.m800.sdk.core.file

import com.m800.sdk.core.logger.M800Logger

data class M800UploadFile(
        val filename: String, // the display filename
        val mimetype: String, // the file mimeType, like: image/png, image/gif, video/mp4...
        val size: Long, // file size in bytes
        val storageType: M800StorageType, // file storage space type, [imStorage, callStorage, systemStorage]
        val fileCategory: M800FileCategory, // file category
        val fileType: M800FileType, // file type, [audio/image/video/other/system]
        val uploadThumbnailEnable: Boolean?, // set to true if you want to generate thumbnail for the message
        val basepath: String,
        val checksumMD5: String?) {

    /**
     * Logs must not expose the filename unless sensitive data logging is on; every other field
     * prints in both branches.
     */
    override fun toString(): String {
        // the filename is only included when sensitive data may be logged
        return if (M800Logger.isSensitiveDataLoggable) {
            "M800UploadFile(" +
                    "filename='$filename', " +
                    "mimetype='$mimetype', " +
                    "size=$size, " +
                    "storageType=$storageType, " +
                    "fileCategory=$fileCategory, " +
                    "fileType=$fileType, " +
                    "uploadThumbnailEnable=$uploadThumbnailEnable, " +
                    "basepath=$basepath, " +
                    "checksumMD5=$checksumMD5" +
                    ")"
        } else {
            "M800UploadFile(" +
                    "mimetype='$mimetype', " +
                    "size=$size, " +
                    "storageType=$storageType, " +
                    "fileCategory=$fileCategory, " +
                    "fileType=$fileType, " +
                    "uploadThumbnailEnable=$uploadThumbnailEnable, " +
                    "basepath=$basepath, " +
                    "checksumMD5=$checksumMD5" +
                    ")"
        }
    }
}
