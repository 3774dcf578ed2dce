/*
 * Adapts a StaffAccessNumberData record to LiveConnectAccessNumber. Each field is read from the
 * record on every access, with nothing cached, and missing values are replaced with defaults.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.network.data.StaffProfileData

class LiveConnectAccessNumberImpl (private val data: StaffProfileData.StaffAccessNumberData): LiveConnectAccessNumber {
    override val city: String
        get() = data.city ?: ""
    override val country: String
        get() = data.country ?: ""
    override val displayName: String
        get() = data.displayName
    override val id: String
        get() = data.id ?: ""
    override val number: String
        get() = data.number ?: ""
    override val type: LiveConnectAccessNumberType
        get() {
            // A present type must exactly match a constant name such as "DID", or valueOf throws
            // IllegalArgumentException. A null type falls back to CUSTOM.
            return if (data.type != null) {
                LiveConnectAccessNumberType.valueOf(data.type ?: "")
            } else {
                LiveConnectAccessNumberType.CUSTOM
            }
        }
    override val isEnable: Boolean
        get() = if (null != data.status) {
                !data.status!!.deleted
            } else {
                false
            }
}
