package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

/**
 * Data class equality covers both number and type, so one number listed under two types counts as
 * two entries.
 */
data class ReceiverNumberData(
    val number: String,
    val type: LiveConnectPhoneType
)
