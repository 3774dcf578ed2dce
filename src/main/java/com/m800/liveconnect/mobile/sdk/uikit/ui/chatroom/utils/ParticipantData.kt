/*
 * Holds one chat participant's profile, staff, contact and CRM fields, with identity defined by
 * eId alone. Most fields are mutable vars, so a participant can be updated in place, and equality
 * and hashing ignore those fields. That keeps set and map membership stable while they change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.SalesforceLinkage
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

data class ParticipantData(
    val eId: String,
    var name: String,
    var firstName: String,
    var lastName: String,
    var avatar: String? = null,
    var presence: M800ContactPresence? = null,
    var availability: LiveConnectStaffAvailability? = null,
    var status: LiveConnectStaffStatus? = null,
    var role: LiveConnectRole? = null,
    var department: String? = null,
    var jobTitle: String? = null,
    var customerType: LiveConnectContactCustomerType? = null,
    val botType: LiveConnectBotType? = null,
    var provider: LiveConnectContactProviderType? = null,
    var salesforceLinkage: List<SalesforceLinkage>? = null,
    var salutation: String? = null,
    val crmInfo: CrmInfo? = null,
    val isContact: Boolean = false,
    val isInternalBot: Boolean = false,
    val internalBotDescription: String = "",
) {
    /**
     * Two instances with the same eId are equal even when their names, presence or other fields
     * differ. This replaces the data class's usual all-field equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParticipantData

        if (eId != other.eId) return false

        return true
    }

    /**
     * Hashes only eId, which matches equals, so copy() with changed fields keeps the same hash.
     */
    override fun hashCode(): Int {
        return eId.hashCode()
    }
}
