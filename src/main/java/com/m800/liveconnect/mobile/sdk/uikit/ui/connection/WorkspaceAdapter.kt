/*
 * Shows a list with two fixed header rows, pending inquiries and the filter buttons, followed by
 * one row per room from connectionList. The room rows are offset by HEADER_COUNT. setData can
 * defer its list through a main-thread Handler, keeping the deferred Runnable in pendingUpdate
 * until it runs, is replaced, or is dropped by release. The nested PendingInquiryAdapter reads the
 * same inquiryList as the inquiry header. Clicks never change the data here; each is passed to the
 * owner's callbacks, and the owner pushes new lists back through the setters.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionConferenceItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLiveConnectionItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPendingConnectionItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceItemInquiryBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.filter.ConnectionFilterButtonAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * The workspace list: row 0 holds the pending inquiries, row 1 the room filter buttons, and the
 * rooms follow, a conference room with its join action, any other room with swipe buttons to
 * mute, pin and hide it.
 */
internal class WorkspaceAdapter(
    private val pendingInquiryClickCallback: (View, ConnectionData) -> Unit,
    connections: List<ConnectionData>,
    private var crmMap: Map<String, CrmInfo>?,
    private val connectionClickCallback: (View, ConnectionData) -> Unit,
    private val conferenceActionClickCallback: (View, ConnectionData) -> Unit,
    private val roomFilterButtonClickCallback: (View, RoomFilterType) -> Unit,
    private val muteBtnClickCallback: (ConnectionData, M800RoomNotificationPreference) -> Unit,
    private val pinBtnClickCallback: (ConnectionData) -> Unit,
    private val hideBtnClickCallback: (ConnectionData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_INQUIRY = 0
        private const val TYPE_FILTER = 1
        private const val TYPE_ROOM = 2
        private const val TYPE_CONFERENCE = 3
        /**
         * Must equal the number of fixed rows that getItemViewType handles; room positions map to
         * connectionList[position - HEADER_COUNT], so position 5 binds connectionList[3].
         */
        private const val HEADER_COUNT = 2
        private const val DEBOUNCE_MS = 500L
    }

    /**
     * A new list of its own, so setData's clear and addAll never touch the caller's list.
     */
    private val connectionList = connections.toMutableList()
    /**
     * Shared by the inquiry header and its nested adapter; setInquiryData fills it.
     */
    private val inquiryList = mutableListOf<ConnectionData>()
    /**
     * Stays null until setData or setFilterButtonFocus sets it; while it is null the filter row
     * leaves its buttons' focus as they are.
     */
    private var filterType: RoomFilterType? = null
    /**
     * Uses the main looper, so deferred updates and their notify calls run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingUpdate: Runnable? = null

    /** The chat-inquiry simulation link under the inquiry section; null hides it. */
    var simulationUrl: String? = null
        set(value) {
            field = value
            // Only the inquiry header shows the link, so only row 0 is rebound.
            notifyItemChanged(0)
        }

    /**
     * A debounced update waits DEBOUNCE_MS and is replaced by any later one, so a burst of lists
     * redraws once; otherwise the list is shown at once.
     */
    fun setData(list: List<ConnectionData>, filterType: RoomFilterType?, debounce: Boolean) {
        // Runs on every call, debounced or not, so an older delayed list cannot land after and
        // overwrite a newer one.
        pendingUpdate?.let { handler.removeCallbacks(it) }
        val update = Runnable {
            // Cleared when the update runs, so release and later calls don't remove a callback
            // that has already run.
            pendingUpdate = null
            // The filter is set together with the rows, so the filter focus and the list it
            // produced change in the same redraw.
            this.filterType = filterType
            connectionList.clear()
            connectionList.addAll(list)
            // Rebinds the header rows as well, which refreshes the filter focus.
            notifyDataSetChanged()
        }
        if (debounce) {
            pendingUpdate = update
            handler.postDelayed(update, DEBOUNCE_MS)
        } else {
            update.run()
        }
    }

    fun setInquiryData(list: List<ConnectionData>) {
        inquiryList.clear()
        inquiryList.addAll(list)
        // Rebinding row 0 also makes the nested adapter reread inquiryList.
        notifyItemChanged(0)
    }

    fun setFilterButtonFocus(type: RoomFilterType) {
        // A debounced setData still pending will later replace this with its own filterType.
        filterType = type
        notifyItemChanged(1)
    }

    fun setCrmMap(map: Map<String, CrmInfo>?) {
        crmMap = map
        // Only the room rows are rebound; with 5 rooms that is positions 2 to 6.
        notifyItemRangeChanged(HEADER_COUNT, connectionList.size)
    }

    /** Drops a debounced update that has not been shown yet. */
    fun release() {
        pendingUpdate?.let { handler.removeCallbacks(it) }
        pendingUpdate = null
    }

    /**
     * Always at least 2, so both header rows show even with no rooms.
     */
    override fun getItemCount(): Int = HEADER_COUNT + connectionList.size

    /**
     * A room row with a null room, or any type other than conference, gets the plain room layout.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_INQUIRY
        1 -> TYPE_FILTER
        else -> if (connectionList[position - HEADER_COUNT].room?.type == M800RoomType.CONFERENCE) TYPE_CONFERENCE else TYPE_ROOM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INQUIRY -> InquiryViewHolder(WorkspaceItemInquiryBinding.inflate(inflater, parent, false))
            TYPE_FILTER -> FilterViewHolder(WorkspaceFilterButtonItemBinding.inflate(inflater, parent, false))
            TYPE_CONFERENCE -> ConferenceViewHolder(LcLiveConnectionConferenceItemBinding.inflate(inflater, parent, false))
            else -> RoomViewHolder(LcLiveConnectionItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Chooses the bind by holder class, which onCreateViewHolder set from the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InquiryViewHolder -> holder.bind()
            is FilterViewHolder -> holder.bind()
            is ConferenceViewHolder -> holder.bind(connectionList[position - HEADER_COUNT])
            is RoomViewHolder -> holder.bind(connectionList[position - HEADER_COUNT])
        }
    }

    /**
     * Inner, so it reads the adapter's current inquiryList and simulationUrl on each bind.
     */
    private inner class InquiryViewHolder(val binding: WorkspaceItemInquiryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val pendingAdapter = PendingInquiryAdapter()

        init {
            binding.rvPendingConnection.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvPendingConnection.adapter = pendingAdapter
        }

        fun bind() {
            val hasInquiry = inquiryList.isNotEmpty()
            binding.rvPendingConnection.visibility = if (hasInquiry) View.VISIBLE else View.GONE
            binding.llNoPendingInquiry.visibility = if (hasInquiry) View.GONE else View.VISIBLE
            // Copied once, so the click opens the URL that was shown at bind time even if the
            // property changes later.
            val url = simulationUrl
            binding.tvChatInquirySimulation.visibility = if (url == null) View.GONE else View.VISIBLE
            binding.tvChatInquirySimulation.setOnClickListener {
                url ?: return@setOnClickListener
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // The nested list has no change data of its own, so it is fully rebound from
            // inquiryList on each header bind.
            pendingAdapter.notifyDataSetChanged()
        }
    }

    private inner class PendingInquiryAdapter : RecyclerView.Adapter<PendingInquiryViewHolder>() {
        override fun getItemCount(): Int = inquiryList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PendingInquiryViewHolder(LcPendingConnectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PendingInquiryViewHolder, position: Int) {
            val data = inquiryList[position]
            holder.binding.setData(data)
            // Every row but the last is followed by a separating line.
            holder.binding.setIsNeedSeparateLine(position < inquiryList.size - 1)
            // The click captures this position's data, so it reports the inquiry the row was bound
            // with.
            holder.binding.root.setOnClickListener { pendingInquiryClickCallback(it, data) }
            // Applies the data binding now rather than on the next frame, so the row is measured
            // with its new values.
            holder.binding.executePendingBindings()
        }
    }

    private class PendingInquiryViewHolder(val binding: LcPendingConnectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class FilterViewHolder(val binding: WorkspaceFilterButtonItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val filterAdapter = ConnectionFilterButtonAdapter(roomFilterButtonClickCallback)

        init {
            binding.rvFilterButton.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvFilterButton.adapter = filterAdapter
        }

        fun bind() {
            // Passes on only a known filter; the button adapter keeps its own focus otherwise.
            filterType?.let { filterAdapter.setFocus(it) }
        }
    }

    private inner class ConferenceViewHolder(val binding: LcLiveConnectionConferenceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ConnectionData) {
            binding.setData(data)
            // The row body and the action button report to separate callbacks, and each gets the
            // same data.
            binding.roomItem.setOnClickListener { connectionClickCallback(it, data) }
            binding.tvAction.setOnClickListener { conferenceActionClickCallback(it, data) }
            binding.executePendingBindings()
        }
    }

    private inner class RoomViewHolder(val binding: LcLiveConnectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ConnectionData) {
            binding.setData(data)
            // Holders are reused across rooms, so the swipe state is reset on every bind.
            binding.swipeLayout.close(false)
            binding.roomItem.setOnClickListener { connectionClickCallback(it, data) }
            // Set directly after setData, so these views show the texts chosen here.
            binding.mainTitle.text = data.userName
            // Typing status wins over the last message.
            binding.subTitle.text =
                if (data.isTypingStatus) binding.root.context.getString(R.string.lc_im_typing) else data.message?.message
            // The badge is hidden at zero and below.
            binding.badgeCount.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
            // Read once at bind. The click asks for the opposite preference: MUTE becomes ALL, and
            // any other preference becomes MUTE.
            val isMuted = data.notificationPreference == M800RoomNotificationPreference.MUTE
            binding.tvBtnMute.setText(if (isMuted) R.string.lc_room_text_unmute else R.string.lc_room_text_mute)
            binding.tvBtnMute.setOnClickListener {
                // The buttons close before the owner is told, as in the pin and hide handlers.
                binding.swipeLayout.close(true)
                muteBtnClickCallback(data, if (isMuted) M800RoomNotificationPreference.ALL else M800RoomNotificationPreference.MUTE)
            }
            // The label follows the pinned flag at bind time, and the callback gets only the data,
            // so the owner decides the new pin state.
            binding.tvBtnPin.setText(if (data.pinned) R.string.lc_room_text_unpin else R.string.lc_room_text_pin)
            binding.tvBtnPin.setOnClickListener {
                binding.swipeLayout.close(true)
                pinBtnClickCallback(data)
            }
            binding.tvBtnHide.setOnClickListener {
                binding.swipeLayout.close(true)
                // Hiding is left entirely to the owner; the row stays in this list until a new
                // setData arrives.
                hideBtnClickCallback(data)
            }
            binding.executePendingBindings()
        }
    }
}
