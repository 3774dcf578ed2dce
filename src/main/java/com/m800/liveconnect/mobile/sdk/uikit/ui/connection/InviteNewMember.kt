/*
 * Sends an invite for the given members to a room; once the callback reports success it navigates
 * back, and errors or failures are only logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.inviteNewMember(room: LiveConnectRoom?, newMemberList: List<String>) {
    // A null room skips the invite, so no callback runs and nothing is logged.
    room?.invite(newMemberList.toMutableList()) { success: Boolean?, e: Throwable? ->
        if (e != null) {
            logger.errorException(
                logTag<CoroutineScope>(),
                "inviteNewMember fail.",
                e
            )
        }

        // This is checked separately from the error, so a callback that carries both an exception
        // and a result still acts on the result.
        if (success != null) {
            if (success) {
                LiveConnectUIManager.navigator.back()
                logger.i(logTag<CoroutineScope>(), "inviteNewMember, inviteNewMember success")
            } else {
                logger.i(logTag<CoroutineScope>(), "inviteNewMember, inviteNewMember failed")
            }
        }
    }
}
