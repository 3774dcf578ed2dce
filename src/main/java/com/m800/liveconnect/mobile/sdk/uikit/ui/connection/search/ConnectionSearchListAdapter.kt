/*
 * Backs a RecyclerView of ConnectionData rows, each inflated from a data-bound item layout.
 * Callers push data through addLoadMoreData, which either replaces or extends the held list and
 * then redraws everything. Each holder binds one row and passes taps on its room item to the
 * callback given at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData

internal class ConnectionSearchListAdapter(
    private val roomClickCallback: (View, ConnectionData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val roomDataList = mutableListOf<ConnectionData>()

    init {
        // Set in init because RecyclerView rejects this change once observers are attached.
        setHasStableIds(true)
    }

    fun addLoadMoreData(data: List<ConnectionData>, offset: Int) {
        // Offset 0 clears the held rows first, and any other offset appends: 10 rows plus a call
        // with offset 10 and 5 rows gives 15.
        if (offset == 0) {
            roomDataList.clear()
        }
        roomDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return roomDataList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are roomId hash codes, so rows with equal roomIds, or with colliding hashes, share
        // an id.
        return roomDataList[position].roomId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConnectionViewHolder).bind(roomDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.lc_live_connection_item,
            parent,
            false
        )

        return ConnectionViewHolder(binding, roomClickCallback)
    }

    class ConnectionViewHolder(val binding: ViewDataBinding, val clickCallback: (View, ConnectionData) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ConnectionData) {
            // The listener is reset on every bind, so a recycled holder reports the row it now
            // shows.
            binding.root.findViewById<ConstraintLayout>(R.id.room_item).setOnClickListener {
                clickCallback(it, data)
            }
            binding.setVariable(BR.data, data)
            // Posted, so the subtitle is written after bind returns; it shows the typing string
            // when isTypingStatus is set, otherwise the message text, which may be null.
            binding.root.post {
                binding.root.findViewById<TextView>(R.id.subTitle).text =
                    if (data.isTypingStatus) {
                        binding.root.context.getString(R.string.lc_im_typing)
                    } else {
                        data.message?.message
                    }
            }
        }
    }
}
