/*
 * Bridges presence callbacks from M800ContactListener to a weakly held LiveConnectContactListener
 * and logs any presence value that has no matching LiveConnectPresence.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.sdk.core.contact.M800ContactListener
import com.m800.sdk.core.contact.M800ContactPresence
import java.lang.ref.WeakReference

internal class WrapContactListener(
        listener: LiveConnectContactListener,
        private val logger: LiveConnectLogger
) : M800ContactListener {

    val weakListener = WeakReference(listener)

    override fun onPresenceChanged(eId: String, presence: M800ContactPresence) {
        // If the listener has been collected, the event is dropped without a log; the error is
        // logged only when fromValue returns null.
        LiveConnectPresence.fromValue(presence.value)?.also { livePresence ->
            weakListener.get()?.onPresenceChanged(eId, livePresence)
        } ?: logger.error("Unknown presence status: " + presence)
    }
}
