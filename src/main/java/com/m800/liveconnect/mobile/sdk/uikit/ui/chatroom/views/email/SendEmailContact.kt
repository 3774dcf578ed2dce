/*
 * Wraps one selectable address for the email composer around an untyped source: a saved
 * M800Contact, a LiveConnectChannel used as a sender mailbox, or null for an address that matches
 * no saved record. Every getter checks the type of data again on each read. So contact fields come
 * back null, or a default, whenever the source is not an M800Contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.isSalesForceContact
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.staff.LiveConnectChannel

/**
 * email is always shown as given. contactName is used only as the fallback name when data is not a
 * contact.
 */
class SendEmailContact(
    private val data: Any?,
    private val email: String,
    private val contactName: String?
) {
    val displayEmail: String
        get() = email

    val displayName: String?
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.getFormattedName() ?: contactName
        }

    val contactEId: String?
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.eId
        }

    val contactFirstName: String?
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.firstName
        }

    val contactLastName: String?
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.lastName
        }

    val contactIcon: String?
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.icon
        }

    /**
     * Falls back to MaaiiConnectCRMType.UNKNOWN when data is not a contact or the contact has no
     * avatar CRM type.
     */
    val contactCrmType: MaaiiConnectCRMType
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.getAvatarCrmType() ?: MaaiiConnectCRMType.UNKNOWN
        }

    val salesForceDisplayName: String?
        get() {
            val apiContact = data as? M800Contact
            return if (apiContact?.isSalesForceContact() == true) {
                apiContact.getDisplayNameWithSalutation()
            } else {
                null
            }
        }

    /**
     * True for anything that is not a staff contact, including channels and null data. In those
     * cases the failed cast makes provider null, and null differs from STAFF.
     */
    val isVisitor: Boolean
        get() {
            val apiContact = data as? M800Contact
            return apiContact?.provider != LiveConnectContactProviderType.STAFF
        }

    val isNotSavedData: Boolean
        get() = data == null

    val isEmailChannel: Boolean
        get() = data is LiveConnectChannel

    val channelData: LiveConnectChannel?
        get() = (data as? LiveConnectChannel)
}
