/*
 * Shows call log rows in a RecyclerView. ItemData carries each row's already-formatted values.
 * DataDifferentiator lets ListAdapter match old and new rows by id and then compare their full
 * contents. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder passes
 * each item to ItemViewHolder.bind. bind fills the avatar, texts, direction icon, colors and
 * availability dot, and sets a click listener that passes the row view and the item to
 * clickCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallHistoryItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.parcelize.Parcelize

class CallLogListAdapter(
        private val clickCallback: (View, ItemData) -> Unit
) : ListAdapter<CallLogListAdapter.ItemData, RecyclerView.ViewHolder>(DataDifferentiator) {

    /**
     * A roomType of -1 means the item has no room type. Because this is a data class, its
     * generated equals over every constructor field decides whether a row's contents changed.
     */
    @Parcelize
    data class ItemData(
            val id: String,
            val callHistory: M800CallHistory,
            val isOutgoing: Boolean,
            val isOffnet: Boolean,
            val isVideo: Boolean,
            val name: String,
            val firstName: String,
            val lastName: String,
            val avatar: String?,
            val showDefaultAvatar: Boolean = false,
            val result: String,
            val isHighlight: Boolean,
            val time: String,
            val isMissed: Boolean,
            val roomType: Int,
            val inquiryId: String?,
            var availabilityColor: Int,
            val eid: String,
            val contactStaffStatus: LiveConnectStaffStatus?
    ) : Parcelable

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LcCallHistoryItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        binding.executePendingBindings()
        return ItemViewHolder(binding, clickCallback)
    }

    /**
     * The item id is the String hashCode of ItemData.id widened to Long, so equal ids always give
     * equal item ids.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).let(ItemData::id).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val callHistoryHolder = holder as ItemViewHolder
        val callHistory: ItemData = getItem(position)
        callHistoryHolder.bind(callHistory)
    }

    private class ItemViewHolder(
            val binding: LcCallHistoryItemBinding,
            val clickCallback: (View, ItemData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These colors are resolved once, when the holder is constructed, and reused for every
         * item bound to it.
         */
        private val highlightColor = CustomManager.getColorAlert()
        private val nameColor = binding.root.resources.getColor(R.color.black)
        private val resultColor = CustomManager.getColorBodyBlack()

        fun bind(data: ItemData) {
            // For example, roomType -1 gives null here, which UserData receives as the room type.
            val roomType: M800RoomType? =
                    if (data.roomType != -1) M800RoomType.getByValue(data.roomType) else null

            val avatarType = if (data.showDefaultAvatar)
                AvatarDefaultType.ROOM
            else
                AvatarDefaultType.USER_NAME

            binding.avatar.setData(UserData(
                    data.firstName,
                    data.lastName,
                    data.avatar,
                    avatarType,
                    roomType
            ))
            binding.tvName.text = data.name
            binding.ivCallDirection.setImageResource(getCallIconResId(data))
            binding.tvResult.text = data.result
            binding.tvTime.text = data.time

            // A highlighted row uses the alert color for the name, the icon tint and the result.
            // Otherwise the name is black and the icon and result use the body color.
            binding.tvName.setTextColor(if (data.isHighlight) highlightColor else nameColor)
            binding.ivCallDirection.setColorFilter(if (data.isHighlight) highlightColor else resultColor)
            binding.tvResult.setTextColor(if (data.isHighlight) highlightColor else resultColor)

            // The availability dot is hidden whenever the default room avatar is shown, and tinted
            // with availabilityColor otherwise.
            if (data.showDefaultAvatar) {
                binding.availability.visibility = View.GONE
            } else {
                binding.availability.setColorFilter(data.availabilityColor)
                binding.availability.visibility = View.VISIBLE
            }

            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                clickCallback(it, data)
            }
        }

        /**
         * Branch order matters: video is checked first, so a video call that is also offnet gets a
         * video icon. For example, isVideo=false, isOffnet=true and isOutgoing=false gives the
         * incoming toll-free icon.
         */
        private fun getCallIconResId(data: ItemData): Int {
            return when {
                data.isVideo && data.isOutgoing -> R.drawable.call_log_outgoing_video
                data.isVideo && !data.isOutgoing -> R.drawable.call_log_incoming_video
                data.isOffnet && data.isOutgoing -> R.drawable.call_log_outgoing_toll_free
                data.isOffnet && !data.isOutgoing -> R.drawable.call_log_incoming_toll_free
                !data.isOffnet && data.isOutgoing -> R.drawable.call_log_outgoing_call
                else -> R.drawable.call_log_incoming_call
            }
        }
    }

    /**
     * Rows count as the same item when their ids match. Their contents count as unchanged only
     * when every ItemData field is equal.
     */
    object DataDifferentiator : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem == newItem
    }
}
