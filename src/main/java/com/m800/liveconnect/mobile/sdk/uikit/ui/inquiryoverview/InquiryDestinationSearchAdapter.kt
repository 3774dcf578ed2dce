/*
 * Shows destinations as rows with a title and a checkbox, and keeps a separate selection list that
 * row clicks edit. Rows come from setDestinations, and the selection comes from the constructor or
 * setSelectedDestinations. A row counts as selected when a selection entry has the same id,
 * whether or not it is the same object. Each click updates the checkbox and the selection before
 * the callback runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterSearchItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameAndCategory
import com.m800.sdk.core.internal.contact.LiveConnectDestination

internal class InquiryDestinationSearchAdapter(
    selectedDestinations: MutableList<LiveConnectDestination>,
    private val mItemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<InquiryDestinationSearchAdapter.ItemViewHolder>() {

    private val mDestinations = mutableListOf<LiveConnectDestination>()
    /**
     * A new list built from the constructor argument, so clicks never change the caller's list.
     */
    private val mSelectedDestinations = selectedDestinations.toMutableList()


    interface ItemClickCallback {
        fun onItemClick(view: View, destination: LiveConnectDestination)
    }

    override fun getItemCount(): Int {
        return mDestinations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LcInquiryFilterSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mDestinations[position])
    }

    /**
     * Replaces the shown rows and redraws all of them, leaving the selection list as it is.
     */
    fun setDestinations(destinations: List<LiveConnectDestination>) {
        mDestinations.clear()
        mDestinations.addAll(destinations)
        notifyDataSetChanged()
    }

    /**
     * Redraws every row because bind reads each checkbox state from this list.
     */
    fun setSelectedDestinations(selectedDestinations: List<LiveConnectDestination>) {
        mSelectedDestinations.clear()
        mSelectedDestinations.addAll(selectedDestinations)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so later clicks keep changing what the
     * caller holds.
     */
    fun getSelectedDestinations(): MutableList<LiveConnectDestination> {
        return mSelectedDestinations
    }

    inner class ItemViewHolder(
        val binding: LcInquiryFilterSearchItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(destination: LiveConnectDestination) {
            binding.tvTitle.text = destination.getNameAndCategory(binding.root.context)

            // Checked when a selected destination has the same id
            binding.cbSelected.isChecked = mSelectedDestinations.firstOrNull() { it.id == destination.id } != null

            itemView.setOnClickListener {
                // Unchecking removes every entry with this id, so a selection [a (id 3), b (id 3)]
                // becomes empty, while checking appends this row's object. The list changes before
                // onItemClick, so the callback sees the new state.
                if (binding.cbSelected.isChecked) {
                    binding.cbSelected.isChecked = false
                    mSelectedDestinations.removeAll { it.id == destination.id }
                } else {
                    binding.cbSelected.isChecked = true
                    mSelectedDestinations.add(destination)
                }
                mItemClickCallback.onItemClick(it, destination)
            }
        }
    }

}
