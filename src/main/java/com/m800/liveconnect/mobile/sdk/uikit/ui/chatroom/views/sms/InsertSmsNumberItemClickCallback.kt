/*
 * Receives a tapped SMS number and whether it is selected after the tap.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.sdk.core.internal.staff.LiveConnectNumber

internal interface InsertSmsNumberItemClickCallback {
    fun onClick(data: LiveConnectNumber, isSelected: Boolean)
}
