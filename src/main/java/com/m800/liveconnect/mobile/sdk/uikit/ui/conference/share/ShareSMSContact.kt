/*
 * Wraps one SMS share recipient, which is a raw phone number, an optional typed name and an
 * optional M800Contact, and turns them into display values. Most properties read straight from the
 * contact and give null when there is none. The name falls back to contactName and the CRM type
 * falls back to UNKNOWN.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.isSalesForceContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

class ShareSMSContact(private val contact: M800Contact?, private val phoneNumber: String, private val contactName: String?) {
    val displayPhoneNumber: String
        get() = phoneNumber

    /**
     * Adds a country code based on currentCountry first, then formats the combined number as
     * E.164.
     */
    fun getFormattedPhoneNumber(currentCountry: CountryProvider.Country?): String {
        return PhoneUtils.formatNumberE164(
            PhoneUtils.getPhoneNumberWithCountryCode(
                phoneNumber,
                currentCountry
            )
        )
    }

    val displayName: String?
        get() = contact?.getFormattedName() ?: contactName

    val contactEId: String?
        get() = contact?.eId

    val contactFirstName: String?
        get() = contact?.firstName

    val contactLastName: String?
        get() = contact?.lastName

    val contactIcon: String?
        get() = contact?.icon

    val contactCrmType: MaaiiConnectCRMType
        get() = contact?.getAvatarCrmType() ?: MaaiiConnectCRMType.UNKNOWN

    /**
     * Gives a value only when a contact exists and isSalesForceContact returns true. Otherwise it
     * gives null.
     */
    val salesForceDisplayName: String?
        get() = contact.takeIf { it?.isSalesForceContact() == true }?.getDisplayNameWithSalutation()

    /**
     * A null contact yields a null provider, which is not STAFF, so a recipient without a contact
     * counts as a visitor.
     */
    val isVisitor: Boolean
        get() = contact?.provider != LiveConnectContactProviderType.STAFF

    val presence: M800ContactPresence?
        get() = contact?.presence

    /**
     * Passes the contact to the utility as it is, even when it is null.
     */
    fun getAgentStatusDisplayName(context: Context?): String? = AgentStatusUtils.genAgentStatusDisplayName(context, contact)
}
