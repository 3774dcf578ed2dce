/*
 * Holds a read-only copy of a prechat omni profile and exposes it through the LiveConnect
 * interface. The copy is filled field by field from either a live message or a history record.
 * toString checks the logger's sensitive-data switch on every call, so the same object can print
 * in full or redacted depending on that setting at that moment.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatOmniProfileHistory

class LiveConnectPrechatOmniProfileImpl: LiveConnectMessage.LiveConnectPrechatOmniProfile {

    constructor() {}

    /**
     * The fields are lateinit and are set only by the two copying constructors, so reading them on
     * an instance made with the no-arg constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var mName: String
    private lateinit var mFirstName: String
    private lateinit var mLastName: String
    private lateinit var mPhone: String
    private lateinit var mAvatarUrl: String
    private lateinit var mLocale: String
    private lateinit var mGender: String

    constructor(omniProfile: M800Message.PrechatOmniProfile) {
        mName = omniProfile.name
        mFirstName = omniProfile.firstName
        mLastName = omniProfile.lastName
        mPhone = omniProfile.phone
        mAvatarUrl = omniProfile.avatarUrl
        mLocale = omniProfile.locale
        mGender = omniProfile.gender
    }

    constructor(omniProfileHistory: M800IMPrechatOmniProfileHistory) {
        mName = omniProfileHistory.name
        mFirstName = omniProfileHistory.firstName
        mLastName = omniProfileHistory.lastName
        mPhone = omniProfileHistory.phone
        mAvatarUrl = omniProfileHistory.avatarUrl
        mLocale = omniProfileHistory.locale
        mGender = omniProfileHistory.gender
    }


    override fun getName(): String {
        return mName
    }

    override fun getFirstName(): String {
        return mFirstName
    }

    override fun getLastName(): String {
        return mLastName
    }

    override fun getPhone(): String {
        return mPhone
    }

    override fun getAvatarUrl(): String {
        return mAvatarUrl
    }

    override fun getLocale(): String {
        return mLocale
    }

    override fun getGender(): String {
        return mGender
    }

    override fun toString(): String {
        // With sensitive logging off, every field is treated as personal, so the output is only
        // the class name with empty parentheses.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectPrechatOmniProfileImpl(" +
                    "mName='$mName', " +
                    "mFirstName='$mFirstName', " +
                    "mLastName='$mLastName', " +
                    "mPhone='$mPhone', " +
                    "mAvatarUrl='$mAvatarUrl', " +
                    "mLocale='$mLocale', " +
                    "mGender='$mGender')"
        } else {
            "LiveConnectPrechatOmniProfileImpl()"
        }
    }
}
