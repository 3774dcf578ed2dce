/*
 * Runs one message load. It builds a default Result, optionally attaches the room cursor, then
 * sends the Result to the loader that matches the load mode, which fills it in place. Finally it
 * can ask the message manager to force-update the room before returning that same Result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import androidx.collection.ArrayMap

internal suspend fun LoadMessageInteractor.execute(param: LoadMessageInteractor.Param): LoadMessageInteractor.Result {
    val outParam = LoadMessageInteractor.Result(false, 15, false, null, true, null, ArrayList(), ArrayMap(), null,
                                                emptyMap())
    if (param.loadCursor) {
        outParam.roomCursor = getCursor(param.room)
    }

    // Modes not listed reach the empty else branch, so the Result is returned with only its
    // defaults and any cursor.
    when (param.loadMode) {
        LoadMessageInteractor.Mode.FIRST_LOAD,
        -> {
            firstLoadMessage(param, outParam)
        }

        LoadMessageInteractor.Mode.JUMP_TO_SEARCHED_MESSAGE_LOAD,
        LoadMessageInteractor.Mode.JUMP_TO_MESSAGE_LOAD,
        LoadMessageInteractor.Mode.JUMP_TO_SEARCHED_EMAIL_LOAD,
        LoadMessageInteractor.Mode.JUMP_TO_UNREAD_EMAIL_LOAD,
        -> {
            jumpToMessageLoadMessage(param, outParam)
        }
        LoadMessageInteractor.Mode.LOAD_MORE,
        -> {
            loadMoreMessage(param, outParam)
        }
        LoadMessageInteractor.Mode.JUMP_TO_BOTTOM_LOAD,
        LoadMessageInteractor.Mode.FIRST_LOAD_EMAIL,
        -> {
            jumpToBottomLoadMessage(param, outParam)
        }
        else -> {
        }
    }

    // Runs after the mode-specific load, so the forced update never happens before the messages
    // above are read.
    if (param.isForceUpdateMessages) {
        mMessageManager?.forceUpdateMessages(param.room)
    }
    return outParam
}
