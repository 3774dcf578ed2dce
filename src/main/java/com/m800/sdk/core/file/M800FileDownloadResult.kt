package com.m800.sdk.core.file

/**
 * Result of a download related function call.
 *
 * @property method called method.
 * @property fileInfoList list of file download information.
 * @property errorCode error code of the call, 0 by default
 */
internal data class M800FileDownloadResult(
    val method: String,
    val fileInfoList: List<M800FileDownloadInfo>,
    val errorCode: Int? = 0,
)
