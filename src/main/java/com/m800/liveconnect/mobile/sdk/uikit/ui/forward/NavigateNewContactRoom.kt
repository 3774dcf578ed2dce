package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

import kotlinx.coroutines.CompletableDeferred

class NavigateNewContactRoom(val serviceId: String, val roomId: String){

    fun run(deferred: CompletableDeferred<LiveConnectRoom?>) {

        // The error is only logged; the deferred still completes, with whatever room came back,
        // possibly null.
        RoomRepository.getRoom(serviceId, roomId, true) { room, e ->
            if (e != null) {
                getLogger().errorException("LC#${CompletableDeferred::class.java.simpleName}", "navigateNewContactRoom, getRoom error", e)
            }

            deferred.complete(room)
        }
    }
}
