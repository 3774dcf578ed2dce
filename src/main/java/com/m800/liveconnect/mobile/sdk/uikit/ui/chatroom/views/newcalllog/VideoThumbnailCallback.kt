package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the result of downloading the thumbnail of a video recording.
 * @property fragment NewCallLogFragment whose image loader shows the thumbnail.
 * @property binding Contains the view component of recording info layout.
 */
internal class VideoThumbnailCallback(
    private val fragment: NewCallLogFragment,
    private val binding: LcNewCallLogRecordingInfoBinding
) : (LiveConnectMessage.LiveConnectFileInfo?, Throwable?) -> Unit {

    override fun invoke(input: LiveConnectMessage.LiveConnectFileInfo?, error: Throwable?) {
        // The error is only logged, not returned. Any input that arrives with it is still used
        // below.
        error?.let {
            getLogger().errorException(
                "LC#" + CoroutineScope::class.java.simpleName,
                "showDetailFileVideoView downloadThumbnailFile error",
                error
            )
        }

        // The ImageView must be touched on the main thread, and this callback may run on another
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            input?.thumbnail?.let {
                // A null or empty thumbnail path loads nothing, so the thumbnail view keeps
                // whatever it showed before.
                if (it.isNotEmpty()) {
                    fragment.mImageLoader.loadFullImage(File(it), binding.videoRecording.ivThumbnail, true)
                }
            }
        }
    }
}
