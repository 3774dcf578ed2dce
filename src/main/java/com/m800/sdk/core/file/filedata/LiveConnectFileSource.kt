package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.file.LiveConnectFileResourceType

/**
 * Information about uploaded file source.
 */
interface LiveConnectFileSource {

    /**
     * The file type of source.
     */
    val resourceType: LiveConnectFileResourceType

    /**
     * The mime type of the file source.
     */
    val mimetype: String

    /**
     * The URI for accessing the file.
     */
    val uri: String

    /**
     * The size in bytes of the uploaded file.
     */
    val size: Long
}
