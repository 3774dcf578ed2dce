/*
 * Represents one email party as an optional display name and a required address, copied from
 * either a live message's user info or a stored history record.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectEmailUserInfo
import com.m800.sdk.core.room.history.M800IMEmailUserInfoHistory

internal class LiveConnectEmailUserInfoImpl(): LiveConnectEmailUserInfo {

    private var mName: String? = null
    /**
     * Set by both secondary constructors; an instance from the bare primary constructor throws on
     * getAddress.
     */
    private lateinit var mAddress: String

    constructor(userInfo: M800Message.EmailUserInfo) : this() {
        mName = userInfo.name
        mAddress = userInfo.address
    }

    constructor(userInfoHistory: M800IMEmailUserInfoHistory) : this() {
        mName = userInfoHistory.name
        mAddress = userInfoHistory.address
    }

    override fun getName(): String? {
        return mName
    }

    override fun getAddress(): String {
        return mAddress
    }

    override fun toString(): String {
        // Without sensitive logging it prints just the empty class form, so neither name nor
        // address reaches the logs.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectEmailUserInfoImpl(mName=$mName, mAddress='$mAddress')"
        } else {
            "LiveConnectEmailUserInfoImpl()"
        }
    }
}
