/*
 * Shows a list of (String key, ParticipantName) pairs in a RecyclerView, one data-bound
 * lc_detail_row per pair. onCreateViewHolder inflates the row binding and wraps it in a
 * ParticipantViewHolder. onBindViewHolder hands that holder the pair at its position. setData
 * swaps in a new list and redraws every row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName

internal class ParticipantListAdapter(
    private var dataList: List<Pair<String, ParticipantName>>
): RecyclerView.Adapter<ParticipantListAdapter.ParticipantViewHolder>() {

    init {
        // Stable ids let RecyclerView pair rows with the ids from getItemId across
        // notifyDataSetChanged.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the key's hashCode widened to Long, so the same key keeps the same id after
        // setData.
        return dataList[position].first.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return DataBindingUtil.inflate<LcDetailRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_detail_row,
            parent,
            false
        )
            .let { ParticipantViewHolder(it) }
    }

    fun setData(data: List<Pair<String, ParticipantName>>) {
        dataList = data
        // notifyDataSetChanged is needed because the list is replaced with no diff, so every row
        // is rebound.
        notifyDataSetChanged()
    }

    inner class ParticipantViewHolder(
        private val binding: LcDetailRowBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Pair<String, ParticipantName>) {
            // The title is always the same participant label; only the description changes from
            // row to row.
            binding.tvTitle.setText(R.string.lc_common_text_participant)

            binding.tvDescription.setText(data.second.name)
        }
    }
}
