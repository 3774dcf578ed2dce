package com.m800.sdk.message.internal.persistence.database

import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao

/**
 * Gives the DAOs of the message database; see [M800DaoManagerImpl].
 */
internal interface M800DaoManager {
    fun getMessageDataDao(): MessageDataDao
    fun getLinkPreviewDataDao(): LinkPreviewDataDao
    fun getFileDataDao(): FileDataDao
    fun getMessageWithFileDataDao(): MessageWithFileDataDao
    fun getRoomPropertyDataDao(): RoomPropertyDataDao

    /**
     * Deletes the database files of older schema versions.
     */
    fun deleteDeprecatedDatabase()

    /**
     * Empties every table.
     */
    fun clear()
}
