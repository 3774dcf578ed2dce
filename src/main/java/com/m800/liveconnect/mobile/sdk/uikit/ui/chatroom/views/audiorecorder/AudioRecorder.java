/*
 * Contract for a voice recorder: prepare, start, then stop or cancel, and release when done, with
 * outcomes and errors reported through a listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder;

import java.io.File;

public interface AudioRecorder {
    void prepare();
    void prepare(int maxAudioDuration);
    void startRecording();
    void stopRecording();
    void cancelRecording();
    void release();
    void setListener(Listener listener);

    interface Listener {
        void onAudioRecorderStateChanged(int state, File recordedFile);

        void onAudioRecorderError(int error);

        void onAudioMaxDurationReached();
    }
}
