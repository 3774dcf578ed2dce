/*
 * Wraps prechat data from either a live message's PrechatInfo or a stored history record in the
 * LiveConnect prechat info interface. It does this by wrapping the profile, source and omni
 * profile parts in their own Impl classes. The three parts are set once at construction and only
 * read afterwards.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.history.M800IMPrechatHistory

class LiveConnectPrechatInfoImpl : LiveConnectMessage.LiveConnectPrechatInfo {

    /**
     * Leaves all three parts null, so every getter returns null.
     */
    constructor() {}

    private var mProfile: LiveConnectMessage.LiveConnectPrechatProfile? = null
    private var mSource: LiveConnectMessage.LiveConnectPrechatSource? = null
    private var mOmniProfile: LiveConnectMessage.LiveConnectPrechatOmniProfile? = null

    override fun getProfile(): LiveConnectMessage.LiveConnectPrechatProfile? {
        return mProfile
    }

    override fun getSource(): LiveConnectMessage.LiveConnectPrechatSource? {
        return mSource
    }

    override fun getOmniProfile(): LiveConnectMessage.LiveConnectPrechatOmniProfile? {
        return mOmniProfile
    }

    constructor(prechatInfo: M800Message.PrechatInfo) {
        // A part stays null when the input lacks it and is wrapped otherwise, so a message without
        // a source still yields a usable object.
        mProfile = prechatInfo.profile?.let { LiveConnectPrechatProfileImpl(it) }
        mSource = prechatInfo.source?.let { LiveConnectPrechatSourceImpl(it) }
        mOmniProfile = prechatInfo.omniProfile?.let { LiveConnectPrechatOmniProfileImpl(it) }
    }

    constructor(prechatHistory: M800IMPrechatHistory) {
        mProfile = prechatHistory.profile?.let { LiveConnectPrechatProfileImpl(it) }
        mSource = prechatHistory.source?.let { LiveConnectPrechatSourceImpl(it) }
        mOmniProfile = prechatHistory.omniProfile?.let { LiveConnectPrechatOmniProfileImpl(it) }
    }

    override fun toString(): String {
        return "LiveConnectPrechatInfoImpl(mProfile=$mProfile, mSource=$mSource, mOmniProfile=$mOmniProfile)"
    }
}
