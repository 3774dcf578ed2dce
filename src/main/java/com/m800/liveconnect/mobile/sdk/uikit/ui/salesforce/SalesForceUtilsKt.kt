/*
 * Derives the CRM type shown on avatars and the CRM info for contacts. A contact counts as
 * SALESFORCE when its provider is SALES_FORCE or its salesforceLinkage is non-empty; otherwise it
 * is UNKNOWN. The two CrmInfo builders look the contact up with ContactUtils.getContact by service
 * name and eid. They then pair that type with the contact's display name with salutation.
 */
@file:JvmName("SalesForceUtilsKt")

package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

fun ParticipantData.getAvatarCrmType(): MaaiiConnectCRMType {
    return if (this.provider == LiveConnectContactProviderType.SALES_FORCE || !this.salesforceLinkage.isNullOrEmpty()) {
        MaaiiConnectCRMType.SALESFORCE
    } else {
        MaaiiConnectCRMType.UNKNOWN
    }
}

/**
 * When getContact finds no contact, the result has type UNKNOWN and a null display name.
 */
fun getCrmInfoByEid(serviceName : String, eid : String): CrmInfo {
    val contact = ContactUtils.getContact(serviceName, eid)
    val crmType =
        if (contact != null && contact.isSalesForceContact()) MaaiiConnectCRMType.SALESFORCE else MaaiiConnectCRMType.UNKNOWN
    val crmDisplayName =
        contact?.getDisplayNameWithSalutation()
    return CrmInfo(crmType, crmDisplayName)
}

fun ConnectionData.getCrmInfo(serviceName : String): CrmInfo {
    // A null eId is still looked up, passed as an empty string.
    val contact = ContactUtils.getContact(serviceName, this.eId ?: "")
    val crmType =
        if (contact != null && contact.isSalesForceContact()) MaaiiConnectCRMType.SALESFORCE else MaaiiConnectCRMType.UNKNOWN
    val crmDisplayName =
        contact?.getDisplayNameWithSalutation()
    return CrmInfo(crmType, crmDisplayName)
}

/**
 * Applies the same rule as isSalesForceContact, split into two branches that both return
 * SALESFORCE.
 */
fun M800Contact.getAvatarCrmType(): MaaiiConnectCRMType {
    return if (this.provider == LiveConnectContactProviderType.SALES_FORCE) {
        MaaiiConnectCRMType.SALESFORCE
    } else if (!this.salesforceLinkage.isNullOrEmpty()) {
        MaaiiConnectCRMType.SALESFORCE
    } else {
        MaaiiConnectCRMType.UNKNOWN
    }
}

fun M800Contact.isSalesForceContact() = this.provider == LiveConnectContactProviderType.SALES_FORCE || !this.salesforceLinkage.isNullOrEmpty()
