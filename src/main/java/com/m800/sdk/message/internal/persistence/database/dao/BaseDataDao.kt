/*
 * Shared Room write operations for one entity type, each offered in a single-entity and a list
 * form.
 */
package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDataDao<T> {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(entity: List<T>)

    @Update
    fun update(entity: T)

    @Update
    fun updateList(entity: List<T>)

    @Delete
    fun delete(entity: T)

    @Delete
    fun deleteList(entity: List<T>)
}
