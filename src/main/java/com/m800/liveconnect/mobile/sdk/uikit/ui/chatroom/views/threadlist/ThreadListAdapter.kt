/*
 * Shows thread preview messages in a RecyclerView list and renders each row through a preview view
 * set up for thread rooms. The owner swaps the whole list with setData. It must register a click
 * callback with setClickListener before any row is tapped, because the callback field is lateinit.
 * Row ids come from message ids, so stable ids keep rows matched to the same message across full
 * refreshes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatThreadItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.message.LiveConnectMessageManager

class ThreadListAdapter(
    private val messageManager: LiveConnectMessageManager,
    private val dataList: MutableList<PreviewMessageData> = mutableListOf(),
) : RecyclerView.Adapter<ThreadListAdapter.ItemViewHolder>() {

    /**
     * Stays unset until setClickListener runs, and a tap before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickCallback: (position: Int, data: PreviewMessageData) -> Unit

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            LcChatThreadItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ItemViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // Comes from messageID, so the same message keeps its id when setData reloads the list.
        return dataList[position].messageID.hashCode().toLong()
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    inner class ItemViewHolder(val binding: LcChatThreadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int,
            data: PreviewMessageData,
        ) {
            binding.flThreadMessage.setMessageManager(messageManager)
            binding.flThreadMessage.setRoomType(M800RoomType.THREAD)
            binding.flThreadMessage.setPreviewMessageContentView(data, mapOf())
            binding.root.setOnClickListener {
                // Uses the position captured at bind time, and notifyDataSetChanged rebinds every
                // row so the captured position follows the current data.
                mItemClickCallback(position, data)
            }
        }
    }

    fun setClickListener(itemClickCallback: (position: Int, data: PreviewMessageData) -> Unit) {
        mItemClickCallback = itemClickCallback
    }

    fun setData(data: List<PreviewMessageData>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }


}
