/*
 * Read-only metadata for a stored file: its identity, category, name, the forms it can be fetched
 * in, timestamps, CDN and sender.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileCategory
import java.util.Date

interface LiveConnectFileData {
    val fileId: String
    val category: LiveConnectFileCategory
    val filename: String
    val fileSourceList: List<LiveConnectFileSource>
    val createdTime: Date
    val updatedTime: Date
    val cdn: String
    /**
     * Null when the file has no sender user attached.
     */
    val fromUser: LiveConnectUserBase<*>?
}
