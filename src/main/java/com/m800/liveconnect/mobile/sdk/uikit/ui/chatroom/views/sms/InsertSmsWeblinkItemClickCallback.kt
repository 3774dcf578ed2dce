/*
 * Receives each tapped link and whether it is selected after the tap.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.sdk.core.staff.LiveConnectWeblink

interface InsertSmsWeblinkItemClickCallback {
    fun onClick(data: LiveConnectWeblink, isSelected: Boolean)
}
