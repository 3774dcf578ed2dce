/*
 * Internal-only file operations: upload info for service files with no room, and gzipped log
 * upload.
 */
package com.m800.sdk.core.internal.file

import java.io.File

internal interface M800InternalFileManager {

    fun retrieveServiceFileUploadInfo(uploadFileList: List<M800UploadFile>,
                                      callback: (M800FileUploadInfo?, Throwable?) -> Unit)

    fun uploadLog(file: File, url: String, callback: (Boolean, Throwable?) -> Unit)
}
