/*
 * Adapts the network custom-data response, reading through on every access: missing strings become
 * empty and missing custom data stays null.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.network.data.StaffProfileData
import java.util.Date

internal class CinnoxAgentCustomDataResponseImpl(
        private val agentCustomDataResponse: StaffProfileData.AgentCustomDataResponse
): CinnoxAgentCustomDataResponse {
    override val serviceId: String
        get() = agentCustomDataResponse.serviceId ?: ""

    override val eid: String
        get() = agentCustomDataResponse.eid ?: ""

    override val customData: CinnoxAgentCustomData?
        get() = agentCustomDataResponse.customData?.let { CinnoxAgentCustomDataImpl(it) }

    /**
     * A missing timestamp becomes the current time at the moment of reading, so two reads can
     * return different dates.
     */
    override val createdAt: Date
        get() = agentCustomDataResponse.createdAt ?: Date()

    override val updatedAt: Date
        get() = agentCustomDataResponse.updatedAt ?: Date()
}
