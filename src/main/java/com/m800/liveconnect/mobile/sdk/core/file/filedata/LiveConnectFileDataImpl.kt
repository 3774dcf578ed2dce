/*
 * Adapts an M800FileData to LiveConnectFileData by forwarding each property to the wrapped object.
 * Nothing is cached, so the source list, category and sender are rebuilt on every access, and
 * repeated reads give new wrapper objects.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800UserFacade
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileCategory
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl
import com.m800.sdk.core.file.filedata.M800FileData
import java.util.Date

class LiveConnectFileDataImpl(private val data: M800FileData): LiveConnectFileData {
    override val fileId: String get() = data.fileId

    /**
     * Converts through the category string; valueOf throws IllegalArgumentException unless that
     * string exactly matches a constant name here.
     */
    override val category: LiveConnectFileCategory get() =
        LiveConnectFileCategory.valueOf(data.category.category)

    override val filename: String get() = data.filename

    override val fileSourceList: List<LiveConnectFileSource> get() =
        data.fileSourceList.map { LiveConnectFileSourceImpl(it) }

    override val createdTime: Date get() = data.createdTime

    override val updatedTime: Date get() = data.updatedTime

    override val cdn: String get() = data.cdn

    /**
     * Wraps the sender first in M800UserFacade, then in RoomUserImpl; stays null when the wrapped
     * data has no sender.
     */
    override val fromUser: LiveConnectUserBase<*>? get() = data.fromUser?.let { RoomUserImpl(M800UserFacade(it)) }
}
