/*
 * Shows a list of caller ID numbers split into a suggested section and an "other" section, with a
 * tap-to-select check mark. setCallerIdList fills both lists and restores the auto-select flag and
 * selected number from preferences. filter narrows both lists and leaves the unfiltered lists
 * untouched. In full mode an extra auto-select row sits at the top; choosing it resolves to a real
 * number through getFinalCallerId. Selections reach callerIdListener, and in full mode also go to
 * preferences through setIsAutoSelect and setSelectedCallerId.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallerIdItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliImpl

/**
 * isShowHeader controls the section header rows. isFullMode turns on the auto-select row and all
 * preference reads and writes; when it is false, setIsAutoSelect and setSelectedCallerId do
 * nothing.
 */
class CallerIdAdapter(private val isShowHeader: Boolean = true, private val isFullMode: Boolean = true) : RecyclerView.Adapter<CallerIdAdapter.CallerIdViewHolder>() {
    companion object {
        /**
         * Sentinel values that mark the auto-select row, so binding and click code can tell it
         * apart from real numbers by comparing against them.
         */
        private const val AUTO_SELECT_DUMMY_DISPLAY_NAME = "AUTO_SELECT_DUMMY_DISPLAY_NAME"
        private const val AUTO_SELECT_DUMMY_NUMBER = "AUTO_SELECT_DUMMY_NUMBER"
    }

    /**
     * Called on taps, and by setSelectedCallerId when a restored number is in the suggested list.
     */
    var callerIdListener: CallerIdListener? = null

    /**
     * In full mode with a non-empty callerIds list, index 0 holds autoSelectDummyNumber and the
     * real suggestions follow it.
     */
    private var suggestedCallerIdList: MutableList<CinnoxCli> = ArrayList()
    /**
     * Holds callerIds minus any entry whose number also appears in the suggested input, so a
     * number is never listed in both sections.
     */
    private var otherCallerIdList: List<CinnoxCli> = ArrayList()
    /**
     * Both filtered lists are set together or cleared together, and null means no filter is
     * active; getItemCount and getCallerId depend on this when they use !!.
     */
    private var filteredSuggestedCallerIdList: List<CinnoxCli>? = null
    private var filteredOtherCallerIdList: List<CinnoxCli>? = null

    /**
     * true: auto select
     * false: other
     */
    var isAutoSelect: Boolean = true
    /**
     * The number to check-mark when auto-select is off.
     */
    private var selectedCallId: String = ""
    private val autoSelectDummyNumber = CinnoxCliImpl(AUTO_SELECT_DUMMY_NUMBER, AUTO_SELECT_DUMMY_DISPLAY_NAME)

    interface CallerIdListener {
        fun onCallerIdSelected(callerId: CinnoxCli, isPopupCurrentPage: Boolean = true)
    }

    /**
     * Example: suggesteds [A, B], callerIds [A, C, D], full mode. Suggested becomes [dummy, A, B],
     * other becomes [C, D], and there are 5 rows.
     */
    fun setCallerIdList(context: Context, callerIds: List<CinnoxCli>, suggesteds: List<CinnoxCli>) {
        val suggestedNumbers = suggesteds.map { it.number }
        suggestedCallerIdList.clear()
        if (isFullMode && callerIds.isNotEmpty()) {
            suggestedCallerIdList.add(autoSelectDummyNumber)
        }
        suggestedCallerIdList.addAll(suggesteds)
        otherCallerIdList = callerIds.filter { !suggestedNumbers.contains(it.number) }

        val isAutoSelectInPreference = if (isFullMode) {
            getPreferences(context).getBoolean(
                "preference_key_caller_id_auto_select_on",
                true
            )
        } else {
            false
        }
        val selectedCallerId = if (isFullMode) {
            getPreferences(context).getString(
                "pref_key_selected_caller_id", "") ?: ""
        } else {
            ""
        }

        // Only true when the stored number is in neither input list. In non-full mode the stored
        // value is "", so this is normally true.
        val callerIdNotExist =
            callerIds.firstOrNull { it.number == selectedCallerId } == null &&
            suggesteds.firstOrNull { it.number == selectedCallerId } == null

        // Auto-select is forced on when the stored number no longer exists, even if the preference
        // says off.
        val isAutoSelect = isFullMode && (isAutoSelectInPreference || callerIdNotExist)
        setIsAutoSelect(context, isAutoSelect)
        // A missing number, or auto-select with nothing stored, falls back to the first real
        // candidate from getFinalCallerId.
        setSelectedCallerId(context, if (callerIdNotExist ||
            (isAutoSelect && selectedCallerId.isEmpty()) ) {
            getFinalCallerId().number
        } else {
            selectedCallerId
        })
        notifyDataSetChanged()
    }

    /**
     * Matches are case-insensitive on the display name or the number. The suggested list keeps the
     * dummy row, so that row can also match.
     */
    fun filter(query: String?) {
        if (query.isNullOrEmpty()) {
            filteredSuggestedCallerIdList = null
            filteredOtherCallerIdList = null
        } else {
            filteredSuggestedCallerIdList = suggestedCallerIdList.filter {
                it.displayName?.contains(query, ignoreCase = true) == true ||
                it.number.contains(query, ignoreCase = true)
            }
            filteredOtherCallerIdList = otherCallerIdList.filter {
                it.displayName?.contains(query, ignoreCase = true) == true ||
                it.number.contains(query, ignoreCase = true)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (filteredOtherCallerIdList != null) {
            filteredOtherCallerIdList!!.size + filteredSuggestedCallerIdList!!.size
        } else {
            otherCallerIdList.size + suggestedCallerIdList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallerIdViewHolder {
        val item = LcCallerIdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallerIdViewHolder(item.root)
    }

    /**
     * The row's section header, its labels and its check mark are all recomputed on every bind,
     * because recycled holders keep the state of earlier rows.
     */
    override fun onBindViewHolder(holder: CallerIdViewHolder, position: Int) {
        val item = getCallerId(position)
        val numberType = item.displayName?.trim()
        val number = item.number.trim()
        val res = holder.numberTextView.context.resources
        val privateTypeString = res.getString(R.string.lc_common_text_phoneNumber)

        setHeader(holder, position, item, res)

        // A blank or null display name falls back to a generic phone-number label. The dummy row
        // gets its own auto-select label.
        holder.numberTypeTextView.text = when (numberType ?: "") {
            "" -> privateTypeString
            AUTO_SELECT_DUMMY_DISPLAY_NAME -> res.getString(R.string.lc_callerId_text_autoSelect)
            else -> numberType
        }

        if (number == AUTO_SELECT_DUMMY_NUMBER) {
            holder.numberTextView.isSingleLine = false
            holder.numberTextView.text = res.getString(R.string.description_caller_id_auto_select)
        } else {
            holder.numberTextView.isSingleLine = true
            holder.numberTextView.text = number.formatNumberWithPlusPrefix()
        }

        // Tapping the dummy row turns auto-select on and resolves to the real number from
        // getFinalCallerId. Any other row turns auto-select off. The chosen number is kept only in
        // selectedCallId, and the full list is redrawn so the old check mark clears.
        holder.itemView.setOnClickListener {
            var selectedCallerId: CinnoxCli = item
            val isAutoSelect = (item.number == AUTO_SELECT_DUMMY_NUMBER)

            setIsAutoSelect(it.context, isAutoSelect)

            if (isAutoSelect) {
                selectedCallerId = getFinalCallerId()
            }
            selectedCallId = selectedCallerId.number
            notifyDataSetChanged()
            callerIdListener?.onCallerIdSelected(selectedCallerId)
        }

        setItemCheckedImage(holder, number)
    }

    /**
     * A header shows at position 0 and again where the other section starts. If the filtered
     * suggested list is empty, the first row is an other number and gets the other header.
     */
    private fun setHeader(holder: CallerIdViewHolder, position: Int, item: CinnoxCli, res: Resources) {
        if (position == 0 && isShowHeader) {
            holder.header.visibility = View.VISIBLE
            val isInFilteredOtherList = filteredOtherCallerIdList?.contains(item) ?: false
            holder.headerTextView.text =
                if (isInFilteredOtherList || otherCallerIdList.contains(item)) {
                    res.getString(R.string.lc_callerid_other_number_header)
                } else {
                    res.getString(R.string.lc_callerid_suggested_number_header)
                }
        } else if (position ==
            (filteredSuggestedCallerIdList ?: suggestedCallerIdList).size &&
            isShowHeader
        ) {
            holder.header.visibility = View.VISIBLE
            holder.headerTextView.text = res.getString(R.string.lc_callerid_other_number_header)
        } else {
            holder.header.visibility = View.GONE
        }
    }

    /**
     * The dummy row is checked whenever auto-select is on. A real row is checked only when
     * auto-select is off and its number matches selectedCallId.
     */
    private fun setItemCheckedImage(holder: CallerIdViewHolder, number: String) {
        val isCallerIdSelected =
            if (number == AUTO_SELECT_DUMMY_NUMBER) {
                isAutoSelect
            } else {
                !isAutoSelect &&
                number == selectedCallId
            }

        holder.selectedImageView.visibility =
            if (isCallerIdSelected) View.VISIBLE
            else View.GONE

        holder.numberTypeTextView.setTextColor(
            if (isCallerIdSelected) CustomManager.getColorSecondary()
            else holder.itemView.resources.getColor(R.color.black)
        )
    }

    /**
     * Rows index the suggested list first and then the other list. With suggested size 3, position
     * 3 maps to other[0].
     */
    private fun getCallerId(position: Int): CinnoxCli {
        return if (filteredOtherCallerIdList != null) {
            if (position >= filteredSuggestedCallerIdList!!.size) {
                filteredOtherCallerIdList!![position - filteredSuggestedCallerIdList!!.size]
            } else {
                filteredSuggestedCallerIdList!![position]
            }
        } else {
            if (position >= suggestedCallerIdList.size) {
                otherCallerIdList[position - suggestedCallerIdList.size]
            } else {
                suggestedCallerIdList[position]
            }
        }
    }

    private fun setIsAutoSelect(context: Context, isAutoSelect: Boolean) {
        if (!isFullMode) return
        this.isAutoSelect = isAutoSelect
        PreferenceUtils.setBoolean(context, "preference_key_caller_id_auto_select_on", isAutoSelect)
    }

    /**
     * If the number belongs to a suggested entry and a listener exists, the listener is notified
     * with isPopupCurrentPage false and nothing is written to preferences. Otherwise the number is
     * saved.
     */
    private fun setSelectedCallerId(context: Context, callerId: String) {
        if (!isFullMode) return
        selectedCallId = callerId
        val callerIdItem =
            suggestedCallerIdList.firstOrNull { it.number == callerId }
        if (callerIdItem != null && callerIdListener != null) {
            callerIdListener!!.onCallerIdSelected(callerIdItem, isPopupCurrentPage = false)
        } else {
            PreferenceUtils.setString(
                context,
                "pref_key_selected_caller_id",
                selectedCallId
            )
        }
    }

    /**
     * Index 1 skips the dummy row at index 0, so it is the first real suggestion; the first other
     * number is next. If neither exists, it logs an error and returns an entry with an empty
     * number and name.
     */
    private fun getFinalCallerId(): CinnoxCli {
        return if (suggestedCallerIdList.size >= 2) {
            suggestedCallerIdList[1]
        } else if (otherCallerIdList.size >= 1) {
            otherCallerIdList[0]
        } else {
            getLogger().e("LC#CallerIdAdapter", "getFinalCallerId, no one for auto select")
            CinnoxCliImpl("", "")
        }
    }

    /**
     * Looks up the row's views once, by id, on the root of the inflated LcCallerIdItemBinding
     * layout.
     */
    class CallerIdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberTypeTextView: TextView = itemView.findViewById(R.id.tv_number_type)
        val numberTextView: TextView = itemView.findViewById(R.id.tv_number)
        val header: LinearLayout = itemView.findViewById(R.id.lc_list_header)
        val headerTextView: TextView = itemView.findViewById(R.id.lc_list_header_text)
        val selectedImageView: ImageView = itemView.findViewById(R.id.iv_selected)
    }
}
