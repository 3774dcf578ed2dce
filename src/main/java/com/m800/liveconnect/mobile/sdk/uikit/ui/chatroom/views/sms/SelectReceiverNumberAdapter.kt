/*
 * Shows receiver phone numbers as rows, each with a type label, a formatted number and a check
 * mark. setReceiverNumberList replaces the whole list and the selected number, then redraws.
 * onBindViewHolder fills each row and sets its check mark by comparing the row's trimmed number
 * with that stored selection. A row tap is only reported through mReceiverNumberListener. The
 * stored selection changes only through setReceiverNumberList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix

internal class SelectReceiverNumberAdapter :
    RecyclerView.Adapter<SelectReceiverNumberAdapter.ReceiverNumberViewHolder>() {

    class ReceiverNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberTypeTextView: TextView = itemView.findViewById(R.id.tv_number_type)
        val numberTextView: TextView = itemView.findViewById(R.id.tv_number)
        val header: LinearLayout = itemView.findViewById(R.id.lc_list_header)
        val headerTextView: TextView = itemView.findViewById(R.id.lc_list_header_text)
        val selectedImageView: ImageView = itemView.findViewById(R.id.iv_selected)
    }

    interface ReceiverNumberListener {
        fun onReceiverNumberSelected(receiverNumber: ReceiverNumberData)
    }

    /**
     * The adapter keeps its own list, which setReceiverNumberList clears and refills, so later
     * changes to the caller's list do not show here.
     */
    private val mReceiverNumberList = mutableListOf<ReceiverNumberData>()
    var mReceiverNumberListener: ReceiverNumberListener? = null
    /**
     * Holds the number to mark as selected. Only setReceiverNumberList sets it; row taps leave it
     * unchanged.
     */
    private var mSelectedReceiverNumber = ""

    /**
     * Replaces the contents instead of merging them, and redraws every row because any row's check
     * mark may change.
     */
    fun setReceiverNumberList(receiverNumberList: List<ReceiverNumberData>, lastSelected: String) {
        mReceiverNumberList.clear()
        mReceiverNumberList.addAll(receiverNumberList)
        mSelectedReceiverNumber = lastSelected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mReceiverNumberList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverNumberViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lc_caller_id_item, parent, false)

        return ReceiverNumberViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReceiverNumberViewHolder, position: Int) {
        val number = mReceiverNumberList[position]

        // Phone type
        val phoneType = holder.itemView.resources
            .getString(number.type.getStringRes())

        // The number is trimmed so the same text is used for display and for the selection match;
        // e.g. a stored "+85212345678" matches a row holding " +85212345678 ".
        val receiverNumberText = number.number.trim()
        val emptyString =
            holder.numberTextView.context.resources.getString(R.string.lc_common_text_phoneNumber)

        // Falls back to the generic phone-number label when the type's string resource resolves to
        // empty text.
        holder.numberTypeTextView.text = phoneType.ifEmpty { emptyString }
        holder.numberTextView.text = formatNumberWithPlusPrefix(receiverNumberText)
        holder.numberTextView.visibility = View.VISIBLE

        // A new listener is set on each bind and captures this row's item. The redraw runs before
        // the listener is told.
        holder.itemView.setOnClickListener {
            notifyDataSetChanged()
            mReceiverNumberListener?.onReceiverNumberSelected(number)
        }

        setItemCheckedImage(holder, receiverNumberText)

    }

    private fun setItemCheckedImage(
        holder: ReceiverNumberViewHolder,
        receiverNumberText: String
    ) {
        // Uses exact string equality, so a number formatted differently from the stored selection
        // gets no check mark.
        val isItemSelected = receiverNumberText == mSelectedReceiverNumber
        holder.selectedImageView.visibility =
            if (isItemSelected)
                View.VISIBLE
            else
                View.GONE

        // Unselected rows are reset to black because recycled holders may still carry the
        // highlight color from a selected row.
        val black = holder.itemView.resources.getColor(R.color.black)
        val color =
            if (isItemSelected)
                CustomManager.getColorSecondary()
            else
                black
        holder.numberTypeTextView.setTextColor(color)
    }
}
