/*
 * Lets Room store a Date as its epoch-millisecond time and rebuild it, passing nulls through
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun timestampToDate(value: Long?) : Date? = value?.let(::Date)

    @TypeConverter
    fun dateToTimestamp(date: Date?) : Long? = date?.time
}
