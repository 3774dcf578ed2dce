/*
 * Shows one page of the call history as a list, either every entry or only missed calls, chosen by
 * a flag read from the arguments. The view model comes from the activity, so its cached list and
 * LiveData are shared with other fragments of that activity that ask for the same class. When the
 * view is created, the cached list is shown at once with the refresh indicator on. Each later
 * emission is filtered on an IO coroutine and then handed to the view's lifecycle scope, which
 * submits the list and hides the indicator. Pulling down fetches again, and tapping a row opens a
 * sheet offering an audio call or the call log.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallLogListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallLogStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.message.M800Message.CallInfo.CallInfoByeReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallLogListFragment : LiveConnectBaseFragment(R.layout.lc_fragment_call_log_list) {

    /**
     * Set in onCreate from the activity's ViewModelProvider and used by every later callback.
     */
    private lateinit var mViewModel: LiveConnectCallHistoryViewModel

    private val mBinding: LcFragmentCallLogListBinding by viewBindingFragment(LcFragmentCallLogListBinding::bind)

    private var mIsAll: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            mViewModel = ViewModelProvider(activity).get(LiveConnectCallHistoryViewModel::class.java)
        }
        // With no arguments bundle the page shows everything, but a bundle that lacks the key
        // makes Bundle.getBoolean return false, so the page shows only missed calls.
        mIsAll = arguments?.getBoolean(KEY_IS_ALL) ?: true
        // initialize() here is paired with release() in onDestroy, so each instance of this
        // fragment brackets its use of the shared view model.
        mViewModel.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The page view is reported on every resume and named by mode, so coming back to the
            // tab counts again.
            val pageName = if (mIsAll) M800AnalyticsParam.PageName.CALLS_ALL else M800AnalyticsParam.PageName.CALLS_MISSED
            LiveConnectAnalytics.sendPageView(it, pageName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator stays on until the observer submits its first filtered list.
        mBinding.swipeRefresh.isRefreshing = true

        context?.also { context ->
            val callHistoryAdapter = CallLogListAdapter { _, item ->
                M800BottomSheetDialog.Builder(context).apply {
                    // Each row tap builds a new sheet with two buttons, and the call button passes
                    // mIsAll along with the tapped item.
                    addButton(
                        text = context.resources.getString(R.string.common_option_audiocall),
                        onButtonClickListener = { mViewModel.makeCall(context, item, mIsAll) }
                    )

                    addButton(
                        text = context.resources.getString(R.string.lc_call_log_title),
                        onButtonClickListener = { mViewModel.showCallLog(context, item) }
                    )
                }.show()
            }

            mBinding.rvCallLogList.adapter = callHistoryAdapter
            mBinding.rvCallLogList.layoutManager = LinearLayoutManager(context)
            mBinding.rvCallLogList.setHasFixedSize(true)

            // Shows whatever the view model has already cached, before the observer's first
            // emission.
            callHistoryAdapter.submitList(mViewModel.callLogListCache)
            mViewModel.callLogList.observe(viewLifecycleOwner, { list ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Filtering runs off the main thread because it parses the bye reason of every
                    // entry.
                    val callHistoryItems = getListByMode(list)
                    // The view lifecycle owner is null once the view is gone, so neither the list
                    // nor the indicator is touched after the view is destroyed.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        callHistoryAdapter.submitList(callHistoryItems)
                        mBinding.swipeRefresh.isRefreshing = false
                    }
                }
            })
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            // This only starts a fetch; the indicator is cleared by the observer when callLogList
            // next emits.
            mViewModel.fetchCallLogList()
        }
    }

    override fun getPage(): Page? = null

    // Returns every entry in "all" mode, otherwise only the missed calls
    private fun getListByMode(list: List<CallLogListAdapter.ItemData>): List<CallLogListAdapter.ItemData> {
        if (mIsAll) {
            return list
        } else {
            return list.filter {
                // fromValue may return null, and the null-safe getStatus call then passes a null
                // status on to getCallLogStatus together with the call direction.
                val callLogStatus = it.callHistory.byeReason
                    .run { CallInfoByeReason.fromValue(this) }
                    .run { this?.getStatus() }

                getCallLogStatus(
                    callInfoStatus = callLogStatus,
                    isOutgoing = it.isOutgoing
                ) == CallLogStatus.MISSED_CALL
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate; a Boolean stored under it selects the mode.
         */
        const val KEY_IS_ALL = "is_all"
    }
}
