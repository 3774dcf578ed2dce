package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row shown in place of the messages of an empty room. */
class EmptyViewMessageBubbleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
