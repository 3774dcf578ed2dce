/*
 * Holds inquiry state for a panel and turns a LiveConnectRoom into ConnectionData away from the
 * main thread. currentInquiryRoom and relatedInquiryRoom are LiveData for the UI to observe, and
 * jumpToInquiryRoom posts to the first. The public getConnectionData and enterOtherInquiryRoom
 * both run the private suspend getConnectionData on an IO coroutine. The first hands the result to
 * a listener, while the second builds chat room page args and asks the navigator to close the
 * current page and present the inquiry chat.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNeedLoadInquiryHistory
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InquiryPanelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The callback runs on the IO coroutine, not the main thread, and receives null when no data
     * could be prepared.
     */
    interface ConvertListener {
        fun callback(data: ConnectionData?)
    }

    val mContext = application.applicationContext

    val currentInquiryRoom = MutableLiveData<LiveConnectInquiry?>()
    val relatedInquiryRoom = MutableLiveData<List<LiveConnectInquiry>?>()

    fun jumpToInquiryRoom(inquiry: LiveConnectInquiry) {
        // postValue works from any thread; observers receive the value on the main thread, and if
        // several posts land before delivery only the last one arrives.
        currentInquiryRoom.postValue(inquiry)
    }

    fun getConnectionData(
        room: LiveConnectRoom,
        listener: ConvertListener
    ) {
        // The scope is made per call and is not tied to the ViewModel, so clearing the ViewModel
        // does not cancel this work.
        CoroutineScope(Dispatchers.IO).launch {
            val data = getConnectionData(room)
            // Both branches pass the same value the listener would get from callback(data).
            if (data != null) {
                listener.callback(data)
            } else {
                listener.callback(null)
            }
        }
    }

    fun enterOtherInquiryRoom(room: LiveConnectRoom) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null result means nothing is opened and the current page stays.
            getConnectionData(room)
                ?.let { connectionData ->
                    getLiveConnectChatRoomPageArgs(connectionData).also {
                        // The navigator is called from the IO coroutine.
                        LiveConnectUIManager.navigator.closeAndPresentPage(
                            Page.INQUIRY_CHAT, it
                        )
                    }
                }
        }
    }

    private suspend fun getConnectionData(room: LiveConnectRoom?): ConnectionData? {
        // deferize wraps the call so the caller suspends until a result is ready.
        // Without a room there is no connection to prepare.
        room ?: return null
        // Completes with the result of prepareDataForRecentConnectionParallel for this room and
        // the current service name.
        return deferize { completable ->
            completable.complete(
                ConnectionUtils.prepareDataForRecentConnectionParallel(
                    context = mContext,
                    room = room,
                    serviceName = mContext.getCurrentServiceName()
                )
            )
        }.await()
    }

    /**
     * Closed inquiries open as closed. History loads only when isNeedLoadInquiryHistory is true;
     * then loadMessageInquiryId holds the inquiry id, else null.
     */
    private fun getLiveConnectChatRoomPageArgs(data: ConnectionData): LiveConnectChatRoomPageArgs {
        // Room and profile fields are copied straight from ConnectionData; only the operation info
        // is derived.
        return LiveConnectChatRoomPageArgs(
            roomInfo =
            ChatRoomInfo(
                roomId = data.roomId, room = data.room
            ),
            profileInfo = ChatProfileInfo(
                eId = data.eId, userName = data.userName, avatarUrl = data.avatarUrl
            ),
            inquiryInfo = ChatInquiryInfo(data.inquiry),
            inquiryOperationInfo = ChatInquiryOperationInfo(
                isClosed = (data.inquiryStatus == LiveConnectInquiryStatus.CLOSED),
                loadMessageInquiryId = isNeedLoadInquiryHistory(data.inquiryStatus).takeIf { it }
                    ?.run {
                        // When isNeedLoadInquiryHistory returns false, takeIf yields null, run is
                        // skipped, and loadMessageInquiryId is null.
                        data.inquiryId
                    }
            )
        )
    }
}
