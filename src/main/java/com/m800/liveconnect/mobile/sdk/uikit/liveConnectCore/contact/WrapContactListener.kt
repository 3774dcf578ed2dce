/*
 * Adapts contact presence callbacks from the M800 listener interface into LiveConnect presence
 * callbacks for a weakly held listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.contact

import com.m800.sdk.core.contact.LiveConnectContactListener
import com.m800.sdk.core.contact.M800ContactListener
import com.m800.sdk.core.contact.M800ContactPresence
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.staff.LiveConnectPresence
import java.lang.ref.WeakReference

internal class WrapContactListener(listener: LiveConnectContactListener,
                                   private val logger: LiveConnectLogger) : M800ContactListener {

    // Held weakly so this wrapper does not keep the listener alive
    val weakListener = WeakReference(listener)

    override fun onPresenceChanged(eId: String, presence: M800ContactPresence) {
        // A null result from fromValue means the raw value has no LiveConnect equivalent, so the
        // event is logged rather than forwarded.
        val livePresence = LiveConnectPresence.fromValue(presence.value)
        if (livePresence != null) {
            // Once the listener has been garbage-collected, get() returns null and the update is
            // dropped without logging.
            weakListener.get()?.onPresenceChanged(eId, livePresence)
        } else {
            logger.error("Unknown presence status: $presence")
        }
    }
}
