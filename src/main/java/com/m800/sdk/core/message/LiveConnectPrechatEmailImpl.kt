/*
 * Holds a prechat email address and its verification flag, set from either a message-side or a
 * history-side source, and shows the address in toString only when the logger allows sensitive
 * data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatEmailHistory

class LiveConnectPrechatEmailImpl() : LiveConnectMessage.LiveConnectPrechatEmail {
    /**
     * This is set only by the secondary constructors, so reading email on an instance built with
     * the no-argument constructor throws.
     */
    private lateinit var mEmail: String
    private var mIsVerified = false

    constructor(email: M800Message.PrechatEmail) : this() {
        mEmail = email.email
        mIsVerified = email.isVerified
    }

    constructor(emailHistory: M800IMPrechatEmailHistory) : this() {
        mEmail = emailHistory.email
        mIsVerified = emailHistory.isVerified
    }

    override val email: String
        get() = mEmail

    override val isVerified: Boolean
        get() = mIsVerified

    override fun toString(): String {
        return "LiveConnectPrechatEmailImpl(" +
                (if (M800Logger.isSensitiveDataLoggable()) "mEmail='$mEmail', " else "") +
                "mIsVerified=$mIsVerified)"
    }
}
