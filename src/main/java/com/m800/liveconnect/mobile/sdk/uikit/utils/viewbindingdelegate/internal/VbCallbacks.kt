package com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal

import androidx.viewbinding.ViewBinding

/**
 * A binding callback that does nothing.
 */
fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = {}
