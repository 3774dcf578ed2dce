/*
 * Carries one file's download details: id, optional download value, URLs keyed by resource type,
 * request headers, and thumbnail URL with its headers.
 */
package com.m800.liveconnect.mobile.sdk.core.file

import com.m800.sdk.core.file.M800FileResourceType

data class LiveConnectFileDownloadInfo(
    val fileId: String,
    val download: String?,
    val fileUrls: Map<M800FileResourceType, String>?,
    val headers: Map<String, String>?,
    val thumbnailDownloadUrl: String?,
    val thumbnailHeaders: Map<String, String>?
)
