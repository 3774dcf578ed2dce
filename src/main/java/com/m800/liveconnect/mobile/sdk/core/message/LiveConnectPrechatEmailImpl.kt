/*
 * Holds a prechat email address and its verified flag, copied from either a
 * MessageFacade.PrechatEmailFacade or a prechat email history record, and exposes both read-only.
 * Only the secondary constructors set the address. An instance made with the bare no-arg
 * constructor throws UninitializedPropertyAccessException when getEmail is called.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMPrechatEmailHistory
import com.m800.sdk.core.logger.M800Logger

class LiveConnectPrechatEmailImpl() : LiveConnectMessage.LiveConnectPrechatEmail {
    /**
     * lateinit: set only by the secondary constructors; the no-arg primary constructor leaves it
     * unset.
     */
    private lateinit var mEmail: String
    private var mIsVerified = false

    constructor(email: MessageFacade.PrechatEmailFacade) : this() {
        mEmail = email.email
        mIsVerified = email.isVerified
    }

    constructor (emailHistory: LiveConnectIMPrechatEmailHistory) : this() {
        mEmail = emailHistory.email
        mIsVerified = emailHistory.isVerified
    }

    override fun getEmail() : String {
        return mEmail
    }

    override fun isVerified() : Boolean {
        return mIsVerified
    }

    override fun toString(): String {
        // The address is included only when M800Logger allows sensitive data to be logged;
        // otherwise only the verified flag is printed.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectPrechatEmailImpl(" +
                    "mEmail='$mEmail', " +
                    "mIsVerified=$mIsVerified" +
                    ")"
        } else {
            "LiveConnectPrechatEmailImpl(" +
                    "mIsVerified=$mIsVerified" +
                    ")"
        }
    }
}
