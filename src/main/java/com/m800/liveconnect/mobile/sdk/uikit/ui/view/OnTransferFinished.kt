/*
 * Sets the finished state and finds the downloaded file, redrawing and refreshing playback only if
 * a file is found.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import java.io.File

fun AudioPlayHandler.onTransferFinished() {
    mActionButtonType = 2
    mTransferredProgress = 100
    // This uses the path of the message file info whose fileID equals mFileId, and otherwise asks
    // the core file manager for the local file.
    mFile = mMessage?.fileInfoList?.firstOrNull { it -> it.fileID == mFileId } ?.path
        ?.let {
            File(it)
        } ?: (LiveConnectCore.defaultInstance as? LiveConnectInternalCore)?.fileManager
            ?.getLocalFile(mFileId, mDownloadUrl, M800FileCategory.OTHER)
    if (mFile != null) {
        updateUi()
        updateAudioPlayback()
    }
}
