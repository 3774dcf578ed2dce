/*
 * Holds one lazily built Room database for uikit data and hands out its canned message DAO.
 * initialize must run before the first getCannedMessageDao or clear, because building the database
 * reads the lateinit context. A later initialize does not rebuild the database.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence

import android.content.Context
import androidx.room.Room
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao.CannedMessageDao
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

private const val UIKIT_DB_NAME = "uikitdatav1.db"

/**
 * Provides apis for accessing uikit database
 *
 */
object LiveconnectDaoManager {

    private val TAG = "LiveconnectDaoManager"

    private lateinit var mContext: Context

    fun initialize(context: Context) {
        mContext = context
    }

    private val mUikitDatabase: UikitDatabase by lazy {
        Room.databaseBuilder(mContext, UikitDatabase::class.java, UIKIT_DB_NAME)
                .build()
    }

    fun getCannedMessageDao(): CannedMessageDao {
        return mUikitDatabase.cannedMessageDao
    }

    suspend fun clear() {
        try {
            // Failures are logged, not rethrown.
            mUikitDatabase.clearAllTables()
        } catch (ex: Exception) {
            getLogger().errorException(TAG, "clear database error", ex)
        }
    }
}
