/*
 * Lists a staff member's personal weblinks in a RecyclerView, with a title row above them and a
 * description row below. setData swaps the held LiveConnectStaffWeblink on the main thread and
 * redraws the whole list. getItemCount, getItemViewType and getPersonalWebLinkData all work out
 * row positions from the size of myWeblinks and the one-row header offset, so they must stay in
 * step. Tapping an item row passes its weblink to the callback given to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkDescriptionBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMyWeblinkItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsWeblinkType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.staff.LiveConnectWeblink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StaffWeblinkAdapter(
    private val callback: ShareWeblinkItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_FOOTER = 4
    }

    /**
     * Stays null until setData runs, and while it is null the list has no rows.
     */
    private var mData: LiveConnectStaffWeblink? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                ItemViewHolder(LcMyWeblinkItemBinding.inflate(inflater, parent, false), callback)
            }

            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(LcMyWeblinkHeaderBinding.inflate(inflater, parent, false))
            }

            VIEW_TYPE_FOOTER -> {
                WebLinkDescriptionViewHolder(LcMyWeblinkDescriptionBinding.inflate(inflater, parent, false))
            }

            else -> {
                // Any unknown view type falls back to a header row.
                HeaderViewHolder(LcMyWeblinkHeaderBinding.inflate(inflater, parent, false))
            }
        }
    }

    // Header and footer rows are only shown when there is at least one weblink
    override fun getItemViewType(position: Int): Int {
        val dataSize = mData?.myWeblinks?.size ?: 0
        val headerBanner = (dataSize !=0).toInt()
        val footerBanner = (dataSize !=0).toInt()
        // Example with 3 weblinks: position 0 is the header, positions 1 to 3 are items, and
        // position 4 (3 + 1) is the footer. With no weblinks getItemCount is 0, so no position is
        // ever requested.
        return when (position) {
            0 -> {
                if (headerBanner == 1) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
            }
            dataSize + headerBanner -> {
                if (footerBanner == 1) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
            }
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun getItemCount(): Int {
        val dataSize = mData?.myWeblinks?.size ?: 0
        val headerBanner = (dataSize !=0).toInt()
        val footerBanner = (dataSize !=0).toInt()
        // Example: 3 weblinks give 3 + 1 + 1 = 5 rows, and 0 weblinks give 0 rows.
        return dataSize + headerBanner + footerBanner
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so it names a slot in the list rather than a particular
        // weblink.
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again for this position, and the holder is cast to the class
        // that onCreateViewHolder made for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                (holder as ItemViewHolder).run {
                    getPersonalWebLinkData(position)?.let { bind(it) }
                }
            }

            VIEW_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind()
            }

            VIEW_TYPE_FOOTER -> {
                (holder as WebLinkDescriptionViewHolder).bind()
            }
        }
    }

    fun setData(webLink: LiveConnectStaffWeblink) {
        // Each call starts a new scope that is not tied to any lifecycle. The data change and the
        // refresh are queued on the main thread, so they run after this call returns.
        CoroutineScope(Dispatchers.Main).launch {
            mData = webLink
            notifyDataSetChanged()
        }
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    private fun getPersonalWebLinkData(position : Int) : LiveConnectWeblink? {
        val dataSize = mData?.myWeblinks?.size ?: 0
        val headerBanner = (dataSize !=0).toInt()
        // Removes the header offset, so position 1 reads index 0.
        return mData?.myWeblinks?.get(position - headerBanner)
    }

    private class HeaderViewHolder(val binding: LcMyWeblinkHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.tvTitle.text = binding.tvTitle.context.getString(R.string.lc_weblink_personal_links)
        }
    }

    private class WebLinkDescriptionViewHolder(val binding: LcMyWeblinkDescriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.tvDescription.text =
                binding.tvDescription.context.getString(R.string.lc_weblink_personal_links_description)
        }
    }

    private class ItemViewHolder(
        val binding: LcMyWeblinkItemBinding,
        val listener: ShareWeblinkItemClickCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LiveConnectWeblink) {
            // The listener is set again on each bind with the row's current weblink, so a recycled
            // row reports the weblink it last showed.
            binding.root.setOnClickListener {
                listener.onClick(data)
            }

            binding.run {
                val content = data.name
                tvContent.text = content
                // The share image is the same on every item row, while the second icon depends on
                // the weblink type.
                ivType.setImageResource(R.drawable.ic_weblink_share)
                // A type string containing the OMNIFB value gets the messenger icon. Any other
                // type gets the icon supplied by CustomManager.
                if (data.type.contains(SmsWeblinkType.OMNIFB.value)) {
                    ivIcon.setImageResource(R.drawable.inquiry_messenger)
                } else {
                    ivIcon.setImageDrawable(CustomManager.getPersonalDirectLinkIcon())
                }
            }
        }
    }
}
