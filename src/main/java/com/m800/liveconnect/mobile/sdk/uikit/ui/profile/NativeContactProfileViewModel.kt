/*
 * Starts calls and opens chats for a contact, and holds the contact and its display notes as
 * LiveData for observers. A call first checks the service name and contact id on the caller's
 * thread and returns an exception if either is missing. It then resolves a staff room on the IO
 * dispatcher and hands the call to the call controller. Opening a chat resolves a room by phone
 * number, builds connection data off the main thread, then switches to Main to present the chat
 * page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateRoomByNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NativeContactProfileViewModel: ViewModel() {

    private companion object {

        private const val tag = "LC#NativeContactProfileViewModel"
    }

    val contact = MutableLiveData<M800Contact>()

    val displayNoteList = MutableLiveData<List<NoteUtils.DisplayNote>>()

    @Suppress("NAME_SHADOWING")
    fun callContact(context :Context, contact: M800Contact, isIncludeVideo :Boolean = false) :Throwable?{

        val serviceName = context.getCurrentServiceName()
        // Each early exit both sends the failure intent and returns an exception, so broadcast
        // listeners and the direct caller both learn of the failure.
        if (serviceName.isEmpty()) {

            getLogger().e(tag, "no service name in callContact")
            sendOutgoingCallFailedIntent()
            return LiveConnectUiKitException("no service name in callContact")
        }

        val eId = contact.id
        if (eId == null) {

            getLogger().e(tag, "no eId in callContact")
            sendOutgoingCallFailedIntent()
            return LiveConnectUiKitException("no eId in callContact")
        }

        // The room lookup runs on IO, so the caller has already received null by the time it
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {

            val room = queryOrCreateStaffRoom(serviceName = serviceName, eId = eId)
            if (room == null) {

                getLogger().e("LC#CoroutineScope", "No room for staff")
                sendOutgoingCallFailedIntent()
                return@launch
            }

            // The contact source value tags this call in analytics.
            LiveConnectCallController.getInstance().makeOnnetCall(eId, room.id, isIncludeVideo, false, mcSource = M800AnalyticsParam.McSource.CONTACT)
        }

        return null
    }

    fun switchToSmsChatroom(context: Context, number: String) {

        // Unlike callContact, every failed step here just ends the coroutine, with no log, intent
        // or return value, so the caller cannot tell whether the chat opened.
        CoroutineScope(Dispatchers.IO).launch {

            val serviceName = context.getCurrentServiceName()
            if (serviceName.isEmpty()) {
                return@launch
            }

            val room = queryOrCreateRoomByNumber(serviceName = serviceName, number = number)
            if (room == null) {
                return@launch
            }

            val connection = ConnectionUtils.prepareDataForRecentConnectionParallel(context, room, serviceName)
            if (connection == null) {
                return@launch
            }

            // Presenting a page touches the UI, so it moves to the main dispatcher after the IO
            // work.
            withContext(Dispatchers.Main) {

                LiveConnectUIManager.getNavigator().presentPage(
                    page = Page.CHAT,
                    args = LiveConnectChatRoomPageArgs(
                        roomInfo = ChatRoomInfo(
                            roomId = connection.roomId,
                            room = connection.room
                        ),
                        profileInfo = ChatProfileInfo(
                            eId = connection.eId,
                            userName = connection.userName,
                            avatarUrl = connection.avatarUrl
                        ),
                        operationInfo = ChatOperationInfo(fromPage = Page.NATIVE_CONTACT_PROFILE)
                    )
                )
            }
        }
    }
}
