/*
 * Lists contacts with phone numbers in a RecyclerView and lets the user pick them, writing each
 * pick straight into the selection list passed in by the caller. setDataList replaces all rows and
 * redraws them. Each bind looks the row up in that shared list to draw a checked or unchecked mark
 * and to decide what a tap does. A tap changes the list and tells the optional callback, but does
 * not redraw the row itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.callout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareLinkBySmsInviteContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.OnInviteStaffItemClickCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag

class LiveConnectConferencePSTNContactAdapter(
    private val selectList: MutableList<ShareSMSContact>,
    private val selectType: SelectType,
    private val clickCallback: OnInviteStaffItemClickCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Multiple shows the check mark and lets a tap deselect; Single hides it and a tap can only
     * add.
     */
    enum class SelectType {
        Single, Multiple
    }

    /**
     * Empty until setDataList is called, so the list shows no rows before that.
     */
    private var dataList: List<ShareSMSContact> = listOf()

    init {
        // With stable ids, RecyclerView matches rows by getItemId across notifyDataSetChanged.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of contactEId, so every number row of one contact gets the same id; a
        // null contactEId gives id 0.
        return dataList[position].contactEId?.hashCode()?.toLong() ?: 0
    }

    override fun getItemCount() = dataList.size

    class InviteStaffViewHolder(val binding: LcShareLinkBySmsInviteContactItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(shareSMSContact: ShareSMSContact) {
            val data = UserData(
                shareSMSContact.contactFirstName.orEmpty(),
                shareSMSContact.contactLastName.orEmpty(),
                shareSMSContact.contactIcon,
                shareSMSContact.isVisitor,
                crmType = shareSMSContact.contactCrmType
            )
            binding.avatar.setData(data)

            // salesForceDisplayName is used when present; otherwise the name built from first and
            // last names is used.
            binding.setVariable(
                BR.staffName,
                shareSMSContact.salesForceDisplayName ?: data.name
            )
            binding.setVariable(BR.phoneNumber, shareSMSContact.displayPhoneNumber)
            binding.setVariable(BR.isBlackBackground, true)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shareSMSContact = dataList[position]
        // onCreateViewHolder only ever creates InviteStaffViewHolder, so this cast holds.
        val vh = (holder as InviteStaffViewHolder)
        vh.bind(shareSMSContact)
        vh.binding.ivCheckBtn.visibility = if (selectType == SelectType.Multiple) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A row counts as selected only when both contactEId and displayPhoneNumber match an
        // entry, so each number of a contact is picked on its own.
        val existence = selectList.firstOrNull {
            it.contactEId == shareSMSContact.contactEId && it.displayPhoneNumber == shareSMSContact.displayPhoneNumber
        }
        if (existence != null) {
            vh.binding.ivCheckBtn.setImageResource(R.drawable.ic_check)
            vh.binding.ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
        } else {
            vh.binding.ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
            vh.binding.ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
        }
        // existence is captured at bind time, so the mark only changes when the row is bound
        // again. In Single mode, a tap on a selected row does nothing, and a tap on an unselected
        // row adds it without removing earlier picks.
        vh.binding.root.setOnClickListener {
            if (existence != null && selectType == SelectType.Multiple) {
                selectList.remove(existence)
                clickCallback?.onDeleteContact(shareSMSContact)
            } else if (existence == null) {
                selectList.add(shareSMSContact)
                clickCallback?.onAddContact(shareSMSContact)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LcShareLinkBySmsInviteContactItemBinding.inflate(inflater, parent, false)
        return InviteStaffViewHolder(binding)
    }

    /**
     * Replaces the whole list and redraws every row; the selection list is left as it is.
     */
    fun setDataList(list: List<ShareSMSContact>) {
        dataList = list
        logger.i(tag, " select list size = ${selectList.size}")
        notifyDataSetChanged()
    }
}
