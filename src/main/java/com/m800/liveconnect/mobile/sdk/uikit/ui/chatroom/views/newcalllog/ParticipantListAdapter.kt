/*
 * Shows participants in a RecyclerView, one detail row per entry. Every row carries the same
 * participant title, and its description is the name from the pair's second value. Stable ids come
 * from the pair's first string, so RecyclerView can match rows across refreshes. setData replaces
 * the whole list and redraws every row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName

internal class ParticipantListAdapter(private var dataList: List<Pair<String, ParticipantName>>) : RecyclerView.Adapter<ParticipantListAdapter.ParticipantViewHolder>() {

    init {
        setHasStableIds(true)
    }

    inner class ParticipantViewHolder(private val binding: LcDetailRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Pair<String, ParticipantName>) {
            binding.tvTitle.setText(R.string.lc_common_text_participant)
            binding.tvDescription.text =data.second.name
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The id is the first string's hashCode widened to Long, so equal first strings always give
     * equal ids.
     */
    override fun getItemId(position: Int): Long = dataList[position].first.hashCode().toLong()

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        // The generic binding is cast to LcDetailRowBinding, which only holds while lc_detail_row
        // is the layout behind that binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                R.layout.lc_detail_row,
                parent,
                false) as LcDetailRowBinding
        return ParticipantViewHolder(binding)
    }

    fun setData(data: List<Pair<String, ParticipantName>>) {
        // The list reference is swapped, not copied, and nothing is diffed, so every row is
        // rebound.
        dataList = data
        notifyDataSetChanged()
    }
}
