/*
 * Shows the staff's web links, in three name-filtered lists, so the user can pick one or several
 * of them for an SMS. All shared state lives in an InsertSmsTagViewModel scoped to the hosting
 * activity. The fragment writes the selection into it and observes the links, the filter text, the
 * fetch flag and the clear signal. Posting false to isFetchedWeblink starts a fetch, and its
 * observer drives the refresh spinner. Setup in onActivityCreated relies on the binding that
 * onCreateView has already made.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import java.util.Locale
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.staff.LiveConnectWeblink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The argument is stored only when it is non-null, so the default null leaves the arguments
 * untouched and the fragment falls back to multi-selection.
 */
internal class InsertSmsWebLinkFragment(singleSelection: Boolean? = null) : LiveConnectBaseFragment() {

    init {
        // Kept in the arguments, so a tab the system restores keeps its selection mode.
        singleSelection?.let { arguments = bundleOf(KEY_SINGLE_SELECTION to it) }
    }

    /**
     * This is false when there are no arguments or the key is absent, because getBoolean defaults
     * to false.
     */
    val isSingleSelectionEnabled: Boolean
        get() = arguments?.getBoolean(KEY_SINGLE_SELECTION) ?: false

    private lateinit var mBinding: LcFragmentInsertSmsListBinding
    private lateinit var mViewModel: InsertSmsTagViewModel

    private var staffWeblink: LiveConnectStaffWeblink? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentInsertSmsListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page? {
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->

            val provider = ViewModelProvider(activity)
            // The activity-scoped provider returns the same instance to every fragment of this
            // activity, so the selection and filter are shared with them.
            mViewModel = provider[InsertSmsTagViewModel::class.java]
            mViewModel.initTidyUrl()
            // Posting false triggers the observer below: the spinner is off, so it turns on and
            // fetchWeblink(true) runs.
            mViewModel.isFetchedWeblink.postValue(false)

            // A pull already sets the spinner on, so the observer's guard skips a second fetch and
            // only this direct call fetches.
            mBinding.swipeRefresh.setOnRefreshListener {
                mViewModel.isFetchedWeblink.postValue(false)
                mViewModel.fetchWeblink(true)
            }

            val adapter = InsertSmsWeblinkAdapter(isSingleSelectionEnabled, object : InsertSmsWeblinkItemClickCallback {
                override fun onClick(data: LiveConnectWeblink, isSelected: Boolean) {
                    // In single mode the selection is replaced by this one link or emptied, and
                    // clearNumberSelected is always signalled.
                    if (isSingleSelectionEnabled) {
                        if (isSelected) {
                            mViewModel.selectedWeblinkList.postValue(listOf(data))
                        } else {
                            mViewModel.selectedWeblinkList.postValue(emptyList())
                        }
                        mViewModel.clearNumberSelected.postValue(Unit)
                    } else {
                        // This copies the current list, so the LiveData never holds a list that is
                        // changed in place; remove drops only the first equal entry.
                        val list = ArrayList<LiveConnectWeblink>()
                        list.addAll(mViewModel.selectedWeblinkList.value ?: emptyList())

                        if (isSelected) {
                            list.add(data)
                        } else {
                            list.remove(data)
                        }
                        mViewModel.selectedWeblinkList.postValue(list)
                    }
                }
            })

            mBinding.smsList.adapter = adapter
            mBinding.smsList.layoutManager = LinearLayoutManager(activity)
            mBinding.smsList.setHasFixedSize(true)


            // The switch is shown only when both URLs are non-empty, and its checked state is
            // written straight into isWeblinkForMainlandChina.
            if (!mViewModel.tidyUrl.isNullOrEmpty() && !mViewModel.tidyUrlCn.isNullOrEmpty()) {
                mBinding.clWeblink.visibility = View.VISIBLE
                mBinding.switchWeblink.setOnCheckedChangeListener { buttonView, isChecked ->
                    mViewModel.isWeblinkForMainlandChina = isChecked
                }
            } else {
                mBinding.clWeblink.visibility = View.GONE
            }

            // The last fetched value is cached so that later filter changes can be applied to it,
            // and the current filter is used straight away.
            mViewModel.staffWeblink.observe(viewLifecycleOwner) {
                CoroutineScope(Dispatchers.Main).launch {
                    staffWeblink = it
                    staffWeblink?.let { weblink ->
                        adapter.setData(getFilterData(weblink, mViewModel.filterText.value))
                    }
                }
            }

            // Keep the refresh indicator in sync with the fetch state and refetch when a fetch is pending
            mViewModel.isFetchedWeblink.observe(viewLifecycleOwner) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (mBinding.swipeRefresh.isRefreshing != !it) {
                        mBinding.swipeRefresh.isRefreshing = !it

                        if (!it) {
                            mViewModel.fetchWeblink(true)
                        }
                    }
                }
            }

            mViewModel.filterText.observe(viewLifecycleOwner) { filterText ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Nothing is shown until the first fetch has delivered links.
                    staffWeblink?.let { staffWeblink ->
                        adapter.setData(getFilterData(staffWeblink, filterText))
                    }
                }
            }

            // The value is set synchronously, not posted, so the selection is empty before the
            // adapter clears its checks.
            mViewModel.clearWebLinkSelected.observe(viewLifecycleOwner) {
                mViewModel.selectedWeblinkList.value = listOf()
                adapter.clearSelected()
            }
        }
    }

    /**
     * A null filter returns the input unchanged. Otherwise each list keeps the names containing
     * the filter, ignoring case, so "promo" keeps "Summer Promo". Null lists stay null.
     */
    private fun getFilterData(weblink: LiveConnectStaffWeblink, filterText: String?): LiveConnectStaffWeblink {
        filterText?.let {
            val myWeblinks = weblink.myWeblinks?.filter { it.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) }
            val tagWeblinks = weblink.tagWeblinks?.filter { it.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) }
            val omnichannelWeblinks = weblink.omnichannelWeblinks?.filter { it.name.lowercase(Locale.getDefault()).contains(filterText.lowercase(Locale.getDefault())) }
            return LiveConnectStaffWeblink(myWeblinks, tagWeblinks, omnichannelWeblinks)
        } ?: run {
            return weblink
        }
    }

    companion object {
        /**
         * The same key is used for writing in init and for reading in isSingleSelectionEnabled.
         */
        private const val KEY_SINGLE_SELECTION = "isSingleSelectionEnabled"
    }
}
