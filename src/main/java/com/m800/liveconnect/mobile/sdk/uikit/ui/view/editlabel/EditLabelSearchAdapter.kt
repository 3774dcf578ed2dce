/*
 * Displays labels as a list of rows, each showing a label's name, and reports a row tap to the
 * callback along with the tapped view and label. The owner replaces the whole list through
 * setDataList. The rows then read from the adapter's internal list by position.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEditLabelSearchItemBinding
import com.m800.sdk.core.internal.label.M800Label

class EditLabelSearchAdapter constructor(private val mItemClickCallback: ItemClickCallback) :
    RecyclerView.Adapter<EditLabelSearchAdapter.ItemViewHolder>() {

    private val mDataList: MutableList<M800Label> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LcEditLabelSearchItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Copies the given entries into the internal list, so later changes to the caller's list do
     * not reach the rows until this is called again. notifyDataSetChanged then rebinds every row.
     */
    fun setDataList(dataList: List<M800Label>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: LcEditLabelSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(label: M800Label) {
            binding.tvLabel.text = label.name
            // The listener is set again on each bind, so a recycled row reports the label it now
            // shows.
            itemView.setOnClickListener {
                mItemClickCallback.onItemClick(it, label)
            }
        }

    }

    interface ItemClickCallback {
        fun onItemClick(view: View, label: M800Label)
    }

}
