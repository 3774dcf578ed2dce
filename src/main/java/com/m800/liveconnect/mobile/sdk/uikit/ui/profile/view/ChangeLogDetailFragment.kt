/*
 * Shows one contact change-log entry in detail. onCreate stores the page arguments or navigates
 * back when they are of the wrong type, and onViewCreated sets the toolbar and calls initView only
 * when the arguments were stored. initView fills the shared change-log header, an optional
 * merged-with row, and, for Salesforce link or unlink entries, a linked-contact card with a
 * matching title. Staff contacts for the list are fetched on the IO dispatcher through
 * getContactWithIds and then handed to the adapter on the view's lifecycle scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentChangeLogDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectChangeLogDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.contact.LiveConnectContactEditType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChangeLogDetailFragment : LiveConnectBaseFragment(R.layout.lc_fragment_change_log_detail) {

    override fun getPage(): Page = Page.CHANGE_LOG_DETAIL

    /**
     * Stays uninitialized when the arguments have the wrong type, so any read must first check
     * isInitialized.
     */
    private lateinit var mPageArgs: LiveConnectChangeLogDetailPageArgs

    private val mBinding by viewBindingFragment(LcFragmentChangeLogDetailBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageArgs = this.pageArgs
        if (pageArgs is LiveConnectChangeLogDetailPageArgs) {
            mPageArgs = pageArgs
        } else {
            getLogger().e("LC#" + ChangeLogDetailFragment::class.java.simpleName, "onCreate, no pageArgs")
            // Navigating back does not stop the view from being created, which is why
            // onViewCreated guards the call to initView.
            LiveConnectUIManager.navigator.back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_changelog_profileChangeLog))
        // Skipping initView here avoids reading the unset lateinit field, which would throw.
        if (::mPageArgs.isInitialized) initView()
    }

    private fun initView() {
        val fragmentContext = context
        if (fragmentContext == null) {
            getLogger().e("LC#" + ChangeLogDetailFragment::class.java.simpleName, "initView, can't get context")
            return
        }

        val serviceName = fragmentContext.getCurrentServiceName()
        val data = mPageArgs.data
        ChangeLogUtils.setChangeLogData(
            context = fragmentContext,
            serviceName = serviceName,
            data = data,
            binding = mBinding.changeLog
        )

        val otherInfoList = data.descriptions
        val mergedWith = data.mergedWith
        // The row is only made visible for a non-empty name; otherwise its visibility stays as the
        // layout declares it.
        if (!mergedWith.isNullOrEmpty()) {
            mBinding.llMergedWith.visibility = View.VISIBLE
            mBinding.layoutMergedWith.tvTitle.text = mergedWith
        }

        if (data.type == LiveConnectContactEditType.LINK_SALESFORCE
            || data.type == LiveConnectContactEditType.UNLINK_SALESFORCE
        ) {
            val linkedContact = data.linkedContact
            if (linkedContact != null) {
                mBinding.llLinkedWith.visibility = View.VISIBLE
                // Name parts are collected through addNotEmpty and joined with single spaces, e.g.
                // "Mr", "Ann", "Lee" gives "Mr Ann Lee".
                val fullName = ArrayList<String>().apply {
                    addNotEmpty(linkedContact.salutation, linkedContact.firstName, linkedContact.lastName)
                }.joinToString(" ")

                mBinding.layoutLinkedWith.tvName.text = fullName
                // An empty crmId falls back to the contact's eid, so the description shows one
                // identifier or the other.
                mBinding.layoutLinkedWith.tvDescription.text = linkedContact.crmId.takeIf { it.isNotEmpty() }
                    ?: linkedContact.eid
                mBinding.layoutLinkedWith.ivShareAvatar.setData(
                    UserData(
                        name = fullName,
                        lastName = linkedContact.lastName,
                        avatar = linkedContact.avatarUrl,
                        defaultAvatar = AvatarDefaultType.ROOM,
                        crmType = when (LiveConnectContactProviderType.fromValue(linkedContact.provider)) {
                            // Only the SALES_FORCE provider maps to the Salesforce CRM type; any
                            // other provider value gives UNKNOWN.
                            LiveConnectContactProviderType.SALES_FORCE -> MaaiiConnectCRMType.SALESFORCE
                            else -> MaaiiConnectCRMType.UNKNOWN
                        }
                    )
                )
            }

            // The outer condition allows only the two Salesforce types here, so the else branch is
            // never reached from this block.
            when (data.type) {
                LiveConnectContactEditType.LINK_SALESFORCE -> {
                    mBinding.tvShareWithTitle.text = getString(R.string.lc_changelog_linkedContact)
                }

                LiveConnectContactEditType.UNLINK_SALESFORCE -> {
                    mBinding.tvShareWithTitle.text = getString(R.string.lc_changelog_unlinkedContact)
                }

                else -> {
                    // other types do nothing
                }
            }
        }

        val adapter = ChangeLogDetailAdapter()
        mBinding.rvOtherInfo.layoutManager = LinearLayoutManager(fragmentContext)
        mBinding.rvOtherInfo.adapter = adapter
        // This scope is not tied to the fragment, so the lookup keeps running after the view is
        // gone; the inner launch then finds a null LiveData value, and setData is skipped.
        CoroutineScope(Dispatchers.IO).launch {
            // A failed lookup yields null, which becomes an empty list so the adapter still
            // receives the descriptions and affected contacts.
            val sharedWithList = getContactWithIds(data.staffList).orEmpty()
            val effectContactList = data.effectContactList
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // Adapter updates run on the view lifecycle scope, which dispatches on the main
                // thread.
                adapter.setData(otherInfoList, sharedWithList, effectContactList, fragmentContext)
            }
        }
    }

    /**
     * Suspends until ContactCacheManager reports back, returning the contacts for the given eids
     * or null when the callback carries an error.
     */
    private suspend fun getContactWithIds(eIds: List<String>): List<M800Contact>? {
        // The service name comes from the default core's provision, not from the fragment context
        // used in initView.
        val internalCore = LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore
        val serviceName = internalCore.liveConnectContext.provision.serviceName
        return deferize<List<M800Contact>?> {
            // The callback completes the deferred exactly once, with null when throwable is set
            // and otherwise with userList.
            ContactCacheManager.getContacts(serviceName, eIds) { userList, throwable ->
                throwable?.let {
                    complete(null)
                } ?: kotlin.run {
                    complete(userList)
                }
            }
        }.await()
    }
}
