/*
 * Builds a bracketed suffix for a staff member's displayed name from their presence and
 * availability. The contact overload works out the availability using the default core instance's
 * busy list, then hands off to the three-argument form. That form returns an empty string unless
 * presence is ONLINE or INACTIVE and availability is Busy or CustomBusy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

object AgentStatusUtils {

    fun genAgentStatusDisplayName(context: Context?, contact: M800Contact?): String {
        return genAgentStatusDisplayName(
            context,
            contact?.presence,
            genAgentStatus(contact)
        )
    }

    fun genAgentStatusDisplayName(
        context: Context?,
        presence: M800ContactPresence?,
        agentStatus: LiveConnectStaffAvailability?
    ): String {
        // Stays empty for any other presence, including null, and for any other availability.
        var textAvailabilityStatus = ""
        // should only show staff availability texts when user is online or inactive
        if ((presence == M800ContactPresence.ONLINE || presence == M800ContactPresence.INACTIVE)) {
            if (agentStatus is LiveConnectStaffAvailability.Busy ||
                agentStatus is LiveConnectStaffAvailability.CustomBusy
            ) {
                // CustomBusy needs no context: for example, ONLINE with a CustomBusy named "Lunch"
                // gives " (Lunch)". Busy reads its text from a string resource, so a null context
                // yields "".
                textAvailabilityStatus = if (
                    agentStatus is LiveConnectStaffAvailability.CustomBusy
                ) {
                    " (${agentStatus.name})"
                } else {
                    context?.let {
                        " (${it.getString(
                            R.string.lc_availability_text_busy
                        )})"
                    } ?: ""
                }
            }
        }
        return textAvailabilityStatus
    }

    fun genAgentStatus(contact: M800Contact?): LiveConnectStaffAvailability {
        return LiveConnectStaffAvailability.genAgentStatus(
            contact, LiveConnectCore.getDefaultInstance()?.let {
                it.staffManager?.getBusyList()
            }
        )
    }
}
