/*
 * Binds ShareSMSContact items submitted to this ListAdapter into contact rows. Each row's check
 * mark is read from the view model's selected list at bind time, because the adapter does not
 * observe that LiveData. A new selection therefore shows only when rows are bound again.
 * DIFF_CALLBACK decides which rows DiffUtil rebinds when a new list is submitted.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcShareLinkBySmsInviteContactItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * The contacts of one invite tab. A row is checked while the view model's selection holds a
 * contact with the same contactEId and displayPhoneNumber; a click hands the row to onItemClick,
 * which toggles the selection.
 */
internal class InviteParticipantListAdapter(
    private val type: InviteParticipantType,
    private val viewModel: InviteParticipantViewModel,
    private val onItemClick: (View, ShareSMSContact) -> Unit
) : ListAdapter<ShareSMSContact, InviteParticipantListAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: LcShareLinkBySmsInviteContactItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LcShareLinkBySmsInviteContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = getItem(position)
        // Missing first or last names become empty strings, and the avatar is drawn from this
        // data.
        val data = UserData(
            contact.contactFirstName.orEmpty(),
            contact.contactLastName.orEmpty(),
            contact.contactIcon,
            crmType = contact.contactCrmType
        )
        holder.binding.avatar.setData(data)
        // A Salesforce display name, when there is one, is shown instead of the name that UserData
        // provides.
        holder.binding.setStaffName(contact.salesForceDisplayName ?: data.name)
        holder.binding.setPhoneNumber(contact.displayPhoneNumber)
        holder.binding.setIsDarkMode(true)

        // If the LiveData has no value yet, the == true comparison turns the null into false, so
        // the row shows as unchecked.
        val isSelected = viewModel.selectContactListLiveData.value?.any {
            it.contactEId == contact.contactEId && it.displayPhoneNumber == contact.displayPhoneNumber
        } == true
        if (isSelected) {
            holder.binding.ivCheckBtn.setImageResource(R.drawable.ic_check)
            holder.binding.ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
        } else {
            holder.binding.ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
            holder.binding.ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
        }
        // The listener is set again on every bind, so a recycled holder reports the contact that
        // is now at its position.
        holder.binding.root.setOnClickListener { onItemClick(it, contact) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShareSMSContact>() {
            // A row's identity is the pair of contactEId and displayPhoneNumber, the same pair the
            // selection check uses. One contact with two numbers therefore gives two rows.
            override fun areItemsTheSame(oldItem: ShareSMSContact, newItem: ShareSMSContact): Boolean =
                oldItem.contactEId == newItem.contactEId && oldItem.displayPhoneNumber == newItem.displayPhoneNumber

            // Only displayName and contactIcon are compared, and the selection is not. Submitting
            // a list with the same contacts therefore does not rebind a row just to change its
            // check mark.
            override fun areContentsTheSame(oldItem: ShareSMSContact, newItem: ShareSMSContact): Boolean =
                oldItem.displayName == newItem.displayName && oldItem.contactIcon == newItem.contactIcon
        }
    }
}
