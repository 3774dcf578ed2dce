/*
 * Handles the result of a staff contact fetch for starting a new chat. On failure it logs and
 * shows an error dialog over the current activity, if there is one. On success it keeps only
 * activated, non-bot staff contacts and opens the selection page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import kotlin.jvm.internal.Ref

class CreateNewChatCallback(
    private val contactSelectData: Ref.ObjectRef<List<M800Contact>>,
    private val model: ConnectionViewModel,
    private val preSelectedMemberList: List<String>,
    private val room: LiveConnectRoom?,
    private val opponentEid: String?) : (List<M800Contact>?, Throwable?) -> Unit {
    override fun invoke(contacts: List<M800Contact>?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#ConnectionViewModel", "Fetch Staffs fail.")
            LiveConnectActivityStateMonitor.currentActivity?.let {
                showGeneralErrorDialog(it)
            }
        } else {
            // A null list with no error does nothing, but an empty filtered list still opens the
            // selection page.
            contacts?.filter {
                it.role != LiveConnectRole.BOT &&
                        it.provider == LiveConnectContactProviderType.STAFF &&
                        it.staffStatus == LiveConnectStaffStatus.ACTIVATED
            }?.let {
                // The list is stored in the shared reference so the code that created this
                // callback reads the same filtered list.
                contactSelectData.element = it.toMutableList()
                model.directToSelectionPage(contactSelectData.element, preSelectedMemberList, room, opponentEid)
            }
        }
    }
}
