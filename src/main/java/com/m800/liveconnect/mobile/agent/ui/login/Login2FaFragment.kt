/*
 * Second login step for accounts that need a one-time code. It takes the email or eId and the
 * first-step token from arguments, collects a six-digit code, and signs in through the
 * authentication manager. Text changes feed onChangeTextAction, which submits automatically once
 * six digits are present. login sends loginStaff2Fa or loginStaff2FaWithEId and routes the reply
 * on the view's lifecycle scope to handleLoginSuccess or handleLoginFailed. Success stores the
 * logged-in flag and posts Authorised to MainRepository; failure maps the API error code to a
 * message and, for some codes, a dialog.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLogin2faBinding
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.agent.utils.Utils
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CopyPasteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.error.M800ApiErrorException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * Same literal that LoginFragment uses as the back stack name when it opens this screen.
 */
const val FRAGMENT_NAME_LOGIN_2FA = "login_2fa"

class Login2FaFragment : LiveConnectBaseFragment(R.layout.lc_fragment_login_2fa) {

    private val mBinding by viewBindingFragment(LcFragmentLogin2faBinding::bind)
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Set in onViewCreated from the default core; the `!!` there throws if no default core exists
     * when the view is created.
     */
    private lateinit var mAuthManager: LiveConnectAuthenticationManager
    /**
     * email and eId choose the login call: a non-empty email wins, and eId is tried only when
     * email is empty.
     */
    private lateinit var email: String
    /**
     * Value passed in under the "password" key; it is sent again with every code submission.
     */
    private lateinit var mfaOtp: String
    private lateinit var copyPasteUtils: CopyPasteUtils
    /**
     * Used to find launch intents for authenticator apps; it is assigned only when a context is
     * present at view creation.
     */
    private lateinit var pm: PackageManager
    private lateinit var eId: String

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(
                it,
                M800AnalyticsParam.PageName.TWO_FA_AUTHENTICATION
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAuthManager = LiveConnectCore.getDefaultInstance()!!.authenticationManager
        // Missing arguments become empty strings, which login treats as absent.
        email = arguments?.getString("email") ?: ""
        mfaOtp = arguments?.getString("password") ?: ""
        eId = arguments?.getString("eId") ?: ""

        Utils.forceAppUpdateCheck(requireActivity()) //Always check if forced app update

        copyPasteUtils = CopyPasteUtils(context)

        context?.let { pm = it.packageManager }
        // Runs before the view setup. If a user is already logged in, it requests the licence, and
        // an API error there only changes the error text.
        checkUserLogin()

        mBinding.toolbar.navigationIcon?.setColorFilter(
            CustomManager.getColorIcon(),
            PorterDuff.Mode.SRC_IN
        )

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        mBinding.edTextFieldOtpCode.setupEditTextStyle(
            getString(UikitR.string.lc_2fa_6_digits_code), InputType.TYPE_CLASS_NUMBER
        )

        // The length filter caps input at six characters, pasted text included, so a longer
        // clipboard value is cut to its first six.
        mBinding.edTextFieldOtpCode.editText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_OTP_DIGIT))
        mBinding.edTextFieldOtpCode.textViewBtn.setText(UikitR.string.lc_2fa_paste)
        // Pasting sets the field's text, which goes through the same text-change handling as
        // typing.
        mBinding.edTextFieldOtpCode.textViewBtn.setOnClickListener {
            mBinding.edTextFieldOtpCode.editText.setText(copyPasteUtils.getCopiedTextMessage())
        }

        // Every change hides the previous error. Reaching exactly six characters disables the
        // field, shows its spinner and submits; for example, typing "123456" calls
        // login("123456"). The paste button shows only while the field is empty.
        val onChangeTextAction = Consumer<CharSequence> {
            mBinding.tvMfaOtpIncorrect.visibility = View.GONE
            mBinding.edTextFieldOtpCode.resetError()
            if (it.length == MAX_OTP_DIGIT) {
                mBinding.edTextFieldOtpCode.editText.isEnabled = false
                mBinding.edTextFieldOtpCode.showProgressBar()
                login(it.toString())
            }

            if (it.isEmpty()) {
                mBinding.edTextFieldOtpCode.textViewBtn.visibility = View.VISIBLE
            } else {
                mBinding.edTextFieldOtpCode.textViewBtn.visibility = View.GONE
            }

        }

        val onFocusAction = Consumer<Boolean> {
            if (!it) {
                hideSoftKeyboard(view)
            }
        }

        // textChanges emits the current text on subscribe, so the paste button's visibility is set
        // at once from the initial empty field.
        mCompositeDisposable.add(
            mBinding.edTextFieldOtpCode.editText.textChanges()
                .subscribe(onChangeTextAction)
        )

        mCompositeDisposable.add(
            mBinding.edTextFieldOtpCode.editText.focusChanges().subscribe(onFocusAction)
        )

        openAuthAppBtn()

        setupPrivacyLink()
    }

    override fun onDestroyView() {
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Tries the configured Google authenticator package first, then the Microsoft one, and any
     * exception from a launch moves on to the next step. When both fail, a dialog offers the Play
     * Store page for the Google package.
     */
    private fun openAuthAppBtn() {
        mBinding.btnOpenAuthApp.setOnClickListener {
            // Returns early when detached, because the dialog below needs the activity.
            if (activity == null) {
                return@setOnClickListener
            }

            val googleAuthPackageName =
                getString(UikitR.string.google_authenticator2_package_name)
            try {
                startActivity(pm.getLaunchIntentForPackage(googleAuthPackageName))
            } catch (e: Exception) {
                try {
                    val microsoftAuthPackageName =
                        getString(UikitR.string.microsoft_authenticator_package_name)
                    startActivity(pm.getLaunchIntentForPackage(microsoftAuthPackageName))
                } catch (e: Exception) {
                    val title = getString(UikitR.string.lc_2fa_fail_open_auth_app)
                    val message = getString(UikitR.string.lc_2fa_fail_open_auth_app_description)
                    LiveConnectAlertDialogBuilder(
                        activity!!,
                        UikitR.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                        .bindImageView(
                            title,
                            message,
                            R.drawable.fail_to_open_authentication_app
                        )
                        .setPositiveButton(
                            UikitR.string.lc_2fa_open_play_store,
                            ({ _, _ ->
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$googleAuthPackageName")
                                    )
                                );
                            })
                        )
                        .show()

                }
            }
        }
    }

    /**
     * At most one request is sent: the email path when email is set, otherwise the eId path. With
     * both empty, nothing is sent. A reply that arrives after the view is destroyed is dropped,
     * because viewLifecycleOwnerLiveData is then null.
     */
    private fun login(mfaCode: String) {

        if (email.isNotEmpty()) {
            mAuthManager.loginStaff2Fa(email, mfaOtp, mfaCode) { _, error ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    if (error != null) {
                        handleLoginFailed(error)
                    } else {
                        handleLoginSuccess()
                    }
                }
            }
        } else if (eId.isNotEmpty()) {
            mAuthManager.loginStaff2FaWithEId(eId, mfaOtp, mfaCode) { _, error ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    if (error != null) {
                        handleLoginFailed(error)
                    } else {
                        handleLoginSuccess()
                    }
                }
            }
        }

        /** re-enable the input right after the login request is sent **/
        resetEditTextState()
    }

    /**
     * Only M800ApiErrorException carries a code. Other throwables leave the message text unchanged
     * but still show it and the field error. The code is mapped to text before handleErrorAction
     * runs.
     */
    internal fun handleLoginFailed(throwable: Throwable?) {
        logger.i(logTag, "Login failed: $throwable")
        if (throwable is M800ApiErrorException) {
            changeLoginErrorTextByCode(throwable.code)
            handleErrorAction(throwable.code)
        }

        mBinding.tvMfaOtpIncorrect.visibility = View.VISIBLE
        mBinding.edTextFieldOtpCode.showError()
        mBinding.root.requestFocus()
    }

    /**
     * Without an activity, nothing is stored or posted and only a warning is logged.
     */
    internal fun handleLoginSuccess() {
        logger.i(logTag, "Login succeed")

        val context = activity?.applicationContext

        if (context != null) {
            // Writes the same "pref_key_logged_in" flag as the other login screens, then posts
            // Authorised through postValue, which is allowed from any thread.
            getPersistentPreferences(context)
                .edit()
                .putBoolean("pref_key_logged_in", true)
                .apply()

            MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Authorised)
        } else {
            logger.w(logTag, "Get context null")
        }
    }

    /**
     * Runs right after sending and before the reply, so the field can be edited while the request
     * is outstanding.
     */
    private fun resetEditTextState() {
        mBinding.edTextFieldOtpCode.editText?.isEnabled = true
        mBinding.edTextFieldOtpCode.stopProgressBar()
        mBinding.edTextFieldOtpCode.editText?.requestFocus()
    }

    private fun checkUserLogin() {
        if (mAuthManager.isUserLogin()) {
            checkLicence()
        }
    }

    /**
     * Only API errors have any visible effect, and they only change the error text. Success does
     * nothing here.
     */
    private fun checkLicence() {
        logger.d(logTag, "checkLicence")
        mAuthManager.requestLicense { _, error ->
            if (error != null) {
                logger.d(logTag, "checkLicence failed ${error.message} ")
                if (error is M800ApiErrorException) {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        changeLoginErrorTextByCode(error.code)
                    }
                }
            }
        }
    }

    /**
     * Maps API codes to the text under the code field. LOGIN_ERROR_CODE_MFA_CODE_FAIL and any
     * unlisted code both give the incorrect-code text. 1060026, 1060056 and 1060701 have the
     * values LoginFragment names temp-suspended, password-expired and session-not-allowed, and
     * they share the permission text. 3110108 and 3110112 match its on-duty and device-quota
     * constants. For 3110112 the text is emptied and the quota dialog is shown instead.
     */
    internal fun changeLoginErrorTextByCode(errorCode: Int) {
        when (errorCode) {
            LOGIN_ERROR_CODE_MFA_CODE_FAIL -> mBinding.tvMfaOtpIncorrect.text =
                getString(UikitR.string.lc_2fa_error_incorrent_code)
            1060026, 1060056, 1060701 -> mBinding.tvMfaOtpIncorrect.text =
                getString(UikitR.string.lc_permission_login_failed)
            1060049 -> mBinding.tvMfaOtpIncorrect.text =
                String.format(getString(UikitR.string.lc_service_suspend_error_message), CustomManager.getStringAppName())
            3110108 -> mBinding.tvMfaOtpIncorrect.text =
                getString(UikitR.string.lc_login_text_onduty_failed)
            3110112 -> {
                mBinding.tvMfaOtpIncorrect.text = ""
                showLoginDeviceQuotaDialog()
            }
            else -> mBinding.tvMfaOtpIncorrect.text =
                getString(UikitR.string.lc_2fa_error_incorrent_code)
        }
    }

    /**
     * Acts only on LOGIN_ERROR_CODE_MFA_OTP_FAIL, with a non-cancelable dialog whose OK pops the
     * activity's back stack once.
     */
    private fun handleErrorAction(errorCode: Int) {
        if (errorCode == LOGIN_ERROR_CODE_MFA_OTP_FAIL) {
            activity?.let {
                LiveConnectAlertDialogBuilder(it, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(UikitR.string.lc_2fa_session_expired_title)
                    .setMessage(UikitR.string.lc_2fa_session_expired_description)
                    .setPositiveButton(UikitR.string.lc_common_text_OK, { _, _ ->
                        it.supportFragmentManager.popBackStack()
                    }).setCancelable(false).show()
            }
        }
    }

    /**
     * The dialog is non-cancelable, so the user must press OK. OK opens
     * LoginDeviceOverViewFragment with isFromLoginDeviceQuota set and adds it to the back stack
     * under its class name.
     */
    private fun showLoginDeviceQuotaDialog() {
        activity?.let {
            LiveConnectAlertDialogBuilder(it, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(UikitR.string.lc_login_device_quota_title)
                .setMessage(UikitR.string.lc_login_device_quota_description)
                .setPositiveButton(UikitR.string.lc_common_text_OK, ({ _, _ ->
                    val fragment = LoginDeviceOverViewFragment()
                    fragment.arguments = Bundle().apply {
                        putBoolean("isFromLoginDeviceQuota", true)
                    }
                    fragmentManager?.beginTransaction()
                        ?.replace(android.R.id.content, fragment)
                        ?.addToBackStack(fragment::class.simpleName)
                        ?.commit()
                })).setCancelable(false).show()
        }
    }

    private fun hideSoftKeyboard(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The span draws the link in the secondary colour without an underline. A click opens the 2FA
     * help URL in the web view page.
     */
    private fun setupPrivacyLink() {
        with(mBinding.lcTerms) {
            val privacyClickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LiveConnectUIManager.getNavigator().presentPage(
                        Page.WEBVIEW,
                        LiveConnectWebviewPageArgs(
                            resources.getString(UikitR.string.lc_2fa_how_to_get_2fa),
                            CustomManager.getStringUrl2FA()
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = CustomManager.getColorSecondary()
                    ds.isUnderlineText = false
                }
            }

            // the whole text acts as the link
            val text: String = resources.getString(UikitR.string.lc_2fa_problem_get_code)

            val spanText = SpannableString(text)

            spanText.setSpan(privacyClickable, 0, spanText.length, 0)

            // expandTemplate uses the spanned string as both template and value. Spans are kept in
            // the result, and any ^1 in the text would be replaced by the text itself.
            this.text = TextUtils.expandTemplate(spanText, spanText)

            // LinkMovementMethod is what lets the span receive clicks.
            this.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    companion object {
        /**
         * Code length used by both the input filter and the auto-submit check, so changing it
         * changes both.
         */
        const val MAX_OTP_DIGIT = 6
        const val LOGIN_ERROR_CODE_MFA_CODE_FAIL = 1060060
        const val LOGIN_ERROR_CODE_MFA_OTP_FAIL = 1060061
    }

    override fun getPage(): Page? {
        return null
    }
}
