/*
 * Asks for upload info for a list of files, reporting the result or an error through a callback.
 */
package com.m800.liveconnect.mobile.sdk.core.file

interface LiveConnectInternalFileManager {

    fun retrieveServiceFileUploadInfo(
        uploadFileList: List<LiveConnectUploadFile>,
        callback: (LiveConnectFileUploadInfo?, Throwable?) -> Unit
    )

}
