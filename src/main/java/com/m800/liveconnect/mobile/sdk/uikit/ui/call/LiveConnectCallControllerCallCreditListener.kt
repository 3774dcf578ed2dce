/*
 * Listens to plan manager events and acts only on call credit errors; the billing and config
 * events are ignored. On an error it first checks that the room belongs to a call session the
 * controller is handling. For a non-conference room it shows the upgrade dialog at once. For a
 * conference room it fetches the room with forceRefresh and shows the dialog only if the current
 * user is an owner or deputy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener

// Builds the log tag "LC#<name>"; anonymous classes are named after the class they are declared in.
private inline fun <reified T : Any> logTag(): String {
    val javaClass = T::class.java
    val name = when {
        javaClass.isAnonymousClass -> javaClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        T::class.isCompanion -> javaClass.enclosingClass?.simpleName
        else -> javaClass.simpleName
    }
    return "LC#$name"
}

internal class LiveConnectCallControllerCallCreditListener(private val controller: LiveConnectCallController) :
    LiveConnectPlanManagerListener {
    override fun onCallCreditError(roomId: String) {
        // The tag type is LiveConnectCallController, not this class, so log lines carry the
        // controller's name.
        logger.i(logTag<LiveConnectCallController>(), "onCallCreditError, roomId=$roomId")
        // This is null when the call manager returns no list or no handling session has this
        // roomId. Either way the error is only logged.
        val currentHandlingCall =
            controller.getHandlingCallSessionsFromCallManager()
                ?.firstOrNull { callSession ->
                    callSession.callInfo.roomId == roomId
                }
        if (currentHandlingCall == null) {
            // The call is not handling
            logger.e(logTag<LiveConnectCallController>(), "onCallCreditError, the call is not in handling!!")
            return
        }

        val roomType = getRoomType(roomId)
        // With no default core instance there is no context, so the method returns without logging
        // or showing anything.
        val context = LiveConnectCore.defaultInstance?.context ?: return
        if (roomType == M800RoomType.CONFERENCE) {
            val currentServiceName = context.getCurrentServiceName()
            // The role check and dialog happen inside this callback, not in this method's own
            // flow.
            RoomRepository.getRoom(
                serviceName = currentServiceName,
                roomId = roomId,
                forceRefresh = true,
            ) { m800Room, throwable ->
                if (throwable != null) {
                    // A failed fetch is only logged and the callback goes on. With a null room
                    // myRole is null, so the else branch logs and no dialog is shown.
                    logger.errorException(
                        logTag<LiveConnectCallController>(),
                        "onCallCreditError, getRoom error",
                        throwable
                    )
                }
                // The current user is found by comparing each participant's userEId with
                // getMyEid(); if nobody matches, myRole stays null.
                val myParticipant = m800Room?.participants?.find { it.userEId == getMyEid() }
                val myRole = myParticipant?.role
                // Only OWNER or DEPUTY get the dialog; any other role, or none, is only logged.
                if (myRole == LiveConnectParticipantRole.OWNER || myRole == LiveConnectParticipantRole.DEPUTY) {
                    // It's conference room and I'm the host/co-host
                    UpgradeManager.showUpgradeDialog(Upgrade.CALL_CREDIT_ERROR)
                } else {
                    // It's conference room but I'm not host/co-host
                    logger.i(
                        logTag<LiveConnectCallController>(),
                        "onCallCreditError, it's conference room and not host/co-host, myRole=$myRole"
                    )
                }
            }
        } else {
            // It's not conference room (1v1 etc)
            UpgradeManager.showUpgradeDialog(Upgrade.CALL_CREDIT_ERROR)
        }
    }

    override fun onBillingUpdated() {
        // Do nothing
    }

    override fun onConfigUpdated() {
        // Do nothing
    }
}
