package com.m800.sdk.message.internal.content

/**
 * Content of an SMS message. The private flag is always false for SMS.
 */
data class M800SmsContent(
    override var roomID: String,
    override var inquiryID: String?,
    override var isPrivate: Boolean = false,
    var senderInfo: String,
    var sender: String,
    var recipientInfo: String,
    var recipient: String,
    var text: String,
    var recipientEId: String?
) : M800MessageContent()
