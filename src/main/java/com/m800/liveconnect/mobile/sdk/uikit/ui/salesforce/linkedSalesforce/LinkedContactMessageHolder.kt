/*
 * RecyclerView holder for a sub-message row, forwarding the text to a LinkedMessageItem for
 * display.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import androidx.recyclerview.widget.RecyclerView

internal class LinkedContactMessageHolder(private val infoView: LinkedMessageItem) :
    RecyclerView.ViewHolder(infoView.view) {

    internal fun bind(message: String?) {
        infoView.bind(message)
    }
}
