/*
 * Reports one stored exception to a call manager listener, as a function object usable wherever a
 * listener action is expected.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.M800CallManagerListener

internal class CallManagerErrorNotifier(
    private val exception: CinnoxCallSdkException
) : (CinnoxCallManagerListener) -> Unit {

    override fun invoke(listener: CinnoxCallManagerListener) {
        // Only M800CallManagerListener offers onCallManagerError, so other listeners are skipped
        // silently.
        if (listener is M800CallManagerListener) {
            listener.onCallManagerError(exception)
        }
    }
}
