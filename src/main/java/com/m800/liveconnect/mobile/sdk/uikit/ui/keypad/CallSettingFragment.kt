/*
 * Builds the call settings screen, with a caller ID summary row, a call forwarding row and a
 * personal number row. onViewCreated fills the caller ID text from shared preferences, then gates
 * the two call rows on UpgradeManager flags, showing a lock icon and an upgrade dialog when a
 * feature is off. It then applies role permissions from mFeaturePermissionHelper. That step runs
 * last, so its visibility choices override the ones setupCallSetting made for the personal number
 * row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber.DisplayNumberFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences

class CallSettingFragment : LiveConnectBaseFragment() {

    override fun getPage(): Page = Page.CALL_SETTING

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var mBinding: LcFragmentCallSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentCallSettingBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title = getString(
            R.string.lc_call_title_callSetting
        ), enableBack = true)
        setupCallerId()
        setupCallSetting()
        // Must stay after setupCallSetting: it overwrites personalNumberLayout visibility, so a
        // row hidden here stays hidden even if CLI is allowed.
        checkForwardAndDisplayNumberRolePermission()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Runs on every resume, so returning from a sub-page logs another page view; skipped
            // when the fragment has no context.
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.CALL_SETTINGS)
        }
    }

    private fun setupCallerId() {
        mBinding.callerIdLayout.setOnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(Page.CALLER_ID)
        }

        // Defaults to true when the key was never written, so a fresh install shows the
        // auto-select label.
        val callerIdIsAutoSelectOn = mBinding.root.context.getPreferences().getBoolean(
            "preference_key_caller_id_auto_select_on", true)

        mBinding.callerId = if (callerIdIsAutoSelectOn) {
            getString(R.string.lc_callerId_text_autoSelect)
        } else {
            // Falls back to an empty string when no caller ID has been saved.
            mBinding.root.context.getPreferences().getString("pref_key_selected_caller_id", "")
        }
    }

    private fun setupCallSetting() {
        // Read once here; the click listener captures this snapshot, so later changes to the flag
        // are not seen until the view is rebuilt. The comparison treats a null value as disabled.
        val isCallForwardingEnabled = UpgradeManager.isCallForwardingEnabled.value == true

        mBinding.callForwardingContainer.ivLock.run {
            visibility = if (isCallForwardingEnabled) View.GONE else View.VISIBLE
        }

        mBinding.callForwardingLayout.setOnClickListener {
            if (isCallForwardingEnabled) {
                LiveConnectUIManager.getNavigator().presentPage(Page.CALL_FORWARDING)
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.CALL_FORWARDING)
            }
        }

        // A null or false value hides the whole personal number row.
        if (UpgradeManager.isCliAllowed.value == true) {
            mBinding.personalNumberLayout.visibility = View.VISIBLE

            val isClientCliEnable = UpgradeManager.isClientCliEnabled.value == true

            mBinding.personalNumberContainer.ivLock.run {
                visibility = if (isClientCliEnable) View.GONE else View.VISIBLE
            }

            mBinding.personalNumberLayout.setOnClickListener {
                if (isClientCliEnable) {
                    // Passes is_global as false to DisplayNumberFragment.
                    showDisplayNumberFragment(false)
                } else {
                    UpgradeManager.showUpgradeDialog(Upgrade.CLIENT_CLI)
                }
            }
        } else {
            mBinding.personalNumberLayout.visibility = View.GONE
        }
    }

    private fun showDisplayNumberFragment(isGlobal: Boolean) {
        val displayNumberFragment = DisplayNumberFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("is_global", isGlobal)
            }
        }
        // Replaces the activity's root content view rather than a container in this layout, and
        // adds a back stack entry so Back returns here; does nothing if fragmentManager is null.
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, displayNumberFragment)
            ?.addToBackStack(DisplayNumberFragment::class.simpleName)
            ?.commit()
    }

    private fun checkForwardAndDisplayNumberRolePermission() {
        // If mFeaturePermissionHelper is null, the safe call yields null, which is not a Pass, so
        // the row is hidden.
        val isForwardingAllow = mFeaturePermissionHelper?.checkCallForwardingPermission() is FeaturePermissionHelper.Pass
        val isDisplayNumberAllow = UpgradeManager.isCliAllowed.value == true &&
                mFeaturePermissionHelper?.checkPersonalNumberPermission() is FeaturePermissionHelper.Pass
        mBinding.apply {
            personalNumberLayout.visibility = if (isDisplayNumberAllow) View.VISIBLE else View.GONE
            callForwardingLayout.visibility = if (isForwardingAllow) View.VISIBLE else View.GONE
            // The section title is shown only when at least one of the two rows is visible, e.g.
            // both denied hides the title too.
            tvCallSettingTitle.visibility =
                if(isDisplayNumberAllow || isForwardingAllow) View.VISIBLE
                else View.GONE
        }
    }
}
