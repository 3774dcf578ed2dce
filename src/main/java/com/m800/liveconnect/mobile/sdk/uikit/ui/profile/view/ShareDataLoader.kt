/*
 * Fills the owner and shared-with rows of the visitor personal tab. It first resolves the owner's
 * display name and the contacts this contact is shared with, then posts both to the fragment's
 * views on its view lifecycle scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getContactSharedList
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.launch

class ShareDataLoader(
    private val fragment: VisitorPersonalTabFragment,
    private val serviceName: String,
    private val contact: M800Contact,
) {
    suspend fun load() {
        val ownerId = contact.ownerId
        val currentUser = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser
        // The owner is either another contact or the signed-in user's own profile
        val ownerName: String? =
            if (ownerId != currentUser?.eId) {
                // A null ownerId is looked up as an empty id, and a contact that is not found
                // shows as an empty name.
                val contact = ContactUtils.getContact(serviceName, ownerId ?: "")
                contact?.getFormattedName() ?: ""
            } else {
                currentUser?.getProfile(false)?.let { getUserNameFromProfile(it) }
            }

        val contactSharedList = getContactSharedList(serviceName, contact)
        // The UI work runs only while a view lifecycle owner exists; if the view is gone, the
        // loaded results are dropped.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            fragment.mBinding.owner.setValueOrHideIfEmpty(ownerName)
            // The row shows only the count, and a tap opens the full list.
            fragment.mBinding.shareWith.tvDescription.text = contactSharedList.size.toString()
            fragment.mBinding.shareWith.root.setOnClickListener {
                fragment.showContactSharedList(contact, contactSharedList)
            }
        }
    }
}
