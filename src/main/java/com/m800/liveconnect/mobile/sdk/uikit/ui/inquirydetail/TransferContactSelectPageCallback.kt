/*
 * Turns a fetched contact list into a single-select page for transferring ownership of a contact.
 * When invoked, it keeps agents and admins and looks up the current owner's name. It then maps
 * each candidate to a row. The rows, both names and a TransferContactSelectListener go to the
 * navigator, which presents the SELECT page. The error argument is never read.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole

/**
 * Implements the function type, so an instance can be passed wherever a (list, error) callback is
 * expected; contactId is only forwarded to the listener.
 */
internal class TransferContactSelectPageCallback(
    private val contact: M800Contact?,
    private val context: Context,
    private val fragment: ChatroomInfoFragment,
    private val contactId: String
) : (List<M800Contact>?, Throwable?) -> Unit {
    override fun invoke(allContact: List<M800Contact>?, error: Throwable?) {
        // A null list means no page is shown, whether or not an error came with it.
        if (allContact == null) return

        // Only LiveConnectRole.AGENT and LiveConnectRole.ADMIN
        val list = allContact.filter {
            it.role == LiveConnectRole.AGENT ||
                    it.role == LiveConnectRole.ADMIN
        }

        // Get contact name and owner name
        val contactName = getUserNameFromContact(contact)
        // The owner is searched in the unfiltered list, so an owner of any role still gets a name;
        // with no match the name is empty.
        val ownerName = allContact.find { m ->
            m.eId == contact?.ownerId
        }?.getFormattedName() ?: ""

        // Prepare nav extra
        val extra = mapOf(
            "contactName" to contactName,
            "ownerName" to ownerName
        )

        val selectMode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT
        // A contact without an eId aborts showing the page
        val selectList = list.map { m ->
            SelectData(
                id = m.eId ?: return,
                iconUrl = m.icon,
                title = m.getFormattedName(),
                lastName = m.lastName,
                availableColor = getAvailabilityColor(m.presence, m.staffAvailability),
                avatarCrmType = m.getAvatarCrmType(),
                presence = m.presence,
                availability = AgentStatusUtils.genAgentStatus(m)
            )
        }
        val title =
            context.getString(R.string.lc_cellButton_title_transfer_ownership)
        val feature = LiveConnectSelectListFragment.Feature.TRANSFER_CONTACT
        val selectArgs = LiveConnectSelectPageArgs(
            mode = selectMode,
            dataList = selectList,
            toolbarTitle = title,
            feature = feature,
            customData = extra,
            listener = TransferContactSelectListener(
                fragment = fragment,
                contactId = contactId,
                context = context
            )
        )
        // After this the selection is handled by the listener built above, with the same fragment
        // and contactId.
        LiveConnectUIManager.navigator.presentPage(Page.SELECT, selectArgs)
    }
}
