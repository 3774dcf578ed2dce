package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomOptions
import com.m800.sdk.core.util.deferize

suspend fun queryOrCreateStaffRoom(serviceName: String?, eId: String?): LiveConnectRoom? {
    if (serviceName.isNullOrEmpty()) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no serviceName")
        return null
    }
    // Only null is rejected; an empty eId still goes on to the room query.
    if (eId == null) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no eId")
        return null
    }

    val sdk = LiveConnectCore.getInstance(serviceName)
    if (sdk == null) {
        logger.e("LC#MiscUtils", "queryOrCreateStaffRoom, no sdk")
        return null
    }
    return try {
        val roomMgr = sdk.roomManager
        // Turns the callback-based room query into a Deferred that can be awaited
        deferize<LiveConnectRoom> { deferred ->
            roomMgr.queryOrCreateRoom(M800RoomOptions.initDirect(eId)) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    // A missing room counts as failure even when error is null, in which case the
                    // message reads "null". The catch below turns this into a null return.
                    deferred.completeExceptionally(IllegalStateException(error.toString()))
                }
            }
        }.await()
    } catch (e: Exception) {
        logger.errorException("LC#MiscUtils","queryOrCreateStaffRoom fail.",e)
        null
    }
}

suspend fun queryOrCreateRoomByNumber(serviceName: String?, number: String?) : LiveConnectRoom? {
    val sdk = LiveConnectCore.getInstance(serviceName)
    // Needs a logged-in user as well as an SDK instance. Unlike queryOrCreateStaffRoom,
    // serviceName is not checked for null or empty first.
    if (sdk == null || sdk.authenticationManager?.currentUser == null) {
        logger.w("LC#MiscUtils", "No login user when queryOrCreateRoomByNumber")
        return null
    }
    return try {
        val roomMgr = sdk.roomManager
        deferize<LiveConnectRoom> { deferred ->
            roomMgr.queryOrCreateRoom(M800RoomOptions.initOffnet(number)) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    deferred.completeExceptionally(IllegalStateException(error.toString()))
                }
            }
        }.await()
    } catch (e: Exception) {
        logger.errorException("LC#MiscUtils","queryOrCreateRoomByNumber fail.",e)
        null
    }
}

suspend fun queryOrCreateOffnetRoomToVisitor(eid: String?, number: String?) : LiveConnectRoom? {
    // Uses the default SDK instance, so no service name is needed.
    val sdk = LiveConnectCore.getDefaultInstance()
    if (sdk == null) {
        logger.e("LC#MiscUtils", "makeVisitorOffnetCall, can't get room manager")
        return null
    }
    val roomManager = sdk.roomManager

    if (roomManager == null) {
        logger.e("LC#MiscUtils", "makeVisitorOffnetCall, can't get room manager")
        return null
    }

    // Unlike the service-name lookups above, nothing catches here. A failed query reaches the
    // caller as the IllegalStateException rethrown by await.
    return deferize<LiveConnectRoom> { deferred ->
        roomManager.queryOrCreateRoom(M800RoomOptions.initVisitorOffnet(eid, number)) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(IllegalStateException(error.toString()))
            }
        }
    }.await()
}

suspend fun queryOrCreateEngagementRoom(visitorEid: String?, staffEid: String?, visitorEmailName: String?, visitorEmailAddress: String?, channelID: String?) : LiveConnectRoom? {
    val sdk = LiveConnectCore.getDefaultInstance()
    if (sdk == null) {
        logger.e("LC#MiscUtils", "queryOrCreateEngagementRoom, can't get room manager")
        return null
    }
    val roomManager = sdk.roomManager

    if (roomManager == null) {
        logger.e("LC#MiscUtils", "queryOrCreateEngagementRoom, can't get room manager")
        return null
    }

    // As above, a failed query is rethrown by await instead of becoming null.
    return deferize<LiveConnectRoom> { deferred ->
        roomManager!!.queryOrCreateEngagementRoom(
            visitorEid, staffEid, visitorEmailName, visitorEmailAddress, channelID
        ) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(IllegalStateException(error.toString()))
            }
        }
    }.await()
}
