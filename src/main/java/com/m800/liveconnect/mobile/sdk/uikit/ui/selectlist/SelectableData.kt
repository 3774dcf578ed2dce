package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

/**
 * One item of the select list page. The list updates status on taps and title, presence,
 * availability and availableColor when staff change.
 */
interface SelectableData {
    val id: String
    val lastName: String?
    var title: String?
    val subTitle: String?
    val iconUrl: String?
    val iconResId: Int
    var status: SelectedStatus
    /** The availability dot's colour; 0 shows no dot. */
    var availableColor: Int
    val avatarCrmType: MaaiiConnectCRMType
    var presence: M800ContactPresence?
    var availability: LiveConnectStaffAvailability?
    val isActive: Boolean
}
