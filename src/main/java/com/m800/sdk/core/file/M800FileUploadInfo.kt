/*
 * Pairs the HTTP method for an upload with the per-file info list.
 */
package com.m800.sdk.core.file

data class M800FileUploadInfo(
        val method: String,
        val fileInfoList: List<M800FileInfo>
)
