/*
 * Adapts an M800FileData into the public LiveConnectFileData by reading through to the wrapped
 * object on every access. Nothing is cached, so each read of fromUser, category or fileSourceList
 * builds new objects.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.facade.impl.M800UserFacade
import com.m800.sdk.core.file.LiveConnectFileCategory
import com.m800.sdk.core.room.RoomUserImpl
import java.util.Date

internal class LiveConnectFileDataImpl(private val data: M800FileData): LiveConnectFileData {

    override val fileId: String
        get() = data.fileId

    override val filename: String
        get() = data.filename

    override val fromUser: LiveConnectUserBase<*>?
        get() = data.fromUser?.let { RoomUserImpl(M800UserFacade(it)) }

    /**
     * The conversion goes by constant name, so the string in data.category.category must match a
     * LiveConnectFileCategory name, or valueOf throws IllegalArgumentException.
     */
    override val category: LiveConnectFileCategory
        get() = LiveConnectFileCategory.valueOf(data.category.category)

    override val cdn: String
        get() = data.cdn

    override val createdTime: Date
        get() = data.createdTime

    override val updatedTime: Date
        get() = data.updatedTime

    override val fileSourceList: List<LiveConnectFileSource>
        get() = data.fileSourceList.map { LiveConnectFileSourceImpl(it) }
}
