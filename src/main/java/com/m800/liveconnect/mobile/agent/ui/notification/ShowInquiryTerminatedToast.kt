/*
 * Builds and shows the toast announcing that an inquiry was terminated. The text names the visitor
 * and the case number, and its wording depends on who ended the inquiry: the system, no recorded
 * trigger, the current agent, another staff member, or otherwise the visitor. A trigger that is
 * none of the first three needs a contact lookup, which suspends. The toast is then shown on the
 * main dispatcher, sometimes after a short delay.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ShowInquiryTerminatedToast(
    private val inquiry: BaseInquiry,
    private val trigger: String?,
    private val manager: MainNotificationManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profile = getVisitorProfileFromInquiry(inquiry)
        val name = getVisitorNameFromVisitorProfile(profile)
        val number = inquiry.displayCaseNumber

        // For example, trigger "system" picks the system-close string, while null or the agent's
        // own eid picks the general string; any other id is resolved to a contact first. Each
        // template receives the name first and the case number second.
        val msg = when {
            trigger == "system" -> {
                manager.context.getString(R.string.lc_terminateInquiry_systemClose_noti).format(name, number)
            }
            trigger == null -> {
                manager.context.getString(R.string.lc_terminateInquiry_general_noti).format(name, number)
            }
            trigger == getMyEid() -> {
                manager.context.getString(R.string.lc_terminateInquiry_general_noti).format(name, number)
            }
            else -> {
                // Staff-triggered terminations use the general message, anything else means the visitor left
                val triggerContact = deferize<M800Contact?> { ContactLookup(manager, trigger)(this) }.await()
                if (triggerContact?.provider == LiveConnectContactProviderType.STAFF) {
                    manager.context.getString(R.string.lc_terminateInquiry_general_noti).format(name, number)
                } else {
                    manager.context.getString(R.string.lc_terminateInquiry_visitorLeft_noti).format(name, number)
                }
            }
        }

        // The 500 ms wait applies only when the current agent ended the inquiry while the chat
        // page is showing.
        if (LiveConnectUIManager.navigator.getCurrentPage() == Page.CHAT && trigger == getMyEid()) {
            delay(500)
        }

        // Android views must be created and shown on the main thread, so the toast is built there
        // whatever dispatcher called invoke.
        withContext(Dispatchers.Main) {
            InquiryTerminatedToast(manager, msg).show()
        }
    }
}
