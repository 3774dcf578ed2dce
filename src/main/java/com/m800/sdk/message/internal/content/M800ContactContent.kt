/*
 * Contact message content that pairs room details and a privacy flag with display data, an eid and
 * a url.
 */
package com.m800.sdk.message.internal.content

data class M800ContactContent(
        override var roomID: String,
        override var inquiryID: String?,
        override var isPrivate: Boolean = false,
        var displayContent: M800DisplayContent,
        var eid: String,
        var url: String): M800MessageContent()
