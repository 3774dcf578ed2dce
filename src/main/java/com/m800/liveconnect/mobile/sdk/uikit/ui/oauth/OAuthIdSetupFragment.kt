/*
 * Screen that asks the user to bind a third-party login, or to skip that step. Tapping continue
 * fetches login methods in BIND state and opens the first method's URL in a web view page. Any
 * non-null auth code that appears in the activity-scoped OAuthViewModel starts a bind with the
 * progress overlay shown. A zero status marks the setup page as shown and moves to the success
 * page, while any other status shows a dialog that hides the overlay on OK. Back presses are
 * swallowed, so "setup later" is the way to leave without binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOauthSetupBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import kotlinx.coroutines.launch

/**
 * @suppress
 */
class OAuthIdSetupFragment : LiveConnectBaseFragment(R.layout.fragment_oauth_setup) {

    /**
     * Assigned only in onViewCreated when an activity is attached; otherwise the later accesses
     * throw. Scoping it to the activity gives every fragment in that activity the same instance.
     */
    private lateinit var oauthViewModel: OAuthViewModel

    private val mBinding by viewBinding(FragmentOauthSetupBinding::bind)

    /**
     * Created enabled, so it consumes each back press for as long as it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are ignored on this page
        }
    }

    override fun getPage(): Page {
        return Page.OAUTH_SETUP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBackPressCallback(onBackPressedCallback)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // resetAuthCode runs before initOAuthBind registers its observer, so the observer
            // first sees the state that reset leaves.
            oauthViewModel = ViewModelProvider(it).get(OAuthViewModel::class.java).apply {
                resetAuthCode()
            }
        }

        initOAuthBind()
        initContinueButton()
        initSetupLaterButton()
    }

    override fun onDestroyView() {
        oauthViewModel.authCodeLiveData.removeObservers(this)
        super.onDestroyView()
    }

    private fun initOAuthBind() {
        // Tied to the view lifecycle. Null codes are ignored, and each non-null code triggers one
        // bind request.
        oauthViewModel.authCodeLiveData.observe(viewLifecycleOwner, Observer { code ->
            if (code != null) {
                setLoadingProgressVisibility(true)
                bindWithAutoCode(code)
            }
        })
    }

    private fun bindWithAutoCode(authCode: String) {
        oauthViewModel.bindWithAuthCode(authCode) { statusCode ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                if (statusCode == 0) {
                    OAuthViewModel.setHasDisplaySetupPage(context)
                    setLoadingProgressVisibility(false)
                    navigateToSetupSuccessPage()
                } else {
                    // The overlay stays visible here until the dialog's OK button hides it.
                    showOAuthBindFailedDialog(statusCode)
                }
            }
        }
    }

    private fun setLoadingProgressVisibility(visible: Boolean) {
        // The spinner and the dim layer always change together, so the screen is blocked exactly
        // while a bind is pending.
        mBinding.progressbar.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.vProgressDim.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun initSetupLaterButton() {
        mBinding.btnSetupLater.setOnClickListener {
            // Does nothing while the fragment is detached from a context.
            context?.let {
                OAuthViewModel.setHasDisplaySetupPage(it)
                LiveConnectUIManager.navigator.back()
            }
        }
    }

    private fun initContinueButton() {
        mBinding.btnSetupContinue.setOnClickListener {
            // With no default core instance or no authenticationManager, the tap has no effect.
            LiveConnectCore.getDefaultInstance()?.let { liveConnectCore ->
                liveConnectCore.authenticationManager?.getThirdPartyLoginMethod(
                    ThirdPartyLoginMethodState.BIND) { loginMethodInfo, throwable ->
                    if (throwable != null) {
                        // An error is only logged; any method list passed alongside it is still
                        // used.
                        logger.w(getLogTAG(), "initContinueButton can not get third party login method, $throwable")
                    }

                    // Only the first method is used. An empty list or a null or empty URL leaves
                    // the user on this page with no feedback.
                    loginMethodInfo?.also { loginMethod ->
                        if (loginMethod.isNotEmpty() &&
                            !loginMethod[0].loginURL.isNullOrEmpty()) {
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                navigateToOpenIDLoginWebView(loginMethod[0].loginURL!!)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun navigateToOpenIDLoginWebView(methodLoginURL: String) {
        // The arguments are fixed apart from the URL: an empty first string, true, BIND state and
        // MICROSOFT mode.
        LiveConnectUIManager.navigator.presentPage(
            Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW,
            LiveConnectOpenIdLoginWebViewPageArgs(
                "",
                methodLoginURL,
                true,
                ThirdPartyLoginMethodState.BIND,
                OpenIDLoginWebViewFragment.Mode.MICROSOFT
            )
        )
    }

    private fun navigateToSetupSuccessPage() {
        // Closes this page while presenting the success page.
        LiveConnectUIManager.navigator.closeAndPresentPage(Page.OAUTH_SETUP_SUCCESS)
    }

    private fun showOAuthBindFailedDialog(statusCode: Int) {
        val title = getString(R.string.lc_oauth_bind_error_title)
        // For example, status 1060069 yields the duplicate message with the app name filled in,
        // while status 5 yields the general message.
        val message = when (statusCode) {
            // Duplicate bind error
            1060069 -> String.format(getString(R.string.lc_oauth_bind_duplicate_error), CustomManager.getStringAppName())
            else -> getString(R.string.lc_oauth_general_error_message)
        }

        // No dialog is shown when the fragment is detached, which leaves the overlay visible.
        context?.let {
            LiveConnectAlertDialogBuilder(
                context = it,
                style = R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialogInterface, i ->
                    setLoadingProgressVisibility(false)
                }
                .show()
        }
    }
}
