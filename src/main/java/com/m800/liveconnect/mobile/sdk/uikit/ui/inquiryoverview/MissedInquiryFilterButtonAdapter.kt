package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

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
 * the recycleView adapter for the missed inquiry filter type buttons
 *
 * @property filterTypeCallback callback for when the click events occur
 */
internal class MissedInquiryFilterButtonAdapter(
    private var filterTypeCallback: (View, MissedInquiryType?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed order: position 0 is ALL, position 1 is voice mail only; getItemCount follows this
     * size.
     */
    private val mButtonItems: Array<FilterTypeItem> = arrayOf(
        FilterTypeItem(
            MissedInquiryType.ALL,
            R.string.lc_common_text_all
        ),
        FilterTypeItem(
            MissedInquiryType.WITH_VOICE_MAIL_ONLY,
            R.string.lc_inquiry_filter_withVoiceMail
        )
    )
    // keep the currently focused filter type
    private var currentFocusType: MissedInquiryType? = null

    // filter type with the string resource of its name
    data class FilterTypeItem(var filterType: MissedInquiryType?, var typeNameRes: Int)

    class FilterTypeViewHolder
        (val binding: LcRoomFilterButtonItemBinding, val filterTypeCallback: (View, MissedInquiryType?) -> Unit ) :
        RecyclerView.ViewHolder(binding.root) {

        // Refreshed on every bind; the click listener set once in init reads it at click time, so
        // a recycled holder reports the type it is currently showing.
        private var filterType: MissedInquiryType? = null

        /**
         * Constructs view holder and click listener.
         *
         * @param binding item view binding
         * @param filterTypeCallback typeCallback
         *
         */
        init {
            binding.btFilter.setOnClickListener {
                filterTypeCallback(it, filterType)
            }
        }

        /**
         * set the filter typ in the item
         *
         * @param filterTypeItem item entity with filterType
         * @param focusType current focus type
         */
        fun setType(filterTypeItem: FilterTypeItem, focusType: MissedInquiryType?) {
            filterType = filterTypeItem.filterType

            binding.btFilter.text =
                itemView.context.resources.getString(filterTypeItem.typeNameRes)
            setupItemResourceId()
            // A null focus matches a null item type, so before any focus is set an item with a
            // null type would be drawn as focused; the two built-in items are never null.
            if (filterType == focusType) {
                // if is on focus
                binding.btFilter.background =
                    CustomManager.getColorRippleWithDrawable(
                        CustomManager.getColorBodyBlack(),
                        CustomManager.getColorShape(
                            R.drawable.workspace_filter_button_focus_background,
                            CustomManager.getColorIcon(), ViewHelper.convertDpToPx(1f),
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.transparent
                            )
                        )
                    )
                // Focused buttons use the icon-colored shape with white text; unfocused ones use
                // the light background shape with black text. Both states are set explicitly
                // because recycled holders keep the last state.
                binding.btFilter.setTextColor(Color.WHITE)
            } else {
                binding.btFilter.background =
                    CustomManager.getColorRippleWithDrawable(
                        CustomManager.getColorBodyBlack(),
                        CustomManager.getColorShape(
                            R.drawable.workspace_filter_button_background,
                            CustomManager.getColorBackgroundLight(),
                            ViewHelper.convertDpToPx(1f),
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.transparent
                            )
                        )
                    )
                binding.btFilter.setTextColor(Color.BLACK)
            }
        }

        /**
         * set the root view id according to the filter type
         *
         */
        private fun setupItemResourceId() {
            // rootView here is the top of the attached view hierarchy, not the item root, so the
            // id lands on whatever view that is once the button is attached.
            val rootView = binding.btFilter.rootView
            // Only known types get an id; any other type, including null, returns early and leaves
            // the previous id in place.
            rootView.id = when (filterType) {
                MissedInquiryType.ALL -> R.id.missed_inquiry_filter_all
                MissedInquiryType.WITH_VOICE_MAIL_ONLY -> R.id.missed_inquiry_filter_with_voice_mail_only
                else -> return
            }
        }
    }

    /**
     * on create view holder return the view holder with the binding
     *
     * @param parent parent view group
     * @param viewType view type
     * @return FilterTypeViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LcRoomFilterButtonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The view holder's click runs this wrapper, so the adapter's focus changes and every
        // button is rebound before the outside callback sees the click.
        return FilterTypeViewHolder(binding) {view, type->
            setFocus(type)
            filterTypeCallback(view, type)
        }
    }

    /**
     * get the count of items
     *
     * @return number of item
     */
    override fun getItemCount(): Int {
        return mButtonItems.size
    }

    /**
     * set the focused filter type and refresh the items
     *
     * @param filterType the filter type to focus
     */
    fun setFocus(filterType: MissedInquiryType?) {
        currentFocusType = filterType
        // Focus affects every item's look, so all items are rebound rather than just the clicked
        // one.
        notifyDataSetChanged()
    }

    /**
     * bind the data with the view holder
     *
     * @param holder current view holder
     * @param position index position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast only because onCreateViewHolder never makes any other holder type.
        holder as FilterTypeViewHolder
        holder.setType(mButtonItems[position], currentFocusType)
    }
}
