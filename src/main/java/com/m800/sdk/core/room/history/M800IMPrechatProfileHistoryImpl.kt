/*
 * Adapts a prechat profile result to M800IMPrechatProfileHistory. String fields fall back to an
 * empty string, and the email and phone lists fall back to an empty list. Nested results are
 * wrapped in new implementation objects on each read.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatCustomFieldHistory
import com.m800.sdk.core.internal.room.history.M800IMPrechatCustomFieldHistoryImpl
import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatProfileHistoryImpl(private val data: HistoryData.HistoryIMPrechatProfileResult) : M800IMPrechatProfileHistory {

    override val companyName: String
        get() = data.companyName ?: ""

    override val departmentName: String
        get() = data.department ?: ""

    override val eid: String
        get() = data.eid ?: ""

    override val emails: List<M800IMPrechatEmailHistory>
        get() = data.emails?.map { M800IMPrechatEmailHistoryImpl(it) } ?: emptyList()

    override val firstName: String
        get() = data.firstName ?: ""

    override val icon: String
        get() = data.icon ?: ""

    override val jobTitle: String
        get() = data.jobTitle ?: ""

    override val lastName: String
        get() = data.lastName ?: ""

    override val message: String
        get() = data.message ?: ""

    override val phones: List<M800IMPrechatPhoneHistory>
        get() = data.phones?.map { M800IMPrechatPhoneHistoryImpl(it) } ?: emptyList()

    override val subdomain: String
        get() = data.subdomain ?: ""

    override val subject: String
        get() = data.subject ?: ""

    override val customFieldDetail: List<M800IMPrechatCustomFieldHistory>?
        get() = data.customFieldDetail?.map { M800IMPrechatCustomFieldHistoryImpl(it) }
}
