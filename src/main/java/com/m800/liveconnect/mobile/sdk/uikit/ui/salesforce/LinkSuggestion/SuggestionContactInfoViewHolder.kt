/*
 * RecyclerView holder around a SuggestionContactInfoItem: its view becomes the item view and bind
 * calls are forwarded to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import androidx.recyclerview.widget.RecyclerView

class SuggestionContactInfoViewHolder(private val infoView: SuggestionContactInfoItem) :
    RecyclerView.ViewHolder(infoView.view) {

    internal fun bind(contact: SuggestionItemInfo?) {
        infoView.bind(contact)
    }
}
