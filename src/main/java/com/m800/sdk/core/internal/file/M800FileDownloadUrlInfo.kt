/*
 * Groups candidate download URLs with their resource type and deleted flag.
 */
package com.m800.sdk.core.internal.file

data class M800FileDownloadUrlInfo(
    val urls: List<String>,
    val resourceType: M800FileResourceType,
    val deleted: Boolean
)
