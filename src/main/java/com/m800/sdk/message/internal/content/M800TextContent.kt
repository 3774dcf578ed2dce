package com.m800.sdk.message.internal.content

/**
 * Content of a text message.
 */
data class M800TextContent(
    override var roomID: String,
    override var inquiryID: String?,
    override var isPrivate: Boolean = false,
    var displayContent: M800DisplayContent,
    var text: String
) : M800MessageContent()
