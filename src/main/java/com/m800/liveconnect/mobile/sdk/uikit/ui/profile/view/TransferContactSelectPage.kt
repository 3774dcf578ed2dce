/*
 * Builds and presents the single-select page for handing a visitor contact to another staff
 * member. The staff list is narrowed to agents and admins and mapped to SelectData rows. The
 * contact's name and the current owner's name go along as custom data. The staff ID the user picks
 * is passed with the contact ID to the view model's transferContact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole

/**
 * A null staffList returns without showing a page or an error.
 */
internal fun VisitorPersonalTabFragment.transferContactSelectPage(
    staffList: List<M800Contact>?,
    contact: M800Contact,
    context: Context,
    fragment: VisitorPersonalTabFragment,
    contactId: String
) {
    val staffList = staffList ?: return
    val agentAndAdminStaffList = staffList.filter {
        it.role == LiveConnectRole.AGENT || it.role == LiveConnectRole.ADMIN
    }
    // A staff member without an ID aborts showing the page
    val selectDataList = agentAndAdminStaffList.mapNotNull {
        it.toSelectData() ?: return
    }
    val title = context.getString(R.string.lc_cellButton_title_transfer_ownership)
    val feature = LiveConnectSelectListFragment.Feature.TRANSFER_CONTACT
    // The owner is looked up in the unfiltered staffList, so an owner who is neither agent nor
    // admin still gets a name; no match gives an empty string.
    val customData = mapOf(
        CUSTOM_DATA_KEY_CONTACT_NAME to getUserNameFromContact(contact),
        CUSTOM_DATA_KEY_OWNER_NAME to (staffList.firstOrNull {
            it.eId == contact.ownerId
        }?.getFormattedName() ?: "")
    )
    val selectListener = object : SelectListener {
        override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
            // Only the first selected entry is used; an empty selection or an entry without an id
            // shows the general error dialog instead of transferring.
            val selectedData = selectedDataList.firstOrNull()
            val selectedId = selectedData?.id
            if (selectedId != null) {
                // The contact goes as a one-element list of contactId, and the completion listener
                // gets this select listener together with the fragment and context.
                fragment.mViewModel.transferContact(
                    selectedId,
                    listOf(contactId),
                    TransferContactCompletedListener(this, fragment, context)
                )
            } else {
                showGeneralErrorDialog(fragment.activity)
            }
        }
    }
    val args = LiveConnectSelectPageArgs(
        LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
        selectDataList,
        toolbarTitle = title,
        feature = feature,
        customData = customData,
        listener = selectListener
    )
    LiveConnectUIManager.navigator.presentPage(Page.SELECT, args)
}

/**
 * Returns null when the contact has no eId, because the elvis on the id argument returns from the
 * function before SelectData is built.
 */
private fun M800Contact.toSelectData(): SelectData? {
    return SelectData(
        id = this.eId ?: return null,
        lastName = this.lastName,
        title = this.getFormattedName(),
        iconUrl = this.icon,
        availableColor = getAvailabilityColor(this.presence, this.staffAvailability),
        avatarCrmType = this.getAvatarCrmType()
    )
}
