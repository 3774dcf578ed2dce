package com.m800.sdk.core.file

/**
 * Holds upload-info retrieval apart from the public LiveConnectFileManager API.
 */
interface LiveConnectInternalFileManager {

    /**
     * This function retrieves file upload information of the specified file list, and returns LiveConnectFileUploadInfo.
     * @param uploadFileList
     * The upload file list.
     * @param callback
     * The callback closure when the results are received or if an error occurred.
     */
    fun retrieveServiceFileUploadInfo(uploadFileList: List<LiveConnectUploadFile>,
                                      callback: (LiveConnectFileUploadInfo?, Throwable?) -> Unit)
}
