/*
 * Gives the email view of a history item: participants, bodies, threading headers such as
 * inReplyTo and references, the subject, and whether the storage quota was exceeded. Only from is
 * nullable.
 */
package com.m800.sdk.core.room.history

interface M800IMEmailHistory {
    val bcc: List<M800IMEmailUserInfoHistory>
    val cc: List<M800IMEmailUserInfoHistory>
    val from: M800IMEmailUserInfoHistory?
    val htmlBody: String
    val inReplyTo: String
    val messageId: String
    val plainBody: String
    val references: List<String>
    val subject: String
    val to: List<M800IMEmailUserInfoHistory>
    val isExceedStorageQuota: Boolean
}
