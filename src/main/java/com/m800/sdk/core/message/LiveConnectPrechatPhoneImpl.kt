/*
 * Copies a prechat phone number and its verification flag from a live message or a history record
 * into the LiveConnect interface.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatPhoneHistory

class LiveConnectPrechatPhoneImpl : LiveConnectMessage.LiveConnectPrechatPhone {

    constructor() {}

    /**
     * Set only by the copying constructors; the no-arg constructor leaves it unset.
     */
    private lateinit var mPhone: String
    private var mIsVerified = false


    override fun getPhone(): String {
        return mPhone
    }

    override fun isVerified(): Boolean {
        return mIsVerified
    }

    constructor(phone: M800Message.PrechatPhone) {
        mPhone = phone.phone
        mIsVerified = phone.isVerified
    }

    constructor(phoneHistory: M800IMPrechatPhoneHistory) {
        mPhone = phoneHistory.phone
        mIsVerified = phoneHistory.isVerified
    }

    override fun toString(): String {
        // Only the number is hidden when sensitive logging is off, so a verified phone prints as
        // LiveConnectPrechatPhoneImpl(mIsVerified=true).
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectPrechatPhoneImpl(" +
                    "mPhone='$mPhone', " +
                    "mIsVerified=$mIsVerified)"
        } else {
            "LiveConnectPrechatPhoneImpl(" +
                    "mIsVerified=$mIsVerified)"
        }
    }
}
