/*
 * Checks off the main thread whether fileManager still holds the file (not isFileDeleted) and
 * passes the answer to callback on the main thread; the launched coroutine has no owning scope, so
 * nothing cancels it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.sdk.core.internal.file.M800FileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun isCdnFileExists(fileManager: M800FileManager, fileId: String, callback: CdnFileExistsCallback) {
    CoroutineScope(Dispatchers.IO).launch {
        val isFileExist = !fileManager.isFileDeleted(fileId)
        withContext(Dispatchers.Main) {
            callback.onCdnFileExists(isFileExist)
        }
    }
}
