package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMEmailUserInfoHistory
import com.m800.sdk.message.internal.notification.NotificationData

/**
 * Every secondary constructor copies the name and address from one source type, so the name may
 * stay null.
 */
class EmailUserInfoImpl() : M800Message.EmailUserInfo {
    private var mName: String? = null
    /**
     * lateinit, so reading the address through the no-arg constructor before setAddress throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAddress: String

    constructor(userInfoContent: M800EmailUserInfoContent) : this() {
        mName = userInfoContent.name
        mAddress = userInfoContent.address
    }

    constructor(userInfoHistory: M800IMEmailUserInfoHistory) : this() {
        mName = userInfoHistory.name
        mAddress = userInfoHistory.address
    }

    constructor(userInfoEvent: Message.Email.UserInfo) : this() {
        mName = userInfoEvent.name
        mAddress = userInfoEvent.address
    }

    constructor(userInfoNotification: NotificationData.IMNotificationEmailUserInfo) : this() {
        mName = userInfoNotification.name
        // The notification address may be null; it falls back to an empty string because mAddress
        // is non-null.
        mAddress = userInfoNotification.address ?: ""
    }

    constructor(userInfo: M800Message.EmailUserInfo) : this() {
        mName = userInfo.name
        mAddress = userInfo.address
    }

    override val name: String? get() = mName
    override val address: String get() = mAddress
    fun setName(name: String) { mName = name }
    fun setAddress(address: String) { mAddress = address }

    /**
     * Name and address are printed only when sensitive-data logging is enabled; otherwise only the
     * class name appears.
     */
    override fun toString() = if (M800Logger.isSensitiveDataLoggable()) {
        "EmailUserInfoImpl(mName=$mName, mAddress='$mAddress')"
    } else {
        "EmailUserInfoImpl()"
    }
}
