/*
 * Opens the chat page for an SMS conversation with a contact. It runs as a suspend lambda from the
 * IO coroutine in switchToSmsChatroom. It asks the ContactListViewModel for the contact's room for
 * the given number. When a room is returned, it presents the chat page for that room with
 * Page.CONTACT as the origin page; otherwise it only logs an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope

internal class SwitchToSmsChatroomSuspendLambda(
	private val model: ContactListViewModel,
	private val contact: M800Contact,
	private val number: String,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val chatRoom = model.getContactRoomByContact(contact, number)
		if (chatRoom == null) {
			logger.e("LC#CoroutineScope", "switchToSmsChatroom, no room")
		} else {
			presentChatPage(
				chatRoomPageArgs = LiveConnectChatRoomPageArgs(
					roomInfo = ChatRoomInfo(
						roomId = chatRoom.id,
						room = chatRoom,
					),
					operationInfo = ChatOperationInfo(fromPage = Page.CONTACT)
				)
			)
		}
	}
}
