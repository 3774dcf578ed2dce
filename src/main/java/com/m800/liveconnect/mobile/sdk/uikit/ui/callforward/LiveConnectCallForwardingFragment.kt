/*
 * Shows the call forwarding settings screen: a switch that turns forwarding on or off, and a row
 * that shows the forward-to number and opens the page for editing it. Both controls follow
 * LiveData in an activity-scoped CallForwardingViewModel, which the fragment asks to load the
 * current setting once its view exists. A click on the switch becomes a setCallForwardingEnabled
 * call. Its result callback then logs success, shows the role permission dialog, or shows a
 * general error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callforward

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallForwardingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class LiveConnectCallForwardingFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_call_forwarding) {
    private val mBinding: LcFragmentCallForwardingBinding by viewBindingFragment(LcFragmentCallForwardingBinding::bind)
    /**
     * Assigned in onViewCreated; both setup methods read it, so they run only after that
     * assignment.
     */
    private lateinit var mViewModel: CallForwardingViewModel

    override fun onResume() {
        super.onResume()
        context?.let { LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_CALL_FORWARDING) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.mc_callForwarding_text_title))
        val activity = activity ?: return
        // Scoped to the activity rather than the fragment, so any other fragment in that activity
        // that asks for this view model gets the same instance and its loaded state.
        mViewModel = ViewModelProviders.of(activity)[CallForwardingViewModel::class.java]
        mViewModel.getCallForwardingSetting()
        setupSwitchButton()
        setupForwardTo()
    }

    override fun getPage(): Page {
        // The let block ignores its receiver, so the page reported here is CALL_FORWARDING.
        return Page.CALL_FORWARD_TO.let { Page.CALL_FORWARDING }
    }

    private fun setupForwardTo() {
        mViewModel.callForwardTo.observe(viewLifecycleOwner, Observer {
            // A null number shows as "--", while an empty string is shown as it is.
            mBinding.tvForwardToContent.text = it ?: "--"
        })
        mViewModel.isCallForwardingEnabled.observe(viewLifecycleOwner, Observer {
            // The forward-to row only takes taps while forwarding is on, and its title colour
            // switches between the black resource and the custom body colour to match.
            mBinding.layoutForwardTo.isClickable = it
            mBinding.tvForwardToTitle.setTextColor(
                if (it) resources.getColor(R.color.black) else CustomManager.getColorBodyBlack()
            )
        })
        mBinding.layoutForwardTo.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(Page.CALL_FORWARD_TO)
        }
    }

    private fun setupSwitchButton() {
        // Sets the switch from the view model each time this LiveData emits, separately from the
        // row observer registered in setupForwardTo.
        mViewModel.isCallForwardingEnabled.observe(
            viewLifecycleOwner,
            Observer { mBinding.swCallForward.isChecked = it })

        mBinding.swCallForward.setOnClickListener {
            getLogger().i("LC#${LiveConnectCallForwardingFragment::class.java.simpleName}", "setupSwitchButton, onClick")
            // The switch has already toggled when the click listener runs, so this is the state
            // the user has just chosen.
            val isChecked = mBinding.swCallForward.isChecked
            // Enabling without a forward-to number opens the page to enter one first
            if (isChecked && mViewModel.callForwardTo.value.isNullOrEmpty()) {
                LiveConnectUIManager.getNavigator().presentPage(Page.CALL_FORWARD_TO)
            } else {
                // Disabling always comes here, even with no number, while enabling only does when
                // a number is present.
                mViewModel.setCallForwardingEnabled(isChecked) { result ->
                    when (result) {
                        CallForwardingViewModel.CallForwardingResultType.SUCCESS -> getLogger().i(
                            "LC#${LiveConnectCallForwardingFragment::class.java.simpleName}",
                            "setCallForwardingEnabled success, enabled=$isChecked"
                        )
                        CallForwardingViewModel.CallForwardingResultType.PERMISSION_DENIED -> showRolePermissionDeniedDialog()
                        else -> {
                            getLogger().w(
                                "LC#${LiveConnectCallForwardingFragment::class.java.simpleName}",
                                "setCallForwardingEnabled failed, enabled=$isChecked"
                            )
                            showGeneralErrorDialog()
                        }
                    }
                }
            }
        }
    }
}
