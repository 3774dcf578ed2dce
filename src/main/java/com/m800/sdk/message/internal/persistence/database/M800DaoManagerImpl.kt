package com.m800.sdk.message.internal.persistence.database

import androidx.room.Room
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao

/**
 * The database file name carries the schema version, so a file of another version is never
 * opened with this schema.
 */
private const val DB_NAME_PREFIX = "MessageDatabase"
private const val DB_NAME = "${DB_NAME_PREFIX}V${MessageDatabase.VERSION}"

internal class M800DaoManagerImpl(mDIContainer: M800DIContainer) : M800DaoManager {
    private val TAG = "M800DaoManagerImpl"
    private val mContext = mDIContainer.getContext()
    private val mLogger = mDIContainer.getLogger()
    private val mSharedPreferences = mDIContainer.getSharedPreferences()

    private val mDatabase: MessageDatabase =
        Room.databaseBuilder(mContext, MessageDatabase::class.java, DB_NAME)
            .also { M800InternalCore.thirdPartyHandler?.onBeforeRoomDatabaseBuild(it) }.build()

    override fun getMessageDataDao(): MessageDataDao = mDatabase.getMessageDataDao()
    override fun getLinkPreviewDataDao(): LinkPreviewDataDao = mDatabase.getLinkPreviewDataDao()
    override fun getFileDataDao(): FileDataDao = mDatabase.getFileDataDao()
    override fun getMessageWithFileDataDao(): MessageWithFileDataDao = mDatabase.getMessageWithFileDataDao()
    override fun getRoomPropertyDataDao(): RoomPropertyDataDao = mDatabase.getRoomPropertyDataDao()

    /**
     * Any database whose name starts with the prefix but is not the current one belongs to an
     * older schema. The flag is written only after every deletion succeeds, so a failed run is
     * retried next time.
     */
    override fun deleteDeprecatedDatabase() {
        if (!mSharedPreferences.getBoolean(DB_NAME, false)) {
            try {
                mContext.databaseList().forEach {
                    if (it.startsWith(DB_NAME_PREFIX) && !it.startsWith(DB_NAME)) {
                        mContext.deleteDatabase(it)
                    }
                }
                mSharedPreferences.edit().putBoolean(DB_NAME, true).apply()
            } catch (e: Exception) {
                mLogger.errorException(TAG, "deleteDeprecatedDatabase error", e)
            }
        }
    }

    override fun clear() {
        try {
            mDatabase.clearAllTables()
        } catch (e: Exception) {
            mLogger.errorException(TAG, "clear database error", e)
        }
    }
}
