/*
 * Exposes one custom field of a prechat form from its history result. The string fields are passed
 * through as given, while the timestamp is parsed from its string form on each read.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.CustomFieldDetail
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

/**
 * Each getter reads the wrapped data on every access, so nothing is cached.
 */
internal class M800IMPrechatCustomFieldHistoryImpl(private val data: CustomFieldDetail) : M800IMPrechatCustomFieldHistory {

    override val fieldKey: String?
        get() = data.fieldKey

    override val fieldName: String?
        get() = data.fieldName

    override val fieldType: String?
        get() = data.fieldType

    override val fieldValue: String?
        get() = data.fieldValue

    /**
     * createdAt is carried as an ISO 8601 string.
     */
    override val createdAt: Date?
        get() = data.createdAt?.let { LiveConnectDateUtil.fromIso8601(it) }
}
