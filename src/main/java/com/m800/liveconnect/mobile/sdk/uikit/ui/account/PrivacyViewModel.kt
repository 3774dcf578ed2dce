/*
 * Mirrors passcode and biometric lock state from the shared PassCodeManager into LiveData for a
 * privacy screen; call init first, because until then the manager is null, so refreshes post null
 * and changes are skipped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager

class PrivacyViewModel : ViewModel() {

    private var passCodeManager: PassCodeManager? = null

    var passCodeEnabled = MutableLiveData<Boolean>()

    var biometricEnabled = MutableLiveData<Boolean>()

    fun init() {
        this.passCodeManager = PassCodeManager.getInstance()
    }

    fun refreshState() {
        // postValue lets this run off the main thread.
        passCodeEnabled.postValue(passCodeManager?.isPassCodeLockEnabled())
        biometricEnabled.postValue(passCodeManager?.isBiometricEnabled())
    }

    fun clearPassCode() {
        passCodeManager?.clearPassCode()
        passCodeEnabled.postValue(passCodeManager?.isPassCodeLockEnabled())
    }

    fun setBiometricEnable(enabled: Boolean) {
        // A biometric change is dropped unless a passcode lock is on.
        if (passCodeManager?.isPassCodeLockEnabled() == true) {
            passCodeManager?.setBiometricEnable(enabled)
        }
    }
}
