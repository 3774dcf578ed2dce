/*
 * Adapts a staff channel record, giving an empty string for a missing id or display name.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.StaffProfileData

internal class LiveConnectChannelImpl(private val data: StaffProfileData.StaffChannelData) : LiveConnectChannel {
    override val id: String
        get() = data.id ?: ""

    override val displayName: String
        get() = data.displayName ?: ""
}
