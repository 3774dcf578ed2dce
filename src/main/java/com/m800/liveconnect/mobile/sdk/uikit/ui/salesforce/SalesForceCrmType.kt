package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

/**
 * The CRM badge a contact's avatar carries, the same as getAvatarCrmType().
 */
val M800Contact.avatarCrmType: MaaiiConnectCRMType
    get() = getAvatarCrmType()
