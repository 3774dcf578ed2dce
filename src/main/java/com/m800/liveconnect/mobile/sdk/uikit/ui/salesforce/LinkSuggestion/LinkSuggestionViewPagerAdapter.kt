/*
 * Feeds suggested contacts to the fragment's ViewPager2, one SuggestListInfoCard per page. Every
 * card gets the same callback, through which a chosen contact reaches the fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.sdk.core.internal.contact.M800Contact

class LinkSuggestionViewPagerAdapter(val callBack: LinkSuggestionAdapterCallback) :
    RecyclerView.Adapter<LinkSuggestionViewHolder>() {
    private var contactList: List<M800Contact>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkSuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LinkSuggestionViewHolder(SuggestListInfoCard(inflater, parent, callBack))
    }

    override fun onBindViewHolder(holder: LinkSuggestionViewHolder, position: Int) {
        // getItemCount is 0 while the list is unset, so this only runs once setContactList has
        // stored a list.
        holder.bind(contactList?.get(position))
    }

    override fun getItemCount(): Int = contactList?.size ?: 0

    /**
     * Replaces the whole list and redraws every page, since no finer change notification is sent.
     */
    fun setContactList(contacts: List<M800Contact>) {
        contactList = contacts
        notifyDataSetChanged()
    }
}
