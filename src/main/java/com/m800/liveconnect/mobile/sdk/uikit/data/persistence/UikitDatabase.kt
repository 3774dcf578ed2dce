/*
 * Declares the Room schema at version 1 with a single canned message table. Room generates the
 * class that supplies cannedMessageDao.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao.CannedMessageDao
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table.CannedMessageData

@Database(entities = arrayOf(CannedMessageData::class), version = 1)
abstract class UikitDatabase : RoomDatabase() {

    abstract val cannedMessageDao: CannedMessageDao
}
