/*
 * Lets the user pick a second contact from one of two list tabs, external contacts and Salesforce
 * contacts, and then opens the merge page with the original and picked contacts ordered as master
 * and slave. onViewCreated reads the page args, gives both list fragments their args and one
 * shared selection listener, sets up the toolbar, then wires the pager and tab bar. mArgs must be
 * set before any of these steps or listeners run. The search menu item debounces typed text and
 * forwards it to the list the pager currently shows. When the merge finishes, this page navigates
 * back and passes the merged contact to the caller's listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentManualMergeOrLinkContactBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

class ManualMergeOrLinkContactFragment: LiveConnectBaseFragment() {
    /**
     * Picks whether the Salesforce tab is offered; setupTabs hides the tab bar and turns off
     * swiping for ONLY_EXTERNAL_CONTACT.
     */
    enum class Mode {
        ONLY_EXTERNAL_CONTACT,

        SALES_FORCE_CONTACT_AND_EXTERNAL_CONTACT
    }

    private lateinit var mBinding: LcFragmentManualMergeOrLinkContactBinding

    override fun getPage(): Page = Page.MANUAL_LINK_CONTACT

    private lateinit var mArgs: LiveConnectManualLinkContactPageArgs

    /**
     * Kept in step with the pager's selected page by the page-change callback in setupTabs.
     */
    private var mCurrentTab = Tab.EXTERNAL_CONTACT

    private var contactPagerAdapter: ContactPagerAdapter? = null

    private var editTextDebounce: EditTextDebounce? = null

    /**
     * Shared by both list fragments. The link counts as a Salesforce link when either the original
     * or the picked contact comes from Salesforce; that flag picks the master and slave order and
     * is passed on to the merge page.
     */
    private val contactSelectedListener = object : LiveConnectContactListFragment.ContactSelectedListener {
        override fun onContactSelected(contact: M800Contact?) {
            if (mArgs.contact != null && contact != null) {
                mArgs.contact?.let { originContact ->
                    val isLinkSalesforce = originContact.provider == LiveConnectContactProviderType.SALES_FORCE
                            || contact.provider == LiveConnectContactProviderType.SALES_FORCE

                    val (master, slave) = getMasterAndSlaveContact(
                        originContact,
                        contact.toProfileBindingData(),
                        isLinkSalesforce)

                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.CONTACT_MERGE,
                        MergeContactPageArgs(
                            masterContact = master,
                            slaveContact = slave,
                            null,
                            isUpdateOnly = mArgs.isUpdateOnly,
                            listener = object : MergeContactFragment.ContactMergeListener {
                                override fun onContactMerged(contact: M800Contact?) {
                                    LiveConnectUIManager.navigator.back()
                                    mArgs.listener.onContactMerged(contact)
                                }
                            },
                            isNativeContact = mArgs.isNativeContact,
                            isLinkSalesForce = isLinkSalesforce))
                }

            } else {
                // A missing original or picked contact ends the flow here: the error is logged and
                // the navigator goes back.
                logger.e("onContactSelected, no contact")

                LiveConnectUIManager.navigator.back()
            }
        }
    }

    /**
     * Built once with the host. Their order in fragmentList fixes the pager positions: 0 is
     * external and 1 is Salesforce, which matches the tab labels and the Tab mapping.
     */
    private val externalContactFragment = LiveConnectContactListFragment()
    private val sfContactFragment = LiveConnectContactListFragment()

    private val fragmentList: List<Fragment> = listOf(
        externalContactFragment,
        sfContactFragment
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = LcFragmentManualMergeOrLinkContactBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the page was opened with another args type. This has to run
        // before setupFragment, which reads mArgs.
        mArgs = pageArgs as LiveConnectManualLinkContactPageArgs
        setupFragment()
        setupToolbarForTab()
        setupTabs()
    }

    private fun setupToolbarForTab() {
        setupToolbar(
            title = getString(R.string.lc_link_merge_contact),
            menuId = R.menu.fragment_manual_merge_link_contact_menu,
            showBackButton = true
        )
        // Runs again on every page change, so the toolbar progress bar stays hidden whichever tab
        // is shown.
        mBinding.toolbar.progressbar.visibility = View.GONE
    }

    /**
     * Returns true for every item, so every menu click counts as handled. Each click on search
     * makes a new debounce watcher on the SearchView's text field, tied to lifecycleScope.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            val view = (item.actionView as? SearchView)
            view?.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.let { editText ->
                editTextDebounce = EditTextDebounce.create(editText)
                editTextDebounce?.watch(
                    scope = lifecycleScope
                ) { text ->
                    val currentTab = mBinding.viewPager.currentItem
                    logger.i("onToolbarMenuClick currentTab = $currentTab ")
                    // The pager has two pages, so currentItem is 0 or 1 and picks the external or
                    // the Salesforce list.
                    val fragment = fragmentList[currentTab] as LiveConnectContactListFragment?
                    logger.i("onToolbarMenuClick fragment = $fragment ")
                    fragment?.searchContactByText(text)
                }
            }
        }
        return true
    }

    private fun setupTabs() {
        // A null Salesforce status counts as level 0, so it hides the tabs like any level below
        // SYNCING. The adapter still holds both pages; the pager simply stays on page 0 because
        // swiping is off and no tabs are shown.
        if (mArgs.mode == Mode.ONLY_EXTERNAL_CONTACT ||
            (SalesForceManager.status.value?.level ?: 0) < SalesForceManager.Status.SYNCING.level) {
            // Disable ViewPager2 swipe
            mBinding.viewPager.isUserInputEnabled = false
            mBinding.tabLayout.visibility = View.GONE
        }

        // The adapter gets the prebuilt fragment instances, not new ones for each position.
        contactPagerAdapter = ContactPagerAdapter(this, fragmentList)
        mBinding.viewPager.adapter = contactPagerAdapter

        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.lc_contact_text_customerContact)
            } else {
                getString(R.string.lc_common_text_salesforce)
            }
        }.attach()

        // With a limit of 1 and only two pages, the page next to the visible one is kept created,
        // so both lists stay alive.
        mBinding.viewPager.offscreenPageLimit = 1

        // sync current tab
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrentTab = if (position == 0) Tab.EXTERNAL_CONTACT else Tab.SALES_FORCE_CONTACT
                setupToolbarForTab()
            }
        })
    }

    private fun setupFragment() {
        // Both lists get the same original contact and listener. Only the Salesforce list also
        // gets the contacts to leave out, through excludeSfContacts.
        externalContactFragment.pageArgs = (LiveConnectContactPageArgs(
            mode = LiveConnectContactListFragment.Mode.LINK_EXTERNAL,
            mergeArgs = MergeArgs(
                contactData = mArgs.contact,
            ),
            listener = contactSelectedListener
        ))
        sfContactFragment.pageArgs = (LiveConnectContactPageArgs(
            mode = LiveConnectContactListFragment.Mode.LINK_SALES_FORCE,
            mergeArgs = MergeArgs(
                contactData = mArgs.contact,
                excludeSfContacts = mArgs.excludeContacts
            ),
            listener = contactSelectedListener
        ))
    }

    // Returns (master, slave)
    private fun getMasterAndSlaveContact(
        originContact: ContactProfileBindingData,
        selectedContact: ContactProfileBindingData,
        isLinkSalesforce: Boolean
    ) : Pair<ContactProfileBindingData, ContactProfileBindingData> {
        // Example: the original is from Salesforce and an external contact is picked, so the
        // picked contact becomes master and the original becomes slave. If the original is
        // external and a Salesforce contact is picked, the original becomes master.
        return if (isLinkSalesforce) {
            if (originContact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                //from salesforce, select m800 contact
                Pair(selectedContact, originContact)
            } else {
                // from salesforce or m800, select salesforce contact
                Pair(originContact, selectedContact) // link salesforce
            }
        } else {
            // Outside a Salesforce link, a flow started from a contact keeps the original as
            // master. Any other flow makes the picked contact master.
            if (mArgs.isFromContact) {
                Pair(originContact, selectedContact)
            } else {
                // from chat head
                Pair(selectedContact, originContact)
            }
        }
    }

    /**
     * getItemCount returns the list size, which gives two pages here.
     */
    private inner class ContactPagerAdapter(fm: Fragment, private val fragmentList: List<Fragment>) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return fragmentList.size // number of tabs
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**
     * EXTERNAL_CONTACT matches pager position 0 and SALES_FORCE_CONTACT matches position 1.
     */
    private enum class Tab {
        EXTERNAL_CONTACT,
        SALES_FORCE_CONTACT
    }
}
