/*
 * Shows a searchable list of handle parties as checkbox rows and tracks which ones the user has
 * picked. The adapter holds two separate lists: the parties currently displayed, and the selected
 * parties, seeded from the constructor. A row is checked when any selected entry has the same
 * target as that row. A click toggles the checkbox, adds or removes the party in the selected
 * list, and only then calls the callback. Callers read selectedHandleParties to collect the
 * result, and they can replace either list at any time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterSearchItemBinding
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty

class InquiryHandlePartySearchAdapter(
    selectedHandleParties: List<M800InquiryHandleParty>,
    itemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<InquiryHandlePartySearchAdapter.ItemViewHolder>() {

    interface ItemClickCallback {
        fun onItemClick(view: View, handleParty: M800InquiryHandleParty)
    }

    private val mItemClickCallback = itemClickCallback
    private val mHandleParties = mutableListOf<M800InquiryHandleParty>()
    private val mSelectedHandleParties = mutableListOf<M800InquiryHandleParty>()

    init {
        // Copies the caller's entries into this adapter's own list, so clicks never change the
        // list that was passed in.
        mSelectedHandleParties.addAll(selectedHandleParties)
    }

    /**
     * Returns the internal mutable list itself rather than a copy, so a reference held by a caller
     * keeps showing later clicks.
     */
    val selectedHandleParties: List<M800InquiryHandleParty>
        get() = mSelectedHandleParties

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LcInquiryFilterSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mHandleParties[position])
    }

    override fun getItemCount(): Int {
        return mHandleParties.size
    }

    fun setHandleParties(handleParties: List<M800InquiryHandleParty>) {
        mHandleParties.clear()
        mHandleParties.addAll(handleParties)
        // Redraws every row, because the new list can move any party to a different position.
        notifyDataSetChanged()
    }

    fun setSelectedHandleParties(selectedHandleParties: List<M800InquiryHandleParty>) {
        mSelectedHandleParties.clear()
        mSelectedHandleParties.addAll(selectedHandleParties)
        // Every row is rebound, since any row's checked state may have changed.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: LcInquiryFilterSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(handleParty: M800InquiryHandleParty) {
            // If the name is empty, the row shows the target instead.
            binding.tvTitle.text = if (handleParty.name.isNotEmpty()) handleParty.name else handleParty.target
            // A party counts as selected when a selected entry has the same target
            binding.cbSelected.isChecked = mSelectedHandleParties.firstOrNull { it.target == handleParty.target } != null
            itemView.setOnClickListener {
                // The toggle reads the checkbox's current state, which bind set from the selected
                // list.
                if (binding.cbSelected.isChecked) {
                    binding.cbSelected.isChecked = false
                    // Removal goes by target, the same rule that decides the checked state.
                    mSelectedHandleParties.removeAll { it.target == handleParty.target }
                } else {
                    binding.cbSelected.isChecked = true
                    // The party is added only from the unchecked state, so repeated clicks do not
                    // add a second entry with the same target.
                    mSelectedHandleParties.add(handleParty)
                }
                // The callback runs after the selected list is updated, so it sees the new
                // selection.
                mItemClickCallback.onItemClick(it, handleParty)
            }
        }
    }

}
