/*
 * Plain holder for one file's download details; every field except fileId may be null.
 */
package com.m800.sdk.core.file

data class LiveConnectFileDownloadInfo(
    val fileId: String,
    val download: String?,
    val fileUrls: Map<M800FileResourceType, String>?,
    val headers: Map<String, String>?,
    val thumbnailDownloadUrl: String?,
    val thumbnailHeaders: Map<String, String>?
)
