/*
 * Holds where to download a file and its thumbnail: URLs, request headers, expiry times and
 * per-resource URL lists. Every field except fileId may be null.
 */
package com.m800.sdk.core.internal.file

import java.util.Date

data class M800FileDownloadInfo(val fileId: String, val downloadUrl: String?, val fileUrls: List<M800FileDownloadUrlInfo>?,
                                   val headers: Map<String, String>?, val downloadUrlExpireAt: Date?,
                                   val thumbnailDownloadUrl: String?, val thumbnailHeaders: Map<String, String>?,
                                   val thumbnailDownloadUrlExpireAt: Date?)
