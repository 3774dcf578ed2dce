/*
 * Wraps a SuggestListInfoCard as a pager item; the card's view is the item view and bind passes
 * straight to the card.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import androidx.recyclerview.widget.RecyclerView

import com.m800.sdk.core.internal.contact.M800Contact

class LinkSuggestionViewHolder(private val cardView: SuggestListInfoCard) :
    RecyclerView.ViewHolder(cardView.view) {

    internal fun bind(contact: M800Contact?) {
        cardView.bind(contact)
    }
}
