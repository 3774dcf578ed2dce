package com.m800.sdk.call.internal

import android.media.MediaPlayer

import com.m800.sdk.call.internal.api.CinnoxRingtoneType

/**
 * Internal ringer controller
 */
internal interface InternalRingerController {

    /**
     * Lets callers react to focus changes reported for the ringtone, using the same focus-change
     * codes as AudioManager.
     */
    interface RingtoneControllerListener {
        /**
         * Called when the audio focus of the ringtone changes.
         */
        fun onRingtoneAudioFocusChanged(focusChange: Int)
    }

    /**
     * Create a media player for the given ringtone type
     * @param type the ringtone type
     * @return a created media player
     */
    fun createMediaPlayer(type: CinnoxRingtoneType): MediaPlayer

    /**
     * Try requesting audio focus
     * @return the focus result, see [android.media.AudioManager.requestAudioFocus]
     */
    fun requestAudioFocus(): Int

    /**
     * Abandon audio focus
     */
    fun abandonAudioFocus()

    /**
     * Add listener
     * @param listener the controller listener
     * @return whether the given listener is added
     */
    fun addRingtoneControllerListener(listener: RingtoneControllerListener): Boolean

    /**
     * Remove listener
     * @param listener the controller listener
     * @return whether the given listener is removed
     */
    fun removeRingtoneControllerListener(listener: RingtoneControllerListener): Boolean
}
