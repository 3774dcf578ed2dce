/*
 * Saves a call-log attachment: run copies the local file at fileInfo.path into external storage
 * under storageSubDirPath, keeping its name and MIME type, logs whether the copy worked, then
 * shows a success or failure toast.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewCallLogFragmentSaveMediaFileAction(
    private val fragment: NewCallLogFragment,
    private val fileInfo: LiveConnectMessage.LiveConnectFileInfo,
    private val storageSubDirPath: String
) {

    /**
     * Runs on the caller's dispatcher and returns once the toast is posted, without waiting for it
     * to appear.
     */
    suspend fun run() {
        val name = fileInfo.name
        val type = fileInfo.mimeType

        val isDownloadSuccessful = fragment.mFileUtils.copyFileToExternalStorage(
            fragment.mBinding.root.context,
            File(fileInfo.path),
            storageSubDirPath,
            name,
            type,
            fileInfo.type,
            true
        )

        // The tag comes out as "LC#CoroutineScope".
        getLogger().i(
            "LC#" + CoroutineScope::class.java.simpleName,
            "saveMediaFileWithCheckPermission result = $isDownloadSuccessful"
        )

        // Shows success / fail message after download
        CoroutineScope(Dispatchers.Main).launch {
            fragment.showDownloadToast(isDownloadSuccessful)
        }
    }

}
