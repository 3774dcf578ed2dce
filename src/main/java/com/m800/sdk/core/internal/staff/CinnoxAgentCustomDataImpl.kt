/*
 * Wraps network agent custom data; each read of the list builds new wrappers for every entry, and
 * an absent list yields an empty one.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.network.data.StaffProfileData

internal class CinnoxAgentCustomDataImpl(
        private val agentCustomData: StaffProfileData.AgentCustomData
): CinnoxAgentCustomData {
    override val recentTransferList: List<CinnoxRecentTransferInfo>
        get() = agentCustomData.recentTransferList?.map { CinnoxRecentTransferInfoImpl(it) } ?: listOf()
}
