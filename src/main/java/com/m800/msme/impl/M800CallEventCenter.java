/*
 * Receives per-call event callbacks from the native MSME layer and relays each one to the
 * application delegates registered for that call. The single shared instance keeps a two-level map
 * from call ID to delegate key to delegate. addCallDelegate and removeCallDelegate edit that map,
 * and the event callbacks read it through getSessionDelegates. A callback turns its MSMECallRef
 * into the SDK call object with M800CallImpl.getCall and converts native arguments, such as media
 * type, numeric codes and StringMap info, into SDK types. Most callbacks then call the matching
 * delegate method on each registered delegate, each call inside its own try block. The
 * establishing, media-accepted and will-start-media callbacks switch audio communication mode on
 * before notifying delegates, and callTerminated switches it off. Delegates must be registered
 * under a call ID before that call's events arrive, or those events reach no one.
 */
package com.m800.msme.impl;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800Audio;
import com.m800.msme.api.M800Call;
import com.m800.msme.api.M800CallDelegate;
import com.m800.msme.jni.EMsmeMediaType;
import com.m800.msme.jni.MSMECallDelegate;
import com.m800.msme.jni.MSMECallRef;
import com.m800.msme.jni.StringMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MSME call delegate.
 * 
 * This class wraps MSMECallDelegate and distributes callback invocations to the delegates set by the applications.
 * 
 */
public class M800CallEventCenter extends MSMECallDelegate {

    /**
     * Created eagerly when the class loads. With the private constructor, getInstance returns the
     * same object on every call, so all registrations share one map.
     */
    private static M800CallEventCenter ourInstance = new M800CallEventCenter();

    private static String TAG = "M800CallEventCenter";

    /**
     * The outer key is the call ID string from M800Call.callID(), and the inner key is the
     * delegate's hashCode as a decimal string. Both levels are ConcurrentHashMap, which rejects
     * null keys and values. It also lets callbacks iterate delegates while another thread adds or
     * removes them, without a ConcurrentModificationException.
     */
    private Map<String, Map<String, M800CallDelegate>> _callDelegates = new ConcurrentHashMap<String, Map<String, M800CallDelegate>>();

    private M800CallEventCenter() {
    }

    public static M800CallEventCenter getInstance() {
        return ourInstance;
    }

    /**
     * Resolves the delegate map a callback should iterate. The fallback maps are new HashMaps that
     * are never stored in _callDelegates, so anything put into them is lost; callers only read
     * their values.
     */
    private Map<String, M800CallDelegate> getSessionDelegates(M800Call callSession) {
        Map<String, M800CallDelegate> result = null;
        if (callSession == null) {
            // This should never happen.
            Log.e(TAG, "Error: invalid parameter - call is null.");
            // With a null call this method returns an empty map, so a callback whose call lookup
            // yields null notifies no delegate.
            result = new HashMap<String, M800CallDelegate>();
        } else {
            String callId = callSession.callID();
            // Lookup is by call ID string. A delegate reaches a callback only if the call object
            // given at registration reported the same ID as the call object getCall returns in
            // that callback.
            result = _callDelegates.get(callId);
            if (result == null) {
                result = new HashMap<String, M800CallDelegate>();
            }
        }

        // Returns the registered map for this call ID, or a fresh empty map when none is registered
        // or when callSession is null.
        return result;
    }

    /**
     * Adds a delegate for monitoring the call's events, e.g. states, quality.
     * 
     * @param callSession The call session the delegate is monitoring.
     * @param delegate The delegate.
     */
    public void addCallDelegate(M800Call callSession, M800CallDelegate delegate) {
        Log.d(TAG, "addCallDelegate:" + delegate);

        // Both null checks log and return without touching the map, so a bad argument registers
        // nothing and throws nothing.
        if (callSession == null) {
            Log.e(TAG, "Error: invalid parameter - call session is null.");
            return;
        }

        if (delegate == null) {
            Log.e(TAG, "Error: cannot add null delegate.");
            return;
        }

        String callId = callSession.callID();
        Log.d(TAG, "addCallDelegate for call:" + callId);
        // The inner map is created on the first delegate for a call ID and reused by later adds
        // for that call.
        Map<String, M800CallDelegate> delegateMap = _callDelegates.get(callId);
        if (delegateMap == null) {
            delegateMap = new ConcurrentHashMap<String, M800CallDelegate>();
            _callDelegates.put(callId, delegateMap);
        }

        // Example: a delegate whose hashCode is -42 gets the key "-42". Because identity is by
        // hash, adding the same object twice does nothing. A different delegate with an equal
        // hashCode is also treated as already present and is not added.
        String delegateKey = String.valueOf(delegate.hashCode());
        if (delegateMap.containsKey(delegateKey)) {
            Log.w(TAG, "Warning: already had this delegate:" + delegate);
            return;
        }

        delegateMap.put(delegateKey, delegate);

        Log.d(TAG, "addCallDelegate()-Exit");
    }

    /**
     * Removes a call delegate.
     * 
     * @param callSession The call session the delegate is monitoring.
     * @param delegate The delegate.
     */
    public void removeCallDelegate(M800Call callSession, M800CallDelegate delegate) {
        Log.d(TAG, "removeCallDelegate:" + delegate);

        // Null arguments log and return, leaving the map unchanged.
        if (callSession == null) {
            Log.e(TAG, "Error: invalid parameter - call session is null.");
            return;
        }

        if (delegate == null) {
            Log.w(TAG, "Warning: cannot remove null delegate");
            return;
        }

        String callId = callSession.callID();
        Log.d(TAG, "removeCallDelegate for call:" + callId);
        Map<String, M800CallDelegate> delegateMap = _callDelegates.get(callId);
        // No map for this call ID means no delegate was ever added for it, so there is nothing to
        // remove.
        if (delegateMap == null) {
            Log.d(TAG, "Not contains this delegate.");
            return;
        }

        // Removes whichever delegate is stored under the same hash key, and an absent key is
        // ignored. The inner map stays in _callDelegates even when it becomes empty, so a later
        // add for the same call reuses it.
        delegateMap.remove(String.valueOf(delegate.hashCode()));

        Log.d(TAG, "removeCallDelegate()-Exit");
    }

    /**
     * MSMECallDelegate implementation
     */
    @Override
    public boolean isNeedToRemove() {
        return false;
    }

    @Override
    public void callAnswered(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callAnswered");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
        }
    }

    @Override
    public void callAnswering(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callAnswering");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
        }
    }

    @Override
    public void callBeginTalking(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callBeginTalking");
        // getCall maps the native reference to the SDK call object, and that one object is passed
        // to every delegate in the loop.
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        // Delegates run synchronously on the thread delivering the callback. They run in the map's
        // iteration order, which is not registration order.
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                // Each delegate has its own try block, so an exception from one is logged and the
                // remaining delegates still run. Only Exception is caught: an Error thrown by a
                // delegate leaves the loop and propagates to whoever invoked this callback.
                try {
                    delegate.callBeginTalking(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callDial(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callDial");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // The native reason argument is not forwarded; delegates receive only the
                    // call.
                    delegate.callDial(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called when the call session is establishing the media connection.
     */
    @Override
    public void callEstablishing(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callEstablishing");
        M800Call call = M800CallImpl.getCall(callSession.lock());
        // Set audio communication mode as early as possible.
        if (call != null) {
            Log.d(TAG, "callEstablishing - setCommuicationMode to true for call " + call.callID());
            M800Audio audio = M800Factory.getAudio();
            // If no audio object is available, the mode stays as it was, but the delegates below
            // are still notified.
            if (audio != null) {
                audio.setCommunicationMode(true, false, call.callID());
            }
        }

        // If getCall returned null, the audio step above is skipped, and getSessionDelegates(null)
        // returns an empty map, so no delegate runs here.
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callEstablishing(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callFailedToPlayFilePlayback(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callFailedToPlayFilePlayback");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callFailedToPlayFilePlayback(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callFailedToReconnect(MSMECallRef callSession, int reason) {
        Log.d(TAG, "callFailedToReconnect");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // The reason here is an int and reaches the delegate unchanged, unlike the
                    // long reasons that most other callbacks drop.
                    delegate.callFailedToReconnect(call, reason);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callHoldByLocal(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callHoldByLocal");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callHoldByLocal(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callHoldByRemote(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callHoldByRemote");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callHoldByRemote(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMediaAccepted(MSMECallRef callSession, EMsmeMediaType type, long direction) {
        Log.d(TAG, "callMediaAccepted: " + type);
        M800Call call = M800CallImpl.getCall(callSession.lock());

        // Set audio communication mode as early as possible.
        if (call != null) {
            Log.d(TAG, "callMediaAccepted - setCommuicationMode to true for call " + call.callID());
            M800Audio audio = M800Factory.getAudio();
            if (audio != null) {
                audio.setCommunicationMode(true, false, call.callID());
            }
        }

        // Only eMSME_MEDIA_VIDEO maps to video. Every other media type, including a null type, is
        // reported as audio.
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // direction is passed through as the raw native value without conversion.
                    delegate.callMediaAccepted(call, callMediaType, direction);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMediaRejected(MSMECallRef callSession, EMsmeMediaType type, long direction) {
        Log.d(TAG, "callMediaRejected: " + type);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        // Uses the same media type mapping as callMediaAccepted, but a rejection does not change
        // the audio communication mode.
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callMediaRejected(call, callMediaType, direction);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMediaRemoved(MSMECallRef callSession, EMsmeMediaType type, long direction) {
        Log.d(TAG, "callMediaRemoved: " + type);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callMediaRemoved(call, callMediaType, direction);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMediaStreamLost(MSMECallRef callSession, EMsmeMediaType type, long direction) {
        Log.d(TAG, "callMediaStreamLost: " + type);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        // Lost and resumed streams use the same audio/video mapping, and neither touches the audio
        // communication mode.
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callMediaStreamLost(call, callMediaType, direction);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMediaStreamResumed(MSMECallRef callSession, EMsmeMediaType type, long direction) {
        Log.d(TAG, "callMediaStreamResumed: " + type);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callMediaStreamResumed(call, callMediaType, direction);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callMuted(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callMuted");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
        }
    }

    @Override
    public void callNewMediaOffer(MSMECallRef callSession, EMsmeMediaType type) {
        Log.d(TAG, "callNewMediaOffer: " + type);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        M800Call.M800CallMediaType callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_AUDIO;
        if (type == EMsmeMediaType.eMSME_MEDIA_VIDEO) {
            callMediaType = M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO;
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // A new media offer carries no direction, so only the mapped type is passed
                    // along with the call.
                    delegate.callNewMediaOffer(call, callMediaType);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callProgress(MSMECallRef callSession, long code, StringMap info) {
        Log.d(TAG, "callProgress");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        // The native StringMap is converted once before the loop, and the same params object is
        // handed to every delegate.
        Map<String, String> params = M800Utils.fromStringMap(info);
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // The long code is narrowed to int by keeping its low 32 bits. For example,
                    // 180 stays 180, while 4294967297 would arrive as 1.
                    delegate.callProgress(call, (int)code, params);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callReconnecting(MSMECallRef callSession, int attempts, boolean isPeer) {
        Log.d(TAG, "callReconnecting - attempts: " + attempts + "isPeer: " + isPeer);
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // attempts and isPeer are forwarded unchanged; no counting or filtering of
                    // attempts happens here.
                    delegate.callReconnecting(call, attempts, isPeer);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callRestartPlayingFilePlayback(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callRestartPlayingFilePlayback");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callRestartPlayingFilePlayback(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callStartPlayingFilePlayback(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callStartPlayingFilePlayback");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callStartPlayingFilePlayback(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callTerminated(MSMECallRef callSession, long reason, StringMap info) {
        Log.d(TAG, "callTerminated with code:" + reason);
        M800Call call = M800CallImpl.getCall(callSession.lock());

        // Return audio comminucation mode.
        if (call != null) {
            Log.d(TAG, "callTerminated - setCommunicationMode to false for call " + call.callID());
            M800Audio audio = M800Factory.getAudio();
            if (audio != null) {
                audio.setCommunicationMode(false, false, call.callID());
            }
        }

        // The info map is converted once and shared by all delegates, as in callProgress.
        Map<String, String> params = M800Utils.fromStringMap(info);
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // reason is narrowed from long to int in the same way as the code in
                    // callProgress.
                    delegate.callTerminated(call, (int)reason, params);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "callTerminated", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callUnHoldByRemote(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callUnHoldByRemote");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callUnHoldByRemote(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callUnholdByLocal(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callUnholdByLocal");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callUnholdByLocal(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callUnmuted(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callUnmuted");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
        }
    }

    @Override
    public void callWillDestroy(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callWillDestroy");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        // Registrations for this call ID are left in _callDelegates here and in callTerminated.
        // They go only through removeCallDelegate.
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    delegate.callWillDestroy(call);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callWillStartMedia(MSMECallRef callSession, long reason) {
        Log.d(TAG, "callWillStartMedia: " + reason);
        M800Call call = M800CallImpl.getCall(callSession.lock());

        // Set audio communication mode as early as possible.
        if (call != null) {
            Log.d(TAG, "callEstablishing - setCommuicationMode to true for call " + call.callID());
            M800Audio audio = M800Factory.getAudio();
            if (audio != null) {
                audio.setCommunicationMode(true, false, call.callID());
            }
        }

        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // The native reason is forwarded as a long, unlike the callbacks that drop it.
                    delegate.callWillStartMedia(call, reason);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String uniqueKey() {
        // The key is this object's string form; with a single instance, the event center supplies
        // one key.
        return this.toString();
    }

    @Override
    public void networkQualityReport(MSMECallRef callSession, long audioScore, long videoScore) {
        Log.d(TAG, "networkQualityReport");
        M800CallImpl call = M800CallImpl.getCall(callSession.lock());
        for (M800CallDelegate delegate : getSessionDelegates(call).values()) {
            if (delegate != null) {
                try {
                    // Audio and video scores are forwarded as the raw native longs, with no
                    // scaling or range check in this class.
                    delegate.networkQualityReport(call, audioScore, videoScore);
                } catch (Exception e) {
                    // Just prevent a crash in the SDK.
                    Log.e(TAG, "Executing delegate failed:", e);
                    e.printStackTrace();
                }
            }
        }
    }
}
