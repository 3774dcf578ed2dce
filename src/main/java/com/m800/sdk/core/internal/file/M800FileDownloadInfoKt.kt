/*
 * Picks the URL list of the first ORIGIN or THUMBNAIL entry; if no entry matches, or its list is
 * missing, the result is an empty list.
 */
package com.m800.sdk.core.internal.file

fun List<M800FileDownloadUrlInfo>.getDownloadUrls(): List<String> {
    val urlInfo = firstOrNull { it.resourceType == M800FileResourceType.ORIGIN }
    return urlInfo?.urls ?: emptyList()
}

fun List<M800FileDownloadUrlInfo>.getThumbnailDownloadUrls(): List<String> {
    val urlInfo = firstOrNull { it.resourceType == M800FileResourceType.THUMBNAIL }
    return urlInfo?.urls ?: emptyList()
}
