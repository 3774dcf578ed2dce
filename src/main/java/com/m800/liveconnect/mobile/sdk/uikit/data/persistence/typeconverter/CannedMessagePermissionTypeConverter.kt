/*
 * Lets Room store the permission type as its value string and rebuild it through fromValue when
 * reading, so a read returns whatever fromValue maps the stored text to.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter

import androidx.room.TypeConverter
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessagePermissionType

class CannedMessagePermissionTypeConverter {

    @TypeConverter
    fun stringToPermissionType(value: String):M800CannedMessagePermissionType
    {return M800CannedMessagePermissionType.fromValue(value)}

    @TypeConverter
    fun permissionTypeToString(permissionType: M800CannedMessagePermissionType):String
    {return permissionType.value}

}
