/*
 * Holds one canned message as the SDK hands it out. The manager implementation builds one per
 * entry of a CannedMessageResult list, and callers read the fields directly.
 */
package com.m800.sdk.core.internal.cannedmessage

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.service.data.CannedMessageData

import java.util.Date

data class M800CannedMessage(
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
    /**
     * Null strings become empty strings and null dates become the time of conversion, so two
     * conversions of the same incomplete result are not equal as data objects. A null or
     * unrecognised permission type maps to PUBLIC through fromValue.
     */
    constructor(cannedMessageResult: CannedMessageData.CannedMessageResult) : this(
        id = cannedMessageResult.id ?: "",
        service = cannedMessageResult.service ?: "",
        permissionType = M800CannedMessagePermissionType.fromValue(cannedMessageResult.permissionType),
        shortcut = cannedMessageResult.shortKey ?: "",
        message = cannedMessageResult.message ?: "",
        createdBy = cannedMessageResult.createdBy ?: "",
        createdTime = cannedMessageResult.createdAt ?: Date(),
        updatedBy = cannedMessageResult.updatedBy ?: "",
        updatedTime = cannedMessageResult.updatedAt ?: Date()
    )

    // The message text is only included when sensitive data may be logged
    override fun toString(): String {
        // The logger setting is read on each call, so the output follows the current setting
        // rather than the one at construction.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800CannedMessage(id='$id', service='$service', permissionType='$permissionType', shortcut='$shortcut', message='$message', createdBy='$createdBy', createdTime=$createdTime, updatedBy='$updatedBy', updatedTime=$updatedTime)"
        } else {
            "M800CannedMessage(id='$id', service='$service', permissionType='$permissionType', shortcut='$shortcut', createdBy='$createdBy', createdTime=$createdTime, updatedBy='$updatedBy', updatedTime=$updatedTime)"
        }
    }

}
