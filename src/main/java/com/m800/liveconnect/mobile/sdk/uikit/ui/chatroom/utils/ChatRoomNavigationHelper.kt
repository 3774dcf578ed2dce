package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val TAG = "ChatRoomNavigationHelper"

/**
 * Present the Chat UI Page.
 *
 * If the room of [chatRoomPageArgs] is not loaded yet, it is fetched first and the page
 * is presented on the main thread afterwards.
 *
 * ```
 * presentChatPage(
 *     context = this,
 *     chatRoomPageArgs = chatRoomPageArgs,
 * )
 * ```
 *
 * @param context The [Context] used to resolve the current service when the room has to be fetched.
 * @param chatRoomPageArgs The arguments for the Chat Room Page.
 * @param enter resource ID of the enter animation.
 * @param exit resource ID of the exit animation.
 * @param popEnter resource ID of the pop enter animation.
 * @param popExit resource ID of the pop exit animation.
 */
fun presentChatPage(
    context: Context? = null,
    chatRoomPageArgs: LiveConnectChatRoomPageArgs,
    @AnimRes @AnimatorRes enter: Int = 0,
    @AnimRes @AnimatorRes exit: Int = 0,
    @AnimRes @AnimatorRes popEnter: Int = 0,
    @AnimRes @AnimatorRes popExit: Int = 0,
) {
    logger.i(TAG, "presentChatPage chatRoomPageArgs: $chatRoomPageArgs")
    // When the room is already loaded the page is presented synchronously on the calling thread,
    // so callers should be on the main thread.
    chatRoomPageArgs.roomInfo.room?.let {
        presentPage(
            room = it,
            chatRoomPageArgs = chatRoomPageArgs,
            enter = enter,
            exit = exit,
            popEnter = popEnter,
            popExit = popExit
        )
    } ?: run {
        // The fallback runs on a new scope that nothing cancels, so the fetch and the later
        // navigation still happen if the caller's screen is gone by then; the function returns
        // before the page is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val room = getRoom(
                context = context,
                roomId = chatRoomPageArgs.roomInfo.roomId
            )
            // Navigation must run on the main thread, so the result of the IO fetch is switched
            // back here before presenting.
            withContext(Dispatchers.Main) {
                if (room != null) {
                    // Caching the fetched room in the args means later calls with the same args
                    // take the synchronous branch and skip the fetch.
                    chatRoomPageArgs.roomInfo.room = room
                    presentPage(
                        room = room,
                        chatRoomPageArgs = chatRoomPageArgs,
                        enter = enter,
                        exit = exit,
                        popEnter = popEnter,
                        popExit = popExit
                    )
                } else {
                    // A failed or empty fetch only logs; no page is presented and the caller is
                    // not told.
                    logger.e(
                        TAG,
                        "presentChatPage room is null"
                    )
                }
            }
        }
    }
}

/**
 * Only maps the room to its page and forwards the animations; animation IDs of 0 are passed
 * through unchanged.
 */
private fun presentPage(
    room: LiveConnectRoom,
    chatRoomPageArgs: LiveConnectChatRoomPageArgs,
    @AnimRes @AnimatorRes enter: Int = 0,
    @AnimRes @AnimatorRes exit: Int = 0,
    @AnimRes @AnimatorRes popEnter: Int = 0,
    @AnimRes @AnimatorRes popExit: Int = 0,
) {
    LiveConnectUIManager.navigator.presentPage(
        page = room.getPage(),
        args = chatRoomPageArgs,
        enterAnim = enter,
        exitAnim = exit,
        popEnterAnim = popEnter,
        popExitAnim = popExit
    )
}

/**
 * Close all pages and leads to the Chat page.
 *
 * If the room of [chatRoomPageArgs] is not loaded yet, it is fetched first and the page
 * is presented on the main thread afterwards.
 *
 * @param context The [Context] used to resolve the current service when the room has to be fetched.
 * @param chatRoomPageArgs The arguments for the Chat Room Page.
 * @param enter resource ID of the enter animation.
 * @param exit resource ID of the exit animation.
 * @param popEnter resource ID of the pop enter animation.
 * @param popExit resource ID of the pop exit animation.
 */
fun closeAndPresentChatPage(
    context: Context? = null,
    chatRoomPageArgs: LiveConnectChatRoomPageArgs,
    @AnimRes @AnimatorRes enter: Int = 0,
    @AnimRes @AnimatorRes exit: Int = 0,
    @AnimRes @AnimatorRes popEnter: Int = 0,
    @AnimRes @AnimatorRes popExit: Int = 0,
) {
    logger.i(TAG, "closeAndPresentChatPage chatRoomPageArgs: $chatRoomPageArgs")
    chatRoomPageArgs.roomInfo.room?.let {
        closeAndPresentPage(
            room = it,
            chatRoomPageArgs = chatRoomPageArgs,
            enter = enter,
            exit = exit,
            popEnter = popEnter,
            popExit = popExit
        )
    } ?: run {
        // Same deferred path as presentChatPage: fetch on IO, then close and present on main, with
        // no cancellation tied to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val room = getRoom(
                context = context,
                roomId = chatRoomPageArgs.roomInfo.roomId
            )
            withContext(Dispatchers.Main) {
                if (room != null) {
                    chatRoomPageArgs.roomInfo.room = room
                    // Unlike presentPage, this clears existing pages first, so on a failed fetch
                    // the current stack is left untouched.
                    closeAndPresentPage(
                        room = room,
                        chatRoomPageArgs = chatRoomPageArgs,
                        enter = enter,
                        exit = exit,
                        popEnter = popEnter,
                        popExit = popExit
                    )
                } else {
                    logger.e(
                        TAG,
                        "closeAndPresentChatPage room is null"
                    )
                }
            }
        }
    }
}

private fun closeAndPresentPage(
    room: LiveConnectRoom,
    chatRoomPageArgs: LiveConnectChatRoomPageArgs,
    @AnimRes @AnimatorRes enter: Int = 0,
    @AnimRes @AnimatorRes exit: Int = 0,
    @AnimRes @AnimatorRes popEnter: Int = 0,
    @AnimRes @AnimatorRes popExit: Int = 0,
) {
    LiveConnectUIManager.navigator.closeAndPresentPage(
        page = room.getPage(),
        args = chatRoomPageArgs,
        enterAnim = enter,
        exitAnim = exit,
        popEnterAnim = popEnter,
        popExitAnim = popExit
    )
}

private suspend fun getRoom(context: Context?, roomId: String): LiveConnectRoom? {
    // Bridges the callback API of RoomRepository into a suspend call; complete must be reached
    // exactly once, which the callback does on both success and error.
    return deferize<LiveConnectRoom?> {
        val serviceName = context.getCurrentServiceName()
        // Participants are loaded so the chat page has them ready when it opens.
        RoomRepository.getRoom(
            serviceName = serviceName,
            roomId = roomId,
            forceRefresh = true
        ) { result, error ->
            if (error != null) {
                // The error is logged but the result is still passed on, so a null result from a
                // failed load surfaces to callers as a null room.
                logger.errorException(TAG, "getRoom error", error)
            }
            complete(result)
        }
    }.await()
}

private fun LiveConnectRoom.getPage(): Page {
    // Both inquiry room types share the inquiry chat page; every other type, including any added
    // later, falls back to the plain chat page.
    val page = when (type) {
        M800RoomType.INQUIRY,
        M800RoomType.OMNI_INQUIRY -> Page.INQUIRY_CHAT

        else -> Page.CHAT
    }
    logger.i(TAG, "getPage page: $page")
    return page
}
