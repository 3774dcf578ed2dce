/*
 * Shows a contact's owner, the number of users it is shared with and a change-log entry, and opens
 * a detail page when a row is tapped. The contact comes from the page arguments in onCreate, so
 * onCreate must run before onViewCreated uses it. Owner and shared-list data are fetched on an IO
 * coroutine and then applied to the views on the view lifecycle scope. The change-log row is
 * filled synchronously from the contact's trail. Both tap handlers open pages through the shared
 * navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getContactSharedList
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectChangeLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactSettingFragment :
    LiveConnectBaseFragment(R.layout.lc_contact_setting) {

    private val mBinding by viewBindingFragment(LcContactSettingBinding::bind)

    /**
     * Assigned in onCreate; reading it earlier throws because the property is lateinit.
     */
    private lateinit var mContact: M800Contact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the page was opened with ContactSettingPageArgs.
        mContact = (pageArgs as ContactSettingPageArgs).contact
    }

    override fun getPage(): Page = Page.CONTACT_SETTING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_inquiry_contact_setting_title))

        mBinding.owner.tvTitle.text = getString(R.string.lc_detailProfile_title_owner)
        mBinding.shareWith.tvTitle.text = getString(R.string.lc_detailProfile_title_shareWith)
        mBinding.changeLog.tvTitle.text = getString(R.string.lc_profile_header_changeLog)

        // Both loaders read mContact and the binding, so they run only once the view exists.
        loadShareData(mContact)
        loadChangeLogData(mContact)
    }

    private fun loadShareData(contact: M800Contact) {
        // Resolved once, before the coroutine starts, and used for both the owner lookup and the
        // shared-list lookup.
        val svcName = getCurrentServiceName(context)
        CoroutineScope(Dispatchers.IO).launch {
            val ownerId = contact.ownerId
            val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
            // When the owner id matches the current user's eId, the name comes from that user's
            // profile; otherwise the owner is looked up as a contact. For example, owner "A" and
            // current user "B" leads to a contact lookup of "A", with "" if that contact is not
            // found. A null owner id with a logged-in user looks up the id "". If both the owner
            // id and the current user are null, they compare equal, so ownerName ends up null.
            val ownerName = if (ownerId != currentUser?.eId) {
                ContactUtils.getContact(svcName, ownerId ?: "")?.run {
                    getFormattedName()
                } ?: ""
            } else {
                currentUser?.getProfile(false)?.let {
                    getUserNameFromProfile(it)
                }
            }

            val shrList = getContactSharedList(svcName, contact)

            // View updates go through the view lifecycle scope. If the view has already been
            // destroyed, the value is null and the update is skipped.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                mBinding.owner.setValueOrHideIfEmpty(ownerName)
                mBinding.shareWith.tvDescription.text = shrList.size.toString()

                // The listener captures the same list whose size was just shown, so the member
                // list matches the count.
                mBinding.shareWith.root.setOnClickListener {
                    showContactSharedList(contact, shrList)
                }
            }
        }
    }

    /**
     * Maps each shared contact to a MemberData, flagging the owner and whether the member is
     * active, then opens the member list in share-contact mode. The !! on eId throws if any shared
     * contact has no eId.
     */
    fun showContactSharedList(contact: M800Contact, data: List<M800Contact>) {
        val displayedContactList = data.map {
            // suspended and terminated staff are listed as inactive
            val active = it.staffStatus != LiveConnectStaffStatus.SUSPENDED && it.staffStatus != LiveConnectStaffStatus.TERMINATED
            MemberData(
                it.eId!!,
                it.lastName ?: "",
                it.getFormattedName(true, true),
                it.icon,
                it.eId == contact.ownerId,
                getAvailabilityColor(it.presence, it.staffAvailability),
                it.getAvatarCrmType()
            ).apply {
                this.isActive = active
            }
        }.toMutableList()

        // The same owner-permission result is passed for two of the page flags.
        val isOwner = ContactUtils.hasContactOwnerPermission(contact)
        LiveConnectUIManager.navigator.presentPage(
            Page.MEMBER_LIST,
            LiveConnectMemberListPageArgs(
                null,
                displayedContactList,
                LiveConnectMemberListFragment.Feature.SHARE_CONTACT,
                isOwner,
                true,
                isOwner,
                null,
                null,
                contact.masterId ?: contact.eId,
                null
            )
        )
    }

    /**
     * Runs synchronously because the trail is already held on the contact.
     */
    private fun loadChangeLogData(contact: M800Contact) {
        val trail = contact.trailDetail
        if (trail != null && !trail.trails.isEmpty()) {
            mBinding.changeLog.root.visibility = View.VISIBLE
            mBinding.changeLog.tvDescription.text = ""

            mBinding.changeLog.root.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.CHANGE_LOG,
                    LiveConnectChangeLogPageArgs(trail)
                )
            }
        } else {
            // Hidden when the trail is null or has no entries.
            mBinding.changeLog.root.visibility = View.GONE
        }
    }
}
