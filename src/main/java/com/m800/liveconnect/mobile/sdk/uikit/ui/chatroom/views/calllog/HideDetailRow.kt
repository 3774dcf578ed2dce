/*
 * Hides the detail row; GONE also frees its layout space.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.View

fun hideDetailRow(view: DirectCallLogView) {
    view.mBinding.infoDescription.llDetailRow.visibility = View.GONE
}
