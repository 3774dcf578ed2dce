/*
 * Pairs a phone number with its phone type and maps each type to a display string resource.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.uikit.R

data class ReceiverNumberData(
    val number: String,
    val type: LiveConnectPhoneType
)

/**
 * With no else branch the when must cover every type, so a new type must be added here.
 */
internal fun LiveConnectPhoneType.getStringRes() = when (this) {
    LiveConnectPhoneType.MOBILE -> R.string.lc_common_text_mobile
    LiveConnectPhoneType.WORK -> R.string.lc_detailProfile_title_phoneNumberWork
    LiveConnectPhoneType.HOME -> R.string.lc_detailProfile_title_phoneNumberHome
    LiveConnectPhoneType.OTHER -> R.string.lc_detailProfile_title_phoneNumberOther
}
