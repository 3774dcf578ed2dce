package com.m800.sdk.core.file

import java.util.Date

/**
 * Class to represent file resource information for a unique [fileId].
 *
 * @property fileId Unique identifier for the file
 * @property downloadUrl the download URL that allow user to download file directly
 * @property fileUrls Dictionary of urls from [M800FileResourceType].
 * @property headers Headers to access [downloadUrl]
 * @property downloadUrlExpireAt expiration date of the download url.
 * @property thumbnailDownloadUrl the download URL that allow user to download file thumbnail directly
 * @property thumbnailHeaders Headers to access [thumbnailDownloadUrl]
 * @property thumbnailDownloadUrlExpireAt expiration date of the thumbnail download url.
 */
data class M800FileDownloadInfo (
  val fileId: String,
  val downloadUrl: String?,
  val fileUrls: Map<M800FileResourceType, String>?,
  val headers: Map<String, String>?,
  val downloadUrlExpireAt: Date?,
  val thumbnailDownloadUrl: String?,
  val thumbnailHeaders: Map<String, String>?,
  val thumbnailDownloadUrlExpireAt: Date?,
)
