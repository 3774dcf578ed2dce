/*
 * Reacts to inquiry events from the room manager by updating the shared action manager's
 * ongoing-room state. Only two events do anything: a terminated inquiry clears the ongoing room
 * data, and a picked-up inquiry loads that inquiry's room. For a picked-up inquiry the room is
 * stored on the manager, the unread count is reset and the room id is saved in preferences. Every
 * other callback is empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InquiryListener(private val actionManager: LiveConnectActionManager): LiveConnectInquiryListener {
    override fun onReplyInquiry(inquiry: LiveConnectInquiry) {
    }

    override fun onRejectInquiry(inquiry: LiveConnectInquiry) {
    }

    override fun onPendingInquiry(inquiry: LiveConnectInquiry) {
    }

    /**
     * Ending the inquiry drops the manager's ongoing room data, so the ongoing room no longer
     * points at the finished room.
     */
    override fun onTerminatedInquiry(inquiry: LiveConnectInquiry) {
        actionManager.clearOngoingRoomData()
    }

    override fun onPickedUpInquiry(inquiry: LiveConnectInquiry) {
        logger.i(TAG, "onPickedUpInquiry, roomId=${inquiry.roomId}")
        // With no context the event is logged and nothing else happens.
        actionManager.context?.let { context ->
            CoroutineScope(Dispatchers.Default).launch {
                val serviceId = getCurrentServiceId(context)
                actionManager.ongoingRoom = deferize<LiveConnectRoom?> {
                    RoomRepository.getRoom(serviceId, inquiry.roomId, true) { room, liveConnectException ->
                        liveConnectException?.let {
                            logger.errorException(TAG, "onPickedUpInquiry, getRoom error", liveConnectException)
                        }
                        // The room is completed even on error, so ongoingRoom may be set to null
                        // after a failed lookup.
                        complete(room)
                    }
                }.await()
                // postValue is used because this runs off the main thread. The unread count starts
                // again at 0 for the new room.
                actionManager.ongoingRoomUnreadCount.postValue(0)
                // The room id is saved only after the room lookup has finished.
                PreferenceUtils.setString(context, "preference_key_visitor_ongoing_room_id", inquiry.roomId)
            }
        }
    }

    override fun onTransferInquiry(inquiry: LiveConnectInquiry) {
    }

    override fun onTransferInquiryPickedUp(inquiry: LiveConnectInquiry) {
    }

    override fun onTransferInquiryMissed(inquiry: LiveConnectInquiry) {
    }

    override fun onTransferInquiryTerminate(inquiry: LiveConnectInquiry) {
    }

    override fun onMissedInquiry(inquiry: LiveConnectInquiry) {
    }
}
