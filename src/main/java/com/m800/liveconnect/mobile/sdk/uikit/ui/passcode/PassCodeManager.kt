/*
 * Keeps a passcode lock for the UI: the passcode is stored encrypted in preferences, and a
 * non-empty stored value is what counts as the lock being enabled. Listeners are held weakly and
 * told to show, dismiss or report success. Showing happens only while the lock is enabled and the
 * in-memory uiProtected flag is true; verification or saving a passcode clears that flag, and
 * setProtected sets it again. Failed attempts are counted in preferences within a timed window,
 * and reaching the limit logs the user out.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.persist.KeySecurity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PassCodeManager(private val context: Context) {
    interface PassCodeDialogListener {
        fun show()
        fun dismiss()
        fun onPassCodeSuccess()
    }

    companion object {
        const val KEY_PCR_RETRY_TIMESTAMP = "key_pcr_timestamp"
        const val PASS_CODE_ENCRYPT_KEY = "YOUR_16_CHAR_KEY"
        /**
         * Reaching six stored failures triggers logout in countPassCodeError and makes
         * isErrorReachMax return true.
         */
        const val PASS_CODE_ERROR_ATTEMPTS_LIMIT = 6
        /**
         * Milliseconds, compared against a System.currentTimeMillis difference, so 600000 is ten
         * minutes.
         */
        const val PASS_CODE_ERROR_ATTEMPTS_RETRY_TIME = 600000

        private var instance: PassCodeManager? = null
        /**
         * Creates the shared instance lazily from the default core's context; returns null while
         * the core or its context is missing, and tries again on the next call.
         */
        fun getInstance(): PassCodeManager? {
            if(instance == null) {
                val core = LiveConnectCore.getDefaultInstance()
                val context = core?.context
                if(core != null && context != null) {
                    instance = PassCodeManager(context)
                }
            }
            return instance
        }
    }

    /**
     * Iteration runs over a snapshot, so a listener may register or unregister during a callback;
     * cleared references stay in the list and the loops skip them through get().
     */
    private val passCodeDialogListeners = CopyOnWriteArrayList<WeakReference<PassCodeDialogListener>>()

    /**
     * Starts true, so a new manager blocks the UI until verification; the flag is not persisted.
     */
    private var uiProtected = true

    fun registerPassCodeDialogListener(listener: PassCodeDialogListener) {
        logger.i("LC#" + this::class.simpleName, "registerPassCodeDialogListener, listener=$listener")
        var foundReference: WeakReference<PassCodeDialogListener>? = null
        for(reference in passCodeDialogListeners) {
            // Compares referents with equals, so registering the same listener twice adds it only
            // once.
            if(reference.get() == listener) {
                foundReference = reference
                break
            }
        }
        foundReference?.let {
            return
        }
        passCodeDialogListeners.add(WeakReference(listener))
    }

    fun unregisterPassCodeDialogListener(listener: PassCodeDialogListener) {
        logger.i("LC#" + this::class.simpleName, "unregisterPassCodeDialogListener, listener=$listener")
        var foundReference: WeakReference<PassCodeDialogListener>? = null
        for(reference in passCodeDialogListeners) {
            if(reference.get() == listener) {
                foundReference = reference
                break
            }
        }
        foundReference?.let {
            passCodeDialogListeners.remove(it)
        }
    }

    fun dismissPassCodeDialog() {
        for(reference in passCodeDialogListeners) {
            reference.get()?.dismiss()
        }
    }

    fun showPassCodeDialog() {
        if (isNeedShowBlockPassCodeDialog()) {
            for(reference in passCodeDialogListeners) {
                reference.get()?.show()
            }
        }
    }

    private fun notifyPassCodeVerifySuccess() {
        for(reference in passCodeDialogListeners) {
            reference.get()?.onPassCodeSuccess()
        }
    }

    fun savePassCode(passCode: String) {
        val key = KeySecurity(PASS_CODE_ENCRYPT_KEY)
        val encryptedPassCode = key.encrypt(passCode)
        PreferenceUtils.setString(context, "preference_key_pass_code", encryptedPassCode)
        // A freshly saved passcode counts as verified, so the block dialog does not appear
        // straight away.
        uiProtected = false
        updatePassCodeLockEnabled(true)
    }

    fun updatePassCodeLockEnabled(enabled: Boolean) {
        LiveConnectCore.getDefaultInstance()?.notificationManager?.updatePassCodeLockEnabled(enabled) { b, e ->
            if (e != null) {
                logger.errorException("LC#" + this::class.simpleName, "updatePassCodeLockEnabled failed ", e)
            }
        }
    }

    fun isPassCodeMatch(passCode: String): Boolean {
        val key = KeySecurity(PASS_CODE_ENCRYPT_KEY)
        val encrptedSavedPassCode = PreferenceUtils.getString(context, "preference_key_pass_code") ?: ""
        return passCode == key.decrypt(encrptedSavedPassCode)
    }

    fun clearPassCode() {
        // Stores an empty string rather than removing the key; isPassCodeLockEnabled treats empty
        // as disabled.
        PreferenceUtils.setString(context, "preference_key_pass_code", "")
        setBiometricEnable(false)
        resetPassCodeError()
        updatePassCodeLockEnabled(false)
    }

    fun isPassCodeLockEnabled(): Boolean {
        val encrptedSavedPassCode = PreferenceUtils.getString(context, "preference_key_pass_code")
        // A missing or empty stored value means the lock is off.
        return encrptedSavedPassCode?.isNotEmpty() == true
    }

    fun isNeedShowBlockPassCodeDialog(): Boolean {
        val passCodeLockEnabled = isPassCodeLockEnabled()
        return passCodeLockEnabled && uiProtected
    }

    fun passCodeVerifySuccess() {
        uiProtected = false
        resetPassCodeError()
        notifyPassCodeVerifySuccess()
    }

    fun setProtected() {
        uiProtected = true
    }

    fun setBiometricEnable(enable: Boolean) {
        PreferenceUtils.setBoolean(context, "preference_key_pass_code_biometric_enabled", enable)
    }

    fun isBiometricEnabled(): Boolean {
        return PreferenceUtils.getBoolean(context, "preference_key_pass_code_biometric_enabled")
    }

    // Logs the user out once the failed attempts reach the limit
    fun countPassCodeError(activity: FragmentActivity, callback: ((Boolean) -> Unit)?) {
        // Must run before reading the count: with 5 stored failures and the last window start 11
        // minutes ago, the count resets to 0 and this failure stores 1.
        refreshPassCodeError()

        var count = PreferenceUtils.getLong(context, "preference_key_pass_code_error_attempts", 0L)
        count++
        PreferenceUtils.setLong(context, "preference_key_pass_code_error_attempts", count)
        if (count >= PASS_CODE_ERROR_ATTEMPTS_LIMIT) {
            // Logout and the callback run on the main thread; below the limit the callback is not
            // invoked at all.
            CoroutineScope(Dispatchers.Main).launch {
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.logout { b, e ->  }
                callback?.invoke(true)
            }
        }
    }

    fun resetPassCodeError() {
        PreferenceUtils.setLong(context, "preference_key_pass_code_error_attempts", 0)
    }

    fun isErrorReachMax(): Boolean {
        return PreferenceUtils.getLong(context, "preference_key_pass_code_error_attempts", 0L) >= PASS_CODE_ERROR_ATTEMPTS_LIMIT
    }

    // Starts a new counting window and clears the error count once the retry time has passed
    private fun refreshPassCodeError() {
        val lastError = context.getPreferences().getLong(KEY_PCR_RETRY_TIMESTAMP, 0)
        val difference = System.currentTimeMillis() - lastError
        // With no stored timestamp the default 0 makes the difference huge, so the first failure
        // always opens a window. The timestamp is rewritten only after a window expires, so each
        // window is measured from its first failure.
        if (difference > PASS_CODE_ERROR_ATTEMPTS_RETRY_TIME) {
            context.getPreferences().edit().putLong(KEY_PCR_RETRY_TIMESTAMP, System.currentTimeMillis()).apply()
            resetPassCodeError()
        }
    }
}
