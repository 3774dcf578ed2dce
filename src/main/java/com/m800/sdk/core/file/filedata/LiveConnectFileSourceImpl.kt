/*
 * Exposes an M800FileSource as a LiveConnectFileSource. The resource type is converted by constant
 * name, so each M800FileResourceType name it meets must also exist in LiveConnectFileResourceType.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.file.LiveConnectFileResourceType

internal class LiveConnectFileSourceImpl(private val data: M800FileSource): LiveConnectFileSource {

    override val resourceType: LiveConnectFileResourceType
        get() = LiveConnectFileResourceType.valueOf(data.resourceType.name)

    override val mimetype: String
        get() = data.mimetype

    override val uri: String
        get() = data.uri

    override val size: Long
        get() = data.size
}
