/*
 * Declares the Room database of the message module: four entity tables and one DAO getter per data
 * area. M800DaoManagerImpl builds this class with a file name derived from VERSION and forwards
 * its own getters to the ones here, so every DAO in the module comes from this single instance.
 * exportSchema is off, so Room writes no schema file for this version.
 */
package com.m800.sdk.message.internal.persistence.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao
import com.m800.sdk.message.internal.persistence.database.table.FileData
import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo
import com.m800.sdk.message.internal.persistence.database.table.MessageData
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData

/**
 * The message database: messages, their files and link previews, and the last synced position of
 * each room. [MessageDatabase_Impl] is its generated implementation.
 */
@Database(
    entities = [MessageData::class, FileData::class, RoomPropertyData::class, LinkPreviewInfo::class],
    version = MessageDatabase.VERSION,
    exportSchema = false
)
/**
 * Room supplies the concrete subclass and the DAO implementations, such as LinkPreviewDataDao_Impl
 * for link previews.
 */
internal abstract class MessageDatabase : RoomDatabase() {
    abstract fun getMessageDataDao(): MessageDataDao
    abstract fun getLinkPreviewDataDao(): LinkPreviewDataDao
    abstract fun getFileDataDao(): FileDataDao
    abstract fun getMessageWithFileDataDao(): MessageWithFileDataDao
    abstract fun getRoomPropertyDataDao(): RoomPropertyDataDao

    companion object {
        /**
         * M800DaoManagerImpl builds the file name MessageDatabaseV43 from this value. Raising it
         * to 44 opens a new, empty MessageDatabaseV44 and, because the shared-preferences flag is
         * keyed by that new name, makes deleteDeprecatedDatabase remove MessageDatabaseV43 on its
         * next call.
         */
        const val VERSION = 43
    }
}
