/*
 * Shows WhatsApp engagement channels in a RecyclerView. Each row shows the channel display name,
 * the sender number passed through PhoneUtils.checkPhoneNumberPrefix, and a fixed engagement
 * status string. setItems replaces the backing list, and row clicks go to the optional
 * OnItemClickListener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemWhatsappEngagementChannelBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.sdk.core.internal.staff.LiveConnectWhatsappEngagementChannel

class WhatsappEngagementChannelAdapter : RecyclerView.Adapter<WhatsappEngagementChannelAdapter.WhatsappEngagementChannelViewHolder>() {
    private val items = mutableListOf<LiveConnectWhatsappEngagementChannel>()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Copies the given list into the adapter's own list but does not call any notify method. The
     * caller has to notify the adapter, or attach it afterwards, for visible rows to change.
     */
    fun setItems(items: List<LiveConnectWhatsappEngagementChannel>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    class WhatsappEngagementChannelViewHolder(val binding: ItemWhatsappEngagementChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LiveConnectWhatsappEngagementChannel) {
            binding.tvChannel.text = item.channelDisplayName
            binding.tvPhone.text = PhoneUtils.checkPhoneNumberPrefix(item.senderPhoneNumber)
            // The status text is the same engagement string for every row and does not come from
            // the item.
            binding.tvStatus.text = binding.root.context?.getString(R.string.lc_common_text_engagement)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WhatsappEngagementChannelViewHolder {
        val binding = ItemWhatsappEngagementChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WhatsappEngagementChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WhatsappEngagementChannelViewHolder, position: Int) {
        val channel = items[position]
        holder.bind(channel)
        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position, channel)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, channel: LiveConnectWhatsappEngagementChannel)
    }
}
