/*
 * Receives the finished member selection and routes it. A group room gets the selected members
 * invited, while any other room type, or no room, starts a new chat or space with the fetched
 * contacts and the opponent eId.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType

class DirectSelectionListener(
    private val room: LiveConnectRoom?,
    private val model: ConnectionViewModel,
    private val contacts: List<M800Contact>,
    private val opponentEid: String?) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        if (room?.type == M800RoomType.GROUP) {
            model.inviteNewMember(selectedDataList, room)
        } else {
            model.createNewChatOrSpace(selectedDataList, contacts, opponentEid)
        }
    }
}
