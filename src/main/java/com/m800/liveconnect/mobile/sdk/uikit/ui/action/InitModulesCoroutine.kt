/*
 * Prepares the action manager's modules: it loads the appearance, sets up the upgrade and cache
 * managers with the core's context, checks the chat mode in the background, and then attaches the
 * room and message listeners. After that it fetches the ongoing room and then the action list, and
 * stores each on the manager. Both SDK callbacks are turned into awaitable values with deferize.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun LiveConnectActionManager.initModulesCoroutine(scope: CoroutineScope) {
    logger.i(scope.TAG, "initModules, launch start")
    AppearanceManager.loadAppearance()

    val core = LiveConnectCore.getDefaultInstance()
    core?.context?.let { context ->
        UpgradeManager.initialize(context)
        LiveConnectCacheManager.initialize(context)
    }

    // The chat-mode check runs in its own IO scope, not in the caller's scope, so this function
    // neither waits for it nor cancels it.
    CoroutineScope(Dispatchers.IO).launch {
        val chatMode = core?.getChatMode()
        // The event is sent for any mode other than LiveChat, including null when there is no
        // default core.
        if (chatMode != LiveConnectChatMode.LiveChat) {
            logger.i(TAG, "getServiceChatMode, chatMode=$chatMode")
            EventBus.emit(EventBus.EventType.EVENT_CHAT_MODE_CHANGED)
        }
    }

    // With no core, both managers stay null, and the safe calls below skip listener registration
    // and the room lookup.
    roomMgr = core?.roomManager
    messageMgr = core?.messageManager

    roomMgr?.registerInquiryListener(inquiryListener)
    roomMgr?.registerRoomsListener(roomListener)
    messageMgr?.registerMessageListener(mMessageListener)

    val initOngoingRoomDeferred = scope.async { deferize<LiveConnectRoom?> {
        roomMgr?.getOngoingRoom { room, _ ->
            complete(room)
        }
    }.await() }

    // Each async is awaited at once, so the action list is only requested after the ongoing room
    // has arrived.
    ongoingRoom = initOngoingRoomDeferred.await()
    val initActionListDeferred = scope.async { deferize<List<Any>?> {
        actionMgr().getActionList { data, _ ->
            complete(data)
        }
    }.await() }
    actionList = initActionListDeferred.await()
}
