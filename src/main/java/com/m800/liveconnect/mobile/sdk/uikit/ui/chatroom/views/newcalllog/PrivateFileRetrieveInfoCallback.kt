/*
 * Turns a private file retrieval result into call log view updates on the main thread. The
 * recording info text is hidden first; a thrown error or nonzero result code shows an error,
 * success refreshes the UI, and a null result with no error hides the recording view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import androidx.core.view.isVisible
import com.m800.sdk.core.file.LiveConnectFileDownloadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2

class PrivateFileRetrieveInfoCallback(private val fragment: NewCallLogFragment) :
    Function2<LiveConnectFileDownloadResult?, Throwable?, Unit> {

    override fun invoke(liveConnectFileDeleteResult: LiveConnectFileDownloadResult?, error: Throwable?) {
        CoroutineScope(Dispatchers.Main).launch {
            synchronized(this) {
                fragment.mBinding.tvCallRecordingInfo.isVisible = false

                if (error != null) {
                    fragment.showRetreiveInfoError(error)
                } else if (liveConnectFileDeleteResult != null) {
                    // A null errorCode counts as 0, that is, success.
                    if ((liveConnectFileDeleteResult.errorCode ?: 0) != 0) {
                        fragment.showErrorView(liveConnectFileDeleteResult.errorCode)
                    } else {
                        fragment.updateUI()
                    }
                } else {
                    fragment.hideRecordingView()
                }
            }
        }
    }
}
