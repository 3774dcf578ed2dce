/*
 * Describes an upload target: file id, upload URL, per-type file URLs, and headers.
 */
package com.m800.liveconnect.mobile.sdk.core.file

data class LiveConnectFileInfo(
    val fileId: String,
    val uploadUrl: String,
    val fileUrls: Map<LiveConnectFileResourceType, String>,
    val headers: Map<String, String>
)
