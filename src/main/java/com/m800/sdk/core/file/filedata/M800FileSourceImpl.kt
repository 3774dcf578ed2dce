/*
 * Wraps a raw FileListData.FileSourceResult as an M800FileSource, filling in defaults on every
 * read: ORIGIN for a missing resource type, empty strings and a size of 0.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.network.service.data.FileListData

internal class M800FileSourceImpl(private val data: FileListData.FileSourceResult): M800FileSource {

    override val resourceType: M800FileResourceType
        get() = data.resourceType?.let { M800FileResourceType.valueOf(it) } ?: M800FileResourceType.ORIGIN

    override val mimetype: String
        get() = data.mimetype ?: ""

    override val uri: String
        get() = data.uri ?: ""

    override val size: Long
        get() = data.size ?: 0
}
