/*
 * Holds a prechat omni profile as seven strings (name, first and last name, phone, avatar URL,
 * locale and gender), copied from a PrechatInfo OmniProfile, a history record, a notification or
 * another PrechatOmniProfile. Each secondary constructor fills all seven fields. The notification
 * and interface sources go through orEmpty, so a null becomes an empty string, while the event and
 * history values are assigned as they are. The overridden var properties only read and write the
 * backing fields, so any field can be changed after construction. toString checks
 * M800Logger.isSensitiveDataLoggable at call time to decide whether the field values appear.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatOmniProfileHistory
import com.m800.sdk.message.internal.notification.NotificationData

/**
 * With the no-argument constructor, every backing field stays uninitialized until its setter is
 * called, and a getter read before that throws UninitializedPropertyAccessException.
 */
class PrechatOmniProfileImpl() : M800Message.PrechatOmniProfile {

    constructor(omniProfileEvent: Message.PrechatInfo.OmniProfile) : this() {
        mName = omniProfileEvent.name
        mFirstName = omniProfileEvent.firstName
        mLastName = omniProfileEvent.lastName
        mPhone = omniProfileEvent.phone
        mAvatarUrl = omniProfileEvent.avatarUrl
        mLocale = omniProfileEvent.locale
        mGender = omniProfileEvent.gender
    }

    constructor(omniProfileHistory: M800IMPrechatOmniProfileHistory) : this() {
        mName = omniProfileHistory.name
        mFirstName = omniProfileHistory.firstName
        mLastName = omniProfileHistory.lastName
        mPhone = omniProfileHistory.phone
        mAvatarUrl = omniProfileHistory.avatarUrl
        mLocale = omniProfileHistory.locale
        mGender = omniProfileHistory.gender

    }

    constructor(omniProfileNotification: NotificationData.IMNotificationPrechatOmniProfile) : this() {
        mName = omniProfileNotification.name.orEmpty()
        mFirstName = omniProfileNotification.firstName.orEmpty()
        mLastName = omniProfileNotification.lastName.orEmpty()
        mPhone = omniProfileNotification.phone.orEmpty()
        mAvatarUrl = omniProfileNotification.avatarUrl.orEmpty()
        mLocale = omniProfileNotification.locale.orEmpty()
        mGender = omniProfileNotification.gender.orEmpty()
    }

    constructor(prechatOmniProfile: M800Message.PrechatOmniProfile) : this() {
        mName = prechatOmniProfile.name.orEmpty()
        mFirstName = prechatOmniProfile.firstName.orEmpty()
        mLastName = prechatOmniProfile.lastName.orEmpty()
        mPhone = prechatOmniProfile.phone.orEmpty()
        mAvatarUrl = prechatOmniProfile.avatarUrl.orEmpty()
        mLocale = prechatOmniProfile.locale.orEmpty()
        mGender = prechatOmniProfile.gender.orEmpty()
    }

    /**
     * These lateinit backing fields are declared after the constructors but have no initializers,
     * so nothing resets the values the secondary constructors assign.
     */
    private lateinit var mName: String

    private lateinit var mFirstName: String

    private lateinit var mLastName: String

    private lateinit var mPhone: String

    private lateinit var mAvatarUrl: String

    private lateinit var mLocale: String

    private lateinit var mGender: String

    override var name: String
        get() = mName
        set(value) {
            mName = value
        }

    override var firstName: String
        get() = mFirstName
        set(value) {
            mFirstName = value
        }

    override var lastName: String
        get() = mLastName
        set(value) {
            mLastName = value
        }

    override var phone: String
        get() = mPhone
        set(value) {
            mPhone = value
        }

    override var avatarUrl: String
        get() = mAvatarUrl
        set(value) {
            mAvatarUrl = value
        }

    override var locale: String
        get() = mLocale
        set(value) {
            mLocale = value
        }

    override var gender: String
        get() = mGender
        set(value) {
            mGender = value
        }

    override fun toString(): String {
        // With sensitive logging off, only the class name with empty parentheses is returned, so
        // none of the seven personal fields reach the logs.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "PrechatOmniProfileImpl(mName='$mName', mFirstName='$mFirstName', mLastName='$mLastName', mPhone='$mPhone', mAvatarUrl='$mAvatarUrl', mLocale='$mLocale', mGender='$mGender')"
        } else {
            "PrechatOmniProfileImpl()"
        }
    }
}
