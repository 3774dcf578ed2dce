/*
 * Click hook receiving both the clicked View and its SelectableData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import android.view.View

interface ItemClickCallback {
    fun onClick(view: View, data: SelectableData)
}
