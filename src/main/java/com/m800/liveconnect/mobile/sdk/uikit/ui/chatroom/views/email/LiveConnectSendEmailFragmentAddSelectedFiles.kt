/*
 * Builds files from picked clip data and warns on the main thread when some items were left out.
 * It then turns the rest into file info and adds the kept entries to the view model and adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.content.ClipData
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LiveConnectSendEmailFragment.addSelectedFiles(context: Context, clipData: ClipData) {
    val files = mViewModel.genFileList(context, clipData)

    // Fewer files than clip items means genFileList dropped some, so the oversize dialog is shown.
    if (files.size < clipData.itemCount) {
        val message = getString(R.string.mc_share_dialog_mediaOversizeMessage)
        // Limit text that fills the message's format placeholder.
        val messageParams = "200 " + getString(R.string.uikit_mb)
        withContext(Dispatchers.Main) {
            showErrorMessageDialog(
                getString(R.string.mc_share_dialog_mediaOversizeTitle),
                String.format(message, messageParams),
                getString(R.string.lc_common_text_confirm)
            )
        }
    }

    // Runs after the warning, so the remaining files are still added. A null manager or result
    // stops here.
    val newFiles = messageManager?.getFileInfoList(files) ?: return

    withContext(Dispatchers.Main) {
        val sendableFileList = handleSelectedFileList(newFiles)

        mViewModel.selectedFileList.addAll(sendableFileList)
        mAdapter.addFiles(sendableFileList)
    }
}
