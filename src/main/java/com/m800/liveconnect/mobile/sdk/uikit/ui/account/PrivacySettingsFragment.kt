/*
 * Drives a privacy screen whose passcode-lock and biometric-unlock switches reflect and change
 * state held in PrivacyViewModel. onCreate builds the view model, biometric manager, main-thread
 * executor and a BiometricPrompt whose callback settles the biometric switch. onViewCreated wires
 * click listeners and, through initView, observes the view model so the switches follow stored
 * state. Turning biometrics on needs a passcode first: without one, the set-passcode page opens,
 * and its result returns through onActivityResult, which can flag a lockout for the next initView.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPrivacySettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import java.util.concurrent.Executor

/**
 * Marks results from the set-passcode page opened by the biometric switch; onActivityResult
 * matches on it to read the lockout flag.
 */
private const val REQUEST_CODE_PASSCODE_FRAGMENT_ON_BIOMETRIC_FAILED = 200

internal class PrivacySettingsFragment
    : LiveConnectBaseFragment(R.layout.lc_fragment_privacy_settings) {
    private val mBinding: LcFragmentPrivacySettingsBinding by viewBindingFragment(
            LcFragmentPrivacySettingsBinding::bind
    )
    private lateinit var mViewModel: PrivacyViewModel
    // Stays null if no context was attached in onCreate; the biometric listener's when then gets
    // null and takes the fall-through branch.
    private var biometricManager: BiometricManager? = null
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    // Set by onActivityResult when the passcode page reports a biometric lockout, then consumed
    // and reset by initView.
    private var biometricLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)
        context?.let {
            mViewModel.init()
            biometricManager = BiometricManager.from(it)
            executor = ContextCompat.getMainExecutor(it)
        }

        // Every outcome sets the biometric switch explicitly, because the click listener unchecks
        // it before prompting and only success checks it again.
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                mBinding.unlockByBiometricSwitch.switchWidget.isChecked = false
                // Both lockout codes show a dialog and grey out the switch; other errors, such as
                // tapping the negative button, only leave the switch unchecked.
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        context?.let {
                            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setTitle(R.string.lc_biometric_many_attempt_dialog_title)
                                    .setMessage(R.string.lc_biometric_many_attempt_dialog_sub_title)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .show()
                        }
                        disableBiometricSwitchButton()
                    }
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        context?.let {
                            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                    .setTitle(R.string.lc_biometric_not_available_dialog_title)
                                    .setMessage(R.string.lc_biometric_not_available_dialog_sub_title)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .show()
                        }
                        disableBiometricSwitchButton()
                    }
                    else -> Unit
                }
            }

            // Success checks both switches and stores the biometric setting in the view model.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                mBinding.passCodeLockSwitch.switchWidget.isChecked = true
                mBinding.unlockByBiometricSwitch.switchWidget.isChecked = true
                mViewModel.setBiometricEnable(true)
            }

            // Reported for a rejected attempt while the prompt stays open; the switch is kept
            // unchecked, so success remains the only path to checked.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                mBinding.unlockByBiometricSwitch.switchWidget.isChecked = false
            }
        }
        // The prompt is bound to this fragment and to executor, so executor must already have been
        // set by the context block above.
        biometricPrompt = BiometricPrompt(this, executor, authenticationCallback)

        // The negative button text is needed because device credential is not allowed as a
        // fallback; tapping it reports an error to the callback.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(resources.getString(R.string.lc_biometric_dialog_title))
                .setSubtitle(resources.getString(R.string.lc_biometric_dialog_sub_title))
                .setNegativeButtonText(resources.getString(R.string.lc_common_text_cancel))
                .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_setting_title_privacy))
        initView()
        mBinding.apply {
            // The listener reads the switch after it has toggled. Checking it opens the
            // set-passcode page; unchecking also clears the biometric switch and the stored
            // passcode, since biometric unlock is only enabled once a passcode exists.
            passCodeLockSwitch.switchWidget.setOnClickListener {
                val isChecked = (it as Switch).isChecked
                if (isChecked) {
                    LiveConnectUIManager.navigator.presentPage(
                            page = Page.PASS_CODE_PAGER,
                            args = PassCodePageArgs(PassCodeFragment.Mode.SET_PASSCODE)
                    )
                } else {
                    unlockByBiometricSwitch.switchWidget.isChecked = false
                    mViewModel.clearPassCode()
                }
            }

            unlockByBiometricSwitch.switchWidget.setOnClickListener {
                val isChecked = (it as Switch).isChecked
                // A missing PassCodeManager instance counts as installed, so the flow goes
                // straight to the biometric check.
                val isPassCodeInstalled = PassCodeManager.getInstance()?.isPassCodeLockEnabled() ?: true
                // Without a passcode, the set-passcode page opens with this fragment as target and
                // the request code, and the toggle is not processed further.
                if (!isPassCodeInstalled) {
                    LiveConnectUIManager.navigator.presentPage(
                            page = Page.PASS_CODE_PAGER,
                            args = PassCodePageArgs(
                                    PassCodeFragment.Mode.SET_PASSCODE,
                                    true,
                                    this@PrivacySettingsFragment,
                                    REQUEST_CODE_PASSCODE_FRAGMENT_ON_BIOMETRIC_FAILED
                            )
                    )
                    return@setOnClickListener
                }

                // canAuthenticate picks the branch: BIOMETRIC_SUCCESS unchecks the switch and
                // shows the prompt, leaving the callback to check it again; missing or busy
                // hardware just unchecks it; no enrolled biometrics unchecks it and shows a setup
                // dialog.
                if (isChecked) {
                    when (biometricManager?.canAuthenticate()) {
                        BiometricManager.BIOMETRIC_SUCCESS -> {
                            unlockByBiometricSwitch.switchWidget.isChecked = false
                            biometricPrompt.authenticate(promptInfo)
                            return@setOnClickListener
                        }
                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                            unlockByBiometricSwitch.switchWidget.isChecked = false
                            return@setOnClickListener
                        }
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                            unlockByBiometricSwitch.switchWidget.isChecked = false
                            context?.let {
                                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                        .setTitle(R.string.lc_biometric_setup_biometric_dialog_title)
                                        .setMessage(R.string.lc_biometric_setup_biometric_dialog_sub_title)
                                        .setPositiveButton(R.string.lc_common_text_OK, null)
                                        .show()
                            }
                            return@setOnClickListener
                        }
                        else -> Unit
                    }
                } else {
                    mViewModel.setBiometricEnable(false)
                }
            }
            // Opens the pass code page in change mode; this row is only visible while a passcode
            // is enabled.
            changePasscodeLayout.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                        page = Page.PASS_CODE_PAGER,
                        args = PassCodePageArgs(PassCodeFragment.Mode.SET_NEW_PASSCODE)
                )
            }
        }
    }

    // Uses a fresh BiometricManager and counts every status except no hardware and hardware
    // unavailable as available, so BIOMETRIC_ERROR_NONE_ENROLLED keeps the row visible and lets
    // the enroll dialog show. It returns false without a context.
    private fun isHardwareAvailable(): Boolean {
        context?.let {
            val biometricManager = BiometricManager.from(it)
            val canAuthenticate = biometricManager.canAuthenticate()
            return canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                    canAuthenticate != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
        }
        return false
    }

    override fun onDestroyView() {
        mViewModel.passCodeEnabled.removeObservers(this)
        mViewModel.biometricEnabled.removeObservers(this)
        super.onDestroyView()
    }

    // Observers are tied to viewLifecycleOwner, so each recreated view registers its own and they
    // stop with it.
    private fun initView() {
        mViewModel.refreshState()
        mViewModel.passCodeEnabled.observe(viewLifecycleOwner, {
            // The description is shown either way; only the change-passcode row depends on the
            // passcode state.
            if (it) {
                mBinding.passCodeLockSwitch.switchWidget.isChecked = true
                mBinding.tvPasscodeDescription.visibility = View.VISIBLE
                mBinding.changePasscodeLayout.visibility = View.VISIBLE
            } else {
                mBinding.passCodeLockSwitch.switchWidget.isChecked = false
                mBinding.tvPasscodeDescription.visibility = View.VISIBLE
                mBinding.changePasscodeLayout.visibility = View.GONE
            }
        })
        mViewModel.biometricEnabled.observe(viewLifecycleOwner, {
            mBinding.unlockByBiometricSwitch.switchWidget.isChecked = it
        })

        mBinding.unlockByBiometricLayout.visibility = if (isHardwareAvailable()) View.VISIBLE else View.GONE

        // A lockout reported by the passcode page is applied here, on the next view creation, and
        // the flag is cleared so it is applied only once.
        if (biometricLocked) {
            disableBiometricSwitchButton()
            biometricLocked = false
        }
    }

    // Only the biometric request code is handled. A missing intent or extra reads as not locked,
    // and this method only sets the flag, never clears it.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PASSCODE_FRAGMENT_ON_BIOMETRIC_FAILED -> {
                val bioLocked = data?.getBooleanExtra("key_bio_locked", false) ?: false
                if (bioLocked)
                    biometricLocked = true
            }
        }
    }

    // Disables the switch and dims its row to 30% opacity; this lasts until the view is recreated
    // from a new layout.
    private fun disableBiometricSwitchButton() {
        mBinding.unlockByBiometricSwitch.switchWidget.isEnabled = false
        mBinding.unlockByBiometricLayout.alpha = 0.3f
    }

    override fun getPage(): Page? {
        return null
    }
}
