/*
 * Plays call ringtones through one MediaPlayer at a time, holding audio focus while they sound,
 * and forwards focus changes to weakly held listeners. playRingtone runs under a ReentrantLock: it
 * stops any current player, builds a new one from a bundled asset or a given URI, sets looping and
 * the completion and error handlers, requests transient exclusive focus and, only when focus is
 * granted, prepares asynchronously and starts. stopRingtone is the single teardown path, reached
 * from playRingtone, completion, errors and focus failure; it releases the player, clears the
 * field and abandons focus. Because the lock is reentrant, playRingtone can call stopRingtone
 * while holding it.
 */
package com.m800.sdk.call.internal.impl

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import com.m800.sdk.call.internal.InternalRingerController
import com.m800.sdk.call.internal.InternalRingerController.RingtoneControllerListener
import com.m800.sdk.core.internal.logger.M800Logger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.call.internal.api.RingtoneController

internal class RingtoneControllerImpl(
        private val context: Context,
        private val logger: M800Logger,
        sdkFactory: CallSdkFactory
): AudioManager.OnAudioFocusChangeListener, InternalRingerController, RingtoneController {
    private val tag = RingtoneControllerImpl::class.java.simpleName
    private val listeners: CopyOnWriteArrayList<WeakReference<RingtoneControllerListener>>
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Construction fails with RINGTONE_CONTROLLER_ERROR when the factory returns no AudioManager,
     * so later calls use it without null checks.
     */
    private val audioManager: AudioManager = sdkFactory.getAudioManager(context, logger) ?:
            throw CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_CONTROLLER_ERROR, "Unable to get audio manager")

    /**
     * Lazy because AudioFocusRequest exists only from API 26; only the O-and-above branches touch
     * it, and request and abandon share this one instance.
     */
    private val audioFocusRequest: AudioFocusRequest by lazy {
        buildFocusRequest()
    }
    private val locker = ReentrantLock()

    init {
        listeners = CopyOnWriteArrayList<WeakReference<RingtoneControllerListener>>()
    }

    /**
     * Duplicates are found by comparing referents, so adding the same listener twice returns false
     * the second time.
     */
    override fun addRingtoneControllerListener(listener: RingtoneControllerListener): Boolean {
        val cmp = fun(it: WeakReference<RingtoneControllerListener>): Boolean = it.get() == listener
        return if (listeners.any(cmp)) { false }
               else                    { listeners.add(WeakReference(listener)) }
    }

    /**
     * Removes only the first reference whose referent equals the listener; returns false when none
     * matches.
     */
    override fun removeRingtoneControllerListener(listener: RingtoneControllerListener): Boolean {
        val cmp = fun(it: WeakReference<RingtoneControllerListener>): Boolean = it.get() == listener
        val ref = listeners.firstOrNull(cmp)
        return ref?.let { listeners.remove(it) } ?: false
    }

    /**
     * toStreamTypeOrUsage supplies a usage on Lollipop and later but a stream type below it; any
     * failure is logged and rethrown as RINGTONE_PLAY_ERROR.
     */
    override fun createMediaPlayer(type: CinnoxRingtoneType): MediaPlayer {
        logger.i(tag, "createMediaPlayer : RingtoneType=$type")
        return try {
            MediaPlayer().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(type.toStreamTypeOrUsage()).build())
                } else {
                    this.setAudioStreamType(type.toStreamTypeOrUsage())
                }
            }
        } catch (e: Exception) {
            logger.e(tag, "createMediaPlayer : create failed:", e)
            throw CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_PLAY_ERROR, e.toString())
        }
    }

    /**
     * Receives changes from both the O-and-later focus request and the older listener-based
     * request.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        logger.d(tag, "onAudioFocusChange : focusChange=$focusChange")
        notifyListeners { it.onRingtoneAudioFocusChanged(focusChange) }
    }

    override fun playRingtone(type: CinnoxRingtoneType, callback: ((Boolean, Throwable?) -> Unit)?, audioFilePath: String?) {
        locker.withLock {
            logger.i(tag, "playRingtone : audioFile=$audioFilePath")
            // Releases the previous player and abandons its focus before a new player replaces the
            // field.
            stopRingtone()
            try {
                mediaPlayer = createMediaPlayer(type)
                when (audioFilePath) {
                    // With no path, the type's bundled asset is read through its descriptor,
                    // offset and length; otherwise the string is parsed as a content or file URI.
                    null -> context.assets.openFd(type.defaultRingtoneFileName)
                            .let { mediaPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                    else -> mediaPlayer!!.setDataSource(context, Uri.parse(audioFilePath))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logger.e(tag, "playRingtone : exception=$e")
                // On a setup failure the callback receives false with the exception, and focus is
                // never requested.
                return callback?.invoke(false, e) ?: Unit
            }
            // Loop the media file only for CALL_OUT_TONE, CALL_IN_RING_TONE, HOLD_TONE,
            // MULTI_CALL_IN_RING_TONE, RECONNECTING
            mediaPlayer?.isLooping = type.isLoopType()
            // Only non-looping types reach this, since a looping MediaPlayer does not report
            // completion.
            mediaPlayer?.setOnCompletionListener {
                // Stop the player when it finished playing the media file
                stopRingtone()
            }
            // Returning true keeps MediaPlayer from also calling the completion listener after
            // this error.
            mediaPlayer?.setOnErrorListener { _, what, extra ->
                stopRingtone()
                callback?.invoke(false, CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_PLAY_ERROR, "OnError : Error code=$what, Extra code=$extra"))
                // Return true if the method handled the error
                // Return false, or don't define a listener, to signal that the error was not handled
                true
            }
            // Focus is requested after the handlers are set but before preparing, so nothing is
            // prepared or played without focus.
            val requestResult = requestAudioFocus()
            if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                logger.w(tag, "playRingtone : Failed to request audio focus")
                stopRingtone()
                callback?.invoke(false, CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_PLAY_ERROR, "Failed to request audio focus."))
            } else if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                logger.d(tag, "playRingtone : request audio focus successfully")
                // Success is reported later, from the prepared callback, after the lock has
                // already been released.
                mediaPlayer?.setOnPreparedListener {
                    logger.d(tag, "onPrepared : start media player")
                    it.start()
                    callback?.invoke(true, null)
                }
                mediaPlayer?.prepareAsync()
            } else {
                logger.w(tag, "playRingtone : request audio focus unknown error=$requestResult")
                stopRingtone()
                callback?.invoke(false, CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_PLAY_ERROR, "Unknown request result=$requestResult"))
            }
        }
    }

    /**
     * Returns null on success or a RINGTONE_STOP_ERROR exception when stop throws
     * IllegalStateException; either way the finally block releases the player and abandons focus,
     * even when no player exists.
     */
    override fun stopRingtone(): CinnoxCallSdkException? {
        return locker.withLock {
            logger.i(tag, "stopRingtone")
            try {
                // stop is called only while playing, so a player that is still preparing or was
                // never started goes straight to release.
                when (mediaPlayer?.isPlaying) {
                    true -> mediaPlayer?.stop()
                    else -> null
                }
                null
            } catch (e: IllegalStateException) {
                logger.errorException(tag,"stopRingtone : stop failed", e)
                CinnoxCallSdkException(CinnoxCallSdkError.RINGTONE_STOP_ERROR, "Failed when trying to stop a media player...")
            } finally {
                mediaPlayer?.release()
                mediaPlayer = null
                abandonAudioFocus()
            }
        }
    }

    /**
     * Reads the field without the lock, so it can race with a concurrent play or stop.
     */
    override fun isPlayingRingtone(): Boolean = mediaPlayer?.isPlaying ?: false

    /**
     * Looping types repeat until stopRingtone is called; all other types play once and stop
     * themselves through the completion listener.
     */
    private fun CinnoxRingtoneType.isLoopType(): Boolean {
        return when (this) {
            CinnoxRingtoneType.CALL_OUT_TONE,
            CinnoxRingtoneType.CALL_IN_RING_TONE,
            CinnoxRingtoneType.HOLD_TONE,
            CinnoxRingtoneType.MULTI_CALL_IN_RING_TONE,
            CinnoxRingtoneType.RECONNECTING -> true
            else -> false
        }
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners added during a notification are
     * not called that round; cleared references are removed after the loop.
     */
    private fun notifyListeners(block: (RingtoneControllerListener) -> Unit) {
        val staleListeners = mutableListOf<WeakReference<RingtoneControllerListener>>()
        listeners.forEach {
            it .get()
                ?.also { block(it) }
                ?: staleListeners.add(it)
        }
        staleListeners.forEach(listeners::remove)
    }

    /**
     * Returns the AudioManager request result code; before O it uses STREAM_RING with this object
     * as the change listener.
     */
    override fun requestAudioFocus(): Int {
        logger.d(tag, "requestAudioFocus")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest)
        }
        else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(this, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
        }
    }

    /**
     * Transient exclusive gain asks other apps to stay silent for as long as the ringtone holds
     * focus.
     */
    private fun buildFocusRequest(): AudioFocusRequest {
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setOnAudioFocusChangeListener(this)
                .build()
    }

    /**
     * Runs on every stopRingtone, including when focus was never requested.
     */
    override fun abandonAudioFocus() {
        logger.d(tag, "abandonAudioFocus")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }
}
