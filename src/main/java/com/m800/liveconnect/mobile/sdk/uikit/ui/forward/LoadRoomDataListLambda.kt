/*
 * Starts the model's room and contact queries through deferize and awaits both. It then drops
 * contacts that mDirectRoomUserEidList lists, since they already have a direct room, and posts the
 * rooms and the remaining contacts to the model's two lists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.sdk.core.util.deferize

internal class LoadRoomDataListLambda(
    private val model: ForwardViewModel,
    private val keyword: String,
    private val queryTime: String
) {

    suspend operator fun invoke() {
        val rooms = deferize { model.queryRoomList(keyword, queryTime) }
        val contacts = deferize { model.queryContactList(keyword, queryTime) }

        val roomList = rooms.await()
        val contactList = contacts.await()

        // Contacts that already have a direct room are left out
        val result = contactList.filter { data ->
            !model.mDirectRoomUserEidList.contains(data.id)
        }

        model.mSelectRoomList.postValue(roomList)
        model.mSelectContactList.postValue(result)
    }
}
