/*
 * Wraps an M800FileUploadInfo and shows its upload targets and method as LiveConnect types,
 * recomputing the list on each read.
 */
package com.m800.liveconnect.mobile.sdk.core.file

import com.m800.sdk.core.file.M800FileUploadInfo

class LiveConnectFileUploadInfo(private val uploadInfo: M800FileUploadInfo) {

    /**
     * Resource keys convert by constant name through valueOf, which throws
     * IllegalArgumentException if the wrapped map uses a name this enum lacks.
     */
    val fileInfoList: List<LiveConnectFileInfo> get() =
            uploadInfo.fileInfoList.map { info ->
                LiveConnectFileInfo(info.fileId, info.uploadUrl,
                    info.fileUrls.mapKeys { LiveConnectFileResourceType.valueOf(it.key.name) },
                    info.headers)
            }


    val method: String get() = uploadInfo.method
}
