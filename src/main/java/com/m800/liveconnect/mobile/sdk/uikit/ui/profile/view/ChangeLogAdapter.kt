/*
 * Shows contact trail entries as rows in a RecyclerView. Each row is inflated from a data-bound
 * layout and filled by ChangeLogUtils, using a service name the holder reads once. Because this is
 * a ListAdapter, submitted lists are compared with DataDifferentiator: rows are matched by
 * linkedContact and redrawn when the entries are not equal. A click on a row's change-log view is
 * passed to the constructor callback, together with the row view and its entry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.M800ContactTrail

class ChangeLogAdapter(
    val clickCallback: (View, M800ContactTrail) -> Unit
) : ListAdapter<M800ContactTrail, RecyclerView.ViewHolder>(DataDifferentiator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LcChangeLogItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_change_log_item,
            parent,
            false
        )
        // The parent's context is handed to the holder so it can look up the current service name
        // once, when the holder is created.
        return ChangeLogViewHolder(parent.context, binding, clickCallback)
    }

    // Id derived from who modified the entry and when
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The two fields are combined with + and hashed to a 32-bit Int, which is then widened to
        // Long.
        return (item.modifiedBy + item.modifiedAt).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChangeLogViewHolder).bind(getItem(position))
    }

    private class ChangeLogViewHolder(
        val context: Context,
        val binding: LcChangeLogItemBinding,
        val clickCallback: (View, M800ContactTrail) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once per holder and reused on every bind, including after the holder is recycled.
         */
        private var serviceName: String = getCurrentServiceName(context)

        fun bind(data: M800ContactTrail) {
            ChangeLogUtils.setChangeLogData(context, serviceName, data, binding)
            // The listener is replaced on each bind, so a recycled holder reports the entry it
            // shows now and not an earlier one.
            binding.changeLog.setOnClickListener { clickCallback.invoke(itemView, data) }
        }

        /**
         * Staff ids with no matching contact are dropped, so a list of unknown ids gives an empty
         * string.
         */
        private fun getStaffNameListStr(serviceName: String, staffList: List<String>) =
            staffList.mapNotNull {
                ContactUtils.getContact(serviceName, it)
                    ?.getFormattedName()
            }.joinToString(", ")
    }

    object DataDifferentiator : DiffUtil.ItemCallback<M800ContactTrail>() {
        override fun areItemsTheSame(oldItem: M800ContactTrail, newItem: M800ContactTrail): Boolean {
            // Two entries count as the same row when their linkedContact values are equal, even if
            // other fields changed.
            return oldItem.linkedContact == newItem.linkedContact
        }

        override fun areContentsTheSame(oldItem: M800ContactTrail, newItem: M800ContactTrail): Boolean {
            // Relies on M800ContactTrail's equals; a false result makes the matched row rebind.
            return oldItem == newItem
        }
    }
}
