/*
 * Shows a searchable, pull-to-refresh list of staff contacts and sends call, chat and profile taps
 * to a StaffListViewModel shared across the host activity. onCreate gets the view model and
 * adapter. onViewCreated wires the RecyclerView, an empty-state observer, the staffs LiveData,
 * appearance updates and the search bar, and onDestroyView unregisters that observer. Call and
 * chat check connectivity first, then show an error dialog when there is no network or when the
 * view model's callback reports a non-null result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentDirectoryTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectPowerByBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.StaffListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallOrChatFailGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showVisitorNoNetworkErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectChannelType

class LiveConnectStaffListFragment : LiveConnectPowerByBaseFragment(R.layout.fragment_directory_tab),
                                     StaffListAdapter.StaffActionListener,
                                     Appearance {

    /**
     * The factory calls requireView, so touching mBinding before the view exists throws.
     */
    private val mBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentDirectoryTabBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var mViewModel: StaffListViewModel

    private lateinit var mAdapter: StaffListAdapter

    /**
     * Kept as a field so onDestroyView can unregister the same instance that onViewCreated
     * registered.
     */
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver

    /**
     * Hands the powered-by section nested in this tab's layout to the base fragment.
     */
    override val binding: LcFragmentPowerbyBinding
        get() = mBinding.lcPowerbyLayout

    override val colorType: LiveConnectPowerByBaseFragment.ColorType
        get() = LiveConnectPowerByBaseFragment.ColorType.Bright

    override val navigatorPage: Page
        get() = Page.TAG

    override fun getPage(): Page? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lateinit fields are assigned only inside this block, so the fragment must be
        // attached here, or the first access in onViewCreated throws.
        activity?.let { fragmentActivity ->
            mViewModel = ViewModelProvider(fragmentActivity).get(StaffListViewModel::class.java)
            mAdapter = StaffListAdapter(fragmentActivity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvTag.layoutManager = LinearLayoutManager(context)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val divider = resources.getDrawable(R.drawable.tag_list_divider)
        itemDecoration.setDrawable(divider)
        mBinding.rvTag.addItemDecoration(itemDecoration)

        mAdapter.staffActionListener = this
        mBinding.rvTag.adapter = mAdapter

        // Only onChanged is overridden, so the empty view toggles on whole-data-change
        // notifications, not on item-range ones.
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (mAdapter.itemCount == 0) {
                    mBinding.emptyView.root.visibility = View.VISIBLE
                } else {
                    mBinding.emptyView.root.visibility = View.GONE
                }
            }
        }
        mAdapter.registerAdapterDataObserver(adapterDataObserver)

        // Tied to the view lifecycle, so updates stop with the view. Each emission replaces the
        // adapter list and ends the refresh spinner.
        mViewModel.staffs.observe(viewLifecycleOwner) { staffs ->
            mAdapter.staffs = staffs
            mBinding.swipeRefresh.isRefreshing = false
        }
        // The spinner is shown before the first load and is cleared only by the staffs observer
        // above.
        mBinding.swipeRefresh.isRefreshing = true
        mViewModel.loadStaffs()
        mBinding.swipeRefresh.setOnRefreshListener {
            mViewModel.loadStaffs()
        }

        AppearanceManager.appearance.observe(viewLifecycleOwner) {
            applyAppearance()
        }

        setupSearchBar()
    }

    override fun onCallClicked(staff: M800Contact) {
        if (NetworkQuality.isConnected()) {
            // Contacts with a null eId are ignored without feedback.
            staff.eId?.let { eId ->
                mViewModel.callStaff(eId) {
                    // Any non-null callback value counts as failure, and null means the call
                    // started.
                    it?.let {
                        // If the view is already destroyed, the owner is null and no dialog
                        // appears. Launching on lifecycleScope also puts the dialog on the main
                        // dispatcher.
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            showCallOrChatFailGeneralErrorDialog(activity, LiveConnectChannelType.CALL)
                        }
                    }
                }
            }
        } else {
            showVisitorNoNetworkErrorDialog(activity)
        }
    }

    override fun onChatClicked(staff: M800Contact) {
        if (NetworkQuality.isConnected()) {
            staff.eId?.let { eId ->
                mViewModel.imStaff(eId, context.getCurrentServiceName()) {
                    it?.let {
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            showCallOrChatFailGeneralErrorDialog(activity, LiveConnectChannelType.IM)
                        }
                    }
                }
            }
        } else {
            showVisitorNoNetworkErrorDialog(activity)
        }
    }

    override fun onViewClicked(staff: M800Contact) {
        mViewModel.showVisitorSideStaffProfile(staff)
    }

    private fun setupSearchBar() {
        mBinding.searchBar.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit refilters with the full text. The two icons are mutually exclusive:
            // typing "a" hides the search icon and shows the cancel icon, and erasing back to ""
            // reverses them.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString()
                val hasInput = input.isNotEmpty()
                mAdapter.filter(s.toString())
                mBinding.searchBar.ivSearch.visibility = if (hasInput) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                mBinding.searchBar.ivCancelSearch.visibility = if (hasInput) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.searchBar.ivCancelSearch.setOnClickListener {
            // Clearing the text below also fires onTextChanged with an empty string, which filters
            // with "" and sets the same icon state again.
            mAdapter.filter(null)
            mBinding.searchBar.etSearch.text.clear()
            mBinding.searchBar.ivSearch.visibility = View.VISIBLE
            mBinding.searchBar.ivCancelSearch.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is created in onCreate and outlives the view, so without this the observer
        // would keep the destroyed binding and register again on the next onViewCreated.
        mAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
