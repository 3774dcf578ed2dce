package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The players of the audio clips shown in a chat room; the room releases them all when it closes.
 */
class AudioPlayerManager {

    private val players = mutableListOf<ExoPlayer>()

    /** Puts a player for the clip at url into the view, ready to play when the user taps play. */
    fun setupAudioPlayer(playerView: PlayerView, url: String) {
        playerView.player?.let { old ->
            old.release()
            players.remove(old)
        }
        val player = ExoPlayer.Builder(playerView.context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = false
            prepare()
        }
        players.add(player)
        playerView.player = player
    }

    fun releaseAllPlayer() {
        players.forEach { it.release() }
        players.clear()
    }
}
