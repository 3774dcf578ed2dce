/*
 * Bundles a download-info response: method, per-file entries and optional error code.
 */
package com.m800.sdk.core.internal.file

data class M800FileDownloadResult(
        val method: String,
        val fileInfoList: List<M800FileDownloadInfo>,
        val errorCode: Int? = 0,
)
