/*
 * Shows scheduled conferences in a RecyclerView through data-bound rows. Each row displays the
 * start-to-end time in the device's default time zone. Row clicks and invite-icon clicks go to the
 * two callbacks given to the constructor. DiffUtil treats rows with the same scheduledId as the
 * same item, so a resubmitted list updates rows in place. getPositionByData finds a row by that
 * same id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateTimeStringWithTimeZone
import java.util.Date
import java.util.TimeZone

class ScheduleConferenceListAdapter(
    private var onItemClickListener: (ScheduleConferenceData) -> Unit,
    private var onShareClickListener: (ScheduleConferenceData) -> Unit
) :
    ListAdapter<ScheduleConferenceData, ScheduleConferenceListAdapter.ItemViewHolder>(
        DataDifferentiator
    ) {

    inner class ItemViewHolder(val binding: LcScheduleConferenceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ScheduleConferenceData) {
            binding.data = data
            val context = binding.root.context
            // The scheduled times are in seconds and are multiplied by 1000 to get the
            // milliseconds Date expects, so 1700000000 becomes 1700000000000. A null time becomes
            // 0, the epoch.
            binding.tvTime.text = "${
                getDateTimeStringWithTimeZone(
                    context,
                    Date(((data.scheduleConferenceResult.scheduledStartTime ?: 0) * 1000)),
                    TimeZone.getDefault().id,
                    true
                )
            } - ${
                getDateTimeStringWithTimeZone(
                    context,
                    Date((data.scheduleConferenceResult.scheduledEndTime ?: 0) * 1000),
                    TimeZone.getDefault().id,
                    true
                )
            }"

            // Listeners are set again on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClickListener(data)
            }
            binding.ivConferenceInvite.setOnClickListener {
                onShareClickListener(data)
            }

            // Applies binding.data at once instead of on the next frame, so a recycled row never
            // draws the previous item's values.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<LcScheduleConferenceListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_schedule_conference_list_item,
            parent,
            false
        )

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Matches by scheduledId rather than equality, so a changed copy of an item still finds its
     * row. Throws NoSuchElementException if no current item has that id.
     */
    fun getPositionByData(data: ScheduleConferenceData): Int {
        return currentList.withIndex()
            .first { it.value.scheduleConferenceResult.scheduledId == data.scheduleConferenceResult.scheduledId }
            .index
    }

    object DataDifferentiator : DiffUtil.ItemCallback<ScheduleConferenceData>() {
        override fun areItemsTheSame(
            oldItem: ScheduleConferenceData,
            newItem: ScheduleConferenceData
        ): Boolean {
            return oldItem.scheduleConferenceResult.scheduledId == newItem.scheduleConferenceResult.scheduledId
        }

        override fun areContentsTheSame(
            oldItem: ScheduleConferenceData,
            newItem: ScheduleConferenceData
        ): Boolean {
            // Data-class equality compares both the result and alertTime, so a change to either
            // one rebinds the row.
            return oldItem == newItem
        }
    }

    companion object {
        private const val TAG = "ScheduleConferenceListAdapter"
    }
}
