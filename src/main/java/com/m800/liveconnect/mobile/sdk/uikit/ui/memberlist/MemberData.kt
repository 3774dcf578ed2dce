/*
 * Holds the display data for one member row; title, colour, CRM type, presence and availability
 * can be changed after creation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

data class MemberData(
    val eid: String,
    val lastName: String?,
    var title: String,
    val iconUrl: String? =null,
    val isOwner: Boolean = false,
    var availableColor: Int = 0,
    var crmType: MaaiiConnectCRMType = MaaiiConnectCRMType.UNKNOWN,
    var presence: M800ContactPresence? = null,
    var availability: LiveConnectStaffAvailability? = null) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; false makes the
     * adapter show a suspended suffix.
     */
    var isActive: Boolean = true
}
