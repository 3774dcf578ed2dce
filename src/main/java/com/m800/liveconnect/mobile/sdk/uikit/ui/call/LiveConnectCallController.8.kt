package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkAvailable
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.internal.util.LiveConnectActivityStateMonitor
import java.util.concurrent.CopyOnWriteArrayList

class LiveConnectCallController : LifecycleObserver {

    /**
     * Holds conference room ids being prepared; copy-on-write because entries are removed from
     * detail callbacks and dialog button handlers.
     */
    private val preparingConferenceCallList = CopyOnWriteArrayList<String>()

    // Log tag "LC#<class name>"; anonymous and companion classes resolve to their outer name.
    private val logTag: String
        get() {
            val clazz = LiveConnectCallController::class.java
            val name = when {
                clazz.isAnonymousClass -> clazz.name.let {
                    // Keeps the text between the last '.' and the first '$', so an anonymous class
                    // "a.b.Outer$1" gives "Outer".
                    it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                }
                LiveConnectCallController::class.isCompanion -> clazz.enclosingClass?.simpleName
                else -> clazz.simpleName
            }
            return "LC#$name"
        }

    /**
     * Decides whether the user may enter a conference and reports it through callback; on every
     * false result except the confirmed rejoin below, conferenceRoomId is taken out of
     * preparingConferenceCallList so it can be prepared again.
     */
    private fun canJoinConference(
        conferenceId: String,
        toSipUri: String,
        conferenceRoomId: String,
        originRoomId: String,
        isCreateByInstant: Boolean?,
        callback: ((Boolean) -> Unit)
    ) {
        val conversationManager =
            LiveConnectCore.getDefaultInstance()?.converstationManager
        if (conversationManager == null) {
            getLogger().e(
                logTag,
                "canJoinConference, can't get conversation manager"
            )
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        val activity = LiveConnectActivityStateMonitor.getCurrentActivity()
        if (activity == null) {
            getLogger().e(
                logTag,
                "canJoinConference, can't get current activity"
            )
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        // The no-network dialog is shown before the preparing entry is dropped and false is
        // reported, so the user sees why nothing happened.
        if (!isNetworkAvailable(activity.applicationContext)) {
            getLogger().e(logTag, "canJoinConference, no network")
            showNoNetworkDialog(activity)
            preparingConferenceCallList.remove(conferenceRoomId)
            callback.invoke(false)
            return
        }

        conversationManager.getConferenceDetail(conferenceRoomId) { conferenceDetail, error ->
            if (error != null) {
                getLogger().errorException(logTag, "canJoinConference, getConferenceDetail error", error)
                // The detail callback may arrive off the main thread, so the dialog is shown
                // through runOnUiThread.
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_conference_dialog_failToJoin)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .run { activity.runOnUiThread { show() } }
                preparingConferenceCallList.remove(conferenceRoomId)
                callback.invoke(false)
                return@getConferenceDetail
            }

            // A null detail or a user missing from the participant list gives a null participant,
            // so both status checks below are false and the join is allowed.
            val myParticipant = conferenceDetail?.participantList?.find {
                it.userEId == getMyEid()
            }
            // A blocked participant is refused before the joined check; a joined status means the
            // user is already in the call on another device.
            val isBlocked = myParticipant?.joinStatus == LiveConnectParticipantJoinStatus.BLOCK
            getLogger().i(logTag, "canJoinConference, isBlocked=$isBlocked")
            if (isBlocked) {
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_conference_dialog_failToJoin)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .run { activity.runOnUiThread { show() } }
                preparingConferenceCallList.remove(conferenceRoomId)
                callback.invoke(false)
                return@getConferenceDetail
            }
            val isJoined = myParticipant?.joinStatus == LiveConnectParticipantJoinStatus.JOINED
            getLogger().i(logTag, "canJoinConference, isJoined=$isJoined")
            if (isJoined) {
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_conference_call_joined_in_other_device_dialog_title)
                    .setMessage(R.string.lc_conference_call_joined_in_other_device_dialog_content)
                    .setPositiveButton(
                        R.string.lc_conference_call_joined_in_other_device_dialog_button_confirm
                    ) { _, _ ->
                        setJoinConfStatus(ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE)
                        joinConferenceCall(
                            conferenceId = conferenceId,
                            toSipUri = toSipUri,
                            conferenceRoomId = conferenceRoomId,
                            isCreateByInstant = isCreateByInstant,
                            currentJoinStatus = ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE
                        )
                    }
                    .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                        preparingConferenceCallList.remove(conferenceRoomId)
                    }
                    .run { activity.runOnUiThread { show() } }

                // The rejoin dialog reports false even when the user confirms; the join then runs
                // from the positive button instead of through the caller, and only Cancel removes
                // the room from the preparing list.
                callback.invoke(false)
                return@getConferenceDetail
            }
            callback.invoke(true)
        }
    }
}
