package com.m800.sdk.core.file

/**
 * File description for a LiveConnect upload.
 * @property filename name of the file
 * @property mimetype mime type of the file
 * @property size file size
 * @property storageType storage the file is kept in
 * @property fileCategory category of the file
 * @property fileType type of the file
 * @property basepath base path of the file
 */
data class LiveConnectUploadFile (
    val filename: String,
    val mimetype: String,
    val size: Long,
    val storageType: LiveConnectStorageType,
    val fileCategory: LiveConnectFileCategory,
    val fileType: LiveConnectFileType,
    val basepath: String,
)
