/*
 * Lists the Salesforce linkages of one contact, split into conflicting and properly linked
 * entries, and offers per-entry actions from a bottom sheet. The contact comes from the page
 * arguments into the view model once, and a LiveData observer rebuilds the list whenever that
 * contact changes. Linkage ids are resolved to full contacts through the contact cache on a
 * background thread before the adapter is filled on the main thread. Relinking, viewing a profile
 * or removing a linkage happens from the bottom sheet, and results of merges and unlinks are
 * passed back through the listener in the page arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLinkedSalesFourceBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.contact.SalesforceLinkage

class LinkedSalesForceFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: FragmentLinkedSalesFourceBinding
    private lateinit var mViewModel: LinkedSalesForceViewModel
    /**
     * Filled in onCreateView; the merge and unlink callbacks use it to report results to whoever
     * opened this page.
     */
    private var mArgs: LiveConnectLinkedSalesForcePageArgs? = null

    override fun getPage(): Page = Page.LINKED_SALES_FORCE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mArgs = pageArgs as? LiveConnectLinkedSalesForcePageArgs
        mBinding =
            FragmentLinkedSalesFourceBinding.inflate(
                inflater, container, false
            )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so the contact it holds outlives a
        // destroyed and recreated view; it must exist before onViewCreated reads it.
        mViewModel = ViewModelProvider(this).get(LinkedSalesForceViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            getString(R.string.lc_linked_sf_contact_linked_title),
            showBackButton = true,
            showCloseIconForBack = false
        )
        (pageArgs as? LiveConnectLinkedSalesForcePageArgs)?.takeIf { mViewModel.contact.value == null }?.let {
            mViewModel.setContactData(it.currentContact)
        }
        setUpAdapter()
    }

    private fun setUpAdapter() {
        // Runs on every contact change, so the split lists and the adapter are rebuilt from
        // scratch each time. For example, linkages A (conflict), B and C give a conflict list of
        // [A] and a linked list of [B, C].
        mViewModel.contact.observe(viewLifecycleOwner, object : Observer<M800Contact?> {
            override fun onChanged(contact: M800Contact?) {
                if (contact != null) {
                    // Split the linkages into conflicting and properly linked ones
                    val items = contact.salesforceLinkage
                    val conflictList: MutableList<SalesforceLinkage> = ArrayList()
                    val linkedList: MutableList<SalesforceLinkage> = ArrayList()
                    for (item in items) {
                        if (item.conflict) {
                            conflictList.add(item)
                        } else {
                            linkedList.add(item)
                        }
                    }
                    val adapter = LinkedSalesForceAdapter(object : LinkedSalesForceItemClickCallback {
                        override fun onClick(data: M800Contact) {
                            val ctx = context ?: return
                            // An entry counts as conflicting when the tapped contact's eId matches
                            // the id of any linkage in the conflict list captured for this
                            // adapter.
                            val isConflict = conflictList.firstOrNull {
                                it.id == data.eId
                            } != null
                            showBottomSheet(ctx, isConflict, data, contact)
                        }
                    })
                    // Both lookups run one after another off the main thread, and only the adapter
                    // update is moved back to Main. Null linkage ids are sent as empty strings,
                    // and a failed lookup becomes an empty list, so that section simply shows
                    // nothing.
                    CoroutineScope(Dispatchers.IO).launch {
                        val linkedInfo = getSfContact(linkedList.map { it.id?:"" }) ?: emptyList()
                        val conflictInfo = getSfContact(conflictList.map { it.id?:"" }) ?: emptyList()
                        withContext(Dispatchers.Main) {
                            adapter.setData(contact.displayName, linkedInfo, conflictInfo, context)
                        }
                    }
                    // The adapter is attached right away, before the background lookups finish, so
                    // the list stays empty until setData runs.
                    mBinding.recyclerView.adapter = adapter
                    mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
                }
            }
        })
    }

    // Resolves the given Salesforce ids to contacts; yields null when the lookup fails
    private suspend fun getSfContact(eIds: List<String>): List<M800Contact>? {
        // The service name from the provision scopes the cache lookup.
        val internalCore = LiveConnectCore.defaultInstance as LiveConnectInternalCore
        val serviceName = internalCore.liveConnectContext.provision.serviceName

        // The cache callback is wrapped in a deferred value and awaited, which turns the callback
        // into a suspend result; any exception is reported as null rather than thrown.
        return deferize {
            ContactCacheManager.getContacts(serviceName, eIds) { contacts, exception ->
                if (exception == null) {
                    complete(contacts)
                } else {
                    complete(null)
                }
            }
        }.await()
    }

    /**
     * The buttons shown depend on the entry: conflicting ones get an extra "link again" action,
     * while view profile and remove linkage are offered for every entry.
     */
    private fun showBottomSheet(
        context: Context,
        isConflict: Boolean,
        selectedContact: M800Contact,
        currentConnectContact: M800Contact
    ) {
        val builder = M800BottomSheetDialog.Builder(context)
        // Link again opens the merge page with the contact this page shows as the first side and
        // the tapped Salesforce entry as the second. The merge is flagged as a Salesforce link
        // when either side has the Salesforce provider.
        if (isConflict) {
            builder.addButton(
                text = context.resources.getString(R.string.lc_sf_linked_salesforce_link_again),
                onButtonClickListener = {
                    val contactMergeListener =
                        object : MergeContactFragment.ContactMergeListener {
                            override fun onContactMerged(contact: M800Contact?) {
                                // Closes the merge page first, then hands the merged contact to
                                // this page's own listener.
                                LiveConnectUIManager.navigator.back()
                                mArgs?.listener?.onContactMerged(contact)
                            }
                        }
                    val isSalesForce =
                        currentConnectContact.provider == LiveConnectContactProviderType.SALES_FORCE ||
                                selectedContact.provider == LiveConnectContactProviderType.SALES_FORCE
                    val args = MergeContactPageArgs(
                        currentConnectContact.toProfileBindingData(),
                        selectedContact.toProfileBindingData(),
                        null,
                        isUpdateOnly = false,
                        listener = contactMergeListener,
                        isLinkSalesForce = isSalesForce
                    )
                    LiveConnectUIManager.navigator.presentPage(Page.CONTACT_MERGE, args)
                },
                viewId = R.id.id_linked_sf_contact_bottom_sheet_link_again)
        }
        builder.addButton(
            text = context.resources.getString(R.string.lc_sf_linked_salesforce_view_profile),
            onButtonClickListener = {
                LiveConnectUIManager.navigator.presentPage(
                    Page.SALES_FORCE_CONTACT,
                    LiveConnectSalesForceContactPageArgs(selectedContact)
                )
            }, viewId = R.id.id_linked_sf_contact_bottom_sheet_view_profile
        )
        // Added last and shown in the alert colour; show() on this builder displays every button
        // added above.
        builder.addButton(
            text = context.resources.getString(R.string.lc_sf_linked_salesforce_remove_linkage),
            textColor = CustomManager.getColorAlert(),
            onButtonClickListener = {
                onRemoveLinkButtonClick(context, currentConnectContact, selectedContact)
            },
            viewId = R.id.id_linked_sf_contact_bottom_sheet_remove_link
        ).show()
    }

    private fun onRemoveLinkButtonClick(
        context: Context,
        currentConnectContact: M800Contact,
        selectedContact: M800Contact
    ) {
        // Removal needs confirmation in a dialog that cannot be cancelled by tapping outside it,
        // so only the two buttons close it.
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogDeleteTheme)
            .setTitle(R.string.lc_sf_linked_salesforce_unlink_dialog_titile)
            .setMessage(R.string.lc_sf_linked_salesforce_unlink_dialog_message)
            .setPositiveButton(R.string.lc_common_text_remove) {_, _->
                val masterId =
                    currentConnectContact.masterId
                // A missing master id or eId is sent as an empty string.
                LiveConnectCore.defaultInstance?.contactManager?.unlinkSalesForceContact(
                    masterId?:"", selectedContact.eId?:""
                ) { contact, e ->
                    e?.let {
                        // On failure the user sees a sync-failed snackbar carrying the app name,
                        // and the view model is left unchanged.
                        getLogger().e("LC#LinkedSalesForceFragment", "unlink contact fail ,$it")

                        val message = String.format(
                            context.getString(R.string.lc_salesforce_contact_sync_failed),
                            CustomManager.getStringAppName()
                        )
                        LiveConnectSnackBar.makeText(
                            context, message,
                            R.drawable.edit_cancel, CustomManager.getColorAlert(),
                            Snackbar.LENGTH_SHORT
                        )?.show()
                        return@unlinkSalesForceContact
                    }
                    // On success the caller is told about the updated contact before this page
                    // decides whether to stay.
                    contact?.let {
                        mArgs?.listener?.onContactMerged(contact)
                        // If linkages remain, updating the view model fires the observer and
                        // rebuilds the list. If none remain, the page goes back, because it would
                        // have nothing left to show.
                        if(contact.salesforceLinkage.isNotEmpty()) {
                            mViewModel.setContactData(contact)
                        } else {
                            LiveConnectUIManager.navigator.back()
                        }
                    }
                }
            }
            .setNegativeButton(R.string.lc_common_text_cancel, null)
            .setCancelable(false)
            .show()
    }
}
