/*
 * Completes a private file download: an error shows a short snackbar, and otherwise the handler
 * stores the file, redraws, and refreshes playback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.graphics.drawable.LayerDrawable
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

fun AudioPlayHandler.onPrivateFileDownloaded(e: Throwable?, info: M800Message.FileInfo?) {
    var hasShownToast = false
    if (e != null) {
        val toastText: String = context.resources.getString(R.string.lc_sharedMedia_notification_downloadFail)
        val fr: LayerDrawable = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
        fr.setLayerList()
        val toast = LiveConnectSnackBar.makeText(context, toastText, fr, Snackbar.LENGTH_SHORT)

        // If makeText returns null, hasShownToast stays false and the error case goes on to the
        // state updates below.
        if (toast != null) {
            toast.show()
            hasShownToast = true
        }
    }

    if (!hasShownToast) {
        mActionButtonType = 2


        mTransferredProgress = 100
        // A null info or path leaves mFile null, but the UI and playback are still updated.
        mFile = info?.path?.let { File(it) }

        updateUi()
        updateAudioPlayback()
    }
}
