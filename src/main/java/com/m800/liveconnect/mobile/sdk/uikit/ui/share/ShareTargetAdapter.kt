/*
 * Keeps the picked rooms as a set of room ids, separate from the row list, so picks survive row
 * recycling and list refreshes. setData replaces the rows, drops ids no longer present and reports
 * the picks. Each check-box change updates the set and reports the picked rooms, in list order,
 * through the callback. A row tap flips the check box, so it goes through the same listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.share

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareTargetBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData

/**
 * The rooms a share can go to, one share_target row each; a tap toggles the row's check box and
 * reports the rooms checked so far.
 */
internal class ShareTargetAdapter(
    private val onSelectionChanged: (List<ConnectionData>) -> Unit
) : RecyclerView.Adapter<ShareTargetAdapter.ViewHolder>() {

    private var dataList: List<ConnectionData> = emptyList()
    /**
     * Keyed by room id rather than position, so a pick follows its room when the list reorders.
     */
    private val selectedRoomIds = linkedSetOf<String>()

    fun setData(list: List<ConnectionData>) {
        dataList = list
        // Rooms no longer listed cannot stay picked.
        selectedRoomIds.retainAll(list.map { it.roomId }.toSet())
        notifyDataSetChanged()
        // Reported even when nothing changed, so the caller's button state also reflects pruned
        // picks.
        onSelectionChanged(getSelected())
    }

    /**
     * Returned in list order, not pick order: with rooms A, B, C and C checked before A, the
     * result is [A, C].
     */
    fun getSelected(): List<ConnectionData> = dataList.filter { selectedRoomIds.contains(it.roomId) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ShareTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    inner class ViewHolder(private val binding: ShareTargetBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ConnectionData) {
            binding.tvName.text = data.userName
            binding.tvDescription.text = data.message?.message
            binding.ivShareAvatar.setData(
                UserData(data.userName, data.lastName ?: "", data.avatarUrl, roomType = data.room?.type),
                data.room
            )
            val availabilityColor = data.staffAvailabilityColor
            // The dot shows unless the colour equals android.R.color.transparent or Color.WHITE.
            if (availabilityColor != android.R.color.transparent && availabilityColor != Color.WHITE) {
                binding.ivShareAvailability.visibility = View.VISIBLE
                binding.ivShareAvailability.setColorFilter(availabilityColor)
            } else {
                binding.ivShareAvailability.visibility = View.GONE
            }
            // The old listener is removed first, so setting the checked state for a recycled
            // holder does not fire it and toggle the room the holder showed before.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = selectedRoomIds.contains(data.roomId)
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedRoomIds.add(data.roomId) else selectedRoomIds.remove(data.roomId)
                onSelectionChanged(getSelected())
            }
            binding.root.setOnClickListener {
                // Flipping the box fires the check listener above, which updates the set and
                // reports.
                binding.checkbox.isChecked = !binding.checkbox.isChecked
            }
        }
    }
}
