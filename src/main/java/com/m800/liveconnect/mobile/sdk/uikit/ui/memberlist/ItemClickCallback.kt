/*
 * Callbacks that a member list raises for header, item and delete taps.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import android.view.View

interface ItemClickCallback {
    fun onHeaderClick(view: View)

    fun onItemClick(view: View, data: MemberData)

    fun onDeleteClick(view: View, data: MemberData)
}
