/*
 * One fetchable form of a stored file: its variant, location, byte size and MIME type.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileResourceType

interface LiveConnectFileSource {
    val resourceType: LiveConnectFileResourceType
    val uri: String
    val size: Long
    val mimetype: String
}
