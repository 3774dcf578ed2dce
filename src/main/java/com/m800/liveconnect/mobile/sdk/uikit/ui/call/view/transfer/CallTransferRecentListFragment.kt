/*
 * Shows the recent transfer targets in a pull-to-refresh list and, when one is tapped, starts an
 * off-net transfer call to it. The list comes from a TransferRecentListViewModel scoped to this
 * fragment: onCreate gets it, and onViewCreated observes its recentList and starts the first load.
 * Each emission feeds the adapter, stops the refresh spinner and switches between the list and the
 * empty placeholder. Taps come back through onClickTransferRecent, which needs a transfer action
 * from the CallTransferViewModel before it asks the AudioCallViewModel to place the call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallTransferSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo

internal class CallTransferRecentListFragment(
    callTransferViewModel: CallTransferViewModel? = null,
    callViewModel: AudioCallViewModel? = null,
    private val onTransferTargetSelectActionListener: OnTransferTargetSelectActionListener? = null,
) : LiveConnectBaseFragment(R.layout.fragment_call_transfer_select_list),
    OnTransferRecentItemClickCallback {

    /**
     * The transfer page's own view models, passed in; a fragment the system restores without them
     * takes them from that page again. It has no listener then, as that page's listener does
     * nothing once restored (its page arguments are not kept).
     */
    private val mCallTransferViewModel: CallTransferViewModel by lazy {
        callTransferViewModel ?: ViewModelProvider(requireParentFragment())[CallTransferViewModel::class.java]
    }
    private val mCallViewModel: AudioCallViewModel by lazy {
        callViewModel ?: ViewModelProvider(requireParentFragment())[AudioCallViewModel::class.java]
    }

    private val mBinding: FragmentCallTransferSelectListBinding by viewBindingFragmentWithCallbacks(
        { FragmentCallTransferSelectListBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    private val recentListAdapter = CallTransferRecentAdapter(this)
    private var recentListViewModel: TransferRecentListViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, not to its view, so a loaded list outlives a
        // view being torn down and rebuilt while the fragment stays.
        recentListViewModel = ViewModelProvider(this)[TransferRecentListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = recentListAdapter
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            recentListViewModel?.loadRecentList()
        }

        // Observing with the view's lifecycle owner ends the observation together with the view,
        // so a rebuilt view does not stack a second observer that touches the old binding.
        recentListViewModel?.recentList?.observe(viewLifecycleOwner) {
            logger.i("LC#CallTransferRecentListFragment", " recentList size = ${it.size} ")
            recentListAdapter.submitList(it)
            mBinding.swipeRefresh.isRefreshing = false

            if (it.isNotEmpty()) {
                mBinding.rlNoResult.visibility = View.GONE
                mBinding.rvList.visibility = View.VISIBLE
            } else {
                // For an empty result the list is hidden, and only the first placeholder line is
                // shown, holding the no-recent-transfer text; the second line is hidden.
                mBinding.rlNoResult.visibility = View.VISIBLE
                mBinding.tvNoResult1.text = getText(R.string.placeholder_no_recent_transfer)
                mBinding.tvNoResult1.visibility = View.VISIBLE
                mBinding.tvNoResult2.visibility = View.GONE
                mBinding.rvList.visibility = View.GONE
            }
        }

        // The list is loaded on every view creation, so coming back to this fragment fetches it
        // again even when the view model already holds data.
        recentListViewModel?.loadRecentList()
    }

    override fun getPage(): Page? = null

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recentListViewModel?.recentList?.removeObservers(this)
    }

    override fun onClickTransferRecent(recent: CinnoxRecentTransferInfo) {
        LiveConnectAnalytics.sendMcSourceWithEventName(
            context,
            "transfer_call",
            M800AnalyticsParam.McSource.RECENT
        )

        val activity = requireActivity()
        // Without a transfer action the tap does nothing: no call is made, the entry is not
        // recorded and the listener is not told.
        val transferAction = mCallTransferViewModel.getTransferAction() ?: return
        mCallViewModel.makeTransferOffnetCall(activity, recent, transferAction)
        // The chosen entry is handed to the recent-list view model only after the call has been
        // requested, and the listener is notified last.
        recentListViewModel?.setRecentTransferInfo(recent)
        onTransferTargetSelectActionListener?.onTargetActionClick()
    }
}
