package com.m800.sdk.core.internal.room.history

/**
 * Email fields of a message; everything except the sender is non-null.
 */
interface M800IMEmailHistory {

    /**
     * email's subject
     */
    fun getSubject(): String

    /**
     * email sender
     */
    fun getFrom(): M800IMEmailUserInfoHistory?

    /**
     * list of email receiver
     */
    fun getTo(): List<M800IMEmailUserInfoHistory>

    /**
     * list of email cc
     */
    fun getCc(): List<M800IMEmailUserInfoHistory>

    /**
     * list of email bcc
     */
    fun getBcc(): List<M800IMEmailUserInfoHistory>

    /**
     * message-id header of email
     */
    fun getMessageId(): String

    /**
     * in-reply-to header of email
     */
    fun getInReplyTo(): String

    /**
     * references header of email
     */
    fun getReferences(): List<String>

    /**
     * plain text of email
     */
    fun getPlainBody(): String

    /**
     * html of email
     */
    fun getHtmlBody(): String

    /**
     * is exceed storage quota
     */
    fun isExceedStorageQuota(): Boolean

    /**
     * is DKIM verification failed
     */
    fun isDkimVerifyFailed(): Boolean
}
