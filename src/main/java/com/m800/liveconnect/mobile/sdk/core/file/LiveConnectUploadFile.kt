/*
 * Describes one file to upload; a list of these goes to retrieveServiceFileUploadInfo to get
 * upload targets.
 */
package com.m800.liveconnect.mobile.sdk.core.file

data class LiveConnectUploadFile(
    val filename: String,
    val mimetype: String,
    val size: Long,
    val storageType: LiveConnectStorageType,
    val fileCategory: LiveConnectFileCategory,
    val fileType: LiveConnectFileType,
    val basepath: String
)
