/*
 * Shows access numbers in a RecyclerView, grouped under initial-letter headers.
 * setAccessNumberList builds a flat list of LiveConnectAccessNumberWithHeader rows, inserting a
 * Header row whenever an item's lowercased first character differs from the one before it, and
 * then refreshes the whole view. getItemViewType, getItemId and onBindViewHolder all read that
 * flat list by position. Header rows are bound to HeaderHolder and item rows to
 * AccessNumberViewHolder. Tapping an item row passes its LiveConnectAccessNumber to the optional
 * click callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallAccessNumberListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

import java.util.Locale

internal class TransferAccessNumberAdapter(private val clickCallback: OnTransferAccessNumberItemClickCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList: List<LiveConnectAccessNumber> = ArrayList()
    /**
     * Flat rows backing every position. Each header row also carries the first access number of
     * its group.
     */
    private var dataListWithHeader: MutableList<LiveConnectAccessNumberWithHeader> = ArrayList()

    fun setAccessNumberList(accessNumberList: List<LiveConnectAccessNumber>) {
        dataList = accessNumberList
        dataListWithHeader.clear()
        // Grouping follows input order rather than sorting. For example, input named Bob, Ann, Bea
        // yields headers B, A, B, so callers wanting one header per letter must pass a sorted
        // list.
        dataListWithHeader = generateTransferAccessNumberListWithHeader(accessNumberList)
        // Full refresh, because inserting headers can shift every position.
        notifyDataSetChanged()
    }

    private fun generateTransferAccessNumberListWithHeader(accessNumberList: List<LiveConnectAccessNumber>): MutableList<LiveConnectAccessNumberWithHeader> {
        val list = mutableListOf<LiveConnectAccessNumberWithHeader>()
        // NUL sentinel that matches no ordinary first character, so the first item opens a header.
        var initialChar = "\u0000"
        accessNumberList.forEach { accessNumber ->
            // a header row is inserted whenever the first letter of the display name changes
            val firstChar = accessNumber.displayName?.lowercase(Locale.getDefault()).orEmpty().getChar(0, 1)
            if (firstChar != initialChar) {
                // The header text is uppercased, so "bob" gives "B". The row reuses this
                // accessNumber so that getItemId has an id to read for headers too.
                list.add(LiveConnectAccessNumberWithHeader(LiveConnectAccessNumberWithHeader.ModeType.Header, firstChar.toString().uppercase(Locale.getDefault()), accessNumber))
                initialChar = firstChar
            }
            list.add(LiveConnectAccessNumberWithHeader(LiveConnectAccessNumberWithHeader.ModeType.AccessNumber, accessNumber = accessNumber))
        }
        return list
    }

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged. This relies on
        // getItemId returning the same id for the same row.
        setHasStableIds(true)
    }

    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_CHILD = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LAYOUT_CHILD) {
            val binding =
                LcCallAccessNumberListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            AccessNumberViewHolder(binding.root)
        } else {
            val binding =
                LcListInitialHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            HeaderHolder(binding.root)
        }
    }

    override fun getItemCount(): Int {
        return dataListWithHeader.size
    }

    override fun getItemId(position: Int): Long {
        // A header and the first item of its group share one access number, so the view-type
        // prefix keeps their keys apart: "0/42" for the header and "1/42" for the item.
        return (getItemViewType(position).toString() + "/" + dataListWithHeader[position].accessNumber.id).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataListWithHeader[position].modelType == LiveConnectAccessNumberWithHeader.ModeType.Header) {
            LAYOUT_HEADER
        } else {
            LAYOUT_CHILD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataListWithHeader[position]
        if (item.modelType == LiveConnectAccessNumberWithHeader.ModeType.AccessNumber) {
            handleDataViewHolder(holder, item)
        } else {
            handleHeaderView(holder, item)
        }
    }

    private fun handleDataViewHolder(viewHolder: RecyclerView.ViewHolder, transferAccessNumberWithHeader: LiveConnectAccessNumberWithHeader) {
        val transferAccessNumber = transferAccessNumberWithHeader.accessNumber
        (viewHolder as AccessNumberViewHolder).nameTextView.text = transferAccessNumber.displayName ?: transferAccessNumber.number
        // Every access-number row shows the same fixed virtual-number label.
        viewHolder.description.text = viewHolder.itemView.context.resources.getString(R.string.lc_call_log_info_virtual_number)
        // The listener is reassigned on each bind, so a recycled view reports the item currently
        // bound to it.
        viewHolder.itemView.setOnClickListener {
            clickCallback?.onClickTransferAccessNumber(transferAccessNumber)
        }
    }

    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, transferAccessNumberWithHeader: LiveConnectAccessNumberWithHeader) {
        (viewHolder as HeaderHolder).headerTextView.text = transferAccessNumberWithHeader.header
        // The custom text and background colors below are set after applyAppearance, so they are
        // applied last.
        viewHolder.applyAppearance()

        viewHolder.headerTextView.setTextColor(CustomManager.getColorLightGrey())
        viewHolder.headerTextView.backgroundTintList = ColorStateList.valueOf(CustomManager.getColorBody())
    }

    /**
     * Holds the name and description views of an access-number row, looked up once per inflated
     * view.
     */
    internal class AccessNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_name)
        val description: TextView = itemView.findViewById(R.id.tv_description)
    }

    /**
     * Holds the header label. applyAppearance tints it through AppearanceManager.
     */
    internal class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Appearance {
        val headerTextView: TextView = itemView.findViewById(R.id.initial_header_text)

        override fun applyAppearance() {
            AppearanceManager.tint(headerTextView)
        }

    }
}
