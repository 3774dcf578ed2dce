/*
 * Runs the invite-staff action for one conference participant when invoked as a () -> Unit. invoke
 * records an analytics event and asks ParticipantViewModel to invite the participant by eId. The
 * callback runs the block-warning check, logs any throwable, and on success marks the participant
 * INVITED and shows a success dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Log tag name of the receiver's declared type, resolving anonymous and companion classes.
private inline fun <reified T : Any> T.logTagName(): String? {
    val clazz = T::class.java
    return when {
        // For an anonymous class named like com.a.Foo$1, the text after the last dot up to the
        // first dollar sign gives Foo.
        clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        // A companion class takes its enclosing class's name, so Foo.Companion yields Foo.
        T::class.isCompanion -> clazz.enclosingClass?.simpleName
        else -> clazz.simpleName
    }
}

internal class InviteStaffAction(
    private val context: Context,
    private val participantViewModel: ParticipantViewModel,
    private val participant: LiveConnectConferenceParticipant,
    private val builder: M800BottomSheetDialog.Builder
) : () -> Unit {

    override fun invoke() {
        LiveConnectGaHelper.sendConferenceCallAction(context,
            M800AnalyticsParam.Action.INVITE_STAFF)
        participantViewModel.inviteParticipant(context, participant.eId) { result: InviteResult?, throwable: Throwable? ->
            checkAndShowBlockCnWarningDialog(context, result, throwable)
            // Logging does not return early, so the result is still checked after an error.
            if (throwable != null) {
                logger.e(
                    "LC#${builder.logTagName()}",
                    " inviteParticipantBack error, ${throwable.message}")
            }
            // A null result or a false success both count as failure.
            if (result?.success == true) {
                participantViewModel.updateParticipantJoinStatus(participant.eId,
                    LiveConnectParticipantJoinStatus.INVITED)
                // Launching on Dispatchers.Main puts the dialog on the main thread, whatever
                // thread delivers the callback.
                CoroutineScope(Dispatchers.Main).launch {
                    ConferenceUtils.showInviteSuccessDialog(context)
                }
            }
        }
    }
}
