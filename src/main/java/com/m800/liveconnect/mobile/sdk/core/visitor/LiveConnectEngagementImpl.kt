/*
 * Adapts one engagement network record to LiveConnectEngagement, reading the record on every
 * access. Missing strings become empty strings and a missing duration becomes 0, but type has no
 * default and throws instead.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.ContactDetailData
import java.util.Date

/**
 * Class implement interface
 */
class LiveConnectEngagementImpl(private val data: ContactDetailData.EngagementData) : LiveConnectEngagement {
    override val engagementId: String
        get() = data.engagementId ?: ""
    override val contactId: String
        get() = data.contactId ?: ""
    override val roomId: String
        get() = data.roomId ?: ""
    override val callerEid: String
        get() = data.callerEID ?: ""
    override val calleeEid: String
        get() = data.calleeEID ?: ""
    override val calleePstn: String
        get() = data.calleePSTN ?: ""
    override val type: LiveConnectEnagementType
        get() {
            // Throws LiveConnectApiErrorException with INVALID_DATA when type is null or is
            // neither "call" nor "sms"; the message includes the raw value.
            val type = data.type

            if (type != null) {
                val enagementType = LiveConnectEnagementType.fromValue(type)
                if (enagementType != null) {
                    return enagementType
                }
            }
            throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Not know type " + data.type
            )
        }
    override val callDurationMin: Int
        get() = data.callDurationMin ?: 0
    /**
     * With no updatedAt, this returns the current time at each read, so two reads can differ.
     */
    override val updateTime: Date
        get() = data.updatedAt ?: Date()
    override val cli: String
        get() = data.cli ?: ""
}
