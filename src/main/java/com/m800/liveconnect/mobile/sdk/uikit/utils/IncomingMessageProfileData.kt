/*
 * Immutable value holder for name fields, an optional avatar URL, a flag and an optional inquiry;
 * equality and copy cover all seven fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry

data class IncomingMessageProfileData(
        val userName: String,
        val firstName: String,
        val lastName: String,
        val avatarUrl: String?,
        val noNameToUseInAvatar: Boolean,
        val senderName: String,
        val inquiry: LiveConnectInquiry?
)
