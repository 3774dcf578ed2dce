/*
 * Opens the Room database of busy reasons once per process, using double-checked locking on the
 * companion object.
 */
package com.m800.sdk.core.internal.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [BusyData::class], version = 1, exportSchema = false)
abstract class BusyDatabase : RoomDatabase() {
    abstract val busyDataDao: BusyDataDao

    companion object {
        private const val DATABASE_NAME = "m800_busy.db"

        @Volatile
        private var instance: BusyDatabase? = null

        /**
         * One database per process. Null when it can't be opened.
         */
        fun getInstance(context: Context): BusyDatabase? = instance ?: synchronized(this) {
            // Checking again under the lock stops two threads that both passed the first check
            // from building two databases.
            instance ?: try {
                // The application context is used because the instance lives in a static field for
                // the life of the process.
                Room.databaseBuilder(context.applicationContext, BusyDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            } catch (e: RuntimeException) {
                // The failure is not stored, so the next call tries to open the database again.
                null
            }
        }
    }
}
