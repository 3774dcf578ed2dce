package com.m800.sdk.core.file

/**
 * Data object for M800 File.
 *
 * @property fileId file id representing file resource.
 * @property uploadUrl upload url for file resource.
 * @property thumbnailUploadUrl thumbnail upload url for file resource, if any.
 * @property fileUrls download urls for file resource, keyed by [M800FileResourceType].
 * @property headers headers for [uploadUrl].
 * @property thumbnailHeaders headers for [thumbnailUploadUrl], if any.
 */
internal data class M800FileInfo (
    val fileId: String,
    val uploadUrl: String,
    val thumbnailUploadUrl: String?,
    val fileUrls: Map<M800FileResourceType, String>,
    val headers: Map<String, String>,
    val thumbnailHeaders: Map<String, String>?,
)
