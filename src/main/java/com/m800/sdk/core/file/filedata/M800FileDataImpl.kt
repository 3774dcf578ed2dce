/*
 * Turns a raw FileListData.FileResult, whose fields may be null, into an M800FileData with
 * non-null values. Each getter reads the raw field on every access and substitutes a default when
 * it is missing: empty strings, an empty source list, OTHER for the category and the current time
 * for dates.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.network.service.data.FileListData
import java.util.Date

internal class M800FileDataImpl(private val data: FileListData.FileResult): M800FileData {

    override val fileId: String
        get() = data.fileId ?: ""

    override val filename: String
        get() = data.filename ?: ""

    /**
     * The sender is always given the ANONYMOUS type, whatever the eid holds.
     */
    override val fromUser: CinnoxUser?
        get() = data.eid?.let { CinnoxUser(it, CinnoxUserType.ANONYMOUS) }

    override val category: M800FileCategory
        get() = data.category?.let { M800FileCategory.valueOf(it) } ?: M800FileCategory.OTHER

    override val cdn: String
        get() = data.cdn ?: ""

    /**
     * Date() is made on each read, so a missing createdAt gives a different time every access.
     */
    override val createdTime: Date
        get() = data.createdAt ?: Date()

    override val updatedTime: Date
        get() = data.updatedAt ?: Date()

    override val fileSourceList: List<M800FileSource>
        get() = data.files?.map { M800FileSourceImpl(it) } ?: listOf()
}
