/*
 * A RecyclerView adapter that lists canned messages, with each row showing a shortcut and its
 * message text. setDataList replaces the whole list and redraws every row. Tapping a row passes
 * the row view and its M800CannedMessage to the callback given at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMentionCannedMessageListItemBinding
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage

internal class CannedMessageListAdapter(
        private val cannedMessageClickCallback: (view: View, data: M800CannedMessage) -> Unit
) : RecyclerView.Adapter<CannedMessageListAdapter.CannedMessageViewHolder>() {

    private val mDataList: MutableList<M800CannedMessage> = mutableListOf()

    init {
        // With stable ids on, RecyclerView matches rows across refreshes by the value getItemId
        // returns.
        setHasStableIds(true)
    }

    fun setDataList(dataList: List<M800CannedMessage>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CannedMessageViewHolder {
        val binding = LcMentionCannedMessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CannedMessageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the Int hash of the message id, widened to Long.
        return mDataList[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: CannedMessageViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    inner class CannedMessageViewHolder(
            val binding: LcMentionCannedMessageListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: M800CannedMessage) {
            binding.tvShortcut.text = data.shortcut
            binding.tvMessage.text = data.message

            // The listener is set again on each bind, so a recycled row reports the message it now
            // shows.
            binding.root.setOnClickListener {
                cannedMessageClickCallback(it, data)
            }
        }
    }
}
