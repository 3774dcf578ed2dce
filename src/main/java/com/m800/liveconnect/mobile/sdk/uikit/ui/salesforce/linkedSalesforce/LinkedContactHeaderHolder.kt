/*
 * RecyclerView holder that shows a section header by passing its text to a LinkedHeaderItem.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import androidx.recyclerview.widget.RecyclerView

internal class LinkedContactHeaderHolder(private val infoView: LinkedHeaderItem) :
    RecyclerView.ViewHolder(infoView.view) {

    internal fun bind(contact: String?) {
        infoView.bind(contact)
    }
}
