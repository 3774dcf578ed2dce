/*
 * Lets an agent change their password: three text fields are watched, and each edit reruns one
 * shared check that updates per-rule indicator icons, the mismatch error and whether the confirm
 * button is enabled. Tapping confirm sends the old and new passwords to the authentication
 * manager, whose callback posts a success snackbar or a field error onto the UI thread. The text
 * subscriptions are added in onViewCreated and cleared in onDestroyView, so they live only as long
 * as the view.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jakewharton.rxbinding3.widget.textChanges
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentChangePasswordBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.error.M800ApiErrorException

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.coroutines.launch

class ChangePasswordFragment : LiveConnectBaseFragment(R.layout.lc_fragment_change_password) {
    companion object {
        /**
         * Compared with the code of an M800ApiErrorException in changePasswordErrorCode to choose
         * which field shows the error.
         */
        const val PASSWORD_NOT_VALID = 1060020
        const val CHANGE_PASSWORD_SIMILAR = 1060055
        /**
         * Full rule used to enable the button: at least one digit or listed symbol, one lowercase,
         * one uppercase and at least 8 characters. For example, "Abcdefg1" matches, while
         * "abcdefg1" fails because it has no uppercase letter.
         */
        private const val PASSWORD_REGEX = "^(?=.*[0-9@#/?~+*{}.!()|$%^&])(?=.*[a-z])(?=.*[A-Z]).{8,}$"
        /**
         * The upper bound of 1000 means any longer input fails this indicator, even if it contains
         * both cases.
         */
        private const val UPPER_LOWER_CASE_REGEX = "^(?=.*[a-z])(?=.*[A-Z]).{0,1000}$"
        private const val AT_LEAST_ONE_NUMBER_SYMBOL_REGEX = "^(?=.*[0-9@#/?~+*{}.!()|$%^&]).{0,1000}$"
        /**
         * Used with matches(), so the whole string must be 8 or more characters; "Abc1234" (7)
         * fails and "Abc12345" passes.
         */
        private const val CHAR_LENGHT_REGEX = ".{8,}$"

        // Logger tag built from this class's name, prefixed with "LC#"
        private fun loggerTag(): String {
            // For this named, non-companion class neither special branch applies, so the tag comes
            // out as "LC#ChangePasswordFragment".
            val clazz = ChangePasswordFragment::class.java
            val name = when {
                clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
                ChangePasswordFragment::class.isCompanion -> clazz.enclosingClass?.simpleName
                else -> "ChangePasswordFragment"
            }
            return "LC#$name"
        }
    }

    /**
     * Binds lazily from requireView(), so it may only be read while the fragment has a view.
     */
    private val mBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentChangePasswordBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var mAuthManager: LiveConnectAuthenticationManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if LiveConnectCore has no default instance, so the core must be initialised
        // before this screen opens.
        mAuthManager = LiveConnectCore.getDefaultInstance()!!.authenticationManager

        setupToolbar(getString(UikitR.string.lc_changePassword_text_title))

        // One consumer is shared by all three fields, so every keystroke recomputes every rule
        // from the current text of all fields rather than from the emitted value.
        val disposable = Consumer<CharSequence> {
            // Clearing here also removes any server error set by changePasswordErrorCode as soon
            // as the user edits a field.
            mBinding.oldPassword.setErrorMessage(null)
            mBinding.reenterNewPassword.setErrorMessage(null)

            val oldPasswordIsFill = mBinding.oldPassword.editText.text.toString().isNotEmpty()
            val isNewPasswordMatch =
                (mBinding.newPassword.editText.text.toString() == mBinding.reenterNewPassword.editText.text.toString())

            if (isNewPasswordMatch) {
                mBinding.reenterNewPassword.setErrorMessage(null)
            } else {
                mBinding.reenterNewPassword.setErrorMessage(getString(UikitR.string.lc_changePassword_text_passwordNotMatchError))
            }
            checkContainUpperAndLowerCase(mBinding.newPassword.editText.text.toString())
            checkAtLeastOneNumberOrSymbol(mBinding.newPassword.editText.text.toString())
            checkOver8Chars(mBinding.newPassword.editText.text.toString())
            checkChangePasswordRule(mBinding.newPassword.editText.text.toString(), isNewPasswordMatch, oldPasswordIsFill)
        }
        // RxBinding's textChanges emits the current text on subscribe, so the consumer runs at
        // setup and initialises the indicators and the disabled button.
        mCompositeDisposable.add(mBinding.oldPassword.editText.textChanges().subscribe(disposable))
        mCompositeDisposable.add(mBinding.newPassword.editText.textChanges().subscribe(disposable))
        mCompositeDisposable.add(mBinding.reenterNewPassword.editText.textChanges().subscribe(disposable))

        if (UpgradeManager.passwordReuseEnable.value == true) {
            mBinding.tvPasswordReuseHint.visibility = View.VISIBLE
            // data-binding variable holding the password reuse limit
            mBinding.setVariable(53, UpgradeManager.passwordReuseLimit.value)
        }
        mBinding.changePasswordConfirmBtn.setOnClickListener {
            val oldPassword = mBinding.oldPassword.editText.text.toString()
            val newPassword = mBinding.newPassword.editText.text.toString()

            // Sends whatever the fields hold at tap time; the button is only enabled when
            // checkChangePasswordRule passed.
            mAuthManager.changeAgentPassword(oldPassword, newPassword) { result, err ->
                err?.let { throwable ->
                    logger.w(
                        loggerTag(),
                        "Change password error, $throwable"
                    )
                    // Only API errors carry a code to map onto a field; other throwables are only
                    // logged.
                    if (throwable is M800ApiErrorException) {
                        (viewLifecycleOwnerLiveData.value)?.lifecycleScope?.launch {
                            changePasswordErrorCode(throwable.code)
                        }
                    }
                }

                result?.let {
                    if (result) {
                        logger.d(loggerTag(), "Change password succeed")
                        // UI changes are posted to the main thread; activity and context are
                        // null-checked because the fragment may have detached before the callback
                        // arrives.
                        activity?.runOnUiThread {
                            context?.let {
                                LiveConnectSnackBar.makeText(
                                    it,
                                    UikitR.string.lc_changePassword_dialog_successMessage,
                                    -1
                                )
                            }
                        }
                    } else {
                        // A false result without an error only logs; no message is shown to the
                        // user.
                        logger.w(loggerTag(), "Change password failed")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but keeps the container usable, so a recreated view
        // can add new ones to the same instance.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    fun changePasswordErrorCode(code: Int) {
        // Codes other than the two constants are ignored and show no error.
        activity?.runOnUiThread {
            when (code) {
                PASSWORD_NOT_VALID -> mBinding.oldPassword.setErrorMessage(getString(UikitR.string.lc_changePassword_text_wrongPasswordError))
                CHANGE_PASSWORD_SIMILAR -> mBinding.reenterNewPassword.setErrorMessage(getString(UikitR.string.lc_permission_password_used))
            }
        }
    }

    private fun checkChangePasswordRule(newPassword: String, isNewPasswordAgainMatch: Boolean, isOldPasswordFilled: Boolean) {
        // The button is enabled only when all three conditions hold; any failing one disables it
        // again on the next keystroke.
        mBinding.changePasswordConfirmBtn.isEnabled = PASSWORD_REGEX.toRegex().matches(newPassword)
                && isNewPasswordAgainMatch
                && isOldPasswordFilled
    }

    /**
     * Each check method swaps its indicator between the correct and error icons and tints it with
     * the matching CustomManager color; they only affect the icons, never the button.
     */
    private fun checkContainUpperAndLowerCase(password: String) {
        if (UPPER_LOWER_CASE_REGEX.toRegex().matches(password)) {
            mBinding.upperLowercaseIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_correct)
            mBinding.upperLowercaseIndicator.setColorFilter(CustomManager.getColorSuccessful())
        } else {
            mBinding.upperLowercaseIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_error)
            mBinding.upperLowercaseIndicator.setColorFilter(CustomManager.getColorIcon())
        }
    }

    private fun checkAtLeastOneNumberOrSymbol(password: String) {
        if (AT_LEAST_ONE_NUMBER_SYMBOL_REGEX.toRegex().matches(password)) {
            mBinding.oneNumberIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_correct)
            mBinding.oneNumberIndicator.setColorFilter(CustomManager.getColorSuccessful())
        } else {
            mBinding.oneNumberIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_error)
            mBinding.oneNumberIndicator.setColorFilter(CustomManager.getColorIcon())
        }
    }

    private fun checkOver8Chars(password: String) {
        if (CHAR_LENGHT_REGEX.toRegex().matches(password)) {
            mBinding.lengthLimitIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_correct)
            mBinding.lengthLimitIndicator.setColorFilter(CustomManager.getColorSuccessful())
        } else {
            mBinding.lengthLimitIndicator.setImageResource(R.drawable.ic_lc_change_password_indicator_error)
            mBinding.lengthLimitIndicator.setColorFilter(CustomManager.getColorIcon())
        }
    }
    /**
     * Returns no page for this screen.
     */
    override fun getPage(): Page? = null
}
