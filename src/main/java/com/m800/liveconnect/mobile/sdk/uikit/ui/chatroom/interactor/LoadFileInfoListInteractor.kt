/*
 * Turns a list of local files into message file-info entries through the chat module's message
 * manager, blocking the caller until the lookup returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.LiveConnectMessageManager
import java.io.File
import kotlinx.coroutines.runBlocking

class LoadFileInfoListInteractor(
    moduleManager: ChatModuleManager
) : MessageTaskInteractor<LoadFileInfoListInteractor.Param, LoadFileInfoListInteractor.Result>(moduleManager) {
    private val mMessageManager: LiveConnectMessageManager

    init {
        // The manager is read once at construction, so later changes to the module's manager are
        // not picked up.
        mMessageManager = moduleManager.chatModule.messageManager
    }

    override fun onExecute(param: Param) = runBlocking {
        val list = mMessageManager.getFileInfoList(param.fileList)
        // A null list from the manager becomes an empty list.
        Result(list.orEmpty())
    }

    class Param(val fileList: List<File>)

    class Result(val fileInfoList: List<M800Message.FileInfo>)
}
