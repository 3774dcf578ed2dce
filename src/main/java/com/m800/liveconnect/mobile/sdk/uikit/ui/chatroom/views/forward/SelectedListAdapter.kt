/*
 * Shows a horizontal-or-vertical row of avatars and names for a list of ForwardableData handed in
 * through setData. onCreateViewHolder inflates the item layout and gives each holder the adapter's
 * one click callback; onBindViewHolder looks up the item by position and SelectedViewHolder.bind
 * picks the avatar from the source type, the room type and the staff flag. Both setData and
 * clearData replace the whole list and redraw every row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectedListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.room.M800RoomType

internal class SelectedListAdapter(
    val clickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list reference given to setData; the adapter only reads it by position and never
     * edits it.
     */
    private var dataList: List<ForwardableData> = mutableListOf()

    init {
        setHasStableIds(true)
    }

    internal class SelectedViewHolder(
        val binding: LcSelectedListItemBinding,
        val clickCallback: ItemClickCallback
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(data: ForwardableData) {
            // ROOM items draw their avatar from room and user data; any other source type uses
            // only the title and icon URL, and only for staff.
            if (data.sourceType == SourceType.ROOM) {
                // A null room makes contains(null) false, so such an item falls through to setData
                // below instead of the enquiry avatar.
                if (setOf(
                        M800RoomType.INQUIRY,
                        M800RoomType.OMNI_INQUIRY
                    ).contains(data.room?.type)
                ) {
                    // Inquiry rooms without an active inquiry keep their current avatar
                    data.room?.activeInquiry?.let {
                        binding.lcAvatar.showEnquiryAvatar(it, false)
                    }
                } else {
                    // A null isContact is treated as false.
                    binding.lcAvatar.setData(
                        data.user,
                        data.room,
                        isContact = data.isContact ?: false
                    )
                }
            } else {
                // When isStaff is null or false, passing null clears the avatar.
                if (data.isStaff == true) {
                    // A null title becomes an empty name, and the second field is always empty
                    // here.
                    binding.lcAvatar.setData(
                        UserData(
                            data.title ?: "",
                            "",
                            data.iconUrl,
                            AvatarDefaultType.USER_NAME
                        )
                    )
                } else {
                    binding.lcAvatar.setData(null)
                }
            }
            binding.tvName.text = data.title

            // The listener sits on the avatar, not the whole row, and is set again on each bind so
            // a recycled holder reports the item it now shows.
            binding.lcAvatar.setOnClickListener {
                clickCallback.onClick(binding.root, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LcSelectedListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_selected_list_item,
            parent,
            false
        )
        return SelectedViewHolder(binding, clickCallback)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectedViewHolder.
        val data = dataList[position]
        (holder as SelectedViewHolder).bind(data)
    }

    internal fun setData(dataList: List<ForwardableData>) {
        this.dataList = dataList
        // Every row is rebound, with no per-item change animation.
        notifyDataSetChanged()
    }

    /**
     * Empties the list and notifies the adapter, so rows already on screen are removed.
     */
    fun clearData() {
        this.dataList = emptyList()
        notifyDataSetChanged()
    }

}
