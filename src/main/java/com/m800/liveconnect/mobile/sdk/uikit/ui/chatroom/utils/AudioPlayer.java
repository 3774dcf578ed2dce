/*
 * Plays one local audio file through a single MediaPlayer and reports state changes, errors and
 * playback position to one listener. A new path resets the player and prepares it asynchronously;
 * the prepared callback re-enters play() to start or seek using the position saved earlier. While
 * playing, a Handler task reports the position repeatedly until pause or completion. release()
 * ends use of the MediaPlayer for good.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;

import java.io.IOException;

public class AudioPlayer {

    /**
     * States are reported to the listener as these ints; the playback-ready states are PREPARED,
     * PAUSED, PLAYING and COMPLETED.
     */
    public static final int STATE_PLAYING = 4;
    public static final int STATE_COMPLETED = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PAUSED = 3;
    /**
     * Delay in milliseconds between position reports, so about 25 updates per second.
     */
    private static final int TIME_UPDATE_INTERNAL = 40;

    private static final String TAG = "AudioPlayer";


    private final PositionUpdateTask mPositionUpdateTask = new PositionUpdateTask();
    /**
     * Created with no Looper argument, so it posts to the thread that constructed this player.
     */
    private final Handler mHandler = new Handler();
    private final MediaPlayer mMediaPlayer;

    private Listener mListener;
    private String mCurrentFilePath;
    private int mState;
    /**
     * Seek target in milliseconds saved across asynchronous preparation; -1 means no seek.
     */
    private long mNextSeekPosition = -1;

    public AudioPlayer() {
        mMediaPlayer = new MediaPlayer();
        PlayerListener playerListener = new PlayerListener();

        mMediaPlayer.setOnPreparedListener(playerListener);
        mMediaPlayer.setOnErrorListener(playerListener);
        mMediaPlayer.setOnSeekCompleteListener(playerListener);
        mMediaPlayer.setOnCompletionListener(playerListener);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void play(String localFilePath) {
        play(localFilePath, -1);
    }

    /**
     * Returns -1 when the player is not ready, because MediaPlayer cannot be queried before
     * preparation.
     */
    private long getPlayPosition() {
        long position = -1;

        if (isPlaybackReady()) {
            position = mMediaPlayer.getCurrentPosition();
        }

        return position;
    }

    /**
     * Plays audio from file path at specified position
     * @param localFilePath
     * @param position Milliseconds from start of audio, -1 means play from start/current position
     */
    public void play(String localFilePath, long position) {
        if (TextUtils.isEmpty(localFilePath)) {
            return;
        }

        // Only a new path resets the player; the same path keeps the prepared source, which is how
        // the re-entry from onPrepared avoids a second prepare.
        if (!localFilePath.equals(mCurrentFilePath)) {
            mMediaPlayer.reset();
            mCurrentFilePath = localFilePath;

            try {
                mMediaPlayer.setDataSource(localFilePath);
                mMediaPlayer.prepareAsync();
                setState(STATE_PREPARING);
            } catch (IOException | IllegalStateException e) {
                // Clearing the path makes a retry with the same file rebuild the data source.
                mCurrentFilePath = null;
                setState(STATE_IDLE);
                handleLoadAudioError(e);
            }
        }

        // Saved even while preparing. For example, play("a.m4a", 1500) prepares, then onPrepared
        // calls play(), which reads 1500 back, seeks, and onSeekComplete starts playback.
        mNextSeekPosition = position;

        if (isPlaybackReady()) {
            if (mNextSeekPosition != -1) {
                // Playback is not started here; onSeekComplete starts it once the seek finishes.
                mMediaPlayer.seekTo((int) mNextSeekPosition);
            } else {
                mMediaPlayer.start();
            }

            // Reposting only on entering PLAYING keeps one position task queued rather than
            // stacking one per call.
            if (mState != STATE_PLAYING) {
                startWatchingPositionUpdate();
            }

            setState(STATE_PLAYING);
        }
    }

    private void startWatchingPositionUpdate() {
        mHandler.removeCallbacks(mPositionUpdateTask);
        mHandler.postDelayed(mPositionUpdateTask, TIME_UPDATE_INTERNAL);
    }

    private void stopWatchingPositionUpdate() {
        mHandler.removeCallbacks(mPositionUpdateTask);
    }

    /**
     * Picks the seek for the current state: the saved position after preparation, 0 after
     * completion to replay from the start, and -1 otherwise so a paused file resumes where it
     * stopped.
     */
    public void play() {
        long seekPosition = -1;

        switch (mState) {
            case STATE_PREPARED:
                seekPosition = mNextSeekPosition;
                break;
            case STATE_COMPLETED:
                seekPosition = 0;
                break;
        }

        play(mCurrentFilePath, seekPosition);
    }

    public void pause() {
        if (isPlaybackReady()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                setState(STATE_PAUSED);
                stopWatchingPositionUpdate();
            }
        }
    }

    /**
     * Needs a path and a state past preparation.
     */
    private boolean isPlaybackReady() {
        return (!TextUtils.isEmpty(mCurrentFilePath) &&
                (mState != STATE_IDLE && mState != STATE_PREPARING));
    }

    public int getState() {
        return mState;
    }

    /**
     * Pausing first stops the position task. The state is set directly to IDLE, so no listener is
     * notified, since the listener has already been cleared.
     */
    public void release() {
        pause();
        mCurrentFilePath = null;
        mListener = null;
        mState = STATE_IDLE;
        stopWatchingPositionUpdate();
        mMediaPlayer.reset();
        mMediaPlayer.release();
    }

    private void setState(int state) {
        MiscUtilsKt.getLogger().d(TAG, "audio player state: %s", state);

        // Every call is logged, but the listener hears only real changes.
        if (mState != state) {
            mState = state;
            if (mListener != null) {
                mListener.onAudioStateChanged(mState);
            }
        }
    }

    private void handleLoadAudioError(Exception e) {
        if (mListener != null) {
            mListener.onLoadAudioError(e);
        }
    }

    /**
     * The isPlaybackReady check keeps getPlayPosition from returning -1 to the listener.
     */
    private void updatePlayPosition() {
        if (mListener != null && isPlaybackReady()) {
            mListener.onPlayPositionUpdated(getPlayPosition());
        }
    }

    public interface Listener {

        void onLoadAudioError(Exception e);

        void onAudioStateChanged(int state);

        void onPlayPositionUpdated(long playPosition);

        void onAudioPlayerError(int what, int extra);
    }

    /**
     * Reports the position and then reposts itself, so it runs until its callbacks are removed.
     */
    private class PositionUpdateTask implements Runnable {

        @Override
        public void run() {
            updatePlayPosition();
            mHandler.postDelayed(mPositionUpdateTask, TIME_UPDATE_INTERNAL);
        }
    }

    private class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            setState(STATE_PREPARED);
            play();
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            MiscUtilsKt.getLogger().e(TAG, "what: %s, extra: %s", what, extra);
            if (mListener != null) {
                mListener.onAudioPlayerError(what, extra);
            }
            // Returning false makes MediaPlayer also call the completion listener. This error
            // listener is registered in the constructor.
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The final position is sent once more before the task stops, so the listener sees the
            // end position.
            setState(STATE_COMPLETED);
            updatePlayPosition();
            stopWatchingPositionUpdate();
        }

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // Clearing the target keeps a later play() after preparation from seeking again to a
            // stale position.
            mNextSeekPosition = -1;
            mMediaPlayer.start();
        }
    }
}
