/*
 * Maps canned messages between the SDK model and a Room row in the canned_message table keyed by
 * id. The secondary constructor copies each model field in for storage, and genCannedMessage
 * builds the model back from the stored fields. The permission type and the two Date fields depend
 * on the declared type converters to become string and Long columns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table

import androidx.room.Entity
import androidx.room.TypeConverters
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter.CannedMessagePermissionTypeConverter
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.typeconverter.DateConverter
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessagePermissionType

import java.util.Date

/**
 * Because id is the sole primary key, the REPLACE inserts inherited from BaseDao overwrite a
 * stored message that has the same id.
 */
@Entity(tableName = "canned_message", primaryKeys = ["id"])
@TypeConverters(CannedMessagePermissionTypeConverter::class, DateConverter::class)
data class CannedMessageData(
    val id: String,
    val service: String,
    val permissionType: M800CannedMessagePermissionType,
    val shortcut: String,
    val message: String,
    val createdBy: String,
    val createdTime: Date,
    val updatedBy: String,
    val updatedTime: Date
) {

    constructor(cannedMessage: M800CannedMessage) : this(
        id = cannedMessage.id,
        service = cannedMessage.service,
        permissionType = cannedMessage.permissionType,
        shortcut = cannedMessage.shortcut,
        message = cannedMessage.message,
        createdBy = cannedMessage.createdBy,
        createdTime = cannedMessage.createdTime,
        updatedBy = cannedMessage.updatedBy,
        updatedTime = cannedMessage.updatedTime
    )

    fun genCannedMessage(): M800CannedMessage {
        return M800CannedMessage(
            id,
            service,
            permissionType,
            shortcut,
            message,
            createdBy,
            createdTime,
            updatedBy,
            updatedTime
        )
    }
}
