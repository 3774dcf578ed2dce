/*
 * Deletes one shared media file by its id through the default core's file manager and reports the
 * result to a callback as a boolean. If the default core is not a LiveConnectInternalCore or has
 * no file manager, nothing is deleted and the callback is never invoked.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.previewfullscreenmedia

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class PreviewFullscreenMediaHelper {

    /**
     * Delete File
     */
    fun deleteFile(fileInfo: ShareMediaData, deleteFileCallback: DeleteFileCallback) {
        ((LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager)
                ?.deleteFiles(listOf(fileInfo.fileId)) { result, error ->
                    if (error != null) {
                        logger.errorException("LC#" + this.javaClass.simpleName, "deleteFile error ", error)
                        deleteFileCallback.onFileDeleted(false)
                    } else {
                        // A null result without an error is reported as false.
                        deleteFileCallback.onFileDeleted(result ?: false)
                    }
                }
    }

    interface DeleteFileCallback {
        fun onFileDeleted(isDeleted: Boolean)
    }
}
