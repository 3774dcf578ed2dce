/*
 * Feeds a RecyclerView with suggestion cards. setData copies the given list into the adapter's own
 * list and forces a full rebind. onCreateViewHolder then wraps one inflated
 * SuggestionContactInfoItem in each holder, and onBindViewHolder passes the SuggestionItemInfo at
 * each position to that holder's bind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CardRecyclerViewAdapter() : RecyclerView.Adapter<SuggestionContactInfoViewHolder>() {

    private var contactInfoList = ArrayList<SuggestionItemInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestionContactInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactInfoItem = SuggestionContactInfoItem(inflater, parent)
        return SuggestionContactInfoViewHolder(contactInfoItem)
    }

    override fun onBindViewHolder(holder: SuggestionContactInfoViewHolder, position: Int) {
        holder.bind(contactInfoList[position])
    }

    override fun getItemCount(): Int {
        return contactInfoList.size
    }

    fun setData(infos: List<SuggestionItemInfo>){
        // Clearing first makes each call replace the shown items instead of appending to them.
        contactInfoList.clear()
        contactInfoList.addAll(infos)
        notifyDataSetChanged()
    }
}
