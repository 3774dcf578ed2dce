/*
 * Saves a captured bitmap into the local data path through the module's file utilities and returns
 * the file it produced, all synchronously inside onExecute.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import android.graphics.Bitmap
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import java.io.File
import kotlinx.coroutines.runBlocking

class SaveCapturedImageInteractor(moduleManager: ChatModuleManager) : MessageTaskInteractor<SaveCapturedImageInteractor.Param, SaveCapturedImageInteractor.Result>(moduleManager) {

    private val mContext = moduleManager.context
    private val mFileUtils = moduleManager.utilsModule.fileUtils

    override fun onExecute(param: Param): Result {
        // Result is returned only after saveBitmapToLocalDataPath has finished, because
        // runBlocking holds the calling thread.
        return runBlocking {
            val imageFile = mFileUtils.saveBitmapToLocalDataPath(mContext, param.imageBitmap)
            Result(imageFile)
        }
    }

    class Param(val imageBitmap: Bitmap)

    class Result(val imageFile: File)
}
