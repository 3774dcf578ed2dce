/*
 * Holds the call forwarding state shown in the UI as LiveData and keeps it in sync with the staff
 * manager of the default LiveConnectCore instance. getCallForwardingSetting loads the enabled flag
 * and target. The two setters send an update with the PSTN type, post the new values only on
 * success, and report the outcome through a callback. setCallForwardingEnabled resends the cached
 * target, so the setting should be loaded first. If there is no default instance or staff manager,
 * nothing is sent and the callback never runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callforward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.staff.LiveConnectCallForwardType

// Server error code returned when the staff may not change call forwarding
private const val PERMISSION_DENIED_ERROR_CODE = 4030000

class CallForwardingViewModel : ViewModel() {

    /**
     * Updated through postValue, so SDK callbacks on any thread reach observers on the main
     * thread.
     */
    val isCallForwardingEnabled = MutableLiveData<Boolean>(false)
    /**
     * Null until a load or number update succeeds.
     */
    val callForwardTo = MutableLiveData<String?>(null)

    /**
     * PERMISSION_DENIED is reported only for an M800ApiErrorException whose code is 4030000.
     */
    enum class CallForwardingResultType {
        ERROR, SUCCESS, PERMISSION_DENIED
    }

    fun getCallForwardingSetting() {
        getLogger().i("getCallForwardSetting")
        LiveConnectCore.getDefaultInstance()?.staffManager?.getStaffCallForwardingSetting { result, e ->
            e?.let {
                getLogger().errorException(TAG, "getCallForwardSetting error", it)
                // On error the LiveData keep their previous values.
                return@getStaffCallForwardingSetting
            }
            // A null result resets the state to disabled with no target.
            isCallForwardingEnabled.postValue(result?.enabled ?: false)
            callForwardTo.postValue(result?.target ?: null)
        }
    }

    /**
     * Set whether call forwarding is enabled.
     * Notice the [callback] result success just means calling API success.
     */
    fun setCallForwardingEnabled(enabled: Boolean, callback: ((CallForwardingResultType) -> Unit)) {
        getLogger().i("setCallForwardingEnabled, enabled=$enabled")
        // Passes the cached target unchanged, so disabling while the target is "123" still sends
        // "123".
        LiveConnectCore.getDefaultInstance()?.staffManager?.updateStaffCallForwardingSetting(
            enabled,
            callForwardTo.value,
            LiveConnectCallForwardType.PSTN
        ) { success, e ->
            e?.let {
                getLogger().errorException(TAG, "setCallForwardingEnabled error", it)
            }
            // The permission check runs before the success flag is read.
            if (e is M800ApiErrorException && e.code == PERMISSION_DENIED_ERROR_CODE) {
                callback.invoke(CallForwardingResultType.PERMISSION_DENIED)
            } else if (success == true) {
                isCallForwardingEnabled.postValue(enabled)
                callback.invoke(CallForwardingResultType.SUCCESS)
            } else {
                // Reached when success is false or null after any other error.
                callback.invoke(CallForwardingResultType.ERROR)
            }
        }
    }

    /**
     * Set forwarding number of call forwarding.
     * Notice the [callback] result success just means calling API success.
     */
    fun setCallForwardToNumber(number: String, callback: ((CallForwardingResultType) -> Unit)) {
        getLogger().i("setCallForwardToNumber, number=$number")
        // Setting a number always enables forwarding.
        LiveConnectCore.getDefaultInstance()?.staffManager?.updateStaffCallForwardingSetting(
            true,
            number,
            LiveConnectCallForwardType.PSTN
        ) { success, e ->
            e?.let {
                getLogger().errorException(TAG, "setCallForwardToNumber error", it)
            }
            if (e is M800ApiErrorException && e.code == PERMISSION_DENIED_ERROR_CODE) {
                callback.invoke(CallForwardingResultType.PERMISSION_DENIED)
            } else if (success == true) {
                isCallForwardingEnabled.postValue(true)
                callForwardTo.postValue(number)
                callback.invoke(CallForwardingResultType.SUCCESS)
            } else {
                callback.invoke(CallForwardingResultType.ERROR)
            }
        }
    }
}
