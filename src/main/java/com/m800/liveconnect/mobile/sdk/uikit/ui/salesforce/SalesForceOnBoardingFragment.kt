/*
 * Onboarding screen that offers to connect the CRM now or later. Connecting runs the manager's
 * connect flow and navigates back once that flow calls back. Choosing later navigates back at once
 * and shows a short text-only snackbar. Each time the view is created, it persists a flag saying
 * the onboarding was displayed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSalesforceOnbardingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences

class SalesForceOnBoardingFragment : LiveConnectBaseFragment() {
    override fun getPage(): Page = Page.SALES_FORCE_ON_BOARDING

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var mBinding: FragmentSalesforceOnbardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentSalesforceOnbardingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnConnectSalesforce.setOnClickListener {
            SalesForceManager.connectAndOpenCard({
                // Back navigation waits for the connect flow's callback, so the screen stays open
                // until it fires.
                LiveConnectUIManager.navigator.back()
            })
        }
        mBinding.btnConnectLater.setOnClickListener {
            LiveConnectUIManager.navigator.back()

            val message = getString(R.string.lc_salesforce_toast_setup_later)
            // The snackbar uses the clicked view's context after back() has been requested; if
            // makeOnlyText returns null, nothing is shown.
            LiveConnectSnackBar.makeOnlyText(
                it.context,
                message,
                Snackbar.LENGTH_SHORT
            )?.show()

        }

        // This write happens on every view creation, not just the first. Each safe call skips the
        // write if a step yields null, and apply() saves asynchronously.
        view.context?.getPersistentPreferences()?.edit()?.apply {
            putBoolean("preference_key_check_sales_force_on_boarding_display_login_in", true)
            apply()
        }
    }
}
