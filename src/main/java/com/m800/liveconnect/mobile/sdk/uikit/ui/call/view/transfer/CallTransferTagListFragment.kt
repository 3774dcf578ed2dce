/*
 * Shows the call channel's agent tags in a scrolling list and, on a tap, starts a blind transfer
 * of the current call to that tag. AgentTagsViewModel owns loading: the first load runs in
 * initView, scrolling to the end asks for more, and pull-to-refresh and changes to the shared
 * search text reload from scratch. Every list it publishes refills the adapter and toggles the
 * empty view. The search text and the transfer itself come from the parent page's
 * CallTransferViewModel and AudioCallViewModel. A one-time warning dialog, gated by a persisted
 * flag, comes before the first blind transfer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallTransferSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.AgentTagsViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

/**
 * Lists agent tags for the call channel and starts a blind transfer to the tag the user picks.
 */
internal class CallTransferTagListFragment(
    callTransferViewModel: CallTransferViewModel? = null,
    callViewModel: AudioCallViewModel? = null,
    private val onTransferTargetSelectActionListener: OnTransferTargetSelectActionListener? = null
) : Fragment(R.layout.fragment_call_transfer_select_list) {

    // region member variable
    /**
     * The transfer page's own view models, passed in; a fragment the system restores without them
     * takes them from that page again. It has no listener then, as that page's listener does
     * nothing once restored (its page arguments are not kept).
     */
    private val mCallTransferViewModel: CallTransferViewModel by lazy {
        callTransferViewModel ?: ViewModelProviders.of(requireParentFragment()).get(CallTransferViewModel::class.java)
    }
    private val mCallViewModel: AudioCallViewModel by lazy {
        callViewModel ?: ViewModelProviders.of(requireParentFragment()).get(AudioCallViewModel::class.java)
    }
    private val mBinding by viewBindingFragment(FragmentCallTransferSelectListBinding::bind)
    private lateinit var mTagAdapter: CallTransferTagAdapter
    private lateinit var mAgentTagsViewModel: AgentTagsViewModel
    /**
     * Fixed to CALL, so every load here asks only for call-channel tags.
     */
    private val agentTagsType = LiveConnectChannelType.CALL
    // endregion

    // region override onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment rather than the parent, so each tag list instance keeps its own
        // loaded pages and paging state.
        mAgentTagsViewModel = ViewModelProviders.of(this).get(AgentTagsViewModel::class.java)
    }
    // endregion

    // region override View function
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        setupSwipeRefresh()
        setupSearchText()
    }
    // endregion

    // region private function

    private fun initView() {
        context?.let {
            mBinding.rvList.run {
                val layout = LinearLayoutManager(context)
                layoutManager = layout
                setHasFixedSize(true)

                // Each tap logs an analytics event, starts the transfer or its first-time warning,
                // and tells the listener at once. The listener is not told whether the user later
                // cancels the dialog.
                mTagAdapter = CallTransferTagAdapter(context, object : OnTransferTagItemClickCallback {
                    override fun onClickTransferTag(transferTag: LiveConnectTag) {
                        LiveConnectAnalytics.sendMcSourceWithEventName(context, "transfer_call", M800AnalyticsParam.McSource.TAG )
                        checkFirstBlindTransferAndSend(transferTag)
                        onTransferTargetSelectActionListener?.onTargetActionClick()
                    }

                })
                adapter = mTagAdapter

                // Paging is the only caller that passes true as the second argument; refresh,
                // search and the first load pass false. An empty search box is sent as null.
                val scrollListener = object : LoadMoreScrollListener() {
                    override fun loadMore() {
                        val searchText = getSearchText()
                        mAgentTagsViewModel.loadAgentTagsList(agentTagsType, true, searchText)
                    }
                }
                addOnScrollListener(scrollListener)
            }

            // Tied to the view lifecycle, so a recreated view gets a fresh observer and receives
            // the current list when it subscribes.
            mAgentTagsViewModel.getTagListLiveData().observe(viewLifecycleOwner, Observer<List<LiveConnectTag>> { tagList ->
                logger.i(" tagList size = " + tagList.size + " ")
                mTagAdapter.setTagList(tagList)
                // Any emission, even an empty one, ends the pull-to-refresh spinner.
                mBinding.swipeRefresh.isRefreshing = false

                // An empty result hides the list and shows the no-result layout; the swap reverses
                // when tags arrive.
                if (tagList.isNotEmpty()) {
                    mBinding.rlNoResult.visibility = View.GONE
                    mBinding.rvList.visibility = View.VISIBLE
                } else {
                    mBinding.rlNoResult.visibility = View.VISIBLE
                    mBinding.rvList.visibility = View.GONE
                }
            })
        }

        // Runs even when no context was available above, and loads with no search filter.
        mAgentTagsViewModel.loadAgentTagsList(agentTagsType, false)
    }

    /**
     * Check is first transfer need warning dialog
     * If is first transfer and doNotShowAgain is false
     * Show warning dialog
     * else
     * Do transfer_call call
     */
    fun checkFirstBlindTransferAndSend(transferTag: LiveConnectTag) {
        // True only when preferences exist and the flag is unset or false. With no context or no
        // preferences it becomes false, and the transfer starts without a warning.
        val isFirstTransfer = context?.let {
            getPersistentPreferences(it)?.getBoolean("preference_key_blind_transfer_first_dialog", false) == false
        } ?: false

        if (isFirstTransfer) {
            showFirstBlindTransferWarningDialog(transferTag)
        } else {
            mCallViewModel.blindTransferInquiryCall(toTag = transferTag)
        }
    }

    private fun showFirstBlindTransferWarningDialog(transferTag: LiveConnectTag) {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_call_transfer_blind_title)
                .setMessage(R.string.lc_blind_transfer_firsttime)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    mCallViewModel.blindTransferInquiryCall(toTag = transferTag)
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .show()


            // The flag is saved as soon as the dialog appears, not on OK. A user who cancels gets
            // no warning on the next tap, and that tap transfers right away.
            getPersistentPreferences(it).edit()
                .putBoolean("preference_key_blind_transfer_first_dialog", true)
                .apply()
        }
    }

    private fun setupSwipeRefresh() {
        // Reloads from the first page with the current search text; getSearchText turns an empty
        // box into null.
        mBinding.swipeRefresh.setOnRefreshListener {
            val searchText = getSearchText()
            context?.also {
                mAgentTagsViewModel.loadAgentTagsList(agentTagsType, false, searchText)
            }
        }
    }

    private fun setupSearchText() {
        // LiveData hands an existing value to a new observer, so if text was already set this
        // fires right after the load in initView. The raw text is passed, so an empty string
        // reaches the loader here rather than null.
        mCallTransferViewModel.getSearchTextLiveData().observe(viewLifecycleOwner, Observer<String> {
            mAgentTagsViewModel.loadAgentTagsList(agentTagsType, false, it)
        })
    }

    private fun getSearchText(): String? {
        val text = mCallTransferViewModel.getSearchTextLiveData().value

        // Example: "" becomes null, null stays null, and "abc" is returned as is.
        return if (text?.isEmpty() == true) {
            null
        } else {
            text
        }
    }
    // endregion

    // region override function

    override fun onDestroyView() {
        super.onDestroyView()

        mAgentTagsViewModel.getTagListLiveData().removeObservers(this)
        mCallTransferViewModel.getSearchTextLiveData().removeObservers(this)
    }
    // endregion
}
