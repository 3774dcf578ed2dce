/*
 * Adapts staff channel data to LiveConnectChannel, returning an empty string instead of null for
 * each missing field.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData

/**
 * Class implement LiveConnectChannel
 */
class LiveConnectChannelImpl(private val data: StaffProfileData.StaffChannelData) :
    LiveConnectChannel {
    override val id: String
        get() = data.id ?: ""

    override val displayName: String
        get() = data.displayName ?: ""
}
