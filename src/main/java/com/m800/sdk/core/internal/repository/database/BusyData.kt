package com.m800.sdk.core.internal.repository.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A busy reason of the service. The default one is used when an agent is busy without a reason.
 */
@Entity(tableName = "busy_data")
data class BusyData(
    @PrimaryKey val id: String,
    val name: String?,
    val isDefaultBusy: Boolean
)
