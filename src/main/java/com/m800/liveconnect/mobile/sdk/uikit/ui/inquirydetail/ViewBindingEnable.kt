package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.viewbinding.ViewBinding

/**
 * Enables or disables a chatroom-info item: its root takes clicks only while enabled, and a
 * disabled item is dimmed like the title of an inactive inquiry.
 */
internal fun ViewBinding.setEnable(enable: Boolean) {
    root.isEnabled = enable
    root.alpha = if (enable) 1f else 0.4f
}
