/*
 * A single-method listener that gets the clicked view and its MentionInfo.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.view.View

fun interface ItemClickCallback {
    fun onItemClick(
            itemView: View,
            dataItem: MentionInfo
    )
}
