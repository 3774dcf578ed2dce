/*
 * Server reply for an upload: the HTTP method name and per-file info.
 */
package com.m800.sdk.core.internal.file

data class M800FileUploadInfo(
    val method: String,
    val fileInfoList: List<M800FileInfo>,
)
