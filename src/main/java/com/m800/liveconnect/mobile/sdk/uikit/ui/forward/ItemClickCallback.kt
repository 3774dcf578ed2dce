/*
 * Receives the clicked view together with the forward target it shows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.view.View

interface ItemClickCallback {
    fun onClick(view: View, data: ForwardableData)
}
