/*
 * Shows a staff member's weblinks in a searchable, pull-to-refresh list and shares a tapped link
 * through the system share chooser. onCreate sets up an InsertSmsTagViewModel, and onViewCreated
 * then observes three of its LiveData values: staffWeblink feeds the adapter, isFetchedWeblink
 * drives the refresh spinner and starts fetches, and filterText narrows the list. The toolbar
 * search view posts its text into filterText. Both the data observer and the filter observer run
 * getFilterData using the other value's current state, so a change to either one rebuilds the
 * list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMyWeblinkBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.InsertSmsTagViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.staff.LiveConnectWeblink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class StaffWeblinkFragment : LiveConnectBaseFragment(R.layout.lc_fragment_my_weblink) {
    private lateinit var mViewModel: InsertSmsTagViewModel
    private val mBinding by viewBindingFragment(LcFragmentMyWeblinkBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment. initTidyUrl runs here, before onViewCreated reads tidyUrl and
        // tidyUrlCn to decide whether the switch row is shown.
        mViewModel = ViewModelProvider(this)[InsertSmsTagViewModel::class.java]
        mViewModel.initTidyUrl()
    }

    override fun onResume() {
        super.onResume()

        // Analytics page view logging
        context?.also {
            LiveConnectAnalytics.sendPageView(
                context = it,
                page = M800AnalyticsParam.PageName.MY_WEBLINK
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            getString(R.string.lc_inquiry_channel_weblink),
            menuId = R.menu.toolbar_search_menu,
            showBackButton = true
        )

        // Marks the data as loading. The isFetchedWeblink observer sees that the spinner is off,
        // turns it on and calls fetchWeblink(false), so the first load starts here.
        mViewModel.isFetchedWeblink.postValue(false)

        mBinding.swipeRefresh.setOnRefreshListener {
            // A swipe has already turned the spinner on, so the observer's mismatch check fails
            // and it does not fetch again. The direct fetchWeblink call below is the only fetch
            // for a swipe.
            mViewModel.isFetchedWeblink.postValue(false)
            mViewModel.fetchWeblink(false)
        }

        val myWeblinkAdapter = StaffWeblinkAdapter(
            callback = object : ShareWeblinkItemClickCallback {
                override fun onClick(data: LiveConnectWeblink) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        resources.getString(R.string.lc_my_account_share_im_weblink)
                    )
                    // The shared text is the value returned by getWeblinkUrlForMainlandChina for
                    // the link, not data.link itself.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        mViewModel.getWeblinkUrlForMainlandChina(data.link)
                    )
                    val ShareIntent = Intent.createChooser(
                        intent,
                        resources.getString(R.string.lc_my_account_share_im_weblink)
                    )
                    // NEW_TASK lets the chooser start from a context that may not be an Activity.
                    // If the fragment is detached, context is null and nothing is launched.
                    ShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(ShareIntent)
                }
            })

        mBinding.rvMyWeblinkList.adapter = myWeblinkAdapter
        mBinding.rvMyWeblinkList.layoutManager = LinearLayoutManager(context)
        mBinding.rvMyWeblinkList.setHasFixedSize(true)

        // The Mainland China switch row is shown only when both tidy URLs are non-empty. Toggling
        // the switch stores the choice in the view model.
        if (!mViewModel.tidyUrl.isNullOrEmpty() && !mViewModel.tidyUrlCn.isNullOrEmpty()) {
            mBinding.clWeblink.visibility = View.VISIBLE

            mBinding.switchWeblink.setOnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.isWeblinkForMainlandChina = isChecked
            }
        } else
            mBinding.clWeblink.visibility = View.GONE

        // A null emission leaves the adapter unchanged. Otherwise the new data is filtered with
        // the current filterText before it is shown.
        mViewModel.staffWeblink.observe(viewLifecycleOwner, object : Observer<LiveConnectStaffWeblink?> {
            override fun onChanged(staffWeblink: LiveConnectStaffWeblink?) {
                CoroutineScope(Dispatchers.IO).launch {
                    staffWeblink?.also {
                        val filterSource = getFilterData(
                            staffWeblink = staffWeblink,
                            filterText = mViewModel.filterText.value
                        )
                        filterSource?.also {
                            myWeblinkAdapter.setData(filterSource)
                        }
                    }
                }
            }
        })

        mViewModel.isFetchedWeblink.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isFetched: Boolean) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Acts only when the spinner disagrees with the state. For example, spinner
                    // off and isFetched false: the spinner turns on and a fetch starts. Spinner on
                    // and isFetched true: the spinner turns off with no fetch. A repeated value
                    // does nothing, which prevents duplicate fetches.
                    if (mBinding.swipeRefresh.isRefreshing != !isFetched) {
                        mBinding.swipeRefresh.isRefreshing = !isFetched

                        if (!isFetched) // !isFetched = Loading
                            mViewModel.fetchWeblink(false)
                    }
                }
            }
        })

        // Refilters the last loaded data. Before any data arrives, staffWeblink.value is null and
        // nothing happens.
        mViewModel.filterText.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(filterText: String?) {
                CoroutineScope(Dispatchers.Main).launch {
                    mViewModel.staffWeblink.value?.also {
                        val filterSource = getFilterData(
                            staffWeblink = it,
                            filterText = filterText
                        )
                        filterSource?.also {
                            myWeblinkAdapter.setData(filterSource)
                        }
                    }
                }
            }
        })
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                // The listener is attached only when the search item is clicked. Each text change
                // posts the raw query, while submit is consumed without any action.
                val searchView = item.actionView as SearchView
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        mViewModel.filterText.postValue(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return true
                    }
                })
            }
        }
        // Reports every menu click as handled, including item ids that are not search.
        return true
    }

    // Keeps only the weblinks whose lower-cased name contains the lower-cased filter text
    private fun getFilterData(staffWeblink: LiveConnectStaffWeblink, filterText: String?): LiveConnectStaffWeblink? {
        // A null filter returns the same object. An empty filter keeps every weblink, since
        // contains("") is true. A filter of "Sale" keeps a weblink named "Flash sale". Null lists
        // stay null through ?.filter.
        if (filterText == null) return staffWeblink
        else return LiveConnectStaffWeblink(
            staffWeblink.myWeblinks?.filter { weblink -> weblink.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) },
            staffWeblink.tagWeblinks?.filter { weblink -> weblink.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) },
            staffWeblink.omnichannelWeblinks?.filter { weblink -> weblink.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) }
        )
    }

    /**
     * Returns no Page for this screen.
     */
    override fun getPage(): Page? = null
}
