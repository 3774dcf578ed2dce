/*
 * Reports a tap on a forward row, with its view and data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.view.View

internal interface ItemClickCallback {
    fun onClick(view: View, data: ForwardableData)
}
