package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The focus marker over the camera preview of the camera page's layout (camera_view).
 */
class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
