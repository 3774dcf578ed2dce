/*
 * Mutable playback record: a nullable state that stays null until it is set, and the current play
 * position, which starts at 0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

internal class MediaPlayback {

    var state: State? = null
    var currentPlayPosition: Long = 0L

    enum class State {
        STATE_PLAYING, STATE_PAUSED, STATE_FINISHED;

        val isPlaying: Boolean
            get() = this == STATE_PLAYING

        val isFinished: Boolean
            get() = this == STATE_FINISHED
    }
}
