/*
 * Internal file source with non-null fields, read by LiveConnectFileSourceImpl.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.internal.file.M800FileResourceType

interface M800FileSource {

    val resourceType: M800FileResourceType
    val mimetype: String
    val uri: String
    val size: Long
}
