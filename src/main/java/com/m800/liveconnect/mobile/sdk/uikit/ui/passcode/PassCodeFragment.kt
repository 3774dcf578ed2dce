/*
 * Shows a six-digit keypad screen that sets, confirms or checks a passcode, and can then turn on
 * biometric unlock. The current Mode drives both what the screen shows (setupModeView) and what a
 * full entry does (passCodeComplete). Keypad taps go through passCodePlus, which tints the dots
 * and, once all six are filled, runs passCodeComplete 50 ms later. passCodeComplete then saves or
 * checks the code through PassCodeManager, or moves to the next mode. Page args supply the
 * starting mode, the biometric choice and the request code; onDestroyView writes the mode back to
 * them. Results go back by calling the target fragment's onActivityResult directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPasscodeBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

private const val LOG_TAG = "LC#PassCodeFragment"

class PassCodeFragment : LiveConnectBaseFragment(R.layout.fragment_passcode) {

    /**
     * SET_PASSCODE and SET_NEW_PASSCODE take the first entry, CONFIRM_PASSCODE and
     * SET_PASSCODE_NOTMATCH compare a second entry against it, and ENTER_PSSCODE checks against
     * the stored code. UNKNOWN shows no text, and completing in that mode does nothing.
     */
    enum class Mode {
        SET_PASSCODE, CONFIRM_PASSCODE, SET_NEW_PASSCODE, ENTER_PSSCODE, UNKNOWN, SET_PASSCODE_NOTMATCH
    }

    override fun getPage(): Page = Page.PASS_CODE_PAGER

    /**
     * The binding is taken from requireView, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val mBinding by viewBindingFragmentWithCallbacks(
        { fragment: PassCodeFragment -> FragmentPasscodeBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Stays null if there was no context in onCreate; showBiometricPrompt then gets a null status
     * and does nothing.
     */
    private var biometricManager: BiometricManager? = null
    /**
     * Set in onCreate to the main-thread executor, so every biometric callback below runs on the
     * main thread and can touch views and navigation.
     */
    private lateinit var executor :Executor
    private lateinit var biometricPrompt : BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Its size sets the passcode length: initView adds six dots, so a code is complete at six
     * digits.
     */
    private val dotsList = mutableListOf<ImageView>()
    /**
     * Holds the digits typed so far. setupModeView swaps in a new empty builder, so each mode
     * starts with no input.
     */
    private var passCode = StringBuilder()
    private var currentMode = Mode.UNKNOWN
    /**
     * Keeps the first entry while the user types it again in CONFIRM_PASSCODE or
     * SET_PASSCODE_NOTMATCH.
     */
    private var firstPassCode = ""

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_PASSCODE)
        }
    }

    /**
     * Builds the biometric prompt and its callback before any view exists, so it is ready when a
     * confirmed passcode reaches showBiometricPrompt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            biometricManager = BiometricManager.from(it)
            executor = ContextCompat.getMainExecutor(it)
        }

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Every handled error turns biometric unlock off and leaves the page. Error codes
                // not listed here do nothing, and the page stays open.
                when (errorCode) {
                    /**
                     * Move back when the user cancels the biometric prompt.
                     */
                    BiometricPrompt.ERROR_USER_CANCELED ->{
                        PassCodeManager.getInstance()?.setBiometricEnable(false)
                        LiveConnectUIManager.navigator.back()
                    }

                    // Raised by the Cancel button that promptInfo sets as the negative button.
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        PassCodeManager.getInstance()?.setBiometricEnable(false)
                        LiveConnectUIManager.navigator.back()
                    }

                    /**
                     * Move back after too many failed authentication attempts.
                     * Show a message and close passcode page.
                     */
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        // The dialog is shown before navigating back, and the locked result goes
                        // to the target fragment only if it asked with
                        // REQUEST_BIOMETRIC_LOCKED_VERIFY.
                        context?.let {
                            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                .setTitle(R.string.lc_biometric_many_attempt_dialog_title)
                                .setMessage(R.string.lc_biometric_many_attempt_dialog_sub_title)
                                .setPositiveButton(R.string.lc_common_text_OK, null)
                                .show()
                        }
                        PassCodeManager.getInstance()?.setBiometricEnable(false)
                        sendBiometricLockedResult()
                        LiveConnectUIManager.navigator.back()
                    }

                    /**
                     * Move back when the operation was canceled by the system.
                     */
                    BiometricPrompt.ERROR_CANCELED -> {
                        PassCodeManager.getInstance()?.setBiometricEnable(false)
                        LiveConnectUIManager.navigator.back()
                    }

                    /**
                     * Biometrics are locked out permanently: show a message and close passcode page.
                     */
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        context?.let {
                            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                .setTitle(R.string.lc_biometric_not_available_dialog_title)
                                .setMessage(R.string.lc_biometric_not_available_dialog_sub_title)
                                .setPositiveButton(R.string.lc_common_text_OK, null)
                                .show()
                        }
                        PassCodeManager.getInstance()?.setBiometricEnable(false)
                        sendBiometricLockedResult()
                        LiveConnectUIManager.navigator.back()
                    }
                }
            }

            // Only a successful read turns biometric unlock on; the passcode was already saved
            // before the prompt opened.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                PassCodeManager.getInstance()?.setBiometricEnable(true)
                LiveConnectUIManager.navigator.back()
            }

            // A single failed read clears the flag while the prompt stays up for another try; a
            // later success sets it back to true.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                PassCodeManager.getInstance()?.setBiometricEnable(false)
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, callback)
        // The builder needs a negative button text here because no device-credential fallback is
        // set; pressing it arrives as ERROR_NEGATIVE_BUTTON.
        promptInfo  = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.lc_biometric_dialog_title))
            .setSubtitle(resources.getString(R.string.lc_biometric_dialog_sub_title))
            .setNegativeButtonText(resources.getString(R.string.lc_common_text_cancel))
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (pageArgs as PassCodePageArgs?)?.run {
            currentMode = mode
            getLogger().d(LOG_TAG, "currentMode = $currentMode")
        }

        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (pageArgs as PassCodePageArgs?)?.run {
            // This writes back to the shared page args, so when the view is recreated a set page
            // starts in SET_PASSCODE. A page opened in ENTER_PSSCODE keeps that mode.
            if (mode != Mode.ENTER_PSSCODE) {
                mode = Mode.SET_PASSCODE
            }
        }
    }

    // INIT VIEW ---------------------------------------------------------------------------------
    private fun initView() {
        // Keypad listeners are set before the dots list is filled, and nothing is set up when the
        // fragment has no context.
        context?.let {
            setupKeypad()
            // Cleared first because the list outlives the view: a recreated view would otherwise
            // append six more dots, raising the code length to twelve.
            dotsList.clear()
            dotsList.add(mBinding.passCodeDotsLayout.ivDot1)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot2)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot3)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot4)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot5)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot6)

            // Must run after the dots are added, because it tints them and resets the input.
            setupModeView()

            mBinding.tvUnlockWithBiometric.visibility = View.GONE

            // Hide the icon while it is laid out at the very top.
            mBinding.ivIcon.viewTreeObserver.addOnGlobalLayoutListener {
                // Runs on every layout pass, in the view's lifecycle scope, so nothing runs once
                // the view is gone. For example, a top of 0 gives INVISIBLE and a top of 24 gives
                // VISIBLE.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    val position = mBinding.ivIcon.top
                    mBinding.ivIcon.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    /**
     * Resets the dots and the input, then picks the icon, title and description for currentMode.
     * Only ENTER_PSSCODE, CONFIRM_PASSCODE and SET_PASSCODE_NOTMATCH apply a color filter to the
     * icon.
     */
    private fun setupModeView() {
        clearDotsColor()
        passCode = StringBuilder()
        when (currentMode) {
            Mode.SET_PASSCODE -> {
                mBinding.ivIcon.setImageResource(R.drawable.ic_shield_none)
                mBinding.tvTitle.setText(R.string.lc_biometric_set_passcode_title)
                mBinding.tvDescription.setText(R.string.lc_biometric_set_passcode_description)
            }
            Mode.ENTER_PSSCODE -> {
                mBinding.ivIcon.setImageResource(R.drawable.ic_passcode_lock)
                mBinding.ivIcon.setColorFilter(CustomManager.getColorBody())
                mBinding.tvTitle.setText(R.string.lc_biometric_enter_passcode_title)
                mBinding.tvDescription.text = CustomManager.getBiometricEnterPassCodeDescAppName()
            }
            Mode.CONFIRM_PASSCODE -> {
                mBinding.ivIcon.setImageResource(R.drawable.ic_shield_checked)
                mBinding.ivIcon.setColorFilter(CustomManager.getColorBody())
                mBinding.tvTitle.setText(R.string.lc_biometric_confirm_passcode_title)
                mBinding.tvDescription.setText(R.string.lc_biometric_confirm_passcode_description)
            }
            Mode.SET_NEW_PASSCODE -> {
                mBinding.ivIcon.setImageResource(R.drawable.ic_shield_none)
                mBinding.tvTitle.setText(R.string.lc_biometric_set_new_passcode_title)
                mBinding.tvDescription.setText(R.string.lc_biometric_new_passcode_description)
            }
            Mode.SET_PASSCODE_NOTMATCH ->{
                mBinding.ivIcon.setImageResource(R.drawable.ic_shield_checked)
                mBinding.ivIcon.setColorFilter(CustomManager.getColorBody())
                mBinding.tvTitle.setText(R.string.lc_biometric_confirm_passcode_title)
                mBinding.tvDescription.setText(R.string.lc_biometric_passcode_not_match)
            }
            else -> {
            }
        }
    }

    // Keypad actions
    private fun setupKeypad() {
        // Keys 1 to 9 and key 11 enter digits, with key 11 as "0". Key 10 leaves the page and key
        // 12 deletes the last digit.
        mBinding.passCodePadLayout.run {
            keypad1.setOnClickListener {
                passCodePlus("1")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad2.setOnClickListener {
                passCodePlus("2")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad3.setOnClickListener {
                passCodePlus("3")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad4.setOnClickListener {
                passCodePlus("4")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad5.setOnClickListener {
                passCodePlus("5")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad6.setOnClickListener {
                passCodePlus("6")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad7.setOnClickListener {
                passCodePlus("7")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad8.setOnClickListener {
                passCodePlus("8")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad9.setOnClickListener {
                passCodePlus("9")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            // Leaves without saving or sending any result, whatever the mode.
            keypad10.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                LiveConnectUIManager.navigator.back()
            }
            keypad11.setOnClickListener {
                passCodePlus("0")
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            keypad12.setOnClickListener {
                passCodeDel()
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            // All twelve keys get the same ripple, using the icon color at 0.4 on the oval mask.
            keypad1.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad2.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad3.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad4.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad5.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad6.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad7.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad8.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad9.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad10.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad11.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
            keypad12.background = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.oval_bg)
        }
    }

    /**
     * Appends only while the code is shorter than the dot count, so extra taps never grow it past
     * six. For example, at length 5 a tap on "7" makes length 6, tints all six dots and schedules
     * completion.
     */
    private fun passCodePlus(value: String) {
        if (dotsList.size > passCode.length) {
            passCode.append(value)
            updateDotsColor(passCode.length)
        }

        // The 50 ms delay lets the sixth dot be drawn before the mode changes and setupModeView
        // clears the dots.
        if (passCode.length >= dotsList.size) {
            Handler().postDelayed({
                // If the view was destroyed during the delay, the lifecycle owner is null and
                // completion is skipped.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    passCodeComplete()
                }
            }, 50)
        }
    }

    /**
     * Does nothing on empty input. Otherwise it removes the last digit and greys the dot it
     * filled.
     */
    private fun passCodeDel() {
        if (passCode.isNotEmpty()) {
            passCode.deleteCharAt(passCode.length - 1)
            updateDotsColor(passCode.length)
        }
    }

    /**
     * Decides what a full six-digit entry means for the current mode. Every path either leaves the
     * page or calls setupModeView, which clears the input for the next try.
     */
    internal fun passCodeComplete() {
        when (currentMode) {
            Mode.SET_PASSCODE,
            Mode.SET_NEW_PASSCODE -> {
                // The first entry is stored before the mode switch, because setupModeView replaces
                // passCode right after.
                firstPassCode = passCode.toString()
                currentMode = Mode.CONFIRM_PASSCODE
                setupModeView()
            }

            Mode.ENTER_PSSCODE -> {
                // A missing PassCodeManager counts as a mismatch.
                val passCodeMatch: Boolean = PassCodeManager.getInstance()?.isPassCodeMatch(passCode.toString()) ?: false
                if (passCodeMatch) {
                    // On a match the page navigates back, clears the error count, and then reports
                    // success to the target fragment if it asked with REQUEST_PASS_CODE_VERIFY.
                    LiveConnectUIManager.navigator.back()
                    PassCodeManager.getInstance()?.resetPassCodeError()
                    sendPassCodeVerifyResult()
                } else {
                    // On a wrong code the title shakes, the input is cleared and the error is
                    // counted against the activity; with no activity, nothing is counted.
                    showErrorShake()
                    setupModeView()
                    activity?.let {
                        PassCodeManager.getInstance()?.countPassCodeError(it, null)
                    }
                }
            }
            
            Mode.CONFIRM_PASSCODE,
            Mode.SET_PASSCODE_NOTMATCH -> {
                // Both confirm modes compare against the same first entry, so the user can retry
                // as often as needed. For example, a first entry of 123456 followed by 123465
                // moves to SET_PASSCODE_NOTMATCH; typing 123456 next saves it.
                if (firstPassCode == passCode.toString()) {
                    PassCodeManager.getInstance()?.savePassCode(passCode.toString())
                    (pageArgs as PassCodePageArgs?)?.run {
                        // The biometric choice comes from the page args; with no page args the
                        // code is saved but the page stays open.
                        if (biometricEnable) {
                            showBiometricPrompt()
                        } else {
                            LiveConnectUIManager.navigator.back()
                        }
                    }
                } else {
                    currentMode = Mode.SET_PASSCODE_NOTMATCH
                    setupModeView()
                    showErrorShake()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Uses the no-argument canAuthenticate check. Any other status, including a null manager,
     * leaves the page open with the passcode already saved.
     */
    private fun showBiometricPrompt() {
        val canAuthenticate = biometricManager?.canAuthenticate()
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricPrompt.authenticate(promptInfo)
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ||
            canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            LiveConnectUIManager.navigator.back()
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // The dialog cannot be dismissed except by OK, which leaves the page without changing
            // the biometric flag.
            context?.let {
                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_biometric_setup_biometric_dialog_title)
                    .setMessage(R.string.lc_biometric_setup_biometric_dialog_sub_title)
                    .setPositiveButton(R.string.lc_common_text_OK) { dialog, which ->
                        LiveConnectUIManager.navigator.back()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Sends the result by calling the target's onActivityResult directly, with result code 1 and
     * the verify extra set to true. The extra's key is the same string as KEY_PASS_CODE_VERIFY.
     */
    private fun sendPassCodeVerifyResult() {
        (pageArgs as PassCodePageArgs?)?.apply {

            if (requestCode == REQUEST_PASS_CODE_VERIFY && targetFragment != null) {
                targetFragment?.onActivityResult(
                    requestCode,
                    1,
                    Intent().apply {
                        this.putExtra("key_pass_code_verify", true)
                    })
            }
        }
    }

    private fun sendBiometricLockedResult() {
        (pageArgs as PassCodePageArgs?)?.apply {
            // Sent only for callers that used REQUEST_BIOMETRIC_LOCKED_VERIFY. The extra key
            // matches KEY_BIOMETRIC_LOCKED.
            if (requestCode == REQUEST_BIOMETRIC_LOCKED_VERIFY && targetFragment != null) {
                targetFragment?.onActivityResult(
                    requestCode,
                    1,
                    Intent().apply {
                        this.putExtra("key_bio_locked", true)
                    })
            }
        }
    }

    /**
     * Tints the first length dots in the body color and the rest light grey. For example, a length
     * of 2 colors dots 0 and 1 and greys dots 2 to 5.
     */
    private fun updateDotsColor(length: Int) {
        dotsList.forEachIndexed { index, dot ->
            val color = if (length > index)  CustomManager.getColorBody() else CustomManager.getColorLightGrey()
            dot.drawable.setTint(color)
        }
    }

    /**
     * Greys every dot; used whenever setupModeView starts a new entry.
     */
    private fun clearDotsColor() {
        dotsList.forEach {
            it.drawable.setTint(CustomManager.getColorLightGrey())
        }
    }

    /**
     * Shakes only the title, to signal a mismatch or a wrong code.
     */
    private fun showErrorShake() {
        val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.lc_anim_shake)
        mBinding.tvTitle.startAnimation(shake)
    }
}

/**
 * Extra key the target fragment reads when a passcode check passes.
 */
internal const val KEY_PASS_CODE_VERIFY = "key_pass_code_verify"
/**
 * Request code a caller sets in the page args to be told when a passcode check passes.
 */
internal const val REQUEST_PASS_CODE_VERIFY = 100

/**
 * Extra key the target fragment reads when biometrics become locked out.
 */
internal const val KEY_BIOMETRIC_LOCKED = "key_bio_locked"
/**
 * Request code a caller sets in the page args to be told about a biometric lockout.
 */
internal const val REQUEST_BIOMETRIC_LOCKED_VERIFY = 200
