/*
 * Holds a file's upload URL, resource URLs and headers.
 */
package com.m800.sdk.core.file

data class LiveConnectFileInfo(
    val fileId: String,
    val uploadUrl: String,
    val fileUrls: Map<LiveConnectFileResourceType, String>,
    val headers: Map<String, String>
)
