/*
 * Turns staff-profile actions into onnet calls, offnet calls or chat screens for one contact. Each
 * action takes the current service name and the contact's eId, finds or creates the staff room for
 * that pair on an IO coroutine, and then places the call or presents the chat page on the main
 * thread. callContact and imContact check their inputs before launching work and hand back an
 * exception on failure, or null once the work is launched. Problems found inside the coroutines
 * are only logged or reported through the failed-call intent. The contact LiveData is held for
 * observers, and the action methods take their contact as a parameter instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StaffProfileViewModel : ViewModel() {

    /**
     * Not read or written by the methods below, which use their own contact argument.
     */
    val contact = MutableLiveData<M800Contact>()

    /**
     * A null result only means the call was scheduled, and a later room failure sends the
     * failed-call intent instead of returning an error. For example, an empty service name logs
     * the error, sends the intent and returns the exception without launching anything.
     */
    fun callContact(context: Context, contact: M800Contact, isIncludeVideo: Boolean = false): Throwable? {
        val serviceName = context.getCurrentServiceName()
        if (serviceName.isEmpty()) {
            val errorString = "no service name in callContact"
            logger.e("LC#StaffProfileViewModel", errorString)
            sendOutgoingCallFailedIntent()
            return LiveConnectUiKitException(errorString)
        }

        val staffEId = contact.eId
        if (staffEId == null) {
            val errorString = "no eId in callContact"
            logger.e("LC#StaffProfileViewModel", errorString)
            sendOutgoingCallFailedIntent()
            return LiveConnectUiKitException(errorString)
        }

        // This standalone IO scope is not tied to viewModelScope, so the room lookup and the call
        // go on even after the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val room = queryOrCreateStaffRoom(serviceName, staffEId)
            if (room == null) {
                logger.e("LC#CoroutineScope", "No room for staff")
                sendOutgoingCallFailedIntent()
                return@launch
            }

            // The room id comes from the room just resolved, the video flag is passed through from
            // the caller, and the call is tagged with the CONTACT source.
            LiveConnectCallController.getInstance().makeOnnetCall(
                staffEId, room.id,
                isIncludeVideo,
                false,
                mcSource = M800AnalyticsParam.McSource.CONTACT
            )
        }
        return null
    }

    /**
     * Returns an exception when the service name or eId is missing, and null once the lookup is
     * launched. A missing room is then only logged, and no page opens.
     */
    fun imContact(context: Context, contact: M800Contact): Throwable? {
        val serviceName = context.getCurrentServiceName()

        if (serviceName.isEmpty()) {
            val errorString = "no service name in imContact"
            logger.e("LC#StaffProfileViewModel", errorString)
            return LiveConnectUiKitException(errorString)
        }

        val staffEId = contact.eId
        if (staffEId == null) {
            val errorString = "no eId in imContact"
            logger.e("LC#StaffProfileViewModel", errorString)
            sendOutgoingCallFailedIntent()
            return LiveConnectUiKitException(errorString)
        }

        CoroutineScope(Dispatchers.IO).launch {
            val room = queryOrCreateStaffRoom(serviceName, staffEId)
            if (room == null) {
                logger.e("LC#CoroutineScope", "No room for staff")
                return@launch
            }

            // Presenting a page is UI work, so it moves to the main dispatcher. The chat header
            // shows the contact's eId, user name and icon, and fromPage marks the staff profile as
            // the origin.
            withContext(Dispatchers.Main) {
                LiveConnectUIManager.navigator.presentPage(
                    page = Page.CHAT,
                    args = LiveConnectChatRoomPageArgs(
                        roomInfo = ChatRoomInfo(room.id, room),
                        profileInfo = ChatProfileInfo(
                            contact.eId,
                            getUserNameFromContact(contact),
                            contact.icon
                        ),
                        operationInfo = ChatOperationInfo(fromPage = Page.STAFF_PROFILE)
                    )
                )
            }
        }
        return null
    }

    /**
     * Returns nothing. An empty service name ends the work silently, and a missing room is only
     * logged.
     */
    fun switchToSmsChatroom(context: Context?, contact: M800Contact, room: LiveConnectRoom?) {
        CoroutineScope(Dispatchers.IO).launch {
            var actualRoom = room
            // Without a given room, look up (or create) the staff room for the current service
            if (actualRoom == null) {
                val serviceName = context.getCurrentServiceName()
                if (serviceName.isEmpty()) {
                    return@launch
                }

                actualRoom = queryOrCreateStaffRoom(serviceName, contact.eId)
            }

            if (actualRoom == null) {
                logger.e("LC#CoroutineScope", "switchToSmsChatroom, no room")
                return@launch
            }

            withContext(Dispatchers.Main) {
                LiveConnectUIManager.navigator.presentPage(
                    page = Page.CHAT,
                    args = LiveConnectChatRoomPageArgs(
                        roomInfo = ChatRoomInfo(actualRoom.id, actualRoom),
                        profileInfo = ChatProfileInfo(
                            contact.eId,
                            getUserNameFromContact(contact),
                            contact.icon
                        ),
                        operationInfo = ChatOperationInfo(
                            fromPage = Page.STAFF_PROFILE,
                            isSendSms = true
                        )
                    )
                )
            }
        }
    }

    /**
     * A known roomId places the call at once on the caller's thread. Without one, the room is
     * resolved first.
     */
    fun callContactOffnet(context: Context?, phoneNumber: String, contact: M800Contact, cliNumber: String?, roomId: String?) {
        // The return inside let leaves the whole function, so the room lookup below runs only when
        // roomId is null.
        roomId?.let {
            makeOffnetCall(phoneNumber, roomId, contact.eId, cliNumber, M800AnalyticsParam.McSource.CONTACT)
            return
        }

        // Unlike the other actions, this lookup uses viewModelScope, so it is cancelled if the
        // view model is cleared before the room resolves.
        viewModelScope.launch(Dispatchers.IO) {
            val serviceName = context.getCurrentServiceName()
            if (serviceName.isEmpty()) {
                logger.e("LC#CoroutineScope", "callContactOffnet, no serviceName")
                return@launch
            }

            val staffEId = contact.eId
            val room = queryOrCreateStaffRoom(serviceName, staffEId)
            // A null room ends the work with no log and no failed-call intent.
            if (room != null) {
                makeOffnetCall(phoneNumber, room.id, contact.eId, cliNumber, M800AnalyticsParam.McSource.CONTACT)
            }
        }
    }
}
