/*
 * Message content for a room that holds a list of advanced info entries, which may be null, plus
 * text and an optional template payload.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message

data class M800AdvancedContent(
        override var roomID: String,
        override var inquiryID: String?,
        override var isPrivate: Boolean = false,
        var advancedInfoList: List<M800Message.AdvancedInfo?>,
        var text: String,
        var templatePayload: String?
): M800MessageContent()
