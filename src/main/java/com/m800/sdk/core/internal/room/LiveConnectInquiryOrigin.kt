package com.m800.sdk.core.internal.room

/**
 * What started an inquiry, as a filter of the inquiry list; ALL sends no origin.
 */
enum class LiveConnectInquiryOrigin(val value: String?) {
    ALL(null),
    GENERAL_ENQUIRY("general_enquiry"),
    WHATSAPP_CAMPAIGN("whatsapp_campaign"),
    SMS_CAMPAIGN("sms_campaign");
}
