/*
 * Carries an email message for a room as mutable data: subject, sender, recipients, threading
 * headers, bodies and attached files.
 */
package com.m800.sdk.message.internal.content

import java.io.File
import java.util.Date

/**
 * Sender and to are required, while cc, bcc, references, both bodies and fileList may be null;
 * isPrivate defaults to false.
 */
data class M800EmailContent(
    override var roomID: String,
    override var inquiryID: String?,
    override var isPrivate: Boolean = false,
    var recipientEID: String?,
    var displayContent: M800DisplayContent,
    var subject: String,
    var from: M800EmailUserInfoContent,
    var to: List<M800EmailUserInfoContent>,
    var cc: List<M800EmailUserInfoContent>?,
    var bcc: List<M800EmailUserInfoContent>?,
    var inReplyTo: String?,
    var references: List<String>?,
    var plainBody: String?,
    var htmlBody: String?,
    var fileList: List<File>?,
    var replyToSeq: Long?,
    var replyToDate: Date?
) : M800MessageContent()
