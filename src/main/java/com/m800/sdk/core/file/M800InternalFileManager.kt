/*
 * Declares internal file operations, log upload to a url and service file upload info, each
 * answered through a callback.
 */
package com.m800.sdk.core.file

import java.io.File

/**
 * Do not open this interface
 */
internal interface M800InternalFileManager {

    fun uploadLog(file: File, url: String, callback: (success: Boolean?, error: Throwable?) -> Unit)

    fun retrieveServiceFileUploadInfo(uploadFileList: List<M800UploadFile>,
                               callback: (fileUploadInfo: M800FileUploadInfo?, error: Throwable?) -> Unit)
}
