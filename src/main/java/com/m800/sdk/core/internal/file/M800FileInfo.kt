/*
 * Upload targets for one file: main and optional thumbnail URLs and headers, plus URLs per
 * resource type.
 */
package com.m800.sdk.core.internal.file

data class M800FileInfo(
        val fileId: String,
        val uploadUrl: String,
        val thumbnailUploadUrl: String?,
        val fileUrls: Map<M800FileResourceType, String>,
        val headers: Map<String, String>,
        val thumbnailHeaders: Map<String, String>?,
)
