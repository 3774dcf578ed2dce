/*
 * Shows recent call-transfer targets as rows of name and number, and reports a tapped row to a
 * callback. Each submitted list goes to ListAdapter, which compares it with the old one on a
 * background thread using DiffItemCallback. onBindViewHolder then takes the item at that position,
 * and the holder fills the two text views and attaches a click listener that carries that item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferRecentListItemBinding
import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo

internal class CallTransferRecentAdapter(
    private val clickCallback: OnTransferRecentItemClickCallback,
) : ListAdapter<CinnoxRecentTransferInfo, CallTransferRecentAdapter.RecentViewHolder>(
    DiffItemCallback()
) {
    class RecentViewHolder(val binding: LcCallTransferRecentListItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(
            data: CinnoxRecentTransferInfo, callback: OnTransferRecentItemClickCallback?
        ) {
            binding.tvName.text = data.name
            binding.tvNumber.text = data.number
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows rather than the one it showed before.
            binding.root.setOnClickListener {
                callback?.onClickTransferRecent(data)
            }
        }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<CinnoxRecentTransferInfo>() {
        /**
         * Rows are matched by number alone. Two entries with the same number but different names
         * count as one item whose contents changed, so the row is updated in place instead of
         * being removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: CinnoxRecentTransferInfo,
            newItem: CinnoxRecentTransferInfo
        ) = oldItem.number == (newItem.number)

        override fun areContentsTheSame(
            oldItem: CinnoxRecentTransferInfo,
            newItem: CinnoxRecentTransferInfo
        ) = (
                oldItem.number == (newItem.number) &&
                        oldItem.name == (newItem.name)
                )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentViewHolder(
        LcCallTransferRecentListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, clickCallback)
    }
}
