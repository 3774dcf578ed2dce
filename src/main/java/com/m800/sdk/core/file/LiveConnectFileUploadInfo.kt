/*
 * Wraps an M800FileUploadInfo and exposes its method and per-file upload targets in LiveConnect
 * types, building a new list on every read of fileInfoList.
 */
package com.m800.sdk.core.file

class LiveConnectFileUploadInfo(private val uploadInfo: M800FileUploadInfo) {

    val method: String
        get() = uploadInfo.method

    val fileInfoList: List<LiveConnectFileInfo>
        get() {
            val infoList = ArrayList<LiveConnectFileInfo>()
            uploadInfo.fileInfoList.forEach{fileInfo ->
                val fileUrls: MutableMap<LiveConnectFileResourceType, Any> = mutableMapOf()
                // Each key is mapped to LiveConnectFileResourceType by enum name, and a key with
                // no matching constant makes valueOf throw.
                fileInfo.fileUrls.keys.forEach {
                    val type: LiveConnectFileResourceType = LiveConnectFileResourceType.valueOf(it.name)
                    val format = fileInfo.fileUrls[it]
                    fileUrls[type] = format!!
                }
                infoList.add(LiveConnectFileInfo(fileInfo.fileId, fileInfo.uploadUrl, fileUrls, fileInfo.headers))
            }
            return infoList
        }

}
