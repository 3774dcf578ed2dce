/*
 * Holds a prechat phone number and its verified flag, copied from a PrechatInfo phone detail, a
 * history record, a notification or another PrechatPhone, and exposes both as writable properties.
 * A null phone from the notification or interface source becomes an empty string.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatPhoneHistory
import com.m800.sdk.message.internal.notification.NotificationData

class PrechatPhoneImpl() : M800Message.PrechatPhone {

    constructor(phoneEvent: Message.PrechatInfo.Prechat.PhoneDetail) : this() {
        mPhone = phoneEvent.phone
        mIsVerified = phoneEvent.verified
    }

    constructor(phoneHistory: M800IMPrechatPhoneHistory) : this() {
        mPhone = phoneHistory.phone
        mIsVerified = phoneHistory.isVerified

    }

    constructor(phoneNotification: NotificationData.IMNotificationPrechatPhone) : this() {
        mPhone = phoneNotification.phone.orEmpty()
        mIsVerified = phoneNotification.verified
    }

    constructor(prechatPhone: M800Message.PrechatPhone) : this() {
        mPhone = prechatPhone.phone ?: ""
        mIsVerified = prechatPhone.isVerified
    }

    private lateinit var mPhone: String

    /**
     * The flag has a default, so an instance made with the no-argument constructor reports false,
     * while reading phone throws until it is set.
     */
    private var mIsVerified: Boolean = false

    override var phone: String
        get() = mPhone
        set(value) {
            mPhone = value
        }

    override var isVerified: Boolean
        get() = mIsVerified
        set(value) {
            mIsVerified = value
        }

    override fun toString(): String {
        // The guarded form drops only the phone number and still shows the verified flag.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "PrechatPhoneImpl(mPhone='$mPhone', mIsVerified=$mIsVerified)"
        } else {
            "PrechatPhoneImpl(mIsVerified=$mIsVerified)"
        }
    }
}
