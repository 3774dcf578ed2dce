/*
 * Shows a lock dialog that lets the user in either by typing a passcode on an on-screen keypad or
 * through a system biometric prompt. Each digit tap goes into a buffer and tints one of six dots.
 * When the buffer holds six digits, a delayed check asks PassCodeManager whether it matches. A
 * match dismisses the dialog and reports success, and a miss counts an error, resets the buffer
 * and shakes the title. The biometric prompt is built in onCreate and started on each resume while
 * biometrics are enabled and no call is active. Its success takes the same path as a matching
 * passcode.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPasscodeBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLoggerTag
import java.util.concurrent.Executor

/**
 * Tracks its own visibility in isShowing, because both dismiss paths are overridden to clear it.
 */
internal class PassCodeDialogFragment : DialogFragment() {
    private lateinit var mBinding: FragmentPasscodeBinding
    /**
     * Filled with six dot views by initView, so its size sets the passcode length; keypad input
     * assumes initView has already run.
     */
    private val dotsList = mutableListOf<ImageView>()

    /**
     * Digits typed so far, never longer than dotsList.size; setupModeView swaps in a new, empty
     * builder.
     */
    private var passCode: StringBuilder = StringBuilder()

    private var currentMode: Mode = Mode.ENTER_PSSCODE

    private lateinit var biometricPrompt: BiometricPrompt
    private var biometricManager: BiometricManager? = null
    private lateinit var executor: Executor
    /**
     * Set right after onResume starts the prompt and cleared by every callback, so
     * handleBiometricLockout can tell whether an error came from that automatic prompt.
     */
    private var firstLaunchBiometricByResume: Boolean = false
    /**
     * Starts true and is cleared by either dismiss override; nothing in this class sets it back to
     * true.
     */
    private var isShowing: Boolean = true

    fun isShowing() = isShowing
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLogger().i(getLoggerTag<PassCodeDialogFragment>(), "onCreate()")
        setStyle(STYLE_NORMAL, R.style.Theme_UiKit_PassCode)
        // Uses the main-thread executor, so prompt callbacks run on the UI thread and may touch
        // views directly.
        context?.let {
            biometricManager = BiometricManager.from(it)
            executor = ContextCompat.getMainExecutor(it)
        }
        biometricPrompt = BiometricPrompt(this,
            executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int, errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only the two lockout codes get extra handling; any other error, such as the
                    // user cancelling, just clears the resume flag.
                    if(errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                        handleBiometricLockout(errorCode)
                    }
                    firstLaunchBiometricByResume = false
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    passCodeVerifySuccess()
                    firstLaunchBiometricByResume = false
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    firstLaunchBiometricByResume = false
                }
            })
        // BiometricPrompt requires a negative button text when device-credential fallback is not
        // enabled, so the cancel label is mandatory here.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.lc_biometric_dialog_title))
            .setSubtitle(resources.getString(R.string.lc_biometric_dialog_sub_title))
            .setNegativeButtonText(resources.getString(R.string.lc_common_text_cancel))
            .build()
    }

    private fun handleBiometricLockout(errorCode: Int) {
        // The lockout alert is skipped for the prompt launched automatically on resume
        if(!firstLaunchBiometricByResume) {
            // The alert is shown only while the core authentication manager reports a logged-in
            // user.
            if(LiveConnectCore.getDefaultInstance()?.authenticationManager?.isUserLogin() == true) {
                context?.let { context ->
                    when(errorCode) {
                        BiometricPrompt.ERROR_LOCKOUT -> {
                            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                .setTitle(R.string.lc_biometric_many_attempt_dialog_title)
                                .setMessage(R.string.lc_biometric_many_attempt_dialog_sub_title)
                                .setPositiveButton(R.string.lc_common_text_OK, null)
                                .show()
                        }

                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                .setTitle(R.string.lc_biometric_not_available_dialog_title)
                                .setMessage(R.string.lc_biometric_not_available_dialog_sub_title)
                                .setPositiveButton(R.string.lc_common_text_OK, null)
                                .show()
                        }
                    }
                }
            }
        }
        // Hides the unlock-with-biometric link in every lockout case; the next onResume can show
        // it again if canAuthenticate reports success.
        mBinding.tvUnlockWithBiometric.visibility = View.GONE
    }

    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPasscodeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Reuses the dialog theme style as the window animation resource.
        dialog.window?.attributes?.windowAnimations = R.style.Theme_UiKit_PassCode
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        getLogger().i(getLoggerTag<PassCodeDialogFragment>(), "onResume()")
        // Skips the automatic prompt while a call is being handled; the user can still start it
        // from the link.
        val isHandlingCall = LiveConnectCallController.instance.isHandlingCall()
        if(PassCodeManager.getInstance()?.isBiometricEnabled() == true && !isHandlingCall) {
            biometricPrompt.authenticate(promptInfo)
            // Set after authenticate returns; callbacks arrive through the main executor, so they
            // run later on this thread and see the flag already set.
            firstLaunchBiometricByResume = true
        }

        if (PassCodeManager.getInstance()?.isBiometricEnabled() == true) {
            // Result codes other than the four checked here leave the link's visibility unchanged.
            val canAuthenticate = biometricManager?.canAuthenticate()
            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                mBinding.tvUnlockWithBiometric.visibility = View.VISIBLE
            } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ||
                canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ||
                canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
            ) {
                mBinding.tvUnlockWithBiometric.visibility = View.GONE
            }

        } else {
            mBinding.tvUnlockWithBiometric.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        getLogger().i(getLoggerTag<PassCodeDialogFragment>(), "onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        getLogger().i(getLoggerTag<PassCodeDialogFragment>(), "onDestroy()")
    }

    private fun initView() {
        context?.let {
            setupKeypad()
            dotsList.add(mBinding.passCodeDotsLayout.ivDot1)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot2)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot3)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot4)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot5)
            dotsList.add(mBinding.passCodeDotsLayout.ivDot6)

            setupModeView()
            mBinding.tvUnlockWithBiometric.setOnClickListener {
                biometricPrompt.authenticate(promptInfo)
            }
            // Runs on every layout pass and shows the icon only when its top edge sits below its
            // parent's top, hiding it when the layout leaves it no room.
            mBinding.ivIcon.viewTreeObserver.addOnGlobalLayoutListener {
                mBinding.ivIcon.visibility = if (mBinding.ivIcon.top > 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private fun setupModeView() {
        clearDotsColor()
        // A new builder drops any digits typed, so every mode setup starts from an empty passcode
        // with all dots grey.
        passCode = StringBuilder()
        when (currentMode) {
            Mode.ENTER_PSSCODE -> {
                mBinding.ivIcon.setImageResource(R.drawable.ic_passcode_lock)
                mBinding.ivIcon.setColorFilter(CustomManager.getColorBody())
                mBinding.tvTitle.setText(R.string.lc_biometric_enter_passcode_title)
                mBinding.tvDescription.setText(CustomManager.getBiometricEnterPassCodeDescAppName())
            }
        }
    }

    private fun setupKeypad() {
        // Key 10 is made invisible, and Android does not deliver taps to invisible views, so its
        // back-navigation listener below is not reached by the user.
        mBinding.passCodePadLayout.keypad10.visibility =
            View.INVISIBLE

        mBinding.passCodePadLayout.keypad1.setOnClickListener {
            passCodePlus("1")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad2.setOnClickListener {
            passCodePlus("2")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad3.setOnClickListener {
            passCodePlus("3")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad4.setOnClickListener {
            passCodePlus("4")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad5.setOnClickListener {
            passCodePlus("5")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad6.setOnClickListener {
            passCodePlus("6")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad7.setOnClickListener {
            passCodePlus("7")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad8.setOnClickListener {
            passCodePlus("8")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad9.setOnClickListener {
            passCodePlus("9")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        mBinding.passCodePadLayout.keypad10.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            LiveConnectUIManager.navigator.back()
        }
        mBinding.passCodePadLayout.keypad11.setOnClickListener {
            passCodePlus("0")
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        // Key 12 removes the last digit instead of adding one.
        mBinding.passCodePadLayout.keypad12.setOnClickListener {
            passCodeDel()
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }

    }

    /**
     * With six dots, the sixth tap makes the length 6, which tints all six dots; since 6 >= 6, the
     * completion check is then posted. Once the buffer is full, further taps append nothing.
     */
    private fun passCodePlus(number: String) {
        if (dotsList.size > passCode.length) {
            passCode.append(number)
            updateDotsColor(passCode.length)
        }
        if (passCode.length >= dotsList.size) {
            // The 50 ms delay on the main looper lets the last dot be drawn tinted before the
            // check runs and possibly resets the dots.
            Handler().postDelayed(
                {
                    passCodeComplete()
                }, 50
            )
        }
    }

    /**
     * Does nothing on an empty buffer. The dots are retinted from the new length, so going from 4
     * digits to 3 greys the fourth dot.
     */
    private fun passCodeDel() {
        if (passCode.isNotEmpty()) {
            passCode.deleteCharAt(passCode.length - 1)
            updateDotsColor(passCode.length)
        }
    }

    private fun passCodeComplete() {
        when (currentMode) {
            Mode.ENTER_PSSCODE -> {
                // On a miss, the error is counted, the buffer is reset and the title shakes, but
                // only while an activity is attached; otherwise the full buffer is left as it is.
                if (PassCodeManager.getInstance()?.isPassCodeMatch(passCode.toString()) == true) {
                    passCodeVerifySuccess()
                } else {
                    activity?.let {
                        PassCodeManager.getInstance()?.countPassCodeError(it, null)
                        setupModeView()
                        showErrorShake()
                    }
                }
            }
        }
    }

    /**
     * The only success path for both the matching passcode and a biometric match: it dismisses
     * first, then tells PassCodeManager.
     */
    private fun passCodeVerifySuccess() {
        dismissAllowingStateLoss()
        PassCodeManager.getInstance()?.passCodeVerifySuccess()
    }

    /**
     * Index is the number of digits entered; with index 3, dots 0 to 2 get the body color and dots
     * 3 to 5 go light grey.
     */
    private fun updateDotsColor(index: Int) {
        dotsList.forEachIndexed { i, imageView ->
            val color = if (index > i) CustomManager.getColorBody()
                else CustomManager.getColorLightGrey()

            imageView.drawable.setTint(color)
        }
    }

    private fun clearDotsColor() {
        dotsList.forEach { imageView ->
            imageView.drawable.setTint(CustomManager.getColorLightGrey())
        }
    }

    private fun showErrorShake() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.lc_anim_shake)
        mBinding.tvTitle.startAnimation(animation)
    }

    /**
     * Commits with state loss allowed, so the dialog can be added even after the host has saved
     * its state; isShowing is not changed here.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Routes a plain dismiss through the state-loss-tolerant path, so dismissing after state is
     * saved does not throw.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
        isShowing = false
    }

    /**
     * dismiss calls the superclass version directly, so this override runs only for direct calls
     * such as the one in passCodeVerifySuccess.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        isShowing = false
    }

    /**
     * Has a single value, so every when over currentMode has exactly one branch.
     */
    enum class Mode {
        ENTER_PSSCODE,
    }
}
