/*
 * Shows a list of transfer queues that can be paged and searched, and lets the user pick one as
 * the transfer target. Queue data comes from a view model owned by this fragment, while the
 * selection and search text live in the transfer page's shared view model. A tap writes the
 * selection to the shared model, and the selection observers send it back to the adapter for
 * highlighting. Scrolling to the end, pull-to-refresh and every change in search text each call
 * fetchList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class InquiryTransferQueueListFragment(viewModel: InquiryTransferViewModel? = null) :
    InquiryTransferListBaseFragment() {

    /**
     * The transfer page's own view model, passed in; a fragment the system restores without it
     * takes it from that page again.
     */
    private val mInquiryTransferViewModel: InquiryTransferViewModel by lazy {
        viewModel ?: ViewModelProvider(requireParentFragment())[InquiryTransferViewModel::class.java]
    }

    /**
     * The adapter reports a tap through this interface; the Pair's first element is what the
     * selection observer later passes to setSelectId.
     */
    interface QueueSelectedListener {
        fun onQueueSelected(queue: Pair<String, String>?)
    }

    /**
     * Scoped to this fragment, so the loaded queue list is kept apart from the page-wide selection
     * state.
     */
    private val transferQueueViewModel: TransferQueueViewModel by lazy {
        ViewModelProvider(this)[TransferQueueViewModel::class.java]
    }

    private lateinit var queueAdapter: InquiryTransferQueueAdapter

    /**
     * The scroll listener calls this with true, while refresh and search changes pass false.
     */
    override fun fetchList(mightHaveMoreData: Boolean, keyword: String?) {
        transferQueueViewModel.loadQueueList(mightHaveMoreData, keyword)
    }

    override fun setupViews() {

        mBinding.rvList.apply {

            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            queueAdapter = InquiryTransferQueueAdapter(
                object: QueueSelectedListener {
                    override fun onQueueSelected(queue: Pair<String, String>?) {
                        // The adapter is not updated here; the highlight changes only when
                        // selectTransferQueue emits this value back.
                        mInquiryTransferViewModel.setSelectTransferQueue(queue)
                    }
                }
            )

            adapter = queueAdapter

            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    fetchList(true, getSearchText())
                }
            })
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            fetchList(false, getSearchText())
        }
    }

    override fun setupObservers() {
        transferQueueViewModel.queueList.observe(viewLifecycleOwner) { queues ->
            queues ?: return@observe
            logger.i("LC#InquiryTransferQueueListFragment", " queueList size = ${queues.size} ")
            queueAdapter.setQueueList(queues.toMutableList())
            mBinding.swipeRefresh.isRefreshing = false
        }

        // Highlight the selected staff, tag or queue in the list
        mInquiryTransferViewModel.selectTransferStaff.observe(viewLifecycleOwner) { transferStaff ->
            transferStaff?.eId?.let {
                // A staff with a null eId leaves the current highlight alone, whereas tag and
                // queue pass null through to setSelectId.
                queueAdapter.setSelectId(it)
            }
        }

        mInquiryTransferViewModel.selectTransferTag.observe(viewLifecycleOwner) { transferTag ->
            queueAdapter.setSelectId(transferTag?.id)
        }

        mInquiryTransferViewModel.selectTransferQueue.observe(viewLifecycleOwner) { transferQueue ->
            queueAdapter.setSelectId(transferQueue?.first)
        }

        // A new keyword reloads with false, the same call pull-to-refresh makes.
        mInquiryTransferViewModel.searchTextLiveData.observe(viewLifecycleOwner) { keyword ->
            fetchList(false, keyword)
        }
    }

    override fun getSearchText() : String? {
        // An empty search box maps to null, so "" and no search send the same keyword.
        val query = mInquiryTransferViewModel.searchTextLiveData.value.let { query ->
            if (query.isNullOrEmpty()) {
                null
            } else {
                query
            }
        }
        return query
    }

    override fun removeObservers() {
        transferQueueViewModel.queueList.removeObservers(this)
        mInquiryTransferViewModel.searchTextLiveData.removeObservers(this)
        mInquiryTransferViewModel.selectTransferTag.removeObservers(this)
        mInquiryTransferViewModel.selectTransferStaff.removeObservers(this)
        mInquiryTransferViewModel.selectTransferQueue.removeObservers(this)
    }
}
