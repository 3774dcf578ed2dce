/*
 * Fills one change-log row from a contact trail entry: the name of whoever made the change, when
 * it was made, and a description chosen by edit type. Share and unshare entries resolve their
 * staff IDs to names through ContactUtils and list them in the text. Salesforce link and unlink
 * entries use only how many staff IDs there are. Edit types with no branch get an empty
 * description.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.internal.contact.LiveConnectContactEditType
import com.m800.sdk.core.internal.contact.M800ContactTrail

object ChangeLogUtils {
    fun setChangeLogData(context: Context, serviceName: String, data: M800ContactTrail, binding: LcChangeLogItemBinding) {
        // The editor is looked up by data.modifiedBy under serviceName; if no contact is found the
        // name is blank rather than the raw ID.
        val contact = ContactUtils.getContact(serviceName, data.modifiedBy)
        binding.tvName.text = contact?.getFormattedName() ?: ""
        // A null modifiedAt leaves the time blank.
        binding.tvTime.text = data.modifiedAt?.getCommonDateString() ?: ""
        binding.tvDescription.text = when(data.type) {
            LiveConnectContactEditType.EDIT -> {
                context.getString(R.string.lc_changelog_changeContactValue)
            }
            LiveConnectContactEditType.SHARE -> {
                // Staff IDs that match no contact are dropped, so if none resolve the placeholder
                // is filled with an empty string.
                String.format(context.getString(R.string.lc_changelog_shareContactWith), getStaffNameListStr(serviceName, data.staffList))
            }
            LiveConnectContactEditType.UNSHARE -> {
                String.format(context.getString(R.string.lc_changelog_unshareContactWith), getStaffNameListStr(serviceName, data.staffList))
            }
            LiveConnectContactEditType.TRANSFER -> {
                context.getString(R.string.lc_changelog_transferOwnership)
            }
            LiveConnectContactEditType.MERGE -> {
                context.getString(R.string.lc_link_contact_title)
            }
            LiveConnectContactEditType.LINK_SALESFORCE -> {
                // With no staff the plain message is used; otherwise the count is formatted in,
                // e.g. three staff IDs pick the "_share" string with 3.
                if (data.staffList.isEmpty()) {
                    context.getString(R.string.lc_changelog_linkSalesforce)
                } else {
                    String.format(context.getString(R.string.lc_changelog_linkSalesforce_share), data.staffList.size)
                }
            }
            LiveConnectContactEditType.UNLINK_SALESFORCE -> {
                if (data.staffList.isEmpty()) {
                    context.getString(R.string.lc_changelog_unlinkSalesforce)
                } else {
                    String.format(context.getString(R.string.lc_changelog_unlinkSalesforce_share), data.staffList.size)
                }
            }
            else -> {
                ""
            }
        }
    }

    // Joins the formatted names of the staff members that resolve to a contact
    private fun getStaffNameListStr(serviceName: String, staffList: List<String>) : String {
        // A list despite its name, so duplicate names are kept and order follows staffList.
        val staffNameSet = mutableListOf<String>()
        staffList.forEach { staffId ->
            val contact = ContactUtils.getContact(serviceName, staffId)
            contact?.getFormattedName()?.let { name ->
                staffNameSet.add(name)
            }
        }

        // Returns an empty string when no name was found.
        return staffNameSet.joinToString(separator = ", ")
    }
}
