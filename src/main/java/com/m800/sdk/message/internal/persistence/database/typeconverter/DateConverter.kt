package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter storing a date as epoch milliseconds.
 */
internal class DateConverter {
    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let(::Date)

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
