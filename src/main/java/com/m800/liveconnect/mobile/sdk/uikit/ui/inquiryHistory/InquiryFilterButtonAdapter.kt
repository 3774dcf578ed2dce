/*
 * Shows a fixed row of filter buttons, one for each entry of mButtonItems and in that order, and
 * hands each click to filterTypeCallback with the button's filter type. The adapter does not move
 * the focus on a click. The caller calls setFocus, which rebinds every button, so the focused one
 * gets the focus background and white text and the rest get the plain background and black text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRoomFilterButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * The row of inquiry history filter buttons; the focused one is drawn filled.
 *
 * @property filterTypeCallback callback for when a button is clicked
 */
internal class InquiryFilterButtonAdapter(
    private val filterTypeCallback: (View, InquiryFilterType) -> Unit
) : RecyclerView.Adapter<InquiryFilterButtonAdapter.FilterTypeViewHolder>() {

    /**
     * This list sets the display order and the item count; position n binds entry n, a filter type
     * paired with its label resource.
     */
    private val mButtonItems: List<Pair<InquiryFilterType, Int>> = listOf(
        InquiryFilterType.ALL to R.string.lc_common_text_all,
        InquiryFilterType.DIRECTORY to R.string.lc_directory_text_title,
        InquiryFilterType.WEBLINK to R.string.lc_inquiry_channel_weblink,
        InquiryFilterType.VIRTUALNUMBER to R.string.lc_call_log_info_virtual_number,
        InquiryFilterType.EMAIL to R.string.lc_common_text_email,
        InquiryFilterType.FACEBOOK to R.string.lc_common_text_facebook,
        InquiryFilterType.WHATSAPP to R.string.lc_common_text_whatsapp,
        InquiryFilterType.WECHAT to R.string.lc_common_text_wechat,
        InquiryFilterType.LINE to R.string.lc_common_text_line,
        InquiryFilterType.WOZTELL to R.string.common_woztell
    )

    /**
     * ALL is focused until setFocus names another type.
     */
    private var currentFocusType: InquiryFilterType = InquiryFilterType.ALL

    class FilterTypeViewHolder(
        val binding: LcRoomFilterButtonItemBinding,
        filterTypeCallback: (View, InquiryFilterType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Updated on each bind; the click listener reads it at click time, so a recycled holder
         * reports the type it now shows.
         */
        private var filterType: InquiryFilterType = InquiryFilterType.ALL

        /**
         * The listener is set once per holder, not on each bind, and takes the current type from
         * filterType.
         */
        init {
            binding.btFilter.setOnClickListener {
                filterTypeCallback(it, filterType)
            }
        }

        fun setType(type: InquiryFilterType, typeNameRes: Int, focusType: InquiryFilterType) {
            filterType = type
            binding.btFilter.text = itemView.context.resources.getString(typeNameRes)
            // Each type appears once in mButtonItems, so at most one button is focused.
            val isFocused = type == focusType
            // Focused and plain buttons differ in shape drawable and fill colour; both get the
            // same ripple colour, 1 dp value and transparent colour.
            binding.btFilter.background =
                CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(
                        if (isFocused) R.drawable.workspace_filter_button_focus_background else R.drawable.workspace_filter_button_background,
                        if (isFocused) CustomManager.getColorIcon() else CustomManager.getColorBackgroundLight(),
                        ViewHelper.convertDpToPx(1f),
                        ContextCompat.getColor(itemView.context, R.color.transparent)
                    )
                )
            // White text on the focused button, black on the others.
            binding.btFilter.setTextColor(if (isFocused) Color.WHITE else Color.BLACK)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTypeViewHolder {
        val binding = LcRoomFilterButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterTypeViewHolder(binding, filterTypeCallback)
    }

    override fun getItemCount(): Int = mButtonItems.size

    /**
     * Focus changes the look of every button, so all are rebound.
     */
    fun setFocus(filterType: InquiryFilterType) {
        currentFocusType = filterType
        // The old focus is overwritten and not kept, so every item is rebound instead of only the
        // old and new ones.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterTypeViewHolder, position: Int) {
        val (type, nameRes) = mButtonItems[position]
        holder.setType(type, nameRes, currentFocusType)
    }
}
