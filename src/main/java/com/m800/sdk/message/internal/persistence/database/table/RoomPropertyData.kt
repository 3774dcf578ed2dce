/*
 * Pairs a room ID with its latest date and sequence number, all non-null.
 */
package com.m800.sdk.message.internal.persistence.database.table

import java.util.Date

data class RoomPropertyData(
        val roomID: String,
        val lastDate: Date,
        val lastSeq: Long)
