package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.graphics.drawable.LayerDrawable
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

/**
 * A null throwable means the file was retrieved: the handler takes the matching file path from
 * message and refreshes playback. A network error also ends in the retrieved state, using the path
 * from mMessage instead. Any other error only shows a download-failed snackbar.
 */
internal fun AudioPlayHandler.applyRetrievedFile(throwable: Throwable?, message: M800Message) {
    throwable?.let { error ->
        if (error.isNetworkError) {
            mActionButtonType = 2
            mTransferredProgress = 100
            mFile =
                File(mMessage?.fileInfoList?.firstOrNull { fileInfo -> fileInfo.fileID == mFileId }?.path)

            updateUi()
        } else {
            val defaultMessage =
                context.resources.getString(R.string.lc_sharedMedia_notification_downloadFail)

            val backGround = (context.resources.getDrawable(
                R.drawable.lc_toast_delete,
                null
            ) as LayerDrawable).apply {
                setLayerList()
            }
            // When no snackbar is created this yields null and the file is treated as retrieved
            LiveConnectSnackBar.makeText(
                context,
                defaultMessage,
                backGround,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    } ?: run {
        mActionButtonType = 2
        mTransferredProgress = 100
        mFile =
            File(message.fileInfoList?.firstOrNull { fileInfo -> fileInfo.fileID == mFileId }?.path)
        updateUi()
        // Runs after updateUi so playback starts from the state just shown.
        this.updateAudioPlayback()
    }
}
