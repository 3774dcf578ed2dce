/*
 * Call manager listener that CallDebugViewModel registers on construction and unregisters in
 * onCleared; each of its five callbacks ignores its argument and returns false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.internal.error.InsufficientBalanceInfo

/**
 * The internal constructor limits creation to this module, where the view model builds one.
 */
class CallListener internal constructor() : M800CallManagerListener {
    override fun onIncomingCall(session: CinnoxCallSession): Boolean {
        return false
    }

    override fun onOutgoingCall(session: CinnoxCallSession): Boolean {
        return false
    }

    override fun onMissedCall(info: CinnoxCallManagerListener.MissedCallInfo): Boolean {
        return false
    }

    override fun onCallManagerError(exception: CinnoxCallSdkException): Boolean {
        return false
    }

    override fun onInsufficientBalanceNotify(balanceInfo: InsufficientBalanceInfo): Boolean {
        return false
    }
}
