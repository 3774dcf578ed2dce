/*
 * Room access to the busy_data table. getAll streams the table's rows, and replaceAll swaps the
 * whole contents inside one transaction.
 */
package com.m800.sdk.core.internal.repository.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BusyDataDao {
    @Query("SELECT * FROM busy_data")
    abstract fun getAll(): Flow<List<BusyData>>

    @Query("DELETE FROM busy_data")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(list: List<BusyData>)

    /**
     * The stored list becomes exactly [list].
     */
    @Transaction
    open suspend fun replaceAll(list: List<BusyData>) {
        // Deleting first removes reasons missing from the new list; because this runs in the
        // transaction, getAll observers see only the final list.
        deleteAll()
        insertAll(list)
    }
}
