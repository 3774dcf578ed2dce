/*
 * Adapts server access-number data to LiveConnectAccessNumber, turns missing strings into empty
 * ones, and works out enabled state and type on each read.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.network.data.StaffProfileData

internal class LiveConnectAccessNumberImpl(
    private val data: StaffProfileData.StaffAccessNumberData
) : LiveConnectAccessNumber {
    override val id: String
        get() = data.id ?: ""

    override val number: String
        get() = data.number ?: ""

    override val country: String
        get() = data.country ?: ""

    override val city: String
        get() = data.city ?: ""

    override val displayName: String?
        get() = data.displayName

    /**
     * Enabled only when status reports deleted as false; a missing status or flag counts as
     * disabled.
     */
    override val isEnable: Boolean
        get() = data.status?.deleted?.not() ?: false

    override val type: LiveConnectAccessNumberType
        get() = when (val type = data.type) {
            null -> LiveConnectAccessNumberType.CUSTOM
            else -> LiveConnectAccessNumberType.valueOf(type)
        }

    override val isCustomChannelEnabled: Boolean?
        get() = data.customChannelInfo?.enabled

    override val customChannelMsg: String?
        get() = data.customChannelInfo?.messages?.getOrNull(0)?.text
}
