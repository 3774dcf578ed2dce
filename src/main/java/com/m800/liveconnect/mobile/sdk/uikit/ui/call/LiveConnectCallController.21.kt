package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.md5
import java.security.NoSuchAlgorithmException
import java.util.Observable
import java.util.Observer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LiveConnectCallController: LifecycleObserver {

    companion object {

        private val lock: ReentrantLock = ReentrantLock()
    }
    class CallVideoMediaPlayer: Observable() {

        companion object {

            private var instance: CallVideoMediaPlayer? = null
            private val lock: ReentrantLock = ReentrantLock()

            /**
             * The lock makes creation happen once even when several threads ask at the same time.
             */
            fun getInstance(): CallVideoMediaPlayer {
                lock.withLock {
                    if (instance == null) {
                        instance = CallVideoMediaPlayer()
                    }
                    return instance!!
                }
            }
        }

        private var mediaPlayer: MediaPlayer? = null
        private var needRingtone: Boolean? = false
        private var handler: Handler = Handler(Looper.getMainLooper())

        fun setDisplay(surfaceHolder: SurfaceHolder?) {
            // post() returns false when the main looper is exiting and the runnable was not
            // queued; that case is treated as an error and tears the player down via handleError.
            val result = handler.post {
                getLogger().i(
                    TAG,
                    "setDisplay, surfaceHolder=$surfaceHolder, mediaPlayer=${mediaPlayer}"
                )
                try {
                    mediaPlayer?.setDisplay(surfaceHolder)
                } catch (error: Exception) {
                    getLogger().w(TAG, "setDisplay error=$error")
                }
            }
            getLogger().i(TAG, "setDisplay, result=$result")
            if (!result) {
                handleError()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun addObserver(o: Observer?) {
            super.addObserver(o)
            if (isPlaying()) {
                setChanged()
                notifyObservers()
            }
        }

        private fun isVideoNeedMute(isMediaStarted: Boolean, isIncoming: Boolean): Boolean {
            // needRingtone is nullable; only an explicit true mutes, so null behaves like false.
            if (needRingtone == true) return true
            if (isMediaStarted) return true
            val currentCallSession = LiveConnectCallController.getInstance().getCurrentCallSession()
            if (currentCallSession?.isRemoteBusy() == true) return true
            // An outgoing off-net call whose media has started is muted even when isMediaStarted
            // passed in was false, because the session's own flag is checked here.
            if (currentCallSession?.callInfo?.direction == CinnoxCallSession.Direction.OUTGOING &&
                currentCallSession!!.callInfo.callType == CinnoxCallSession.CallType.OFFNET &&
                currentCallSession.isMediaStarted
            ) return true

            return false
        }

        private fun handleError() {
            // With no current activity no dialog is shown and deInit is not called, so the player
            // is left as it was.
            LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
                activity.runOnUiThread {
                    showGeneralErrorDialog(activity)
                    deInit()
                }
            } ?: run {
                getLogger().w(TAG, "Can't get current activity")
            }
        }

        private fun isPlaying(): Boolean {
            // isPlaying can throw when the player is in an invalid state; that is reported as not
            // playing rather than propagated.
            return try {
                mediaPlayer?.isPlaying == true
            } catch (e: Exception) {
                getLogger().w(TAG, "isPlaying, error: $e")
                false
            }
        }

        @Throws(NoSuchAlgorithmException::class)
        private fun getVideoUri(sdk: LiveConnectCore, sourceUri: Uri?): Uri {
            val fileManager = (sdk as? LiveConnectInternalCore)?.fileManager
            if (fileManager != null && sourceUri != null) {
                val sourceString = sourceUri.toString()
                // The md5 of the source URI is the cache key, so the same URI always maps to the
                // same local file; md5 may throw NoSuchAlgorithmException, declared above.
                val messageId = md5(sourceString)
                fileManager.getLocalFile(messageId, sourceString, M800FileCategory.OTHER)?.let { file ->
                    if (file.exists()) {
                        return Uri.fromFile(file)
                    }
                }
                // Not cached yet: start caching it and play from the source meanwhile.
                fileManager.downloadFile(
                    messageId,
                    sourceString,
                    M800FileCategory.OTHER,
                    object : ProgressListener {
                        override fun onProgress(progress: Int) {
                            getLogger().i(TAG, "downloadFile, url=$sourceString, progress=$progress")
                        }
                    },
                    { _ -> }
                )
                return sourceUri
            }
            // Used when there is no internal file manager or no source URI; it points at a video
            // bundled in the app's raw resources.
            return Uri.parse("android.resource://${sdk.context.packageName}/raw/lcc5_demo_videocombine")
        }

        private fun getAudioUsage(isIncoming: Boolean, mute: Boolean): Int {
            // Incoming calls always use the ringtone usage regardless of mute; for outgoing calls
            // mute selects media usage, otherwise voice communication.
            return if (isIncoming) {
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            } else {
                if (mute) AudioAttributes.USAGE_MEDIA
                else AudioAttributes.USAGE_VOICE_COMMUNICATION
            }
        }
    }

    enum class MultiCallHandleType {
        NO_ACTION,
        ALREADY_IN_HANDLING,
        TOO_MANY_DIRECT_CALL,
        ALREADY_IN_OTHER_CALL,
        ACTIVELY_JOIN_CONFERENCE_CALL
    }

    private var needRingtone = true

}

// Log tag "LC#" plus the simple name of the receiver's class; anonymous classes use the
// name part between the package and the first '$', companions their enclosing class.
private inline val <reified T : Any> T.TAG: String
    get() {
        // Example: for a class named com.a.Foo$1 the anonymous branch yields "Foo", so the tag is
        // "LC#Foo"; this relies on the name containing a '$', which anonymous class names do.
        val name = when {
            T::class.java.isAnonymousClass -> T::class.java.name.run {
                substring(indexOfLast { it == '.' } + 1, indexOfFirst { it == '$' })
            }
            // If a companion has no enclosing class the name is null and the tag becomes
            // "LC#null".
            T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
            else -> T::class.java.simpleName
        }
        return "LC#$name"
    }
