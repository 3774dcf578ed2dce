/*
 * Adapts a staff profile's access number data to LiveConnectAccessNumber, turning null text fields
 * into empty strings.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData

class LiveConnectAccessNumberImpl(
    private val data: StaffProfileData.StaffAccessNumberData
): LiveConnectAccessNumber {
    override val city: String
        get() = data.city?: ""
    override val country: String
        get() = data.country?: ""
    override val displayName: String
        get() = data.displayName
    override val id: String
        get() = data.id?: ""
    override val number: String
        get() = data.number?: ""
    override val type: LiveConnectAccessNumberType
        get() {
            // A null type falls back to CUSTOM, but a non-null string must exactly match a
            // constant name such as "DID", or valueOf throws IllegalArgumentException.
            val type = data.type?.let {
                LiveConnectAccessNumberType.valueOf(it)
            } ?: LiveConnectAccessNumberType.CUSTOM
            return type
        }
    /**
     * True only when status exists and deleted is false, so a missing status counts as disabled.
     */
    override val isEnable: Boolean
        get() = data.status?.deleted == false
}
