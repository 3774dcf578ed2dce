/*
 * Turns one file into file info, then on the main thread keeps what handleSelectedFileList returns
 * and appends it to the view model and adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LiveConnectSendEmailFragment.addFileInfo(file: File) {
    // Ends with nothing added when messageManager or its result is null.
    val newfiles = messageManager?.getFileInfoList(listOf(file)) ?: return

    withContext(Dispatchers.Main) {
        val sendableFileList = handleSelectedFileList(newfiles)

        mViewModel.selectedFileList.addAll(sendableFileList)
        mAdapter.addFiles(sendableFileList)
    }
}
