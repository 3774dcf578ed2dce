package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.file.LiveConnectFileCategory
import java.util.Date

/**
 * Information about uploaded file.
 */
interface LiveConnectFileData {

    /**
     * File ID.
     */
    val fileId: String

    /**
     * Filename of the uploaded file.
     */
    val filename: String

    /**
     * Who uploaded this file. It can be null.
     */
    val fromUser: LiveConnectUserBase<*>?

    /**
     * Returns category of uploaded file.
     */
    val category: LiveConnectFileCategory

    /**
     * Returns the CDN provider of this file.
     */
    val cdn: String

    /**
     * The timestamp of when this file was created.
     */
    val createdTime: Date

    /**
     * The timestamp of when this file was last updated.
     */
    val updatedTime: Date

    /**
     * List of file source. This contains URI for accessing the file.
     */
    val fileSourceList: List<LiveConnectFileSource>
}
