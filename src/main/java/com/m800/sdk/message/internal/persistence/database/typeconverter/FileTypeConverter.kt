package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import com.m800.sdk.core.internal.message.M800Message

/**
 * Room type converter storing a file type by its name; an unknown name reads back as INVALID.
 */
internal class FileTypeConverter {
    @TypeConverter
    fun fileTypeToString(fileType: M800Message.FileInfo.FileType?): String? = fileType?.name

    @TypeConverter
    fun stringToFileType(data: String?): M800Message.FileInfo.FileType? = data?.let { name ->
        M800Message.FileInfo.FileType.values().find { it.name == name } ?: M800Message.FileInfo.FileType.INVALID
    }
}
