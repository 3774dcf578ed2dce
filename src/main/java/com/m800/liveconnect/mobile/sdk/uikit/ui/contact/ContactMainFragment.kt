/*
 * Shows a two-tab contact screen in a ViewPager2, with a contact list page and a device contact
 * page; both are LiveConnectContactListFragment instances in different modes, and
 * TabLayoutMediator labels the tabs. The toolbar is rebuilt by updateToolbar whenever the selected
 * tab, the list's filter type or the imported flag changes. On the first tab, it also follows
 * SalesForceManager.status to show a progress bar or a sync button. Device-tab menu actions go to
 * child fragments as fragment results under "from_contact_main", and a "from_contact_native"
 * result sets the imported flag. Contact taps open a profile page chosen by the contact's provider
 * type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactMainBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectNativeContactProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectNativeContactProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.staff.PermissionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactMainFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_contact_main) {
    /**
     * The binding comes from a delegate over the fragment's view, so it is only usable between
     * view creation and view destruction.
     */
    private val mBinding by viewBindingFragment(LcFragmentContactMainBinding::bind)
    /**
     * Starts as MC_CONTACT to match ViewPager position 0 and is changed only by onPageSelected; it
     * picks the toolbar menu and gates the permission check.
     */
    private var mCurrentTab: Tab = Tab.MC_CONTACT
    /**
     * Set only by the contact page's filter listener and null until that page reports. The CRM
     * sync button needs this to be SALES_FORCE while the status is READY.
     */
    var mCurrentFilterType: LiveConnectContactProviderType? = null
    /**
     * Set only from the "from_contact_native" result. While it is false, the device tab gets
     * menuId 0 instead of the device menu.
     */
    private var mIsNativeContactImported: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
        setupTabs()
    }

    /**
     * Rechecks the edit permission on every resume, so the contact_sync item's visibility follows
     * the current permission.
     */
    override fun onResume() {
        super.onResume()
        checkEditContactPermission()
    }

    /**
     * Returns true for every item, including ids not matched below, so each click counts as
     * consumed.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contact_sync -> {
                CoroutineScope(Dispatchers.IO).launch {
                    UpgradeManager.refreshCustomerQuota()
                    // Both quota values are asserted non-null, so a null LiveData value after the
                    // refresh throws inside the coroutine.
                    val usage = UpgradeManager.customerUsage.value!!.toLong()
                    val quota = UpgradeManager.customerQuota.value!!.toLong()
                    // Adding a contact is only offered while the customer quota is not used up
                    if (usage >= quota) {
                        // For example, usage 50 with quota 50 shows the customer upgrade dialog,
                        // while usage 49 with quota 50 opens the visitor contact editor.
                        UpgradeManager.showUpgradeDialog(Upgrade.CUSTOMER)
                    } else {
                        // Opens the contact editor in SIMPLE_MODE, which is the add-contact entry
                        // from this screen.
                        val pageArgs = LiveConnectVisitorContactEditPageArgs(
                            mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE
                        )
                        LiveConnectUIManager.navigator.presentPage(
                            Page.VISITOR_CONTACT_EDIT,
                            pageArgs
                        )
                    }
                }
            }

            R.id.menu_search -> {
                LiveConnectUIManager.navigator.presentPage(
                    Page.GLOBAL_SEARCH,
                    GlobalSearchPageArgs(isDefault = true)
                )
            }
            // The query listener is attached only when this item is clicked, so queries are
            // forwarded only after the first click.
            R.id.native_contact_search -> {
                (item.actionView as SearchView).setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    // Submit and text change post the same bundle shape under one key. Until a
                    // listener takes it, the fragment manager keeps only the latest result for
                    // that key.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        childFragmentManager.setFragmentResult(
                            "from_contact_main",
                            bundleOf(
                                "menu_action" to "action_search",
                                "search_keyword" to query
                            )
                        )
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        childFragmentManager.setFragmentResult(
                            "from_contact_main",
                            bundleOf(
                                "menu_action" to "action_search",
                                "search_keyword" to newText
                            )
                        )
                        return true
                    }
                })
            }
            // Opens a bottom sheet whose buttons post "action_sync" or "action_delete" to the
            // child fragments.
            R.id.native_contact_more -> {
                showNativeContactMoreOption()
            }
        }
        return true
    }

    /**
     * Reads mCurrentTab, mIsNativeContactImported and mCurrentFilterType, so it must be called
     * again after any of them changes.
     */
    fun updateToolbar() {
        val menuRes = when (mCurrentTab) {
            // For example, on the device tab before the import result arrives, menuRes is 0; once
            // the flag is true, the device contact menu is used.
            Tab.NATIVE_CONTACT -> if (mIsNativeContactImported) R.menu.native_contact_list_toolbar_menu else 0
            else -> R.menu.contact_list_toolbar_menu
        }
        setupToolbar(
            title = getString(R.string.lc_contact_list_title),
            menuId = menuRes,
            logo = R.drawable.logo
        )

        // This is called on each tab switch, filter change and import result, so old status
        // observers are removed first to keep them from stacking.
        SalesForceManager.status.removeObservers(viewLifecycleOwner)
        // The device tab never shows the CRM sync controls, so both are hidden and no status
        // observer is added.
        if (mCurrentTab == Tab.NATIVE_CONTACT) {
            mBinding.toolbar.syncCrm.visibility = View.GONE
            mBinding.toolbar.progressbar.visibility = View.GONE
        } else {
            // LiveData sends its latest status to a new active observer, so the controls match the
            // current state right after each rebuild.
            SalesForceManager.status.observe(viewLifecycleOwner) { status ->
                when (status) {
                    SalesForceManager.Status.READY -> {
                        mBinding.toolbar.executePendingBindings()
                        mBinding.toolbar.progressbar.visibility = View.GONE
                        // For example, if the status is READY and the filter is SALES_FORCE, the
                        // sync button shows; with any other filter or a null filter, it stays
                        // hidden.
                        if (mCurrentFilterType == LiveConnectContactProviderType.SALES_FORCE)
                            mBinding.toolbar.syncCrm.visibility = View.VISIBLE
                        else {
                            mBinding.toolbar.syncCrm.visibility = View.GONE
                        }
                    }
                    SalesForceManager.Status.SYNCING -> {
                        mBinding.toolbar.executePendingBindings()
                        mBinding.toolbar.progressbar.visibility = View.VISIBLE
                        mBinding.toolbar.syncCrm.visibility = View.GONE
                    }
                    else -> {
                        mBinding.toolbar.syncCrm.visibility = View.GONE
                        mBinding.toolbar.progressbar.visibility = View.GONE
                    }
                }
            }

            // Tapping the spinning progress bar shows a snackbar whose text has the app name
            // filled in from CustomManager.
            mBinding.toolbar.progressbar.setOnClickListener {
                context?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        LiveConnectSnackBar.makeText(
                            it,
                            String.format(
                                it.getString(R.string.lc_salesforce_contact_syncing_text),
                                CustomManager.getStringAppName()
                            ),
                            R.drawable.ic_toast_loading_grey,
                            CustomManager.getColorLightGrey(),
                            Color.WHITE
                        )?.show()
                    }
                }
            }
            mBinding.toolbar.syncCrm.setOnClickListener {
                // The callback is empty because progress and completion reach the toolbar through
                // the status observer above.
                SalesForceManager.syncContact { }
            }

            // Runs after setupToolbar has set the menu, so findItem looks at the menu just built
            // for this tab.
            checkEditContactPermission()
        }
    }

    private fun setupTabs() {
        // The adapter makes both pages up front and is linked to the tab labels below.
        mBinding.viewPager.adapter = ContactPagerAdapter(this)

        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.lc_common_text_contact)
            } else {
                getString(R.string.lc_common_text_device)
            }
        }.attach()

        // With two pages, a limit of 1 keeps the unselected page created while the other is shown.
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Maps the page index back to Tab before the toolbar is rebuilt, matching the tab
                // labels set above.
                mCurrentTab = if (position == 0) Tab.MC_CONTACT else Tab.NATIVE_CONTACT
                updateToolbar()
            }
        })
        // Tied to viewLifecycleOwner, so the listener is removed with the view; a missing key
        // reads as false and clears the imported flag.
        childFragmentManager.setFragmentResultListener(
            "from_contact_native",
            viewLifecycleOwner
        ) { _, bundle ->
            mIsNativeContactImported =
                bundle.getBoolean("is_native_contact_imported", false)
            updateToolbar()
        }
    }

    /**
     * Does nothing if the fragment is not attached to a context.
     */
    private fun showNativeContactMoreOption() {
        context?.let {
            M800BottomSheetDialog.Builder(it)
                .addButton(
                    text = it.resources.getString(R.string.lc_native_contact_update),
                    viewId = R.id.id_contact_bottom_sheet_update,
                    onButtonClickListener = {
                        childFragmentManager.setFragmentResult(
                            "from_contact_main",
                            bundleOf(
                                "menu_action" to "action_sync"
                            )
                        )
                    }
                ).addButton(
                    text = it.resources.getString(R.string.lc_native_contact_delete),
                    viewId = R.id.id_contact_bottom_sheet_delete,
                    onButtonClickListener = {
                        childFragmentManager.setFragmentResult(
                            "from_contact_main",
                            bundleOf(
                                "menu_action" to "action_delete"
                            )
                        )
                    }
                ).show()
        }
    }

    /**
     * On the contact tab, the add item shows only when the helper returns Pass. A null helper or
     * any other result hides it, and on the device tab nothing changes.
     */
    private fun checkEditContactPermission() {
        if (mCurrentTab == Tab.MC_CONTACT) {
            mBinding.toolbar.toolbar.menu.findItem(R.id.contact_sync).isVisible =
                mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is FeaturePermissionHelper.Pass
        }
    }

    /**
     * The order matches the pager positions, with MC_CONTACT at 0 and NATIVE_CONTACT at 1.
     */
    private enum class Tab {
        MC_CONTACT,
        NATIVE_CONTACT
    }

    /**
     * Returns null, so this screen gives no Page value of its own.
     */
    override fun getPage(): Page? = null

    /**
     * An inner class, so its listeners can write the outer fragment's filter field and call
     * updateToolbar.
     */
    inner class ContactPagerAdapter(
        fm: Fragment
    ) : FragmentStateAdapter(fm) {
        /**
         * Routes by provider: STAFF and NATIVE open their own profiles and SALES_FORCE opens the
         * CRM contact page. Any other non-null contact, including one with a null provider, opens
         * the visitor contact page, and a null contact only logs a warning.
         */
        private val contactSelectedListener =
            object : LiveConnectContactListFragment.ContactSelectedListener {
                override fun onContactSelected(contact: M800Contact?) {
                    if (contact?.provider == LiveConnectContactProviderType.STAFF) {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.STAFF_PROFILE,
                            LiveConnectStaffProfilePageArgs(
                                LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST,
                                contact
                            )
                        )
                    } else if (contact?.provider == LiveConnectContactProviderType.NATIVE) {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.NATIVE_CONTACT_PROFILE,
                            LiveConnectNativeContactProfilePageArgs(
                                LiveConnectNativeContactProfileFragment.Mode.FROM_CONTACT_LIST,
                                contact
                            )
                        )
                    } else if (contact != null) {
                        if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                            LiveConnectUIManager.navigator.presentPage(
                                Page.SALES_FORCE_CONTACT,
                                LiveConnectSalesForceContactPageArgs(contact)
                            )
                        } else {
                            LiveConnectUIManager.navigator.presentPage(
                                Page.VISITOR_CONTACT,
                                LiveConnectVisitorContactPageArgs(contact)
                            )
                        }
                    } else {
                        getLogger().w(TAG, "Contact is null")
                    }
                }
            }

        /**
         * Only the contact page receives this listener, so only that page's filter choice changes
         * mCurrentFilterType.
         */
        private val contactFilterTypeSelectedListener = object :
            LiveConnectContactListFragment.ContactFilterTypeSelectedListener {
            override fun onFilterTypeSelected(type: LiveConnectContactProviderType?) {
                mCurrentFilterType = type
                updateToolbar()
            }
        }

        /**
         * Each adapter creates its two page fragments once, and createFragment hands back these
         * same instances instead of new ones.
         */
        private val contactFragment: LiveConnectContactListFragment =
                LiveConnectContactListFragment().apply {
                            pageArgs = LiveConnectContactPageArgs(
                                mode = LiveConnectContactListFragment.Mode.DEFAULT,
                                listener = contactSelectedListener,
                                typeSelectedListener = contactFilterTypeSelectedListener
                            )
                        }
        /**
         * The device page uses DEFAULT_NATIVE mode and shares the selection routing, but it has no
         * filter listener.
         */
        private val deviceFragment: LiveConnectContactListFragment =
               LiveConnectContactListFragment().apply {
                            pageArgs = LiveConnectContactPageArgs(
                                mode = LiveConnectContactListFragment.Mode.DEFAULT_NATIVE,
                                listener = contactSelectedListener
                            )
                        }

        private val fragmentList = listOf(contactFragment, deviceFragment)

        /**
         * Always 2, in the order contact page then device page, which matches the position checks
         * in the tab labels and page callback.
         */
        override fun getItemCount(): Int = fragmentList.size
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
