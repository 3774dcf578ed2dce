/*
 * RecyclerView adapter for the list of pinned chat messages, where each row can be swiped open to
 * reveal an unpin action. The caller supplies the messages and a participant map through the
 * constructor, then replaces them through setData and setParticipantDataMap, which each redraw the
 * whole list. Each row's message ID is both its stable adapter ID and its key in the swipe helper,
 * so a row's open or closed state follows the message rather than its position. setClickListener
 * must be called before any row is tapped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.databinding.PinMessageItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ViewBinderHelper

/**
 * currentUserEid is passed to every row's preview view, and dateUtils formats the date shown on
 * each row.
 */
class PinMessageAdapter(
    private val currentUserEid: String,
    private var dataList: List<ChatMessage>,
    private var mParticipantDataMap: Map<String, ParticipantData>,
    private val dateUtils: DateUtils
) : RecyclerView.Adapter<PinMessageAdapter.ItemViewHolder>() {
    /**
     * These lateinit callbacks are assigned only by setClickListener, so a tap before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickCallback: (position: Int, item: ChatMessage) -> Unit
    private lateinit var mUnpinClickCallback: (position: Int, item: ChatMessage) -> Unit

    private val mPreviewMessageUtils = PreviewMessageUtils()
    /**
     * Tracks which rows are swiped open, keyed by message ID, so that taps can close them.
     */
    private val mViewBinderHelper = ViewBinderHelper()

    init {
        // IDs come from messageId hashes, which lets RecyclerView match rows to messages across
        // notifyDataSetChanged calls.
        setHasStableIds(true)
        // Only one row may be swiped open at a time.
        mViewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = PinMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return dataList[position].messageId.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = dataList[position]
        // Binding with the message ID restores this row's swipe state when its view holder is
        // reused for a different position.
        mViewBinderHelper.bind(holder.binding.swipeRevealLayout, itemData.messageId)
        holder.bind(position, itemData)
    }

    fun setClickListener(
        itemClickCallback: (position: Int, item: ChatMessage) -> Unit,
        unpinClickCallback: (position: Int, item: ChatMessage) -> Unit
    ) {
        mItemClickCallback = itemClickCallback
        mUnpinClickCallback = unpinClickCallback
    }

    fun setParticipantDataMap(participantDataMap: Map<String, ParticipantData>) {
        mParticipantDataMap = participantDataMap
        // Rebinds every row so that sender profiles in the previews use the new map.
        notifyDataSetChanged()
    }

    fun setData(data: List<ChatMessage>) {
        dataList = data
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: PinMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * position is the one at bind time, and both click callbacks receive that captured value.
         */
        fun bind(position: Int, data: ChatMessage) {
            // Only file messages can have deleted attachments; for any other message the preview
            // builder gets an empty list.
            val deleteFileItemIds =
                if (data is FileChatMessage) data.getDeletedFileIds().toList() else emptyList()
            val pinPreviewMessageData = mPreviewMessageUtils.getPinPreviewMessageData(data, deleteFileItemIds)
            binding.flPreviewMessage.setShowSenderProfile(true)
            binding.flPreviewMessage.setShowTranslatedText(false)
            binding.flPreviewMessage.setCurrentUserEid(currentUserEid)
            binding.flPreviewMessage.setPreviewMessageContentView(
                pinPreviewMessageData,
                mParticipantDataMap)
            binding.tvDate.text = dateUtils.getFormattedDay(data.date)

            binding.clPin.setOnClickListener {
                // If any row is swiped open, a tap closes all open rows and does not open the
                // message. A second tap then invokes the item callback.
                if (mViewBinderHelper.openCount > 0) {
                    mViewBinderHelper.closeAll()
                } else {
                    mItemClickCallback.invoke(position, data)
                }
            }

            binding.tvUnpin.setOnClickListener {
                // The row is closed before the callback runs, so it is not left open if the
                // message stays in the list.
                mViewBinderHelper.closeLayout(data.messageId)
                mUnpinClickCallback.invoke(position, data)
            }
        }
    }
}
