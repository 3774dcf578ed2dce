package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main content container of lc_fragment_card.
 */
class InterceptingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
