/*
 * Adapts a server engagement record, reading it on every access. A missing text field becomes an
 * empty string, and a missing call duration becomes 0. A missing update time becomes the current
 * time, so repeated reads can return different dates.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date

internal class LiveConnectEngagementImpl(private val data: ContactData.EngagementData) : LiveConnectEngagement {
    override val engagementId: String
        get() = data.engagementId ?: ""
    /**
     * Unlike the other getters, type has no fallback. A null or unrecognised value, such as "CALL"
     * in capitals, throws LiveConnectApiErrorException with INVALID_DATA on every read.
     */
    override val type: LiveConnectEnagementType
        get() = data.type?.let { LiveConnectEnagementType.fromValue(it) }
                ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "Not know type ${data.type}")
    override val updateTime: Date
        get() = data.updatedAt ?: Date()
    override val cli: String
        get() = data.cli ?: ""
    override val contactId: String
        get() = data.contactId ?: ""
    override val callerEid: String
        get() = data.callerEID ?: ""

    override val staffEID: String
        get() = data.staffEID ?: ""

    override val sender: String
        get() = data.sender ?: ""

    override val recipient: String
        get() = data.recipient ?: ""
    override val calleePstn: String
        get() = data.calleePSTN ?: ""
    override val calleeEid: String
        get() = data.calleeEID ?: ""
    override val roomId: String
        get() = data.roomId ?: ""
    override val callDurationMin: Int
        get() = data.callDurationMin ?: 0
}
