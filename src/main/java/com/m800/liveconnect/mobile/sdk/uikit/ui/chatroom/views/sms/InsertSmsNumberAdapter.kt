/*
 * Lists a staff member's SMS numbers in a RecyclerView as two sections: service (virtual) numbers,
 * then personal numbers. Each section gets a header row only when it is non-empty. getItemCount,
 * getItemViewType and getData all derive positions from the same layout: optional service header,
 * service rows, optional personal header, personal rows. Tapping a row reports the new selection
 * state to the callback. Depending on isSingleSelectionEnabled, the tap either toggles one shared
 * selection or adds to and removes from a selection list. setData replaces the whole data set and
 * redraws.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsInsertTagHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsNumberItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.internal.staff.LiveConnectStaffNumber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InsertSmsNumberAdapter(
    val isSingleSelectionEnabled: Boolean,
    private val callback: InsertSmsNumberItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType. Both header types share HeaderViewHolder, and
     * both number types share ItemViewHolder.
     */
    companion object {
        private const val LAYOUT_SERVICE_NUMBER_HEADER = 0
        private const val LAYOUT_MY_NUMBER_HEADER = 1
        private const val LAYOUT_SERVICE_NUMBER = 2
        private const val LAYOUT_MY_NUMBER = 3
    }

    /**
     * Null until setData runs; until then the list shows no rows.
     */
    private var mData: LiveConnectStaffNumber? = null
    /**
     * Used only in single-selection mode; mSelectedList is used only in multi-selection mode.
     */
    private var selectedData: LiveConnectNumber? = null
    private var mSelectedList: MutableList<LiveConnectNumber> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let { inflater ->
        when (viewType) {
            LAYOUT_MY_NUMBER, LAYOUT_SERVICE_NUMBER -> LcSmsNumberItemBinding.inflate(inflater, parent, false).let { ItemViewHolder(it, callback) }
            else -> LcSmsInsertTagHeaderBinding.inflate(inflater, parent, false).let { HeaderViewHolder(it) }
        }
    }

    /**
     * Example with 2 service numbers: the personal header sits at 2 + 1 = 3. Position 0 is the
     * service header, 1 and 2 are service rows, 3 is the personal header and 4 onward are personal
     * rows. With no service numbers the personal header is at 0.
     */
    override fun getItemViewType(position: Int): Int = (mData?.virtualNumbers?.size ?: 0).let { serviceNumberSize ->
        val myNumberHeaderPos = serviceNumberSize + (if (serviceNumberSize != 0) 1 else 0)
        when {
            position == 0 && serviceNumberSize != 0 -> LAYOUT_SERVICE_NUMBER_HEADER
            position == myNumberHeaderPos -> LAYOUT_MY_NUMBER_HEADER
            position < myNumberHeaderPos -> LAYOUT_SERVICE_NUMBER
            else -> LAYOUT_MY_NUMBER
        }
    }

    /**
     * Each section adds its rows plus one header row when non-empty, so 2 service and 3 personal
     * numbers give 2 + 3 + 1 + 1 = 7. With no data the count is 0.
     */
    override fun getItemCount(): Int = (mData?.virtualNumbers?.size ?: 0).let {serviceNumberSize ->
        (mData?.personalNumbers?.size ?: 0).let { personalNumberSize ->
            serviceNumberSize + personalNumberSize + (if (serviceNumberSize != 0) 1 else 0) + (if (personalNumberSize != 0) 1 else 0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LAYOUT_MY_NUMBER_HEADER -> (holder as HeaderViewHolder).bind(SmsNumberType.PERSONAL_NUMBER)
            LAYOUT_SERVICE_NUMBER_HEADER -> (holder as HeaderViewHolder).bind(SmsNumberType.SERVICE_NUMBER)
            LAYOUT_SERVICE_NUMBER, LAYOUT_MY_NUMBER -> (holder as ItemViewHolder).apply {
                getData(position)?.let { data ->
                    bind(data)
                }
            }
        }
    }

    fun setData(data: LiveConnectStaffNumber) {
        // The assignment and the redraw both run later on the main thread. This lets setData be
        // called from a background thread, but the new data is not in place when setData returns.
        CoroutineScope(Dispatchers.Main).launch {
            mData = data
            notifyDataSetChanged()
        }
    }

    // Numbers within each section are shown in reverse list order
    private fun getData(position: Int): LiveConnectNumber? = (mData?.let {
        (it.virtualNumbers?.size ?: 0).let { serviceNumberSize ->
            (mData?.personalNumbers?: listOf()).let { personalNumbers ->
                val virtualNumbers = it.virtualNumbers ?: listOf()
                // Offset of the first service row: 1 when the service header exists, else 0. Its
                // sum with serviceNumberSize is the personal header position.
                val myNumberHeaderPos = if (serviceNumberSize != 0) 1 else 0
                val myNumberHeaderSize = if (personalNumbers.isEmpty()) 0 else 1

                when (position) {
                    // Position 0 and the personal header position are header rows and yield null,
                    // which onBindViewHolder skips.
                    LAYOUT_SERVICE_NUMBER_HEADER, (serviceNumberSize + myNumberHeaderPos) -> null
                    else -> when {
                        // With 2 service numbers, position 1 maps to index 3 - 1 - 1 = 1 and
                        // position 2 to index 0. With 3 personal numbers after them the total is
                        // 7, so position 4 maps to index 2 and position 6 to index 0.
                        position < (serviceNumberSize + myNumberHeaderPos) -> virtualNumbers[(serviceNumberSize + myNumberHeaderPos) - position - 1]
                        else -> personalNumbers[(serviceNumberSize + myNumberHeaderPos + myNumberHeaderSize + personalNumbers.size) - position - 1]
                    }
                }
            }
        }
    })

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Has no effect in multi-selection mode.
     */
    fun clearSelected() {
        if(isSingleSelectionEnabled) {
            selectedData = null
            notifyDataSetChanged()
        }
    }

    private class HeaderViewHolder(val binding: LcSmsInsertTagHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(smsNumberType: SmsNumberType) {
            binding.apply {
                tvTitle.text = when (smsNumberType) {
                    SmsNumberType.SERVICE_NUMBER -> R.string.lc_chat_sms_insert_numbers_header_service_number
                    SmsNumberType.PERSONAL_NUMBER -> R.string.lc_chat_sms_insert_numbers_header_personal_number
                }.let { resId ->
                    tvTitle.context.getString(resId)
                }
            }
        }
    }

    private inner class ItemViewHolder(val binding: LcSmsNumberItemBinding, val listener: InsertSmsNumberItemClickCallback) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: LiveConnectNumber) {
            binding.apply {
                // The listener is set again on every bind, so a recycled row acts on the data it
                // currently shows.
                root.setOnClickListener {
                    if (isSingleSelectionEnabled) {
                        // Tapping the selected number clears the selection, and tapping another
                        // moves it there. The full redraw is needed so the previously checked row
                        // shows as unchecked.
                        selectedData = if (selectedData == data) null else data
                        notifyDataSetChanged()
                        // isSelected is true only when this tap selected the number.
                        listener.onClick(data, selectedData == data)
                    } else {
                        // Multi-selection toggles membership and redraws only this row's check
                        // mark, since no other row changes.
                        if (mSelectedList.contains(data)) {
                            mSelectedList.remove(data)
                        } else {
                            mSelectedList.add(data)
                        }
                        setCheckBox(data)
                        listener.onClick(data, mSelectedList.contains(data))
                    }
                }

                setCheckBox(data)
                // A number whose name is empty or only whitespace shows the number in both text
                // views.
                if (data.name.trim().isEmpty()) {
                    tvContent.text = data.number
                } else {
                    tvContent.text = data.name
                }

                tvNumber.text = data.number
            }
        }

        /**
         * Checked state comes from selectedData or mSelectedList, depending on the mode.
         */
        private fun setCheckBox(data: LiveConnectNumber) {
            binding.apply {
                if (isSingleSelectionEnabled) {
                    if (selectedData == data) {
                        ivCheckBtn.setImageResource(R.drawable.ic_check)
                        ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
                    } else {
                        ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
                        ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
                    }
                } else {
                    if (mSelectedList.contains(data)) {
                        ivCheckBtn.setImageResource(R.drawable.ic_check)
                        ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
                    } else {
                        ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
                        ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
                    }
                }
            }
        }
    }

}
