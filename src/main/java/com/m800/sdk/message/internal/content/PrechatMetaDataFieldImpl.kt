/*
 * Holds one prechat metadata field as three strings (key, value and name), copied from a
 * notification, a history record, another PrechatMetaDataField or a PrechatInfo
 * MetaDataFieldDetail. The fields are exposed read-only through the interface, and nullable
 * sources are turned into empty strings with orEmpty.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMPrechatMetaDataFieldHistory
import com.m800.sdk.message.internal.notification.NotificationData

/**
 * The no-argument constructor leaves every lateinit field unset, and there are no setters, so
 * reading any property of such an instance throws UninitializedPropertyAccessException.
 */
class PrechatMetaDataFieldImpl() : M800Message.PrechatMetaDataField {

    private lateinit var mFieldKey: String

    private lateinit var fieldValue: String

    private lateinit var fieldName: String

    constructor(metaDataFieldNotification: NotificationData.IMNotificationPrechatMetaDataField) : this() {
        mFieldKey = metaDataFieldNotification.fieldKey.orEmpty()
        fieldValue = metaDataFieldNotification.value.orEmpty()
        fieldName = metaDataFieldNotification.name.orEmpty()
    }

    constructor(metaDataFieldHistory: M800IMPrechatMetaDataFieldHistory) : this() {
        mFieldKey = metaDataFieldHistory.fieldKey
        fieldValue = metaDataFieldHistory.value
        fieldName = metaDataFieldHistory.name
    }

    constructor(metaDataFieldDetail: M800Message.PrechatMetaDataField) : this() {
        mFieldKey = metaDataFieldDetail.fieldKey.orEmpty()
        fieldValue = metaDataFieldDetail.value.orEmpty()
        fieldName = metaDataFieldDetail.name.orEmpty()
    }

    /**
     * This source supplies no name here, so the name is set to the empty string rather than left
     * unset.
     */
    constructor(metaDataFieldDetail: Message.PrechatInfo.MetaDataFieldDetail) : this() {
        mFieldKey = metaDataFieldDetail.fieldKey
        fieldValue = metaDataFieldDetail.value
        fieldName = ""
    }

    override val fieldKey: String get() = mFieldKey

    override val value: String get() = fieldValue

    override val name: String get() = fieldName

    /**
     * When sensitive data may not be logged, the whole result is empty, so no key, value or name
     * appears.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "PrechatMetaDataFieldImpl, mFieldKey = '$mFieldKey', fieldValue = '$fieldValue', fieldName = '$fieldName'"
        } else {
            ""
        }
    }
}
