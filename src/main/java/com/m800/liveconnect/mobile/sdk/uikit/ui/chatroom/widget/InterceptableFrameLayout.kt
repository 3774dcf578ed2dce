package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame around a message bubble's content in the chat bubble layouts. */
class InterceptableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
