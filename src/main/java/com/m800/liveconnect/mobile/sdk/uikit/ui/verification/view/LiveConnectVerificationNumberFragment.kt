/*
 * Collects a phone number for verification and requests an OTP code for it. The user picks a
 * country, either from the activity-scoped CountryViewModel or from a default found by ISO code,
 * and types a local number. A text watcher checks the combined number on each edit and enables the
 * verify button only for a valid one. A click sends the number to VerificationViewModel, and its
 * callback is run on the view's lifecycle scope, where each RequestResultType leads to a page, an
 * error message or a dialog. The shared currentCountry must be set before a number is combined,
 * and onViewCreated must get both view models before any setup step runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVerifyPhoneNumberBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.VerificationViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.VerificationViewModel.RequestResultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceSmsDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LiveConnectVerificationNumberFragment :
    LiveConnectVerificationBaseFragment(R.layout.lc_fragment_verify_phone_number) {
    private lateinit var mVerificationViewModel: VerificationViewModel
    private lateinit var mCountryViewModel: CountryViewModel
    private val mBinding by viewBindingFragment<LiveConnectVerificationNumberFragment, LcFragmentVerifyPhoneNumberBinding>()
    /**
     * Set only by setCountry. The click handler reads it without a check, so it relies on the
     * button staying disabled until combinePhoneNumber, which returns an empty string while this
     * is unset, yields a valid number.
     */
    private lateinit var currentCountry: CountryProvider.Country

    /**
     * Empty when there is no staff user or no profile arrives in time.
     */
    private lateinit var timezone: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title, enableBack = true)
        /**
         * The view model is attached to activity
         */
        activity?.let {
            mVerificationViewModel = ViewModelProviders.of(it)[VerificationViewModel::class.java]
            mCountryViewModel = ViewModelProviders.of(it)[CountryViewModel::class.java]
        } ?: return

        // This call can block the calling thread for up to two seconds while it waits for the
        // staff profile.
        timezone = getStaffTimezone()
        setupCountryLayout()
        setupVerifyButton()

        // Runs last because it needs the view model assigned above.
        clearExpiredReachLimitPhoneNum()
    }

    override fun getPage(): Page {
        return Page.VERIFICATION_NUMBER
    }

    private fun setupCountryLayout() {
        // Null emissions are ignored, so the country already shown stays in place.
        mCountryViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            if (country == null) {
                return@observe
            }
            setCountry(country)
        }

        // Applies the default only if no country has been set yet, so a user selection is never
        // replaced when the country list emits again.
        mCountryViewModel.countries.observe(viewLifecycleOwner) {
            if (!this::currentCountry.isInitialized) {
                val country = getDefaultCountryFromIsoCode(context)
                setCountry(country)
            }
        }

        mBinding.dropdownCountry.setOnClickListener {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(Page.COUNTRY)
        }
    }

    private fun setupVerifyButton() {
        val editNumber = mBinding.etNumber
        editNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val phoneNumber = editable?.toString() ?: ""
                // The number is checked with its country prefix. For example, code 44 and typed
                // "7911123456" give "+447911123456".
                if (PhoneUtils.isValidNumber(combinePhoneNumber(phoneNumber))) {
                    mBinding.btnVerify.isEnabled = true
                    mBinding.etNumber.setErrorMessage(null)
                } else {
                    mBinding.btnVerify.isEnabled = false
                    mBinding.etNumber.setErrorMessage(
                        getString(R.string.lc_verification_text_numberError)
                    )
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        setupVerifyBtnClick()
    }

    private fun setupVerifyBtnClick() {
        mBinding.btnVerify.setOnClickListener { verifyButton ->
            val phoneNumber = "+${currentCountry.countryCode}${mBinding.etNumber.text}"
            mBinding.etNumber.setErrorMessage(null)
            // Disabling the button blocks duplicate requests until the callback re-enables it. On
            // the reach-limit return below, it stays disabled until a later edit re-enables it
            // through the text watcher.
            verifyButton.isEnabled = false

            activity?.let {
                // The check is made locally, before any request, and shows the "too many tries"
                // message instead of sending.
                if (mVerificationViewModel.isAlreadyReachLimit(it, phoneNumber)) {
                    mBinding.etNumber.setErrorMessage(
                        getString(R.string.lc_verification_text_number_try_many_times)
                    )
                    return@setOnClickListener
                }
            }

            mVerificationViewModel.requestOtpCode(
                phoneNumber = phoneNumber
            ) { resultType: RequestResultType, languageCodes ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    verifyButton.isEnabled = true
                    when (resultType) {
                        // The auto-CLI listener from this page's own args is passed on to the code
                        // page, along with the full number and the country id.
                        RequestResultType.SUCCESS -> {
                            mBinding.etNumber.setErrorMessage(null)
                            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                                Page.VERIFICATION_CODE,
                                LiveConnectVerificationPageArgs(
                                    isGlobal,
                                    phoneNumber = phoneNumber,
                                    countryCode = currentCountry.countryId,
                                    onAutoCliFinishListener = (pageArgs as? LiveConnectVerificationPageArgs)?.onAutoCliFinishListener
                                )
                            )
                        }

                        else -> {
                            // The log tag is built from CoroutineScope's simple class name, not
                            // this fragment's.
                            getLogger().w(
                                "LC#${CoroutineScope::class.java.simpleName}",
                                "Verify, requestOtpCode failed"
                            )
                            when (resultType) {
                                RequestResultType.INVALID_PHONE_NUMBER -> {
                                    mBinding.etNumber.setErrorMessage(
                                        getString(R.string.lc_verification_text_numberError)
                                    )
                                }

                                // A server-side reach limit opens the result page instead of
                                // showing an inline error.
                                RequestResultType.REACH_LIMIT -> {
                                    (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                                        Page.VERIFICATION_RESULT,
                                        LiveConnectVerificationPageArgs(isGlobal, phoneNumber, null, false)
                                    )
                                }

                                // Both results share one dialog, whose text depends on the user's
                                // admin status.
                                RequestResultType.NO_BALANCE,
                                RequestResultType.NO_CREDIT -> {
                                    showInsufficientBalanceErrorDialog()
                                }

                                // The SMS dialog is shown only when language codes came back.
                                // Otherwise this result shows nothing.
                                RequestResultType.INSUFFICIENT_BALANCE -> {
                                    languageCodes?.let { languageArray ->
                                        showInsufficientBalanceSmsDialog(activity, languageArray)
                                    }
                                }

                                else -> {
                                    mBinding.etNumber.setErrorMessage(
                                        getString(R.string.mc_verification_text_unknowError)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * show dialog for not enough balance to use verification SMS
     */
    fun showInsufficientBalanceErrorDialog() {
        context?.let {
            // Only an explicit true gets the admin message. False or a null value gets the agent
            // message.
            if (UpgradeManager.isAdmin.value == true) {
                LiveConnectAlertDialogBuilder(
                    it, R.style.LiveConnectAlertDialogSingleButtonTheme
                ).setTitle(R.string.lc_verify_phone_number_error_insufficient_balance_title)
                    .setMessage(R.string.lc_verify_phone_number_error_insufficient_balance_admin_content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            } else {
                LiveConnectAlertDialogBuilder(
                    it, R.style.LiveConnectAlertDialogSingleButtonTheme
                ).setTitle(R.string.lc_verify_phone_number_error_insufficient_balance_title)
                    .setMessage(R.string.lc_verify_phone_number_error_insufficient_balance_agent_content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            }
        }
    }

    /**
     * Turns the asynchronous getProfile call into a blocking one by waiting on a one-count latch.
     * If the callback runs at once, the latch is already released. If no callback comes within two
     * seconds, the wait ends and an empty string is returned. The error argument is ignored, so a
     * failed fetch also gives an empty string.
     */
    private fun getStaffTimezone(): String {
        val staff = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser as? LiveConnectStaff
            ?: return ""
        val latch = CountDownLatch(1)

        var ret: LiveConnectStaffProfile? = null
        staff.getProfile(false) { profile, error ->
            ret = profile
            latch.countDown()
        }

        // Wait at most two seconds for the profile callback
        latch.await(2, TimeUnit.SECONDS)
        return ret?.timeZone ?: ""
    }

    private fun setCountry(country: CountryProvider.Country) {
        currentCountry = country
        mBinding.dropdownCountry.setText(
            if (country.countryCode == 0) {
                country.countryName
            } else {
                "${country.countryName} (+${country.countryCode})"
            }
        )
    }

    /**
     * Returns an empty string when no country has been chosen. This lets the text watcher treat
     * input as invalid before a country is known.
     */
    private fun combinePhoneNumber(number: String): String {
        if (!this::currentCountry.isInitialized) return ""
        val country = currentCountry
        return "+${country.countryCode}$number"
    }

    /**
     * Does nothing without an activity, because the view model needs one to clear its stored
     * reach-limit numbers.
     */
    private fun clearExpiredReachLimitPhoneNum() {
        activity?.let {
            mVerificationViewModel.clearExpiredReachLimitPhoneNum(it)
        }
    }

}
