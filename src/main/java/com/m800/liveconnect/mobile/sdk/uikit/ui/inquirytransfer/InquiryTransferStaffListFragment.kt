/*
 * Lists staff contacts as candidates for an inquiry transfer and lets the user pick one. Data
 * flows from ContactListViewModel, queried with the STAFF provider type, through a filter that
 * drops bots and inactive staff, into a single-select ContactListAdapter. A click is written to
 * the shared InquiryTransferViewModel. Its tag, queue and staff selections each feed the adapter's
 * one selected id, so only one target of any kind is highlighted. Search text, pull-to-refresh and
 * scrolling near the end all reload through fetchList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.isActive
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole

internal class InquiryTransferStaffListFragment(
    viewModel: InquiryTransferViewModel? = null
) : InquiryTransferListBaseFragment() {

    /**
     * The transfer page's own view model, passed in; a fragment the system restores without it
     * takes it from that page again.
     */
    private val mInquiryTransferViewModel: InquiryTransferViewModel by lazy {
        viewModel ?: ViewModelProvider(requireParentFragment())[InquiryTransferViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so its contact paging state is separate from that of any other
     * fragment on the transfer page.
     */
    private val mContactListViewModel: ContactListViewModel by lazy {
        ViewModelProvider(this).get(ContactListViewModel::class.java)
    }

    /**
     * Assigned only in setupViews, so setupObservers must run after it or the first observer
     * access throws.
     */
    private lateinit var mContactListAdapter: ContactListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which the lifecycle calls before the view callbacks that can reach
        // fetchList.
        mContactListViewModel.setup()
    }

    /**
     * loadMore true asks for the next page and false starts again from the first. key carries the
     * search filter, or null for none.
     */
    override fun fetchList(loadMore: Boolean, key: String?) {
        mContactListViewModel.loadContactList(
            loadMore, LiveConnectContactProviderType.STAFF, key
        )
    }

    override fun setupViews() {
        mBinding.rvList.layoutManager = LinearLayoutManager(mBinding.rvList.context)
        mBinding.rvList.setHasFixedSize(true)
        mContactListAdapter = ContactListAdapter(
            LiveConnectContactListFragment.Mode.SINGLE_SELECT,
            object : LiveConnectContactListFragment.ContactSelectedListener {
                override fun onContactSelected(contact: M800Contact?) {
                    getLogger().i(TAG, "inquiry transfer select contact is ${contact?.firstName} ")
                    mInquiryTransferViewModel.setSelectTransferStaff(contact)
                }
            }
        )
        mBinding.rvList.adapter = mContactListAdapter
        // Pages are appended with the current search text, so paging stays inside the filtered
        // result.
        mBinding.rvList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                fetchList(true, getSearchText())
            }
        })
        // A refresh restarts from the first page. The spinner is stopped when contactList emits.
        mBinding.swipeRefresh.setOnRefreshListener {
            fetchList(false, getSearchText())
        }
    }

    override fun setupObservers() {
        mContactListViewModel.contactList.observe(viewLifecycleOwner, {
            getLogger().i(TAG, " contactList size = ${it.size} ")
            // Only active, non-bot staff can receive a transfer
            mContactListAdapter.setContactList(it.filter { contact ->
                (contact.contact.role != LiveConnectRole.BOT) && contact.contact.isActive()
            })
            // Cleared on every emission, including an empty list after filtering.
            mBinding.swipeRefresh.isRefreshing = false
        })

        // A null tag is ignored here, so clearing the tag alone leaves the adapter's last id in
        // place.
        mInquiryTransferViewModel.selectTransferTag.observe(viewLifecycleOwner) {
            it?.let {
                mContactListAdapter.setSelectId(it.id)
            }
        }

        mInquiryTransferViewModel.selectTransferQueue.observe(viewLifecycleOwner) {
            // The queue's id is the first value of its pair.
            mContactListAdapter.setSelectId(it?.first)
        }

        mInquiryTransferViewModel.selectTransferStaff.observe(viewLifecycleOwner) {
            // A staff click goes to the view model and comes back here, and that is what moves the
            // highlight.
            mContactListAdapter.setSelectId(it?.eId)
        }

        mInquiryTransferViewModel.searchTextLiveData.observe(viewLifecycleOwner) {
            // Every search change reloads from the first page. LiveData also delivers an
            // already-set value when the observer attaches.
            fetchList(false, it)
        }
    }

    /**
     * Empty text counts as no filter: "" gives null, "ab" gives "ab", and null stays null.
     */
    override fun getSearchText(): String? {
        val searchText = mInquiryTransferViewModel.searchTextLiveData.value
        return if (searchText?.isEmpty() == true) {
            null
        } else {
            searchText
        }
    }

    override fun removeObservers() {
        mContactListViewModel.contactList.removeObservers(this)
        mInquiryTransferViewModel.searchTextLiveData.removeObservers(this)
        mInquiryTransferViewModel.selectTransferTag.removeObservers(this)
        mInquiryTransferViewModel.selectTransferStaff.removeObservers(this)
        mInquiryTransferViewModel.selectTransferQueue.removeObservers(this)
    }
}
