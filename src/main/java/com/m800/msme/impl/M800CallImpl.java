/*
 * Wraps one native call object behind the public incoming and outgoing call interfaces. Control
 * actions are forwarded to the native object, native enums are mapped to API enums, and native
 * second counts are turned into Dates. A static cache of weak references keyed by native call id
 * lets getCall hand back the same wrapper for the same native call while something still holds it.
 * When getCall first builds a wrapper, it registers the shared event center on the native call.
 * Delegates added through a wrapper are then stored in that event center under the wrapper itself,
 * so callers should obtain wrappers through getCall.
 */
package com.m800.msme.impl;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800Call;
import com.m800.msme.api.M800CallDelegate;
import com.m800.msme.api.M800IncomingCall;
import com.m800.msme.api.M800OutgoingCall;
import com.m800.msme.jni.MSMECall;
import com.m800.msme.jni.MSMECallDirection;
import com.m800.msme.jni.MSMECallState;
import com.m800.msme.jni.MSMECallType;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class M800CallImpl implements M800Call, M800IncomingCall, M800OutgoingCall {

    private final static String TAG = "M800CallImpl";

    /**
     * Maps a native call id to its wrapper. Values are weak, so a wrapper nothing else references
     * can be collected; its entry then yields null from get(), and getCall builds a new wrapper
     * and overwrites the entry.
     */
    private static Map<String, WeakReference<M800CallImpl>> _allCalls = new HashMap<String, WeakReference<M800CallImpl>>();

    /**
     * Returns the cached wrapper for the native call's id, or builds, registers and caches a new
     * one. For a null jniCall it returns a wrapper only when the cache holds exactly one entry and
     * that wrapper is still alive; otherwise it returns null.
     */
    protected static @Nullable M800CallImpl getCall(MSMECall jniCall) {

        WeakReference<M800CallImpl> callWeakRef;
        M800CallImpl call;

        if (null == jniCall) {
            // Without a native call, fall back to the only cached call, if there is exactly one.
            if (1 == _allCalls.size()) {
                Set<String> allKeys = _allCalls.keySet();
                callWeakRef = _allCalls.get(allKeys.iterator().next());

                // The single entry may hold a reference already cleared by the collector, so both
                // checks are needed before returning; a cleared entry falls through to null.
                if (callWeakRef != null) {
                    call = callWeakRef.get();

                    if (call != null) {
                        return call;
                    }
                }
            }

            return null;
        }

        // The id string is the cache key, so two native objects reporting the same id share one
        // wrapper.
        String callId = jniCall.callId();

        callWeakRef = _allCalls.get(callId);
        if (callWeakRef != null) {
            call = callWeakRef.get();

            if (call != null) {
                return call;
            }
        }

        Log.d(TAG, "getCall() - create new call session with callId:" + callId);
        // Reached when the id was never cached or its wrapper was collected.
        call = new M800CallImpl(jniCall);

        Log.d(TAG, "getCall() - add call delegate for new call session.");
        // Routes this native call's events to the event center. This runs each time a wrapper is
        // created, including when an earlier wrapper for the same id was collected, so the same
        // native call can receive this registration more than once.
        jniCall.addCallDelegate(M800CallEventCenter.getInstance());

        Log.d(TAG, "getCall() - put new call session into cached list.");
        // put replaces any stale entry for this id with the new wrapper.
        _allCalls.put(callId, new WeakReference<M800CallImpl>(call));
        return call;
    }

    @Nonnull
    protected final MSMECall _jniCall;

    protected M800CallImpl(@Nonnull MSMECall jniCall) {
        this._jniCall = jniCall;
    }

    protected @Nonnull MSMECall jniObject() {
        return _jniCall;
    }

    ////////////////////////////////////////////////////////////////////
    //
    // The following are APIs for B level App.
    //
    ////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////
    //
    // Meta
    //
    /////////////////////////////////////////////

    @Override
    public @Nonnull M800CallDirection direction() {
        // Compares swig integer values; a native direction matching neither value falls back to
        // Incoming.
        MSMECallDirection jniCallDirection = _jniCall.direction();
        M800CallDirection callDirection = M800CallDirection.Incoming;

        if (jniCallDirection.swigValue() == MSMECallDirection.Incoming.swigValue()) {
            callDirection = M800CallDirection.Incoming;
        } else if (jniCallDirection.swigValue() == MSMECallDirection.Outgoing.swigValue()) {
            callDirection = M800CallDirection.Outgoing;
        }

        return callDirection;
    }

    @Override
    public @Nonnull M800CallType callType() {
        // Compares swig integer values; a native call type matching neither value falls back to
        // Onnet.
        MSMECallType callType = _jniCall.callType();
        M800CallType m800CallType = M800CallType.Onnet;

        if (callType.swigValue() == MSMECallType.Onnet.swigValue()) {
            m800CallType = M800CallType.Onnet;
        } else if (callType.swigValue() == MSMECallType.Offnet.swigValue()) {
            m800CallType = M800CallType.Offnet;
        }

        return m800CallType;
    }

    @Override
    public @Nonnull String callID() {
        return _jniCall.callId();
    }

    @Override
    public @Nonnull String myId() {
        return _jniCall.callId();
    }

    @Override
    public @Nonnull Date startTime() {
        int timestampInSecShortVersion = _jniCall.getStartTimeInSecSince1970();
        // The native value is whole seconds in an int, so it is widened to long before multiplying
        // by 1000; for example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow
        // an int. A value of 0 gives the epoch Date.
        return new Date(1000L * (long)timestampInSecShortVersion);
    }

    @Override
    public @Nonnull Date endTime() {
        int timestampInSecShortVersion = _jniCall.getEndTimeInSecSince1970();
        return new Date(1000L * (long)timestampInSecShortVersion);
    }

    @Override
    public @Nonnull Date establishedTime() {
        int timestampInSecShortVersion = _jniCall.getStartTalkingTimeInSecSince1970();
        return new Date(1000L * (long)timestampInSecShortVersion);
    }

    ///////////////////////////////////////////////////////
    //
    // Call peer information
    //
    ///////////////////////////////////////////////////////

    @Override
    public @Nonnull String remotePhoneNumber() {
        // The remote party's native username is returned as the phone number.
        return _jniCall.remoteUsername();
    }

    @Nullable
    @Override
    public String remoteCarrier() {
        return _jniCall.remoteCarrier();
    }

    @Override
    public String getDisplayName() {
        return _jniCall.displayName();
    }

    @Override
    public String getRemoteDisplayName() {
        return _jniCall.remoteDisplayName();
    }


    /////////////////////////////////////////////
    //
    // Call control
    //
    /////////////////////////////////////////////

    @Override
    public void answer() {
        Log.d(TAG, "answer");
        // A native exception is logged and swallowed, so the caller gets no failure signal, and
        // the Exit(0) line is logged on both paths.
        try {
            _jniCall.answer();
        } catch (Exception e) {
            Log.e(TAG, "answer Exit(-1)", e);
        }
        Log.d(TAG, "answer Exit(0)");
    }

    @Override
    public void reject(String reason) {
        Log.d(TAG, "reject with reason:" + reason);
        try {
            _jniCall.reject(reason);
        } catch (Exception e) {
            Log.e(TAG, "reject Exit(-1)", e);
        }
        Log.d(TAG, "reject Exit(0)");
    }

    @Override
    public void dial() {
        Log.d(TAG, "dial");
        try {
            _jniCall.dial();
        } catch (Exception e) {
            Log.e(TAG, "dial Exit(-1)", e);
        }
        Log.d(TAG, "dial Exit(0)");
    }

    @Override
    public void cancel() {
        Log.d(TAG, "cancel");
        try {
            // Cancelling an outgoing call is a native hangup with the reason string "cancel".
            _jniCall.hangup("cancel");
        } catch (Exception e) {
            Log.e(TAG, "Cannot execute c++ method", e);
        }
        Log.d(TAG, "cancel Exit(0)");
    }

    @Override
    public void hangup() {
        // Unlike answer, reject, dial and cancel, this call is not wrapped in a try, so a native
        // exception reaches the caller.
        _jniCall.hangup();
    }

    @Override
    public void hangup(String carrierErrCode, boolean getReasonHeaderListFromInviteResponse) {
        _jniCall.hangup(carrierErrCode, getReasonHeaderListFromInviteResponse);
    }

    @Override
    public void hold() {
        _jniCall.hold();
    }

    @Override
    public void unhold() {
        _jniCall.unhold();
    }

    @Override
    public void sendDTMF(String key) {
        _jniCall.sendDTMF(key);
    }

    @Override
    public boolean hasOtherActiveCalls() {
        // Stays false if the native call throws, so an error reads as "no other active calls".
        boolean result = false;

        try {
            result = _jniCall.hasOtherActiveCalls();
        } catch (Exception e) {
            Log.e(TAG, "Cannot call native method:hasOtherActiveCalls()", e);
        }

        return result;
    }

    ///////////////////////////////////////////////////////
    //
    // State, error and exit code
    //
    ///////////////////////////////////////////////////////

    /**
     * get this call state
     * @return return Idle when state not found
     */
    @Override
    public @Nonnull M800CallState callState() {
        // Native states are compared with equals. LocalHold and RemoteHold map to LocalHeld and
        // RemoteHeld, and Terminating maps to Terminated. Any unmatched state is logged and
        // reported as Idle.
        MSMECallState mstState =_jniCall.state();
        M800CallState state = M800CallState.Idle;

        if (MSMECallState.Idle.equals(mstState)) {
            state = M800CallState.Idle;
        } else if (MSMECallState.Outgoing.equals(mstState)) {
            state = M800CallState.Outgoing;
        } else if (MSMECallState.Incoming.equals(mstState)) {
            state = M800CallState.Incoming;
        } else if (MSMECallState.Answering.equals(mstState)) {
            state = M800CallState.Answering;
        } else if (MSMECallState.Talking.equals(mstState)) {
            state = M800CallState.Talking;
        } else if (MSMECallState.LocalHold.equals(mstState)) {
            state = M800CallState.LocalHeld;
        } else if (MSMECallState.RemoteHold.equals(mstState)) {
            state = M800CallState.RemoteHeld;
        } else if (MSMECallState.Terminating.equals(mstState)) {
            state = M800CallState.Terminated;
        } else if (MSMECallState.Reconnecting.equals(mstState)) {
            state = M800CallState.Reconnecting;
        } else {
            Log.e(TAG, "callState() cannot find map state");
        }

        return state;
    }

    @Override
    public boolean isEnded() {
        M800CallState state = callState();
        Log.d(TAG, "isEnded() - call state: " + state);

        // True only when the mapped state is Terminated, which covers a native call still in
        // Terminating.
        return state == M800CallState.Terminated;

    }

    @Override
    public int statusCode() {
        return _jniCall.statusCode();
    }

    @Override
    public Boolean isDisconnectByNetwork() {
        return _jniCall.disconnectByNetwork();
    }

    /**
     * add one delegate to call
     * @param delegate delegate
     */
    @Override
    public void addCallDelegate(M800CallDelegate delegate) {
        Log.d(TAG, "addCallDelegate:" + delegate);
        // The event center keys the delegate by this wrapper, so events for the native call reach
        // it only through the wrapper that getCall caches for that id.
        M800CallEventCenter.getInstance().addCallDelegate(this, delegate);
    }

    /**
     * remove the delegate from call
     * @param delegate delegate to remove
     */
    @Override
    public void removeCallDelegate(M800CallDelegate delegate) {
        Log.d(TAG, "removeCallDelegate:" + delegate);
        M800CallEventCenter.getInstance().removeCallDelegate(this, delegate);
    }

    @Override
    public void addCustomSIPHeader(@Nonnull String key, @Nonnull String value) {
        _jniCall.addCustomSIPHeader(key, value);
    }

    @Override
    public void addCustomSIPHeaders(@Nullable Map<String, String> map) {
        // A null map adds nothing. Otherwise each entry is forwarded one by one, in the map's own
        // iteration order.
        if (map == null) {
            return;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            addCustomSIPHeader(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void removeCustomSIPHeader(@Nonnull String key) {
        _jniCall.removeCustomSIPHeader(key);
    }


}
