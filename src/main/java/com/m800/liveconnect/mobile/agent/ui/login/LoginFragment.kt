/*
 * Email-and-password sign-in screen, with an optional OAuth button and links to password reset,
 * terms, privacy and support email. The login button is enabled only while both fields hold text.
 * A click validates the email format, calls loginStaff, and hands the reply to
 * verifyInputCoroutine on the view's lifecycle scope. Its internal methods, callable from
 * elsewhere in the module, show error text by API code, open Login2FaFragment or Setup2FaFragment,
 * or store the logged-in flag and post Authorised. The OAuth path uses an activity-scoped
 * OAuthViewModel: its login method info decides whether the OAuth button shows, and a new auth
 * code starts loginWithAuthCode.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginBinding
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.agent.utils.Utils
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.LiveConnectOpenIdLoginWebViewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OpenIDLoginWebViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.isValidEmail
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import com.m800.sdk.core.internal.error.M800ApiErrorException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * Same literal that LoginServiceFragment uses as the back stack name when it opens this screen.
 */
const val FRAGMENT_NAME_LOGIN = "login"

private const val TAG = "LoginFragment"

class LoginFragment : LiveConnectBaseFragment(R.layout.lc_fragment_login) {

    private val mBinding by viewBindingFragment(LcFragmentLoginBinding::bind)

    private lateinit var mAuthManager: LiveConnectAuthenticationManager
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Activity-scoped, so other screens in the same activity share it. It stays null until
     * initOAuthLoginUI runs with an activity.
     */
    private var mOauthViewModel: OAuthViewModel? = null

    override fun getPage(): Page? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Colours the status bar white as soon as the fragment attaches, before its view exists.
        activity?.window?.setStatusBarColor(CustomManager.getColorWhite())
    }

    override fun onResume() {
        super.onResume()
        context?.run {
            LiveConnectAnalytics.sendPageView(this,
                M800AnalyticsParam.PageName.LOGIN
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` makes view creation fail when there is no default core.
        mAuthManager = LiveConnectCore.defaultInstance!!.authenticationManager

        Utils.forceAppUpdateCheck(requireActivity())
        // With an existing session, this prefills the email and rechecks the licence before the
        // rest of the UI is set up.
        checkUserLogin()

        mBinding.toolbar.setBackgroundColor(CustomManager.getColorWhite())

        mBinding.toolbar.navigationIcon?.setColorFilter(CustomManager.getColorIcon(), PorterDuff.Mode.SRC_IN)
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        mBinding.lcLoginFooter.tvLoginVersionName.text = String.format(getString(UikitR.string.lc_footer_text_version), "4.6.0.1910")

        mBinding.liveConnectLoginTextFieldEmailLayout.setEditTextId(R.id.liveConnect_login_textField_email)
        mBinding.liveConnectLoginTextFieldPasswordLayout.setEditTextId(R.id.liveConnect_login_textField_password)
        // One consumer serves both fields. Any change clears both field errors and enables login
        // only when neither field is empty. Whitespace counts as text here; trimming happens in
        // verifyInput.
        val consumer = Consumer<CharSequence> {
            resetError()
            enableLoginButton(mBinding.liveConnectLoginTextFieldEmailLayout.text.toString().isNotEmpty() && mBinding.liveConnectLoginTextFieldPasswordLayout.text.toString().isNotEmpty())
        }
        // textChanges emits the current text on subscribe, so the button state is set once at
        // start from whatever the fields already hold, such as a prefilled email.
        mCompositeDisposable.add(
            (mBinding.liveConnectLoginTextFieldEmailLayout.editText as TextView).textChanges()
                .subscribe(consumer)
        )
        mCompositeDisposable.add(
            (mBinding.liveConnectLoginTextFieldPasswordLayout.editText as TextView).textChanges()
                .subscribe(consumer)
        )

        // The button is disabled and the spinner shown before verifying, so extra taps don't start
        // a second request. verifyInput restores both on a format error.
        mCompositeDisposable.add(
            mBinding.liveConnectLoginButtonLogin.clicks().subscribe {
                enableLoginButton(false)
                showLoading(true)
                verifyInput()
            }
        )

        // Adds this class's simple name to the back stack, so Back returns to login.
        mBinding.liveConnectLoginHyperlinkForgotPassword.setOnClickListener {
            fragmentManager?.beginTransaction()
                ?.replace(android.R.id.content, ForgotPasswordFragment())
                ?.addToBackStack(this::class.simpleName)
                ?.commit()
        }

        context?.let { ctx ->
            mBinding.liveConnectLoginTextDescription.text = String.format(getString(UikitR.string.lc_login_login_your_account_subtitle), getCurrentServiceName(ctx))
        }
        initOAuthLoginUI()

        setupPrivacyLink()
        setupContactEmailLink()
    }

    override fun onDestroyView() {
        mOauthViewModel?.authCodeLiveData?.removeObservers(this)
        mOauthViewModel?.loginMethodInfoLiveData?.removeObservers(this)
        // clear() drops the Rx subscriptions but leaves the container usable when the view is
        // created again.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * The OAuth button reads the login URL at click time; with no URL, the click does nothing. The
     * button and the "or" divider show only while loginURL is non-empty.
     */
    private fun initOAuthLoginUI() {
        activity?.let {
            mOauthViewModel = ViewModelProvider(it).get(OAuthViewModel::class.java).apply {
                // LiveData hands its current value to a new observer, so the auth code is reset
                // before authCodeLiveData is observed below.
                resetAuthCode()
            }
        }
        mBinding.liveConnectLoginButtonOauth.setOnClickListener {
            mOauthViewModel?.loginMethodInfoLiveData?.value?.loginURL?.let { loginUrl ->
                navigateToOpenIDLoginWebView(loginUrl)
            }
        }
        mOauthViewModel?.loginMethodInfoLiveData?.observe(viewLifecycleOwner) { loginMethodInfo ->
            with(mBinding.liveConnectLoginButtonOauth) {
                visibility = if (loginMethodInfo?.loginURL.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            }
            mBinding.clOr.visibility = if (loginMethodInfo?.loginURL.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        }
        // A non-null code shows the dimmed progress overlay and starts the code exchange. Null
        // values are ignored.
        mOauthViewModel?.authCodeLiveData?.observe(viewLifecycleOwner) { authcode ->
            if (authcode != null) {
                setLoadingProgressVisibility(true)
                loginWithAuthCode(authcode)
            }
        }
    }

    private fun loginWithAuthCode(authCode: String) {
        // The reply is handled on the view's lifecycle scope and dropped if the view is gone. The
        // callback's second and third values are passed to loginWithAuthCodeCoroutine as its
        // fourth and third arguments.
        mOauthViewModel?.loginWithAuthCode(authCode) { loginErrorCode, firstValue, secondValue ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                loginWithAuthCodeCoroutine(loginErrorCode, this@LoginFragment, secondValue, firstValue)
            }
        }
    }

    /**
     * Dims the screen and shows a spinner during OAuth login. This is separate from showLoading,
     * which only toggles the login progress view.
     */
    internal fun setLoadingProgressVisibility(display: Boolean) {
        with(mBinding) {
            progressbar.visibility = if (display) View.VISIBLE else View.GONE
            vProgressDim.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    private fun navigateToOpenIDLoginWebView(loginURL: String) {
        val whiteMode = LiveConnectOpenIdLoginWebViewPageArgs(
            title = "",
            url = loginURL,
            needCallForwardingIcon = true,
            thirdPartyLoginMethodState = ThirdPartyLoginMethodState.LOGIN,
            mode = OpenIDLoginWebViewFragment.Mode.MICROSOFT,
        )
        LiveConnectUIManager.navigator.presentPage(Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW, whiteMode)
    }

    /**
     * Clears both field errors. It runs on every edit and before a new error is shown.
     */
    private fun resetError() {
        mBinding.liveConnectLoginTextFieldEmailLayout.setErrorMessage(null)
        mBinding.liveConnectLoginTextFieldPasswordLayout.setErrorMessage(null)
    }

    /**
     * The email is trimmed but the password is not, so spaces in the password are sent as typed. A
     * bad email format puts an error on the email field and restores the button and spinner
     * without any network call. A valid email goes to loginStaff, and its reply is handled on the
     * view's lifecycle scope and dropped if the view is gone.
     */
    private fun verifyInput() {
        val email = mBinding.liveConnectLoginTextFieldEmailLayout.text.toString().trim()
        val password = mBinding.liveConnectLoginTextFieldPasswordLayout.text.toString()

        if (!email.isValidEmail()) {
            resetError()
            mBinding.liveConnectLoginTextFieldEmailLayout.setErrorMessage(getString(UikitR.string.lc_login_text_formatError))
            enableLoginButton(true)
            showLoading(false)
        } else {
            mAuthManager.loginStaff(
                email = email,
                password = password,
                callback = { result, error ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        verifyInputCoroutine(error, this@LoginFragment, email, result)
                    }
                }
            )
        }
    }

    /**
     * Stores the logged-in flag in persistent preferences and posts Authorised. Without an
     * activity, only a warning is logged.
     */
    internal fun processLoginSuccess() {
        logger.i("LoginFragment", "Login succeed")
        activity?.applicationContext?.let { context ->
            getPersistentPreferences(context).edit().putBoolean("pref_key_logged_in", true).apply()
            logger.i("LoginFragment", "Login succeed getCurrentServiceName = " + getCurrentServiceName(context))
            MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Authorised)
        } ?: run {
            logger.w("LC#LoginFragment", "Get context null")
        }
    }

    /**
     * The keys match what Login2FaFragment reads: "email", plus "password" holding the mfaOtp
     * value. Both 2FA launches use the back stack name "login_2fa", the same literal as
     * FRAGMENT_NAME_LOGIN_2FA.
     */
    internal fun launchLogin2FaFragment(email: String, mfaOtp: String) {
        val bundle = Bundle()
        bundle.putString(KEY_EMAIL, email)
        bundle.putString(KEY_PASSWORD, mfaOtp)

        val transaction = fragmentManager?.beginTransaction()
        val login2FaFragment = Login2FaFragment()
        login2FaFragment.arguments = bundle
        transaction?.replace(android.R.id.content, login2FaFragment)
        transaction?.addToBackStack("login_2fa")
        transaction?.commit()
    }

    /**
     * Like launchLogin2FaFragment, but passes an eId. Login2FaFragment then takes its eId path,
     * because its email is empty.
     */
    internal fun launchLogin2FaByEIdFragment(eId: String, mfaOtp: String) {
        val bundle = Bundle()
        bundle.putString(KEY_EID, eId)
        bundle.putString(KEY_PASSWORD, mfaOtp)

        val transaction = fragmentManager?.beginTransaction()
        val login2FaFragment = Login2FaFragment()
        login2FaFragment.arguments = bundle
        transaction?.replace(android.R.id.content, login2FaFragment)
        transaction?.addToBackStack("login_2fa")
        transaction?.commit()
    }

    // Check if the user has logged in
    private fun checkUserLogin() {
        // Only an existing session triggers the email prefill and the licence check.
        if (mAuthManager.isUserLogin()) {
            setUserEmailPasswordText()
            checkLicence()
        }
    }

    /**
     * Launches on the fragment's lifecycleScope, not the view's. Nothing happens when there is no
     * current user.
     */
    private fun setUserEmailPasswordText() {
        mAuthManager.currentUser?.let { userEntity ->
            lifecycleScope.launch {
                setUserEmailPasswordTextCoroutine(userEntity, this@LoginFragment)
            }
        }
    }

    // Requests the user's licence and handles API errors
    private fun checkLicence() {
        logger.i("LoginFragment", "checkLicence")

        // Errors other than M800ApiErrorException are only logged, and success does nothing here.
        // API errors go to checkLicenceErrorCoroutine on the view's scope, and are dropped if the
        // view is gone.
        mAuthManager.requestLicense { _, e ->
            if (e != null) {
                logger.errorException("LoginFragment", "checkLicence requestLicense error", e)
                if (e is M800ApiErrorException) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        checkLicenceErrorCoroutine(this@LoginFragment, e)
                    }
                }
            }
        }
    }

    /**
     * Clears both errors first, so at most one field shows a message. NEED_MFA shows nothing, and
     * the device-quota code opens the quota dialog. Suspension, expired-password and session codes
     * mark the email field. Unlisted codes show the generic login error on the password field.
     */
    internal fun changeLoginErrorTextByCode(errorCode: Int) {
        resetError()
        when(errorCode) {
            LOGIN_ERROR_CODE_ON_DUTY -> {
                mBinding.liveConnectLoginTextFieldPasswordLayout.setErrorMessage(getString(UikitR.string.lc_login_text_onduty_failed))
            }
            LOGIN_ERROR_CODE_NEED_MFA -> {

            }
            LOGIN_ERROR_CODE_SERVICE_SUSPEND -> {
                mBinding.liveConnectLoginTextFieldPasswordLayout.setErrorMessage(
                    String.format(
                        getString(UikitR.string.lc_service_suspend_error_message),
                        CustomManager.getStringAppName()
                    )
                )
            }
            LOGIN_ERROR_CODE_TEMP_SUSPENDED, LOGIN_ERROR_CODE_PASSWORD_EXPIRED, LOGIN_ERROR_CODE_SESSION_NOT_ALLOW -> {
                mBinding.liveConnectLoginTextFieldEmailLayout.setErrorMessage(getString(UikitR.string.lc_permission_login_failed))
            }
            LOGIN_ERROR_CODE_DEVICE_QUOTA -> {
                mBinding.liveConnectLoginTextFieldPasswordLayout.setErrorMessage(null)
                showLoginDeviceQuotaDialog()
            }
            else ->
                mBinding.liveConnectLoginTextFieldPasswordLayout.setErrorMessage(getString(UikitR.string.lc_login_text_loginError))
        }
    }

    /**
     * Acts only on LOGIN_ERROR_CODE_FORCE_MFA, by opening Setup2FaFragment. Other codes only get
     * text from changeLoginErrorTextByCode.
     */
    internal fun handleErrorAction(errorCode: Int) {
        if (errorCode == LOGIN_ERROR_CODE_FORCE_MFA) {
            launchSetup2FaDialogFragment()
        }
    }

        /**
         * The dialog is non-cancelable. OK opens LoginDeviceOverViewFragment with
         * isFromLoginDeviceQuota set, on the back stack under its class name.
         */
        private fun showLoginDeviceQuotaDialog() {
        activity?.let{
            LiveConnectAlertDialogBuilder(it, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(UikitR.string.lc_login_device_quota_title)
                .setMessage(UikitR.string.lc_login_device_quota_description)
                .setPositiveButton(UikitR.string.lc_common_text_OK) { _, _ ->
                    val fragment = LoginDeviceOverViewFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isFromLoginDeviceQuota", true)
                        }
                    }
                    fragmentManager?.beginTransaction()
                        ?.replace(android.R.id.content, fragment)
                        ?.addToBackStack(fragment::class.simpleName)
                        ?.commit()
                }
                .setCancelable(false)
                .show()
        }

    }

    /**
     * Writes straight to the inner edit text, which fires textChanges and so re-evaluates the
     * login button.
     */
    internal fun setEmailText(email: String) {
        (mBinding.liveConnectLoginTextFieldEmailLayout.editText as TextView).text = email
    }

    internal fun enableLoginButton(isEnable: Boolean) {
        mBinding.liveConnectLoginButtonLogin.isEnabled = isEnable
    }

    internal fun showLoading(isShow: Boolean) {
        mBinding.liveConnectLoginProgress.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens Setup2FaFragment over the content area under the back stack name "setup_2fa".
     */
    private fun launchSetup2FaDialogFragment() {
        val transaction = fragmentManager?.beginTransaction()
        val setup2FaFragment = Setup2FaFragment()
        transaction?.replace(android.R.id.content, setup2FaFragment)
        transaction?.addToBackStack("setup_2fa")
        transaction?.commit()
    }

    /**
     * Uses the general OAuth failure text by default; code 1060070 switches to the
     * AD-not-connected title and account message. Pressing OK also hides the OAuth progress
     * overlay.
     */
    internal fun showOAuthLoginFailedDialog(errorCode: Int) {
        var title = getString(UikitR.string.lc_common_login_fail)
        var message = String.format(
            getString(UikitR.string.lc_oauth_general_error_message),
            CustomManager.getStringAppName()
        )
        if (errorCode == 1060070) {
            title = getString(UikitR.string.lc_oauth_windows_ad_not_connected_title)
            message = String.format(
                getString(UikitR.string.lc_login_ad_account_fail),
                CustomManager.getStringAppName()
            )
        }
        context?.run {
            LiveConnectAlertDialogBuilder(this, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(UikitR.string.lc_common_text_OK) { _, _ ->
                    setLoadingProgressVisibility(false)
                }
                .show()
        }
    }


    /**
     * Formats the terms and privacy titles into the combined title. The privacy span runs from the
     * privacy title's first occurrence to the end, and the terms span from 0 to the terms title's
     * length. This assumes the combined text starts with the terms title and ends with the privacy
     * title; with a 16-character terms title, for example, the terms span covers 0 to 16.
     */
    private fun setupPrivacyLink() {
        mBinding.lcTerms.apply {
            val tosClickableSpan = TermsClickableSpan(this)
            val privacyClickableSpan = PrivacyClickableSpan(this)
            val tosSpannable = SpannableString(resources.getString(UikitR.string.lc_terms_service_title))
            val privacySpannable = SpannableString(resources.getString(UikitR.string.lc_privacy_policy_title))
            val tosAndPrivacyText = resources.getString(UikitR.string.lc_termsPrivacy_text_title).format(tosSpannable, privacySpannable)
            val clickableSpan = SpannableString(tosAndPrivacyText)
            clickableSpan.setSpan(privacyClickableSpan, clickableSpan.indexOf(privacySpannable.toString()), clickableSpan.length, 0)
            clickableSpan.setSpan(tosClickableSpan, 0, tosSpannable.length, 0)

            val preText: String = resources.getString(UikitR.string.lc_termsPrivacy_text_announce_next)
            // The announce string uses %s, which expandTemplate doesn't understand, so it is
            // rewritten to ^1 before the spanned text goes in.
            text = TextUtils.expandTemplate(preText.replace("%s", "^1"), clickableSpan)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The support address itself is the link, placed into the intro string by the same %s-to-^1
     * rewrite.
     */
    private fun setupContactEmailLink() {
        mBinding.lcContactEmail.apply {
            val emailSupport = CustomManager.getStringEmailSupport()
            val clickableSpan = EmailClickableSpan(emailSupport, this@LoginFragment, this)
            val resultSpan = SpannableString(emailSupport)
            resultSpan.setSpan(clickableSpan, 0, resultSpan.length, 0)
            val preText: String = resources.getString(UikitR.string.lc_intro_text_contactWithEmail)
            text = TextUtils.expandTemplate(preText.replace("%s", "^1"), resultSpan)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    companion object {
        const val KEY_EMAIL = "email"
        const val KEY_PASSWORD = "password"
        const val KEY_EID = "eId"
        /**
         * API error codes that are compared with M800ApiErrorException.code.
         */
        internal const val LOGIN_ERROR_CODE_ON_DUTY = 3110108
        internal const val LOGIN_ERROR_CODE_DEVICE_QUOTA = 3110112
        internal const val LOGIN_ERROR_CODE_NEED_MFA = 1060059
        internal const val LOGIN_ERROR_CODE_FORCE_MFA = 1060063
        internal const val LOGIN_ERROR_CODE_TEMP_SUSPENDED = 1060026
        internal const val LOGIN_ERROR_CODE_SERVICE_SUSPEND = 1060049
        internal const val LOGIN_ERROR_CODE_PASSWORD_EXPIRED = 1060056
        internal const val LOGIN_ERROR_CODE_SESSION_NOT_ALLOW = 1060701
    }
}
