/*
 * Lets the user choose a conference share link's security level: low, with no SMS verification, or
 * basic, with SMS verification. onCreate reads the conference args and initialises the
 * ParticipantViewModel, and onViewCreated then fills in the two option rows. Tapping an option
 * sends the chosen isSMSVerifyRequired flag to the view model and, only if the callback reports
 * success, pops this page off the back stack. The basic option depends on
 * UpgradeManager.isSmsEnabled: while it is false, the row shows a plan badge and a tap opens an
 * upgrade dialog instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSecuritySettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectShareLinkSecuritySettingsFragment : LiveConnectBaseFragment(R.layout.lc_fragment_share_link_security_settings) {

    private val mBinding: LcFragmentShareLinkSecuritySettingsBinding by viewBindingFragment(
            LcFragmentShareLinkSecuritySettingsBinding::bind)

    /**
     * Assigned only in onCreate, and only when pageArgs is a LiveConnectConferenceArgs; both click
     * handlers use it, so the page must be opened with those args.
     */
    private lateinit var mViewModel: ParticipantViewModel

    private var conferenceInfo: LiveConnectConferenceInfo? = null
    private var args: LiveConnectConferenceArgs? = null

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    override fun getPage(): Page? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null for any other args type, which leaves conferenceInfo null and
        // the view model unassigned.
        args = pageArgs as? LiveConnectConferenceArgs
        args?.let {
            conferenceInfo = it.conferenceInfo
            mViewModel = ViewModelProviders.of(this@LiveConnectShareLinkSecuritySettingsFragment).get(ParticipantViewModel::class.java)
            mViewModel.init(it.conferenceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Hides the floating call button every time this page comes to the front; the activity
            // check skips this when the fragment is detached.
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    override fun onDestroyView() {
        UpgradeManager.isSmsEnabled.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        setupToolbar(resources.getString(R.string.lc_security_level), true)
        setSecurityLowItemUI()
        setSecurityBasicItemUI()
    }

    private fun setSecurityLowItemUI() {
        mBinding.lySecurityLow.tvShareSettingsItemTitle.text = resources.getString(R.string.lc_share_link_security_low_title)
        mBinding.lySecurityLow.tvShareSettingsItemDescription.text = resources.getText(R.string.lc_share_link_security_low_description)
        mBinding.lySecurityLow.root.setOnClickListener {
            // False selects the low level; an error is only logged, and the page stays open unless
            // success is true.
            mViewModel.setConferenceWebLinkInfo(isSMSVerifyRequired = false, callback = { success: Boolean, throwable: Throwable? ->
                throwable?.let { logger.e(TAG, " setSecurityLowItemUI error, ${throwable.message}") }
                if (success) {
                    // The pop is launched on the main dispatcher, so the fragment manager is used
                    // on the main thread whatever thread delivers the callback.
                    CoroutineScope(Dispatchers.Main).launch {
                        fragmentManager?.popBackStack()
                    }
                }
            })
        }
    }

    private fun setSecurityBasicItemUI() {
        mBinding.lySecurityBasic.tvShareSettingsItemTitle.text = resources.getString(R.string.lc_share_link_security_basic_title)
        mBinding.lySecurityBasic.tvShareSettingsItemDescription.text = resources.getText(R.string.lc_share_link_security_basic_description)
        // The observer is bound to the view lifecycle, and each emission replaces the click
        // listener, so a tap acts on the latest isSmsEnabled value.
        UpgradeManager.isSmsEnabled.observe(viewLifecycleOwner, Observer {
            // The badge shows only while SMS is unavailable: false gives VISIBLE and true gives
            // GONE.
            mBinding.lySecurityBasic.ivPlanEnable.visibility = if (it) View.GONE else View.VISIBLE
            mBinding.lySecurityBasic.root.setOnClickListener { _ ->
                if (it) {
                    mViewModel.setConferenceWebLinkInfo(isSMSVerifyRequired = true, callback = { success: Boolean, throwable: Throwable? ->
                        throwable?.let { logger.e(TAG, " setSecurityBasicItemUI error, ${throwable.message}") }
                        if (success) {
                            CoroutineScope(Dispatchers.Main).launch {
                                fragmentManager?.popBackStack()
                            }
                        }
                    })

                } else {
                    // Without SMS in the plan, a tap offers an upgrade and leaves the link setting
                    // unchanged.
                    UpgradeManager.showUpgradeDialog(Upgrade.SMS)
                }
            }
        })

    }
}
