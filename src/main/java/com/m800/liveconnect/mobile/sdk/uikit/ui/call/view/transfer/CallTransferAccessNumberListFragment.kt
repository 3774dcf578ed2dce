/*
 * Shows a searchable, pageable list of access numbers to pick as a blind-transfer target during a
 * call. Its own AgentAccessNumberViewModel fetches the pages, and the transfer page's
 * CallTransferViewModel supplies the search text. A search change, a pull-to-refresh or a new view
 * starts a fresh load, and the load-more scroll listener appends the next page. Each posted list
 * redraws the adapter and switches between the list and the no-result view. Picking a number logs
 * analytics, shows a one-time warning before the first blind transfer, then asks
 * AudioCallViewModel for the transfer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallTransferSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

internal class CallTransferAccessNumberListFragment(callTransferViewModel: CallTransferViewModel? = null, callViewModel: AudioCallViewModel? = null, private val onTransferTargetSelectActionListener: OnTransferTargetSelectActionListener? = null)
    : LiveConnectBaseFragment(R.layout.fragment_call_transfer_select_list) {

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

    private val mBinding: FragmentCallTransferSelectListBinding by viewBinding(FragmentCallTransferSelectListBinding::bind)
    /**
     * Scoped to this fragment, so the fetched pages and offset outlive a configuration change; it
     * is null only until onCreate fills it.
     */
    private var agentAccessNumberViewModel: AgentAccessNumberViewModel? = null

    private lateinit var transferAccessNumberAdapter: TransferAccessNumberAdapter
    private var transferAction: TransferAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agentAccessNumberViewModel = ViewModelProviders.of(this).get(AgentAccessNumberViewModel::class.java)
        transferAction = mCallTransferViewModel.getTransferAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupSwipeRefresh()
        setupSearchText()
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.LIGHT
    }

    private fun initView() {
        // Without a context the list, adapter and observer are skipped, yet the initial load below
        // still runs; the observer is attached only after the lateinit adapter is assigned.
        context?.let {
            with(mBinding.rvList) {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)

                val callback = object : OnTransferAccessNumberItemClickCallback  {
                    override fun onClickTransferAccessNumber(transferAccessNumber: LiveConnectAccessNumber) {
                        LiveConnectAnalytics.sendMcSourceWithEventName(
                            context,
                            "transfer_call",
                            M800AnalyticsParam.McSource.NUMBER
                        )
                        checkFirstBlindTransferAndSend(transferAccessNumber)
                        // Runs right after the transfer request or the warning dialog, so the
                        // listener fires even while the one-time warning is still open and before
                        // the user confirms or cancels.
                        onTransferTargetSelectActionListener?.onTargetActionClick()
                    }
                }
                transferAccessNumberAdapter = TransferAccessNumberAdapter(callback)
                adapter = transferAccessNumberAdapter

                // Appends the next page using the current search text, continuing from the offset
                // that the view model kept from its last reply.
                addOnScrollListener(object : LoadMoreScrollListener() {
                    override fun loadMore() {
                        agentAccessNumberViewModel?.loadAgentAccessNumberList(getSearchText(), true)
                    }
                })
            }

            agentAccessNumberViewModel?.getAccessNumberListLiveData()
                ?.observe(viewLifecycleOwner, Observer {
                    logger.i("LC#${javaClass.simpleName}", " accessNumberList size = ${it.size} ")
                    transferAccessNumberAdapter.setAccessNumberList(it)
                    // Any posted list ends the pull-to-refresh spinner, including an empty search
                    // result.
                    mBinding.swipeRefresh.isRefreshing = false

                    // An empty list, e.g. a search that matches nothing, hides the list and shows
                    // the no-result layout instead.
                    if (it.isNotEmpty()) {
                        mBinding.rlNoResult.visibility = View.GONE
                        mBinding.rvList.visibility = View.VISIBLE
                    } else {
                        mBinding.rlNoResult.visibility = View.VISIBLE
                        mBinding.rvList.visibility = View.GONE
                    }
                })
        }

        // Fresh, unfiltered load on every view creation. Observing the search text right after may
        // replay a stored value and start another fresh load; the newer request id then makes the
        // view model drop this reply.
        agentAccessNumberViewModel?.loadAgentAccessNumberList(null, false)
    }

    /**
     * The flag defaults to false, so the first tap shows the warning. Without a context or stored
     * preferences the check stays false and the transfer is requested at once.
     */
    fun checkFirstBlindTransferAndSend(accessNumber: LiveConnectAccessNumber) {
        var isNeedCheckFirstAction = false
        context?.let { context ->
            getPersistentPreferences(context)?.let {
                isNeedCheckFirstAction = !it.getBoolean("preference_key_blind_transfer_first_dialog", false)
            }
        }

        if (isNeedCheckFirstAction) {
            showFirstBlindTransferWarningDialog(accessNumber)
        } else  {
            mCallViewModel.blindTransferInquiryCall(toAccessNumber = accessNumber)
        }
    }

    private fun showFirstBlindTransferWarningDialog(accessNumber: LiveConnectAccessNumber) {
        val context = context ?: return
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
            .setTitle(R.string.lc_call_transfer_blind_title)
            .setMessage(R.string.lc_blind_transfer_firsttime)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                mCallViewModel.blindTransferInquiryCall(toAccessNumber = accessNumber)
            }
            .setNegativeButton(R.string.lc_common_text_cancel, null)
            .show()

        // The flag is stored as soon as the dialog is shown, so the warning appears once whether
        // the user presses OK or Cancel; only OK starts the transfer.
        getPersistentPreferences(context).edit().putBoolean("preference_key_blind_transfer_first_dialog", true).apply()
    }

    /**
     * Reloads from offset zero with the current search text, replacing the list rather than
     * appending to it.
     */
    private fun setupSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener {
            val searchText = getSearchText()
            if (context != null) {
                agentAccessNumberViewModel?.loadAgentAccessNumberList(searchText, false)
            }
        }
    }

    /**
     * Each new search value restarts from the first page; an empty string is passed on unchanged
     * here, unlike the null that getSearchText gives to load-more and refresh.
     */
    private fun setupSearchText() {
        mCallTransferViewModel.getSearchTextLiveData()
            .observe(viewLifecycleOwner, Observer<String?> {
                agentAccessNumberViewModel?.loadAgentAccessNumberList(it, false)
            })
    }

    /**
     * Turns null or empty text into null, e.g. "" becomes null, so those loads send no search
     * string.
     */
    private fun getSearchText(): String? {
        val searchText = mCallTransferViewModel.getSearchTextLiveData().value
        return if (searchText.isNullOrEmpty()) null else searchText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        agentAccessNumberViewModel?.getAccessNumberListLiveData()?.removeObservers(this)
        mCallTransferViewModel.getSearchTextLiveData().removeObservers(this)
    }

    /**
     * No navigation Page is reported for this embedded list.
     */
    override fun getPage(): Page? {
        return null
    }
}
