package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.LocaleUtil
import java.util.Observable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class LiveConnectCallController : LifecycleObserver {
    private var needRingtone = true

    /**
     * Singleton player for a call's background video; observers are notified each time a new
     * player has been prepared and started.
     */
    class CallVideoMediaPlayer : Observable() {
        private var mediaPlayer: MediaPlayer? = null
        private var needRingtone: Boolean? = false

        companion object {
            fun getInstance(): CallVideoMediaPlayer {
                // The lock makes concurrent first calls share one instance instead of each
                // creating their own.
                lock.lock()
                try {
                    if (instance == null) instance = CallVideoMediaPlayer()
                    return instance!!
                } finally {
                    lock.unlock()
                }
            }
        }

        private lateinit var handler: Handler
        private var videoUri: Uri? = null
        internal fun start(isIncoming: Boolean, isMediaStarted: Boolean) {
            // A second start while a video is already playing is ignored, so only one player loops
            // at a time.
            if (isPlaying()) {
                logger.w(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, is already playing"
                )
                return
            }
            // All setup runs on the handler's thread; if the post is not accepted, handleError
            // runs instead.
            val result = handler.post {
                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, isIncoming=$isIncoming, isMediaStarted=$isMediaStarted, mediaPlayer=$mediaPlayer"
                )
                val sdk = LiveConnectCore.defaultInstance ?: return@post

                val error = Ref.ObjectRef<Throwable?>()
                // runBlocking holds the handler thread until the visitor configuration is fetched;
                // a failure only gets logged, and the call goes on with no appearance.
                val vc = runBlocking {
                    sdk.fetchVisitorConfiguration()
                        .apply { error.element = this.error }
                        .getOrNull()
                }
                error.element?.let {
                    logger.errorException(
                        "LC#${CallVideoMediaPlayer::class.simpleName}",
                        "start, get visitor configuration fail.",
                        it
                    )
                }
                val language = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
                val appearance = vc?.getAppearance(language)
                // set background sound off
                needRingtone = appearance?.isCallBackgroundSoundOff ?: false

                val videoSourceUri = appearance?.callBackground?.videoUri
                val uri = getVideoUri(sdk, videoSourceUri)
                this.videoUri = uri
                // With no video URI no player is created, and the stored videoUri is cleared to
                // null.
                if (uri == null) return@post

                val mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(sdk.context, uri)
                mediaPlayer.isLooping = true

                val isMute = isVideoNeedMute(isMediaStarted, isIncoming)
                // Volume 0.0 or 1.0 on both channels, so the video is either silent or full
                // volume.
                mediaPlayer.setVolume(if (isMute) 0.0f else 1.0f, if (isMute) 0.0f else 1.0f)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val type = getAudioUsage(isIncoming, isMute)
                    mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(type).build())
                } else {
                    // Before Android O the stream type is set in place of audio attributes: ring
                    // for incoming calls, voice call otherwise.
                    mediaPlayer.setAudioStreamType(
                        if (isIncoming) AudioManager.STREAM_RING else AudioManager.STREAM_VOICE_CALL
                    )
                }
                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, mediaPlayer.prepare - start"
                )

                try {
                    // A failed prepare abandons this attempt and keeps any earlier player.
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    logger.w(
                        "LC#${CallVideoMediaPlayer::class.simpleName}",
                        "start, mediaPlayer.prepare error:$e"
                    )
                    return@post
                }

                logger.i(
                    "LC#${CallVideoMediaPlayer::class.simpleName}",
                    "start, mediaPlayer.prepare - end"
                )
                mediaPlayer.start()

                // The earlier player is reset only after the new one has started.
                this.mediaPlayer?.reset()

                this.mediaPlayer = mediaPlayer

                setChanged()
                notifyObservers()
            }
            logger.i(
                "LC#${CallVideoMediaPlayer::class.simpleName}",
                "start, result=$result"
            )
            if (!result) handleError()
        }
    }
}
