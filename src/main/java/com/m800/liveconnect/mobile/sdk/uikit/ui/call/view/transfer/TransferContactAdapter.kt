/*
 * Shows transfer staff in a RecyclerView, grouped under initial-letter headers. setDataList builds
 * a flat TransferStaffWithHeader list, placing a header row before each run of staff whose
 * lowercased contact initial text differs from the one before it, and then refreshes everything.
 * Each staff row shows an availability dot, the formatted name followed by agent status, an avatar
 * and a description. ONNET staff show their department and OFFNET staff show their display phone
 * number. Both kinds forward taps to the optional callback, while other call types set neither
 * description nor listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferTargetListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getInitialText
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.sdk.core.internal.staff.isInternalBot

import java.util.Locale

internal class TransferContactAdapter(
    val context: Context,
    private val clickCallback: OnTransferContactItemClickCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // original data list
    private var dataList: List<TransferStaff> = ArrayList()

    // merged data list with header
    private var dataListWithHeader: MutableList<TransferStaffWithHeader> = ArrayList()

    fun setDataList(staffList: List<TransferStaff>) {
        dataList = staffList
        dataListWithHeader.clear()
        // Headers group contiguous runs in input order only. For example, initials c, a, c produce
        // headers C, A, C, so the input must already be sorted by initial to get one header per
        // letter.
        dataListWithHeader = generateTransferStaffListWithHeader(staffList)
        // Full refresh, because header insertion can move every position.
        notifyDataSetChanged()
    }

    private fun generateTransferStaffListWithHeader(staffList: List<TransferStaff>): MutableList<TransferStaffWithHeader> {
        val list = mutableListOf<TransferStaffWithHeader>()
        // NUL sentinel that no real initial equals, so the first staff entry opens a header.
        var initialChar = "\u0000"
        staffList.forEach { staff ->
            // a header row is inserted whenever the contact's initial text changes
            val firstChar = staff.contact.getInitialText().lowercase(Locale.getDefault())
            if (firstChar != initialChar) {
                // For example, initial "a" gives header "A". The header row carries its group's
                // first staff so that getItemId can build a key for it.
                list.add(TransferStaffWithHeader(TransferStaffWithHeader.ModeType.Header, firstChar.toString().uppercase(Locale.getDefault()), staff))
                initialChar = firstChar
            }
            list.add(TransferStaffWithHeader(TransferStaffWithHeader.ModeType.TransferStaff, staff = staff))
        }
        return list
    }

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged. This relies on
        // getItemId staying consistent for the same row.
        setHasStableIds(true)
    }

    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_CHILD = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LAYOUT_CHILD) {
            val binding =
                LcCallTransferTargetListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            StaffViewHolder(binding.root)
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
        // Prefers displayPhoneNumber and falls back to the contact eId. Entries for one contact
        // that carry different phone numbers therefore get different keys.
        val eId = dataListWithHeader[position].staff.displayPhoneNumber
            ?: dataListWithHeader[position].staff.contact.eId
        // The type prefix separates a header from the staff row sharing its staff: "0/x" for the
        // header and "1/x" for the row.
        return (getItemViewType(position).toString() + "/" + eId).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataListWithHeader[position].modelType == TransferStaffWithHeader.ModeType.Header) {
            LAYOUT_HEADER
        } else {
            LAYOUT_CHILD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataListWithHeader[position]
        if (item.modelType == TransferStaffWithHeader.ModeType.TransferStaff) {
            handleDataViewHolder(holder, item)
        } else {
            handleHeaderView(holder, item)
        }
    }

    private fun handleDataViewHolder(viewHolder: RecyclerView.ViewHolder, transferStaffWithHeader: TransferStaffWithHeader) {
        val transferStaff = transferStaffWithHeader.staff
        val contact = transferStaff.contact
        (viewHolder as StaffViewHolder).let {
            // The agent status text is appended directly after the formatted name below, with no
            // separator added here.
            val agentStatus = AgentStatusUtils.genAgentStatusDisplayName(viewHolder.itemView.context, contact)
            // The dot color is derived from both presence and staff availability, then applied as
            // a color filter on the availability image.
            val availabilityColor = getAvailabilityColor(contact.presence, contact.staffAvailability)

            // Set visible on every staff row bind.
            viewHolder.availability.visibility = View.VISIBLE
            viewHolder.availability.setColorFilter(availabilityColor)

            viewHolder.nameTextView.text = "${transferStaff.contact.getFormattedNameWithRptNumber()}$agentStatus"
            val icon = transferStaff.contact.icon
            val data = UserData(
                name = transferStaff.contact.firstName,
                lastName = transferStaff.contact.lastName,
                avatar = icon,
                defaultAvatar = if (transferStaff.contact.botType.isInternalBot()) {
                    AvatarDefaultType.BOT
                } else {
                    AvatarDefaultType.USER_NAME
                }
            )
            viewHolder.avatarView.setData(data)

            // The call type decides what the description shows. Only ONNET and OFFNET rows get a
            // click listener.
            when (transferStaff.callType) {
                TransferStaffCallType.ONNET -> {
                    viewHolder.description.text = transferStaff.contact.department
                    // Reassigned on each bind, so a recycled row reports the staff currently bound
                    // to it.
                    viewHolder.itemView.setOnClickListener {
                        clickCallback?.onClickTransferContact(transferStaff)
                    }
                }

                TransferStaffCallType.OFFNET -> {
                    // displayPhoneNumber is nullable, and a null here leaves the TextView showing
                    // empty text.
                    val description = transferStaff.displayPhoneNumber
                    viewHolder.description.text = description
                    // The same callback as ONNET rows. The receiver tells the two apart through
                    // transferStaff.callType.
                    viewHolder.itemView.setOnClickListener {
                        clickCallback?.onClickTransferContact(transferStaff)
                    }
                }

                else -> {}
            }
        }
    }

    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, transferStaffWithHeader: TransferStaffWithHeader) {
        (viewHolder as HeaderHolder).headerTextView.text = transferStaffWithHeader.header
        // The colors below are set after applyAppearance, so they are applied last.
        viewHolder.applyAppearance()

        viewHolder.headerTextView.setTextColor(CustomManager.getColorLightGrey())
        viewHolder.headerTextView.backgroundTintList = ColorStateList.valueOf(CustomManager.getColorBody())
    }

    /**
     * Caches the name, avatar, description and availability views of a staff row, looked up once
     * per inflated view.
     */
    internal class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_name)
        val avatarView: LiveConnectAvatar = itemView.findViewById(R.id.iv_contact_avatar)
        val description: TextView = itemView.findViewById(R.id.tv_description)
        val availability: ImageView = itemView.findViewById(R.id.availability)
    }

    /**
     * Holds the initial-letter header label. applyAppearance tints it through AppearanceManager.
     */
    internal class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Appearance {
        val headerTextView: TextView = itemView.findViewById(R.id.initial_header_text)

        /**
         * Called on every header bind, before the adapter sets its custom colors.
         */
        override fun applyAppearance() {
            AppearanceManager.tint(headerTextView)
        }
    }
}
