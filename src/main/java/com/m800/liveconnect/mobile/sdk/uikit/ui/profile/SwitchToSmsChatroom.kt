package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateOffnetRoomToVisitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of [VisitorProfileViewModel.switchToSmsChatroom]: gets the offnet room to the visitor and opens it on the main thread.
 */
internal class SwitchToSmsChatroom(private val visitorEid: String, private val number: String, private val model: VisitorProfileViewModel) {
    suspend operator fun invoke() {
        // A null room means lookup and creation both failed; nothing opens and no error is
        // surfaced.
        val room = queryOrCreateOffnetRoomToVisitor(visitorEid, number) ?: return
        val page = SwitchToSmsChatroomPage(model, room, visitorEid)
        // The room query may run off the main thread, so only presenting the page is switched to
        // Main.
        withContext(Dispatchers.Main) {page.run()}
    }
}
