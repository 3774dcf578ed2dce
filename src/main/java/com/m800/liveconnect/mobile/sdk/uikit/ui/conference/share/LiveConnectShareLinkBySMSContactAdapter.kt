/*
 * Shows SMS-invite contacts in a RecyclerView and keeps the selection in a mutable list owned by
 * the caller. setDataList swaps the displayed contacts and redraws every row. Binding marks a row
 * checked when selectList holds an entry with the same contact id and phone number. A click adds
 * or removes that entry in the shared list and reports the change through the callback. The view
 * holder fills the avatar and the data-binding variables from each contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareLinkBySmsInviteContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class LiveConnectShareLinkBySMSContactAdapter(
    private val selectList: MutableList<ShareSMSContact>,
    private val selectType: SelectType,
    private val clickCallback: OnInviteStaffItemClickCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids come from getItemId, which is derived from contactEId.
        setHasStableIds(true)
    }

    private var dataList: List<ShareSMSContact> = emptyList()

    fun setDataList(list: List<ShareSMSContact>) {
        // selectList is left untouched, so selections survive a data swap.
        this.dataList = list
        logger.i("LC#LiveConnectShareLinkBySMSContactAdapter", " select list size = ${selectList.size}")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent, so the row keeps its own layout params.
        val itemBinding = LcShareLinkBySmsInviteContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InviteStaffViewHolder(itemBinding)
    }

    override fun getItemId(position: Int): Long {
        // A null contactEId maps to id 0.
        return dataList[position].contactEId?.hashCode()?.toLong() ?: 0
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sfContact = dataList[position]
        val inviteStaffVH = holder as InviteStaffViewHolder
        with(inviteStaffVH) {
            bind(sfContact)
            // The check icon is shown only in Multiple mode.
            binding.ivCheckBtn.visibility = if (selectType == SelectType.Multiple) View.VISIBLE else View.GONE
            // Both the id and the phone number must match, so one contact with two numbers counts
            // as two separate selections. The result is captured at bind time and the click
            // handler below reuses it.
            var dataFound = selectList.find { it.contactEId == sfContact.contactEId && it.displayPhoneNumber == sfContact.displayPhoneNumber }
            if (dataFound != null) {
                binding.ivCheckBtn.setImageResource(R.drawable.ic_check)
                binding.ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
            } else {
                binding.ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
                binding.ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
            }
            // In Single mode, a click on an already selected row does nothing. The row is not
            // rebound here, so its icon changes only on the next bind.
            binding.root.setOnClickListener {
                // Selected items can only be deselected in multiple selection mode
                if (dataFound != null && selectType == SelectType.Multiple) {
                    selectList.remove(dataFound)
                    clickCallback?.onDeleteContact(sfContact)
                } else if (dataFound == null) {
                    selectList.add(sfContact)
                    clickCallback?.onAddContact(sfContact)
                }
            }
        }
    }

    enum class SelectType { Single, Multiple }

    class InviteStaffViewHolder(val binding: LcShareLinkBySmsInviteContactItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ShareSMSContact) {
            // Missing names become empty strings before building UserData.
            val firstName = data.contactFirstName ?: ""
            val lastName = data.contactLastName ?: ""
            val userData = UserData(
                firstName,
                lastName,
                data.contactIcon,
                if (data.isVisitor) AvatarDefaultType.ROOM else AvatarDefaultType.USER_NAME,
                crmType = data.contactCrmType
            )
            binding.avatar.setData(userData)
            // salesForceDisplayName is preferred, with the name from UserData as the fallback.
            val name = data.salesForceDisplayName ?: userData.name
            binding.setVariable(BR.staffName, name)
            binding.setVariable(BR.phoneNumber, data.displayPhoneNumber)
            // The dark-mode binding flag is always set to true.
            binding.setVariable(BR.isDarkMode, true)
        }
    }
}
