package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.View
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordingCallLogViewFetchDetailFileCallback(
    private val view: RecordingCallLogView,
    private val fileInfo: M800Message.FileInfo
) : Function2<M800FileDownloadResult?, Throwable?, Unit> {
    /**
     * All view work runs on the main dispatcher. The info label is hidden first, whichever branch
     * then runs.
     */
    override fun invoke(result: M800FileDownloadResult?, throwable: Throwable?) {
        CoroutineScope(Dispatchers.Main).launch {
            view.mBinding.tvCallRecordingInfo.visibility = View.GONE
            if (throwable != null) {
                // There is an error, show an error label instead of empty.
                view.showRetreiveInfoError(throwable)
            } else {
                // If there is some error, we should show error label to user.
                if (result?.errorCode ?: 0 != 0) {
                    // There is an error, show an error label instead of empty.
                    view.showErrorView(result?.errorCode)
                } else if (result == null) {
                    // Nothing to show, hide detail file container.
                    view.hideDetailFileRecordingView()
                } else {
                    // Clears the pending-update flag before drawing, so a later checkUpdate does
                    // not fetch this file again.
                    view.mNeedUpdate = false
                    view.updateDetailFileUI(fileInfo)
                }
            }
        }
    }
}
