/*
 * Shows CinnoxCli numbers in a RecyclerView, each row bound through LcDisplayNumberItemBinding.
 * ListAdapter diffs each submitted list with DataDifferentiator, matching rows by id and redrawing
 * a row only when its id, display name or number changed. Click handling is fixed when the adapter
 * is built: isEditEnable decides for every row whether it is clickable, and taps go to
 * clickCallback with the view and that row's item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDisplayNumberItemBinding
import com.m800.sdk.core.call.CinnoxCli

class DisplayNumberAdapter(
    private var clickCallback: (view: View, data: CinnoxCli) -> Unit,
    private val isEditEnable: Boolean
) : ListAdapter<CinnoxCli, DisplayNumberAdapter.ItemViewHolder>(DataDifferentiator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding: LcDisplayNumberItemBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.lc_display_number_item,
                parent, false
            )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, clickCallback)
    }

    /**
     * An inner class, so bind can read the adapter's isEditEnable.
     */
    inner class ItemViewHolder(val binding: LcDisplayNumberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: CinnoxCli,
            callback: (view: View, data: CinnoxCli) -> Unit
        ) {
            binding.data = data
            binding.root.isClickable = isEditEnable
            // isEditEnable is the same for every holder of one adapter, so a recycled holder never
            // keeps a listener it should not have. When it is true, the listener is set again on
            // each bind so it captures the current row's data.
            if (isEditEnable) {
                binding.root.setOnClickListener {
                    callback.invoke(it, data)
                }
            }
            // Applies binding.data now rather than on the next frame, so the row shows its values
            // before RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    /**
     * For example, a renamed number with the same id counts as the same item with changed
     * contents, so the row is updated in place.
     */
    object DataDifferentiator : DiffUtil.ItemCallback<CinnoxCli>() {
        override fun areItemsTheSame(oldItem: CinnoxCli, newItem: CinnoxCli): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CinnoxCli, newItem: CinnoxCli): Boolean {
            return oldItem.id == newItem.id
                && oldItem.displayName == newItem.displayName
                && oldItem.number == newItem.number
        }
    }
}
