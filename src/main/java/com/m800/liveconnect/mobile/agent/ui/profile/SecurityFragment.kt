/*
 * Shows security settings: a Windows AD login switch and a change-password row. The OAuthViewModel
 * is taken from the activity's ViewModelProvider, so other fragments of that activity share it. If
 * there is no activity it stays null and all AD wiring is skipped. The AD section is shown only
 * when the login method info has a non-empty login URL. The switch follows isStaffBoundLiveData,
 * and its listener is attached only after checkLoginMethodToLogin invokes its callback.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSecurityBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.LiveConnectThirdPartyLoginMethodInfo
import kotlinx.coroutines.launch

/**
 * Fragment for security settings
 */
internal class SecurityFragment : LiveConnectBaseFragment(com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_security) {

    private val mBinding: LcFragmentSecurityBinding by viewBindingFragment(
        bind = LcFragmentSecurityBinding::bind
    )

    private var mOauthViewModel: OAuthViewModel? = null

    override fun getPage(): Page? {
        return null
    }

    override fun onResume() {
        super.onResume()
        // A page view is reported on every resume, and only while the fragment has a context.
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_AUTHENTICATION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            mOauthViewModel = ViewModelProvider(it)[OAuthViewModel::class.java]
        }
        setupToolbar(getString(UikitR.string.lc_common_security_title))
        setupWindowsAdLoginSwitchLayout()
        setupChangePasswordBtn()
    }

    private fun setupWindowsAdLoginSwitchLayout() {
        mOauthViewModel?.checkLoginMethodToLogin {
            // viewLifecycleOwnerLiveData is read instead of viewLifecycleOwner. If the callback
            // arrives after the view is destroyed, the value is null and wiring is skipped rather
            // than throwing.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                setupWindowsAdSwitch()
            }
        }
        mOauthViewModel?.loginMethodInfoLiveData?.observe(viewLifecycleOwner) {
            setupAdLayoutVisibility(it)
        }

        // A null value counts as unbound: the switch is unchecked and the plain subtitle is shown.
        mOauthViewModel?.isStaffBoundLiveData?.observe(viewLifecycleOwner) { staffBound ->
            mBinding.swAd.isChecked = staffBound == true
            setupAdSubTitle(staffBound)
        }
    }

    private fun setupWindowsAdSwitch() {
        mBinding.swAd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener

            if (isChecked) {
                LiveConnectUIManager.getNavigator().presentPage(Page.OAUTH_SETUP)
            } else {
                // Turning the switch off asks the shared view model to unbind, and the observer
                // then updates the switch and subtitle.
                mOauthViewModel?.unbindAd()
            }
        }
    }

    private fun setupAdLayoutVisibility(loginMethodInfo: LiveConnectThirdPartyLoginMethodInfo?) {
        // A null info object, a null URL or an empty URL all hide both the switch row and its
        // header.
        val shouldShow =
            loginMethodInfo?.loginURL?.isNotEmpty() == true

        val visibility = if (shouldShow) View.VISIBLE else View.GONE

        mBinding.adSwitchLayout.visibility = visibility
        mBinding.settingsHeader.visibility = visibility
    }

    private fun setupAdSubTitle(isStaffBound: Boolean?) {
        // Only highlight the AD name when the staff is bound and a name is known.
        val adName = mOauthViewModel?.staffWindowsAdName
        if (isStaffBound == true && !adName.isNullOrEmpty()) {

            // The span covers the whole name. For a five-character name it runs from index 0 to 5
            // in the body color.
            val colored = SpannableString(adName)
            colored.setSpan(
                ForegroundColorSpan(CustomManager.getColorBody()),
                0, adName.length, 0
            )

            val bolded = SpannableString(colored)
            bolded.setSpan(colored, 0, bolded.length, 0)

            // The account string is filled with the app name and the AD name before being turned
            // into a template.
            var textToExpand = getString(UikitR.string.lc_oauth_windows_ad_setting_sub_title_account)
                .format(CustomManager.getStringAppName(), adName)

            // Remaining %s placeholders become the ^1 template argument
            textToExpand = textToExpand.replace("%s", "^1")

            // expandTemplate replaces ^1 with the styled AD name; text that format has already
            // filled in is left as plain text.
            mBinding.tvAdSwitchSubtitle.text = TextUtils.expandTemplate(textToExpand, bolded)

        } else {
            // When the staff is unbound or the name is missing, the subtitle is filled with the
            // app name only.
            mBinding.tvAdSwitchSubtitle.text =
                getString(UikitR.string.lc_oauth_windows_ad_setting_sub_title).format(CustomManager.getStringAppName())
        }
    }

    private fun setupChangePasswordBtn() {
        mBinding.changePasswordLayout.setOnClickListener {

            // fragmentManager is null when the fragment is detached, so the click then does
            // nothing. The password screen replaces the activity's root content view, and its back
            // stack entry is named after this class, so back returns here.
            fragmentManager
                ?.beginTransaction()
                ?.replace(android.R.id.content, ChangePasswordFragment())
                ?.addToBackStack(this::class.simpleName)
                ?.commit()
        }
    }
}
