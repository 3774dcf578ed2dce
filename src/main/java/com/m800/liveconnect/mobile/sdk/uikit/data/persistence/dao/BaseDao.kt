/*
 * Declares the shared Room write operations that each entity DAO inherits; both insert forms
 * overwrite a row whose primary key already exists instead of failing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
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
