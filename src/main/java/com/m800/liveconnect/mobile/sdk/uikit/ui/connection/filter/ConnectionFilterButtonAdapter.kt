/*
 * A RecyclerView adapter that shows a fixed row of room-filter buttons, one for each entry in
 * mButtonItems, and highlights the focused one. setFocus stores the chosen type and rebinds every
 * row. onBindViewHolder passes each item and the current focus to setType, which sets the label,
 * the view id and the focused or unfocused style. A click sends the button view and the type from
 * the holder's last bind to the callback from the constructor, which is shared by every holder.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.filter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRoomFilterButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.RoomFilterType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * The callback is handed unchanged to each holder created in onCreateViewHolder, so all buttons
 * report clicks through the same function.
 */
class ConnectionFilterButtonAdapter(
    private var roomFilterTypeCallback: (view: View, roomFilterType: RoomFilterType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("MemberVisibilityCanBePrivate")
    data class RoomTypeItem(var filterType: RoomFilterType, var roomTypeNameRes: Int)

    @Suppress("MemberVisibilityCanBePrivate")
    class FilterTypeViewHolder(
        val binding: LcRoomFilterButtonItemBinding,
        val roomFilterTypeCallback: (view: View, roomFilterType: RoomFilterType) -> Unit
    )
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first setType, so a click before binding is ignored by the null
         * check in the listener.
         */
        private var roomFilterType: RoomFilterType? = null

        init {
            // The listener is set once per holder, but it reads roomFilterType at click time, so a
            // reused holder reports the type from its latest bind.
            binding.btFilter.setOnClickListener { view ->
                roomFilterType?.let {
                    roomFilterTypeCallback(view, it)
                }
            }
        }

        fun setType(roomTypeItem: RoomTypeItem, focusType: RoomFilterType?) {
            roomFilterType = roomTypeItem.filterType
            binding.btFilter.text = itemView.context.resources.getString(roomTypeItem.roomTypeNameRes)

            setupItemResourceId(roomTypeItem.filterType)

            // Before any setFocus call, focusType is null, so no button matches and every button
            // is drawn unfocused.
            if (roomFilterType == focusType) {
                // The focused style uses the focus background drawable with the icon colour and
                // white text. The unfocused branch uses the plain drawable with the light
                // background colour and black text.
                binding.btFilter.background = CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(R.drawable.workspace_filter_button_focus_background,
                        CustomManager.getColorIcon(),
                        ViewHelper.convertDpToPx(1f),
                        ContextCompat.getColor(itemView.context, R.color.transparent)))
                binding.btFilter.setTextColor(Color.WHITE)
            } else {
                binding.btFilter.background = CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(R.drawable.workspace_filter_button_background,
                        CustomManager.getColorBackgroundLight(),
                        ViewHelper.convertDpToPx(1f),
                        ContextCompat.getColor(itemView.context, R.color.transparent)))
                binding.btFilter.setTextColor(Color.BLACK)
            }
        }

        /**
         * The parameter receives the item's own filter type, not the focus. Each type maps to a
         * fixed view id, which is assigned to the button's rootView.
         */
        private fun setupItemResourceId(focusType: RoomFilterType?) {
            focusType?.let {
                binding.btFilter.rootView.id = when (it) {
                    RoomFilterType.ALL -> R.id.room_filter_all
                    RoomFilterType.INTERNAL -> R.id.room_filter_internal
                    RoomFilterType.EXTERNAL -> R.id.room_filter_external
                    RoomFilterType.SPACE -> R.id.room_filter_space
                    RoomFilterType.HIDED -> R.id.room_filter_hided
                    RoomFilterType.THREAD -> R.id.room_filter_thread
                }
            }
        }
    }

    /**
     * Array order sets the button positions. Position 0 is ALL, and there are five buttons.
     */
    @Suppress("PrivatePropertyName")
    private val mButtonItems: Array<RoomTypeItem> = arrayOf(
            RoomTypeItem(RoomFilterType.ALL, R.string.lc_workspace_filter_type_all_room),
            RoomTypeItem(RoomFilterType.INTERNAL, R.string.lc_workspace_filter_type_internal_room),
            RoomTypeItem(RoomFilterType.EXTERNAL, R.string.lc_workspace_filter_type_external_room),
            RoomTypeItem(RoomFilterType.SPACE, R.string.lc_workspace_filter_type_space),
            RoomTypeItem(RoomFilterType.HIDED, R.string.chat_workspace_filter_options_hidden_room)
    )
    private var currentFocusRoomType: RoomFilterType? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LcRoomFilterButtonItemBinding.inflate(inflater, parent, false)
        return FilterTypeViewHolder(binding, roomFilterTypeCallback)
    }

    override fun getItemCount(): Int = mButtonItems.size

    /**
     * The cast holds because onCreateViewHolder creates only FilterTypeViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterTypeViewHolder).setType(mButtonItems[position], currentFocusRoomType)
    }

    /**
     * A full rebind is needed so that the old focused button loses its highlight while the new one
     * gains it.
     */
    fun setFocus(roomType: RoomFilterType) {
        currentFocusRoomType = roomType
        notifyDataSetChanged()
    }
}
