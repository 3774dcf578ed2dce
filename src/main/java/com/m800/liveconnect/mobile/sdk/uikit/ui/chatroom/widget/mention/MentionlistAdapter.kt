/*
 * Shows mention candidates in a RecyclerView, one row per MentionInfo with an avatar and a
 * prefixed name. Rows are inflated from the lc_mention_list_item binding and filled by
 * MentionViewHolder.bind. A tap on a row passes the tapped view and its MentionInfo to the
 * ItemClickCallback. setData swaps the whole list and redraws every row. Item ids come from
 * formattedName, so RecyclerView can match rows across that redraw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMentionListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.sdk.core.internal.room.M800RoomType

class MentionlistAdapter(private var dataList: List<MentionInfo>, private val itemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<MentionlistAdapter.MentionViewHolder>() {

    init {
        // Ids come from getItemId below, which derives each one from the entry's formattedName.
        setHasStableIds(true)
    }

    private fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    inner class MentionViewHolder(private val binding: LcMentionListItemBinding,
                                  private val itemClickCallback: ItemClickCallback
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MentionInfo) {
            // The listener is set again on every bind, so a recycled row reports the entry it
            // shows now and not the one it showed before.
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(it, data)
            }
            // The default label gets an '@' prefix, so showName "Alice" shows "@Alice". Only the
            // group case switches the prefix to '#', so "Team" shows "#Team".
            var showName = "@${data.showName}"
            when(data) {
                is MentionHereInfo -> {
                    // The here entry passes no avatar URL, so the profile view falls back to the
                    // group room default.
                    binding.vProfile.setData(
                        UserData(
                            data.showName, "", null, AvatarDefaultType.ROOM, M800RoomType.GROUP
                        )
                    )
                }
                is MentionUserInfo -> {
                    binding.vProfile.setData(
                        UserData(
                            data.showName, "", data.avatar, AvatarDefaultType.USER_NAME
                        )
                    )
                }
                is MentionGroupInfo -> {
                    binding.vProfile.setData(
                        UserData(
                            data.showName, "", data.avatar, AvatarDefaultType.ROOM, M800RoomType.GROUP
                        )
                    )
                    showName = "#${data.showName}"
                }
                is MentionContactInfo -> {
                    binding.vProfile.setData(
                        UserData(
                            data.showName, "", data.avatar, AvatarDefaultType.USER_NAME
                        )
                    )
                }
            }
            binding.tvName.text = showName
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the String hash of formattedName widened to Long. It stays the same for an
        // entry across setData calls.
        return dataList[position].formattedName.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MentionViewHolder {
        return MentionViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.lc_mention_list_item,
                parent,
                false
            ), itemClickCallback
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MentionInfo>) {
        // Keeps the caller's list reference without copying it, and every later bind reads from
        // that list.
        dataList = data
        notifyDataSetChanged()
    }
}
