/*
 * Screen where the user enters the OTP code and submits it to create a CLI number, or asks for a
 * new code. onViewCreated wires the input, the buttons and the resend timer, and gets the
 * verification and country view models from the activity so they are shared with the other
 * verification pages. onClick sends the code or the resend request to VerificationViewModel. The
 * result callbacks hop onto the view lifecycle scope and then either present the result page
 * through the navigator or show a dialog. The countdown keeps resend disabled for a cooldown after
 * the page opens and after each resend.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVerificationCodeBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.VerificationViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceSmsDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.launch

private const val RESEND_COOLDOWN_SECONDS = 60

internal class LiveConnectVerificationCodeFragment : LiveConnectVerificationBaseFragment(R.layout.fragment_verification_code),
    View.OnClickListener {

    private lateinit var mVerificationViewModel: VerificationViewModel
    private lateinit var mCountryViewModel: CountryViewModel

    /**
     * Bound through a delegate tied to the fragment's view, so it is meant to be touched only
     * while the view exists.
     */
    private val mBinding: FragmentVerificationCodeBinding by viewBindingFragment<LiveConnectVerificationCodeFragment, FragmentVerificationCodeBinding>()

    /**
     * Runs 60000 ms, ticking every 1000 ms. Seconds are truncated: a tick at 59500 ms left shows
     * "(59s)" after the resend label. The first tick can fire right after start, near the full 60
     * s.
     */
    private val mResendCountDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val secondsLeft = millisUntilFinished / 1000
            mBinding.tvResend.text =
                    "${getString(R.string.lc_verification_button_resend)} (${secondsLeft}s)"
        }

        override fun onFinish() {
            // onFinish can fire after the fragment has left its host; without a context, getString
            // would throw, so the button is left untouched.
            context ?: return
            mBinding.tvResend.isEnabled = true
            mBinding.tvResend.setTextColor(CustomManager.getColorSecondary())
            mBinding.tvResend.text = getString(R.string.lc_verification_button_resend)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(title = title, enableBack = true)

        // Everything is skipped if there is no activity yet, which also leaves the lateinit view
        // models unset.
        activity?.let {
            // Activity scope makes these the same instances that other fragments in the same
            // activity get.
            mVerificationViewModel = ViewModelProviders.of(it).get(VerificationViewModel::class.java)
            mCountryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)

            mBinding.btnDone.setOnClickListener(this)
            mBinding.tvResend.setOnClickListener(this)

            mBinding.etCodeInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Done is enabled only at exactly codeCount characters. For example, with
                    // codeCount 6, five or seven characters keep it disabled.
                    mBinding.btnDone.isEnabled = s != null && s.length == mBinding.etCodeInput.codeCount
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Resend starts locked, since a code was presumably just requested on the previous
            // page.
            countdownResendTextView()
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view is gone stops later ticks from writing to a binding that no
        // longer has a view.
        mResendCountDownTimer.cancel()
        super.onDestroyView()
    }

    /**
     * Locks resend and restarts the cooldown from the full 60 s. It is used both on open and after
     * each resend tap.
     */
    private fun countdownResendTextView() {
        mBinding.tvResend.isEnabled = false
        mBinding.tvResend.setTextColor(CustomManager.getColorBodyBlack())
        // cancel before start turns a second call into a clean restart instead of leaving an
        // earlier countdown running alongside.
        mResendCountDownTimer.cancel()
        mResendCountDownTimer.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                val args = pageArgs as? LiveConnectVerificationPageArgs
                // Missing args turn into empty strings, which are still sent to createCliNumber.
                val phoneNumber = args?.phoneNumber ?: ""
                val countryCode = args?.countryCode ?: ""
                val code = mBinding.etCodeInput.text.toString()
                // The result arrives through a callback. Launching on the current view lifecycle
                // owner's scope means the UI work is dropped if the view is already gone (the
                // value is null).
                mVerificationViewModel.createCliNumber(
                        isGlobal,
                        phoneNumber,
                        countryCode,
                        code
                ) { verificationResult ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        when (verificationResult.resultType) {
                            VerificationViewModel.VerificationResultType.SUCCESS -> {
                                // Success opens the result page marked verified, with the caller
                                // id and the listener forwarded from this page's own args.
                                LiveConnectUIManager.navigator.presentPage(
                                        Page.VERIFICATION_RESULT,
                                        LiveConnectVerificationPageArgs(
                                                isGlobal,
                                                phoneNumber,
                                                countryCode,
                                                true,
                                                verificationResult.callerId?.id,
                                                (pageArgs as? LiveConnectVerificationPageArgs)?.onAutoCliFinishListener
                                        )
                                )
                            }
                            VerificationViewModel.VerificationResultType.FAIL -> {
                                // A null retry count is shown as 0 in the formatted message.
                                val noRetryTimes = verificationResult.retryLeftTimes ?: 0
                                logger.w(TAG, "Verify, createCliNumber failed, retryLeftTimes=${noRetryTimes}")
                                activity?.run {
                                    var message = resources.getString(R.string.lc_verification_dialog_codeErrorRetryMessage)
                                    message = String.format(message, noRetryTimes)
                                    LiveConnectAlertDialogBuilder(
                                            this,
                                            R.style.LiveConnectAlertDialogSingleButtonTheme
                                    )
                                            .setTitle(R.string.lc_verification_dialog_codeErrorTitle)
                                            .setMessage(message)
                                            .setPositiveButton(R.string.lc_common_text_OK, null)
                                            .show()
                                }
                            }
                            VerificationViewModel.VerificationResultType.REACH_LIMIT -> {
                                // The number is stored as having hit the limit before the failure
                                // result page is shown.
                                activity?.let { mVerificationViewModel.addReachLimitPhoneNum(it, phoneNumber) }
                                LiveConnectUIManager.navigator.presentPage(
                                        Page.VERIFICATION_RESULT,
                                        LiveConnectVerificationPageArgs(
                                                isGlobal,
                                                phoneNumber,
                                                countryCode,
                                                false
                                        )
                                )
                            }
                            VerificationViewModel.VerificationResultType.CLI_NOT_ALLOW -> {
                                activity?.run {
                                    LiveConnectAlertDialogBuilder(
                                            this,
                                            R.style.LiveConnectAlertDialogSingleButtonTheme
                                    )
                                            .setTitle(R.string.lc_permission_invalid_phone_number)
                                            .setMessage(R.string.lc_permission_invalid_phone_number_detail)
                                            .setPositiveButton(R.string.lc_common_text_OK, null)
                                            .show()
                                }
                            }
                            VerificationViewModel.VerificationResultType.PERMISSION_DENIED -> {
                                showRolePermissionDeniedDialog()
                            }
                            else -> {
                                // Any other result type, such as a network error, falls back to a
                                // general error dialog.
                                showGeneralErrorDialog()
                            }
                        }
                    }
                }
            }
            R.id.tv_resend -> {
                (pageArgs as? LiveConnectVerificationPageArgs)?.phoneNumber?.let {
                    mVerificationViewModel.requestOtpCode(it) { result, smsResponseMap ->
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            // Every non-success result is logged once before it is handled by
                            // type.
                            if (result != VerificationViewModel.RequestResultType.SUCCESS) {
                                logger.w(TAG, "Resend, requestOtpCode failed")
                            }
                            when (result) {
                                VerificationViewModel.RequestResultType.SUCCESS -> {
                                }
                                VerificationViewModel.RequestResultType.NO_BALANCE,
                                VerificationViewModel.RequestResultType.NO_CREDIT -> {
                                    showInsufficientBalanceErrorDialog()
                                }
                                VerificationViewModel.RequestResultType.INSUFFICIENT_BALANCE -> {
                                    // The SMS balance dialog needs the response map; if it is
                                    // null, nothing is shown.
                                    smsResponseMap?.let {
                                        showInsufficientBalanceSmsDialog(activity, it)
                                    }
                                }
                                else -> {
                                    // Remaining failures open the result page as unsuccessful,
                                    // carrying only isGlobal.
                                    LiveConnectUIManager.navigator.presentPage(
                                            Page.VERIFICATION_RESULT,
                                            LiveConnectVerificationPageArgs(
                                                    isGlobal,
                                                    isVerificationSuccess = false
                                            )
                                    )
                                }
                            }
                        }
                    }
                    // The cooldown restarts right after the request is sent, without waiting for
                    // its result.
                    countdownResendTextView()
                } ?: run {
                    logger.w(TAG, "Resend, can't get number")
                }
            }
        }
    }

    private fun showInsufficientBalanceErrorDialog() {
        context?.let {
            // Only an isAdmin value of exactly true picks the admin wording; false or null gets
            // the agent wording.
            if (UpgradeManager.isAdmin.value == true) {
                LiveConnectAlertDialogBuilder(
                    it,
                    R.style.LiveConnectAlertDialogSingleButtonTheme
                )
                    .setTitle(R.string.lc_verify_phone_number_error_insufficient_balance_title)
                    .setMessage(R.string.lc_verify_phone_number_error_insufficient_balance_admin_content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            } else {
                LiveConnectAlertDialogBuilder(
                    it,
                    R.style.LiveConnectAlertDialogSingleButtonTheme
                )
                    .setTitle(R.string.lc_verify_phone_number_error_insufficient_balance_title)
                    .setMessage(R.string.lc_verify_phone_number_error_insufficient_balance_agent_content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            }
        }
    }

    /**
     * Identifies this fragment to the navigation layer as the code-entry page.
     */
    override fun getPage(): Page {
        return Page.VERIFICATION_CODE
    }

}
