/*
 * Shows a pageable, searchable list of agent tags for the IM channel and lets the user pick one as
 * the transfer target. Tags are loaded through an AgentTagsViewModel owned by this fragment, and
 * each emitted list refills the adapter and stops the refresh spinner. Selection lives in the
 * transfer page's shared view model: a tapped tag is written there, and the staff, queue and tag
 * selections are read back so the adapter highlights a single id. A search text change reloads
 * from the first page, and scrolling to the end fetches the next page with the same search text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.loggerTag
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

class InquiryTransferTagListFragment(viewModel: InquiryTransferViewModel? = null):
    InquiryTransferListBaseFragment() {

    /**
     * The transfer page's own view model, passed in; a fragment the system restores without it
     * takes it from that page again.
     */
    private val mInquiryTransferViewModel: InquiryTransferViewModel by lazy {
        viewModel ?: ViewModelProvider(requireParentFragment())[InquiryTransferViewModel::class.java]
    }

    /**
     * Created in setupViews; the observers in setupObservers write to it, so it must exist before
     * any of them fires.
     */
    private lateinit var mTagAdapter: InquiryTransferTagAdapter

    /**
     * Scoped to this fragment, so its tag list is separate from the transfer page's other lists.
     */
    private val mAgentTagsViewModel: AgentTagsViewModel by lazy {
        ViewModelProvider(this)[AgentTagsViewModel::class.java]
    }
    private val agentTagsType: LiveConnectChannelType = LiveConnectChannelType.IM


    /**
     * Passes the flag and key on unchanged; a null key means no search filter, as produced by
     * getSearchText.
     */
    override fun fetchList(loadMore: Boolean, key: String?) {
        mAgentTagsViewModel.loadAgentTagsList(
            agentTagsType,
            loadMore,
            key
        )
    }

    override fun setupViews() {
        mBinding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            // Inside run, this is the RecyclerView, so the fragment is captured for the scroll
            // listener.
            val fragment = this@InquiryTransferTagListFragment
            val tagSelectedListener = object : TagSelectedListener{
                override fun onTagSelected(tag: LiveConnectTag?) {
                    // The selectTransferTag observer then applies this choice to the adapter's
                    // highlight.
                    mInquiryTransferViewModel.setSelectTransferTag(tag)
                }
            }
            mTagAdapter = InquiryTransferTagAdapter(tagSelectedListener)
            
            adapter = mTagAdapter
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    val searchText = fragment.getSearchText()
                    fragment.fetchList(true, searchText)
                }
            })
        }
        mBinding.swipeRefresh.run {
            setOnRefreshListener {
                // Reloads the first page; the spinner is cleared when the tag list observer
                // receives the new list.
                fetchList(false, getSearchText())
            }
        }
    }

    override fun setupObservers() {
        mAgentTagsViewModel.getTagListLiveData().observe(viewLifecycleOwner) {
            logger.i(loggerTag, " tagList size = ${it.size} ")
            mTagAdapter.setTagList(it)
            mBinding.swipeRefresh.isRefreshing = false
        }
        mInquiryTransferViewModel.selectTransferStaff.observe(viewLifecycleOwner) {
            // A null staff or null eId leaves the current highlight as it is, while the queue and
            // tag observers pass null through.
            it?.eId?.let { eId ->
                mTagAdapter.setSelectId(eId)
            }
        }
        mInquiryTransferViewModel.selectTransferQueue.observe(viewLifecycleOwner) {
            // The first element of the queue pair is used as the highlighted id.
            mTagAdapter.setSelectId(it?.first)
        }

        mInquiryTransferViewModel.selectTransferTag.observe(viewLifecycleOwner) {
            mTagAdapter.setSelectId(it?.id)
        }
        mInquiryTransferViewModel.searchTextLiveData.observe(viewLifecycleOwner) { key ->
            fetchList(false, key)
        }

    }

    override fun getSearchText(): String? {
        val value = mInquiryTransferViewModel.searchTextLiveData.value
        // null gives null != false, which is true, so null is returned; "" also returns null; "ab"
        // is returned as is.
        return if (value?.isEmpty() != false) {
            null
        } else {
            value
        }
    }

    override fun removeObservers() {
        mAgentTagsViewModel.getTagListLiveData().removeObservers(this)

        mInquiryTransferViewModel.searchTextLiveData.removeObservers(this)
        mInquiryTransferViewModel.selectTransferTag.removeObservers(this)
        mInquiryTransferViewModel.selectTransferStaff.removeObservers(this)
        mInquiryTransferViewModel.selectTransferQueue.removeObservers(this)
    }

    /**
     * Lets the adapter report a tapped tag to the fragment; the tag may be null.
     */
    interface TagSelectedListener {
        fun onTagSelected(tag: LiveConnectTag?)
    }

}
