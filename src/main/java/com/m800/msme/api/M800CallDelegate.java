/*
 * Callback contract through which a call reports its life to listeners. It covers dialing,
 * progress, answering, talking, remote and local hold, termination and teardown, and reconnection
 * attempts. Media events report offers, accept and reject, removal, stream loss and resume, and
 * route changes. It also reports local and remote video views, file playback and network quality
 * figures.
 */
package com.m800.msme.api;

import android.view.SurfaceView;

import com.m800.msme.api.M800Call.M800CallMediaType;
import com.m800.msme.jni.EMsmeMediaType;

import java.util.Map;

import javax.annotation.Nonnull;

public interface M800CallDelegate
{
    void callDial(M800Call aCall);
    /**
     * The params map is marked non-null, while callTerminated's map has no annotation and may need
     * a null check.
     */
    void callProgress(M800Call aCall, int code, @Nonnull Map<String, String> aParams);
    void callAnswering(M800Call aCall);
    void callEstablishing(M800Call aCall);
    void callBeginTalking(M800Call aCall);
    void callHoldByRemote(M800Call aCall);
    void callUnHoldByRemote(M800Call aCall);
    void callTerminated(M800Call aCall, int aStatusCode, Map<String, String> params);

    /**
     * aNextRetryIn is the wait before the next attempt; aWillRetry tells whether one follows.
     */
    void callReconnecting(M800Call aCall, int aNextRetryIn, boolean aWillRetry);
    void callFailedToReconnect(M800Call aCall,  int mReasonCode);

    void callMediaSecurity(M800Call aCall, boolean aSecure);

    void callWillDestroy(M800Call aCall);

    void callEvLocalSurfaceViewCreated(M800Call aCall, SurfaceView aView);
    void callEvRemoteSurfaceViewCreated(M800Call aCall, SurfaceView aView);

    void callWillStartMedia(M800Call aCall, long aMediaId);
    void callNewMediaOffer(M800Call aCall, M800CallMediaType aMediaType);
    /**
     * Media events from here to callMediaStreamLost carry the media kind and a numeric media id,
     * which callWillStartMedia also passes.
     */
    void callMediaRejected(M800Call aCall, M800CallMediaType aMediaType, long aMediaId);
    void callMediaAccepted(M800Call aCall, M800CallMediaType aMediaType, long aMediaId);
    void callMediaRemoved(M800Call aCall, M800CallMediaType aMediaType, long aMediaId);
    void callMediaStreamResumed(M800Call aCall, M800CallMediaType aMediaType, long aMediaId);
    void callMediaStreamLost(M800Call aCall, M800CallMediaType aMediaType, long aMediaId);
    /**
     * Takes the JNI-level EMsmeMediaType, not M800CallMediaType like the other media callbacks.
     */
    void callMediaRouteChanged(M800Call aCall, EMsmeMediaType aMediaType);

    void callHoldByLocal(M800Call aCall);
    void callUnholdByLocal(M800Call aCall);

    void callStartPlayingFilePlayback(M800Call aCall);
    void callRestartPlayingFilePlayback(M800Call aCall);
    void callFailedToPlayFilePlayback(M800Call aCall);

    /**
     * Passes packet-loss and jitter counts for the given call.
     */
    void networkQualityReport(M800Call aCall, long aPktLost, long aJitter);
}
