/*
 * Holds an email carried by a message, built either from a live M800Message.EmailInfo or from a
 * stored M800IMEmailHistory, and serves it through the LiveConnectEmailInfo getters. Sender and
 * recipients are wrapped in LiveConnectEmailUserInfoImpl, while ids, references, bodies and the
 * quota flag are taken over as they are. toString shows subject, addresses and bodies only when
 * the logger allows sensitive data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectEmailInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectEmailUserInfo
import com.m800.sdk.core.room.history.M800IMEmailHistory

internal class LiveConnectEmailInfoImpl(): LiveConnectEmailInfo {

    /**
     * Subject and the To list are lateinit and set only by the secondary constructors. Every other
     * field starts as null or false.
     */
    private lateinit var mSubject: String
    private var mFrom: LiveConnectEmailUserInfo? = null
    private lateinit var mTo: List<LiveConnectEmailUserInfo>
    private var mCc: List<LiveConnectEmailUserInfo>? = null
    private var mBcc: List<LiveConnectEmailUserInfo>? = null
    private var mMessageId: String? = null
    private var mInReplyTo: String? = null
    private var mReferences: List<String>? = null
    private var mPlainBody: String? = null
    private var mHtmlBody: String? = null
    private var mIsExceedStorageQuota: Boolean = false

    internal constructor(emailInfo: M800Message.EmailInfo) : this() {
        mSubject = emailInfo.subject
        // A missing sender stays null instead of being wrapped.
        mFrom = emailInfo.from?.let { LiveConnectEmailUserInfoImpl(it) }
        mTo = emailInfo.to.map { LiveConnectEmailUserInfoImpl(it) }
        // From a live message, Cc and Bcc stay null when the source has none, while an empty
        // source list maps to an empty list.
        mCc = emailInfo.cc?.map { LiveConnectEmailUserInfoImpl(it) }
        mBcc = emailInfo.bcc?.map { LiveConnectEmailUserInfoImpl(it) }
        mMessageId = emailInfo.messageId
        mInReplyTo = emailInfo.inReplyTo
        mReferences = emailInfo.references
        mPlainBody = emailInfo.plainBody
        mHtmlBody = emailInfo.htmlBody
        mIsExceedStorageQuota = emailInfo.isExceedStorageQuota
    }

    internal constructor(emailHistory: M800IMEmailHistory) : this() {
        mSubject = emailHistory.subject
        mFrom = emailHistory.from?.let { LiveConnectEmailUserInfoImpl(it) }
        mTo = emailHistory.to.map { LiveConnectEmailUserInfoImpl(it) }
        // Here cc and bcc are mapped without a null check, so an object built from history returns
        // a list from getCc and getBcc, possibly empty, never null.
        mCc = emailHistory.cc.map { LiveConnectEmailUserInfoImpl(it) }
        mBcc = emailHistory.bcc.map { LiveConnectEmailUserInfoImpl(it) }
        mMessageId = emailHistory.messageId
        mInReplyTo = emailHistory.inReplyTo
        mReferences = emailHistory.references
        mPlainBody = emailHistory.plainBody
        mHtmlBody = emailHistory.htmlBody
        mIsExceedStorageQuota = emailHistory.isExceedStorageQuota
    }

    override fun getSubject(): String {
        return mSubject
    }

    override fun getFrom(): LiveConnectEmailUserInfo? {
        return mFrom
    }

    override fun getTo(): List<LiveConnectEmailUserInfo> {
        return mTo
    }

    override fun getCc(): List<LiveConnectEmailUserInfo>? {
        return mCc
    }

    override fun getBcc(): List<LiveConnectEmailUserInfo>? {
        return mBcc
    }

    override fun getMessageId(): String? {
        return mMessageId
    }

    override fun getInReplyTo(): String? {
        return mInReplyTo
    }

    override fun getReferences(): List<String>? {
        return mReferences
    }

    override fun getPlainBody(): String? {
        return mPlainBody
    }

    override fun getHtmlBody(): String? {
        return mHtmlBody
    }

    override fun isExceedStorageQuota(): Boolean {
        return mIsExceedStorageQuota
    }

    override fun toString(): String {
        // The reduced form still prints the message id, reply-to id, references and quota flag. A
        // null id is printed inside quotes, so mMessageId=null shows as mMessageId='null'.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectEmailInfoImpl(mSubject='$mSubject', mFrom=$mFrom, mTo=$mTo, " +
                    "mCc=$mCc, mBcc=$mBcc, mMessageId='$mMessageId', mInReplyTo='$mInReplyTo', " +
                    "mReferences=$mReferences, mPlainBody='$mPlainBody', mHtmlBody='$mHtmlBody', " +
                    "mIsExceedStorageQuota=$mIsExceedStorageQuota)"
        } else {
            "LiveConnectEmailInfoImpl(mMessageId='$mMessageId', mInReplyTo='$mInReplyTo', " +
                    "mReferences=$mReferences, mIsExceedStorageQuota=$mIsExceedStorageQuota)"
        }
    }
}
