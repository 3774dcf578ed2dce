/*
 * Builds the email content of a message from one of five sources: a `Message.Email` event, a
 * notification payload, a stored history record, outgoing `M800EmailContent` or another
 * `EmailInfo`. Each constructor copies the fields and wraps every sender and recipient in
 * `EmailUserInfoImpl`. Most constructors then call `genRawHistoryEmail`, which mirrors the fields
 * into a `HistoryData.HistoryIMEmailResult` held in `rawHistoryEmail`. The history constructor
 * reuses the stored record instead, and the notification constructor leaves it null. `toString`
 * hides the subject, addresses and bodies unless the logger allows sensitive data.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800IMEmailHistory
import com.m800.sdk.core.internal.room.history.M800IMEmailHistoryImpl
import com.m800.sdk.core.internal.room.history.M800IMEmailUserInfoHistory
import com.m800.sdk.message.internal.notification.NotificationData
import java.util.Date

class EmailInfoImpl : M800Message.EmailInfo {

    /**
     * Every secondary constructor assigns `subject` and `to`, but the no-argument constructor does
     * not. Reading either before it is assigned throws `UninitializedPropertyAccessException`, and
     * that includes a call to `genRawHistoryEmail`.
     */
    override lateinit var subject: String
    override var from: M800Message.EmailUserInfo? = null
    override lateinit var to: List<M800Message.EmailUserInfo>
    override var cc: List<M800Message.EmailUserInfo>? = null
    override var bcc: List<M800Message.EmailUserInfo>? = null
    override var messageId: String? = null
    override var inReplyTo: String? = null
    override var references: List<String>? = null
    override var plainBody: String? = null
    override var htmlBody: String? = null
    /**
     * These setters are private, so the quota, reply-to and DKIM values can only be set by the
     * constructor that built the object.
     */
    override var isExceedStorageQuota: Boolean = false
        private set
    /**
     * Only the `M800EmailContent` constructor sets `replyToSeq` and `replyToDate`. Neither value
     * is copied into `rawHistoryEmail`.
     */
    override var replyToSeq: Long? = null
        private set
    override var replyToDate: Date? = null
        private set

    override var isDkimVerifyFailed: Boolean = false
        private set

    /**
     * Holds a snapshot taken when `genRawHistoryEmail` last ran. `subject`, `from`, the bodies and
     * the other public vars can change later, and the snapshot only picks up those changes when
     * the method is called again.
     */
    var rawHistoryEmail: HistoryData.HistoryIMEmailResult? = null
        private set

    constructor() : super()

    constructor(emailEvent: Message.Email) : this() {
        subject = emailEvent.subject
        // `from` is read only when `hasFrom` reports a sender; otherwise it stays null.
        if (emailEvent.hasFrom()) {
            from = emailEvent.from?.let(::EmailUserInfoImpl)
        }
        // A missing `to` list becomes an empty list so that the lateinit field is always set. `cc`
        // and `bcc` stay null when they are absent.
        to = emailEvent.toList?.map(::EmailUserInfoImpl) ?: emptyList()
        cc = emailEvent.ccList?.map(::EmailUserInfoImpl)
        bcc = emailEvent.bccList?.map(::EmailUserInfoImpl)
        messageId = emailEvent.messageId
        inReplyTo = emailEvent.inReplyTo
        references = emailEvent.referencesList
        plainBody = emailEvent.plainBody
        htmlBody = emailEvent.htmlBody
        isExceedStorageQuota = emailEvent.exceedStorageQuota
        isDkimVerifyFailed = emailEvent.dkimVerifyFailed

        genRawHistoryEmail()
    }

    /**
     * This constructor never calls `genRawHistoryEmail`, so `rawHistoryEmail` stays null for
     * objects built from a notification.
     */
    constructor(emailNotification: NotificationData.IMNotificationEmailInfo) : this() {
        // `subject` is non-null, so a notification without a subject stores an empty string.
        subject = emailNotification.subject ?: ""
        from = emailNotification.from?.let(::EmailUserInfoImpl)
        to = emailNotification.to?.map(::EmailUserInfoImpl) ?: emptyList()
        cc = emailNotification.cc?.map(::EmailUserInfoImpl)
        bcc = emailNotification.bcc?.map(::EmailUserInfoImpl)
        messageId = emailNotification.messageId
        inReplyTo = emailNotification.inReplyTo
        references = emailNotification.references
        plainBody = emailNotification.plainBody
        htmlBody = emailNotification.htmlBody
        isExceedStorageQuota = emailNotification.exceedStorageQuota
        isDkimVerifyFailed = emailNotification.dkimVerifyFailed
    }

    constructor(emailHistory: M800IMEmailHistory) : this() {
        subject = emailHistory.subject
        from = emailHistory.from?.let(::EmailUserInfoImpl)
        to = emailHistory.to.map(::EmailUserInfoImpl)
        cc = emailHistory.cc.map(::EmailUserInfoImpl)
        bcc = emailHistory.bcc.map(::EmailUserInfoImpl)
        messageId = emailHistory.messageId
        inReplyTo = emailHistory.inReplyTo
        references = emailHistory.references
        plainBody = emailHistory.plainBody
        htmlBody = emailHistory.htmlBody
        isExceedStorageQuota = emailHistory.isExceedStorageQuota
        isDkimVerifyFailed = emailHistory.isDkimVerifyFailed

        // The cast throws `ClassCastException` for any other `M800IMEmailHistory` implementation.
        // The stored record is assigned by reference rather than rebuilt from the copied fields.
        rawHistoryEmail = (emailHistory as M800IMEmailHistoryImpl).rawHistoryEmail
    }

    /**
     * `messageId`, `isExceedStorageQuota` and `isDkimVerifyFailed` are not set here and keep their
     * defaults of null and false. `from` is always non-null for this source.
     */
    constructor(emailContent: M800EmailContent) : this() {
        subject = emailContent.subject
        from = EmailUserInfoImpl(emailContent.from)
        to = emailContent.to.map(::EmailUserInfoImpl)
        cc = emailContent.cc?.map(::EmailUserInfoImpl)
        bcc = emailContent.bcc?.map(::EmailUserInfoImpl)
        inReplyTo = emailContent.inReplyTo
        references = emailContent.references
        plainBody = emailContent.plainBody
        htmlBody = emailContent.htmlBody
        replyToSeq = emailContent.replyToSeq
        replyToDate = emailContent.replyToDate

        genRawHistoryEmail()

    }

    constructor(emailInfo: M800Message.EmailInfo):this() {
        // The `!!` operators throw `NullPointerException` when the source's `subject` or `to` is
        // null.
        subject = emailInfo.subject!!
        from = emailInfo.from?.let(::EmailUserInfoImpl)
        to = emailInfo.to!!.map(::EmailUserInfoImpl)
        cc = emailInfo.cc?.map(::EmailUserInfoImpl)
        bcc = emailInfo.bcc?.map(::EmailUserInfoImpl)
        messageId = emailInfo.messageId
        inReplyTo = emailInfo.inReplyTo
        references = emailInfo.references
        plainBody = emailInfo.plainBody
        htmlBody = emailInfo.htmlBody
        isExceedStorageQuota = emailInfo.isExceedStorageQuota
        isDkimVerifyFailed = emailInfo.isDkimVerifyFailed

        genRawHistoryEmail()
    }

    /**
     * Reads the current field values, so calling it again after editing a public field refreshes
     * `rawHistoryEmail`. Each user is converted with `genHistoryEmailUserInfo`, and null `from`,
     * `cc` and `bcc` stay null.
     */
    fun genRawHistoryEmail() {
        rawHistoryEmail = HistoryData.HistoryIMEmailResult().apply {
            this.subject = this@EmailInfoImpl.subject
            this.from = this@EmailInfoImpl.from?.let { u -> genHistoryEmailUserInfo(u) }
            this.to = this@EmailInfoImpl.to.map { genHistoryEmailUserInfo(it) }
            this.cc = this@EmailInfoImpl.cc?.map { genHistoryEmailUserInfo(it) }
            this.bcc = this@EmailInfoImpl.bcc?.map { genHistoryEmailUserInfo(it) }
            this.messageId = this@EmailInfoImpl.messageId
            this.inReplyTo = this@EmailInfoImpl.inReplyTo
            this.references = this@EmailInfoImpl.references
            this.plainBody = this@EmailInfoImpl.plainBody
            this.htmlBody = this@EmailInfoImpl.htmlBody
            this.exceedStorageQuota = this@EmailInfoImpl.isExceedStorageQuota
            this.dkimVerifyFailed = this@EmailInfoImpl.isDkimVerifyFailed
        }
    }

    /**
     * Only `name` and `address` are carried into the history form.
     */
    private fun genHistoryEmailUserInfo(userInfo: M800Message.EmailUserInfo): HistoryData.HistoryIMEmailUserInfoResult {
        return HistoryData.HistoryIMEmailUserInfoResult().apply {
            this.name = userInfo.name
            this.address = userInfo.address
        }
    }

    /**
     * When sensitive data may not be logged, the output is limited to the message id, `inReplyTo`,
     * `references` and the quota flag. Neither branch prints the DKIM flag or the reply-to values.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "EmailInfoImpl(" +
                    "mSubject='$subject', " +
                    "mFrom=$from, " +
                    "mTo=$to, " +
                    "mCc=$cc, " +
                    "mBcc=$bcc, " +
                    "mMessageId='$messageId', " +
                    "mInReplyTo='$inReplyTo', " +
                    "mReferences=$references, " +
                    "mPlainBody='$plainBody', " +
                    "mHtmlBody='$htmlBody', " +
                    "mIsExceedStorageQuota=$isExceedStorageQuota)"
        } else {
            "EmailInfoImpl(" +
                    "mMessageId='$messageId', " +
                    "mInReplyTo='$inReplyTo', " +
                    "mReferences=$references, " +
                    "mIsExceedStorageQuota=$isExceedStorageQuota)"
        }
    }

}
