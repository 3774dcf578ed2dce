package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

/**
 * Title is non-null; most other fields are nullable and depend on the journey kind.
 */
interface LiveConnectVisitorJourneyContent {
    fun getTitle(): String
    fun getChannelName(): String?
    fun getInquiryType(): LiveConnectVisitorJourneyInquiryType
    fun getUrl(): String?
    fun getDisplayCaseNumber(): String?
    fun getStaffName(): String?
    fun getAccessNumberName(): String?
    fun getAccessNumber(): String?
    fun getSourceEmailAddress(): String?
    fun getSourceName(): String?
    fun getDestinationName(): String?
    fun getPhoneNumber(): String?
    fun getCallerNumber(): String?
    fun getCloseStaffName(): String?
    fun getClosePhoneNumber(): String?
    fun getTransfererName(): String?
    fun getTagName(): String?
    fun getMappingContactPhoneType(): LiveConnectPhoneType?
}
