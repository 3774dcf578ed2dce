/*
 * RecyclerView holder for a linked contact row; it uses the LinkedContactInfoItem's view and
 * forwards each contact to its bind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import androidx.recyclerview.widget.RecyclerView
import com.m800.sdk.core.internal.contact.M800Contact

internal class LinkedContactInfoViewHolder(private val infoView: LinkedContactInfoItem) :
    RecyclerView.ViewHolder(infoView.view) {

    internal fun bind(contact: M800Contact) {
        infoView.bind(contact)
    }
}
