/*
 * Shows caller IDs in a RecyclerView as two sections, suggested numbers first and then all other
 * numbers, with an optional text filter. setCallerIdList splits the input into the two source
 * lists, and filter either builds filtered copies of both or clears them. getItemCount and
 * getCallerId read the filtered pair whenever the filtered "other" list is non-null, and fall back
 * to the full lists otherwise. Each position counts through the suggested list first and then
 * continues into the other list. Binding sets the section header, the name and number, and a check
 * mark for the number matching the last selection, and a tap reports the bound caller ID to
 * mCallerIdListener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.content.res.Resources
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
import com.m800.sdk.core.call.CinnoxCli

class SelectSenderIdAdapter : RecyclerView.Adapter<SelectSenderIdAdapter.CallerIdViewHolder>() {

    class CallerIdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberTypeTextView: TextView = itemView.findViewById(R.id.tv_number_type)
        val numberTextView: TextView = itemView.findViewById(R.id.tv_number)
        val header: LinearLayout = itemView.findViewById(R.id.lc_list_header)
        val headerTextView: TextView = itemView.findViewById(R.id.lc_list_header_text)
        val selectedImageView: ImageView = itemView.findViewById(R.id.iv_selected)
    }

    var mCallerIdListener: CallerIdListener? = null
    /**
     * Holds the raw number of the last selection; setItemCheckedImage compares it with each row's
     * trimmed number.
     */
    private var mSelectedCallId: String = ""
    private val mSuggestedCallerIdList = mutableListOf<CinnoxCli>()
    private var mOtherCallerIdList: List<CinnoxCli> = mutableListOf()
    /**
     * Null means no filter is active; filter always sets or clears both filtered lists together,
     * which is why the suggested one is read with !! once the other is non-null.
     */
    private var mFilteredSuggestedCallerIdList: List<CinnoxCli>? = null
    private var mFilteredOtherCallerIdList: List<CinnoxCli>? = null

    fun setCallerIdList(callerIds: List<CinnoxCli>,
                        suggesteds: List<CinnoxCli>,
                        lastSelected: String) {
        // Suggested entries are kept in their given order; the remaining caller IDs are matched to
        // them by number only.
        val suggestedPhoneNumbers = suggesteds.map { it.number }

        mSuggestedCallerIdList.clear()
        mSuggestedCallerIdList.addAll(suggesteds)

        val otherCallerIdList = mutableListOf<CinnoxCli>()
        // For example, callerIds [A, B, C] and suggesteds [B] give an "other" list of [A, C]; a
        // caller ID repeated within callerIds is kept twice.
        callerIds.forEach { cli ->
            if (!suggestedPhoneNumbers.contains(cli.number)) otherCallerIdList.add(cli)
        }

        this.mOtherCallerIdList = otherCallerIdList

        this.mSelectedCallId = lastSelected
        notifyDataSetChanged()
    }

    fun filter(query: String?) {
        // A null or empty query restores the unfiltered lists instead of matching everything.
        if (query.isNullOrEmpty()) {
            mFilteredSuggestedCallerIdList = null
            mFilteredOtherCallerIdList = null
        } else {
            // Matching is a case-insensitive substring test on the display name or the number,
            // with a null value treated as empty text.
            mFilteredSuggestedCallerIdList = mSuggestedCallerIdList.filter {
                val name = it.displayName ?: ""
                val number = it.number
                name.contains(query, ignoreCase = true) ||
                        number.orEmpty().contains(query, ignoreCase = true)
            }

            mFilteredOtherCallerIdList = mOtherCallerIdList.filter {
                val name = it.displayName ?: ""
                val number = it.number
                name.contains(query, ignoreCase = true) ||
                        number.orEmpty().contains(query, ignoreCase = true)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Uses the filtered sizes while a filter is active, otherwise the sum of the two full
        // lists.
        return mFilteredOtherCallerIdList?.let {
            it.size + mFilteredSuggestedCallerIdList!!.size
        } ?: mOtherCallerIdList.size + mSuggestedCallerIdList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallerIdViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lc_caller_id_item, parent, false)
        return CallerIdViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallerIdViewHolder, position: Int) {
        val callerId = getCallerId(position)
        val callerName = callerId.displayName?.trim()
        val callerNumberText = callerId.number.orEmpty().trim()
        val phoneNumberText = holder.numberTextView.context
            .resources.getString(R.string.lc_common_text_phoneNumber)

        setHeader(holder, position, callerId, holder.numberTextView.context.resources)

        // A blank display name falls back to the generic phone-number label.
        val displayNameText = if (callerName.isNullOrEmpty()) phoneNumberText else callerName
        val displayNumberText = formatNumberWithPlusPrefix(callerNumberText)

        holder.numberTypeTextView.text = displayNameText

        holder.numberTextView.text = displayNumberText
        holder.numberTextView.visibility = View.VISIBLE
        // The captured callerId is the entry bound at this position, so a list change without a
        // rebind would report a stale entry.
        holder.itemView.setOnClickListener {
            notifyDataSetChanged()
            mCallerIdListener?.onCallerIdSelected(callerId)
        }
        setItemCheckedImage(holder, callerNumberText)
    }


    // Section header is shown on the first item and on the first "other" item after the suggested ones
    private fun setHeader(holder: CallerIdViewHolder, position: Int, callerId: CinnoxCli, resources: Resources) {
        // The first row's header depends on its section: with no suggested entries, position 0
        // already belongs to the "other" list. For example, an empty suggested list and others [A]
        // label row 0 with the "other" header.
        if (position == 0) {
            holder.header.visibility = View.VISIBLE

            val isFiltered = mFilteredOtherCallerIdList?.contains(callerId) ?: false

            if (isFiltered || mOtherCallerIdList.contains(callerId)) {
                holder.headerTextView.text = resources.getString(R.string.lc_callerid_other_number_header)
            } else {
                holder.headerTextView.text = resources.getString(R.string.lc_callerid_suggested_number_header)
            }

        } else {
            val sizeWithFiltered = mFilteredSuggestedCallerIdList ?: mSuggestedCallerIdList

            // For positions after 0, the first "other" row sits right after the suggested rows.
            // For example, with 2 suggested entries, position 2 gets the "other" header and
            // positions 1 and 3 hide theirs.
            if (position == sizeWithFiltered.size) {
                holder.header.visibility = View.VISIBLE
                holder.headerTextView.text = resources.getString(R.string.lc_callerid_other_number_header)
            } else {
                holder.header.visibility = View.GONE
            }
        }
    }

    private fun setItemCheckedImage(holder: CallerIdViewHolder, callerNumberText: String) {
        // Compares against the trimmed raw number, not the plus-prefixed text shown on screen.
        if (callerNumberText == mSelectedCallId) {
            holder.selectedImageView.visibility = View.VISIBLE
            holder.numberTypeTextView
                .setTextColor(CustomManager.getColorSecondary())
        } else {
            holder.selectedImageView.visibility = View.GONE
            val resources = holder.itemView.resources
            holder.numberTypeTextView.setTextColor(resources.getColor(R.color.black))
        }
    }

    private fun getCallerId(position: Int): CinnoxCli {
        // Maps a flat position onto the two lists. For example, with 2 suggested entries, position
        // 1 returns suggested[1] and position 3 returns other[1].
        return mFilteredOtherCallerIdList?.let {
            if (position >= mFilteredSuggestedCallerIdList!!.size) {
                it[position - mFilteredSuggestedCallerIdList!!.size]
            } else {
                mFilteredSuggestedCallerIdList!![position]
            }
        } ?: run {
            if (position >= mSuggestedCallerIdList.size) {
                mOtherCallerIdList[position - mSuggestedCallerIdList.size]
            } else {
                mSuggestedCallerIdList[position]
            }
        }
    }

    /**
     * Receives the caller ID of a tapped row.
     */
    interface CallerIdListener {
        fun onCallerIdSelected(callerId: CinnoxCli)
    }
}
