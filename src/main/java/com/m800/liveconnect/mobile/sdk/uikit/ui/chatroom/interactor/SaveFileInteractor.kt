/*
 * Copies each URI in the given list into local data storage through the file utilities and returns
 * the resulting files in input order, blocking until the whole list is processed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import android.net.Uri
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import java.io.File
import kotlinx.coroutines.runBlocking

class SaveFileInteractor(moduleManager: ChatModuleManager) : MessageTaskInteractor<SaveFileInteractor.Param, ArrayList<File>>(moduleManager) {

    internal val mContext = moduleManager.context
    internal val mFileUtils = moduleManager.utilsModule.fileUtils

    override fun onExecute(param: Param): ArrayList<File> {
        return runBlocking {
            getLogger().d("LC#CoroutineScope", "save file intercator excute")

            val files = ArrayList<File>()
            // Copies run one after another; an exception from any saveUriToLocalDataPath call
            // propagates out of runBlocking, so no list is returned even for URIs already saved,
            // and an empty uriList yields an empty list.
            param.uriList.forEach { uri ->
                files.add(mFileUtils.saveUriToLocalDataPath(mContext, uri))
            }
            files
        }
    }

    class Param(val uriList: List<Uri>)
}
