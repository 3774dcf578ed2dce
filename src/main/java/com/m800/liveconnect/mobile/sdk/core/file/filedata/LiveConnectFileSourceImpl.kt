/*
 * Adapts an M800FileSource to LiveConnectFileSource, forwarding each property on every read.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileResourceType
import com.m800.sdk.core.file.filedata.M800FileSource

class LiveConnectFileSourceImpl(private val data: M800FileSource): LiveConnectFileSource {
    /**
     * Maps by constant name; valueOf throws IllegalArgumentException if the source's name has no
     * match in LiveConnectFileResourceType.
     */
    override val resourceType: LiveConnectFileResourceType get() =
        LiveConnectFileResourceType.valueOf(data.resourceType.name)

    override val uri: String get() = data.uri

    override val size: Long get() = data.size

    override val mimetype: String get() = data.mimetype
}
