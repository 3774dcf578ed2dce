package com.m800.sdk.core.internal.room.history

/**
 * Email fields of a message; everything except the sender is non-null.
 */
interface M800IMEmailHistory {

    /**
     * email's subject
     */
    val subject: String

    /**
     * email sender
     */
    val from: M800IMEmailUserInfoHistory?

    /**
     * list of email receiver
     */
    val to: List<M800IMEmailUserInfoHistory>

    /**
     * list of email cc
     */
    val cc: List<M800IMEmailUserInfoHistory>

    /**
     * list of email bcc
     */
    val bcc: List<M800IMEmailUserInfoHistory>

    /**
     * message-id header of email
     */
    val messageId: String

    /**
     * in-reply-to header of email
     */
    val inReplyTo: String

    /**
     * references header of email
     */
    val references: List<String>

    /**
     * plain text of email
     */
    val plainBody: String

    /**
     * html of email
     */
    val htmlBody: String

    /**
     * is exceed storage quota
     */
    val isExceedStorageQuota: Boolean

    /**
     * is DKIM verification failed
     */
    val isDkimVerifyFailed: Boolean
}
