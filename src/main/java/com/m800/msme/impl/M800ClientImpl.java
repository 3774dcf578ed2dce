/*
 * Implements the public M800Client API on top of one native MSMEClient. The static getInstance
 * overloads all return one shared wrapper stored under a fixed key. On first use they create it,
 * attach the shared M800ClientFeature to the native client and register M800ClientEventCenter as
 * that client's delegate, so native events reach the delegates added through addClientDelegate.
 * Most instance methods check for a missing native client, log it and return a neutral value such
 * as null, -1, false, an empty list or Stopped. Otherwise they forward to the native client and
 * convert its results into API types.
 */
package com.m800.msme.impl;

import android.content.Context;
import android.text.TextUtils;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800Call;
import com.m800.msme.api.M800Client;
import com.m800.msme.api.M800ClientConfiguration;
import com.m800.msme.api.M800ClientDelegate;
import com.m800.msme.api.M800OutgoingCall;
import com.m800.msme.jni.MSMECall;
import com.m800.msme.jni.MSMEClient;
import com.m800.msme.jni.MSMEClientConfiguration;
import com.m800.msme.jni.MSMEClientState;
import com.m800.msme.jni.StringMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class M800ClientImpl implements M800Client{

    private static final String TAG = "M800Client";

    /**
     * Only the fixed key in getInstance(MSMEClient) is ever used, so the map holds at most one
     * wrapper.
     */
    private static Map<String, M800ClientImpl> _allClients = new HashMap(); // Map of clients
    private final MSMEClient _jniClient;
    private Context _context;

    /**
     * The media engine name is logged before the null check; getMediaEngineName returns an empty
     * string when the native client is null.
     */
    public M800ClientImpl(MSMEClient client)
    {
        _jniClient = client;
        Log.d(TAG,"Create client with c++ object:" + _jniClient );
        Log.d(TAG,"Using media engine:" + getMediaEngineName());

        if(_jniClient != null) {
            M800ClientFeature clientFeature = M800ClientFeature.getInstance();
            _jniClient.setClientFeature(clientFeature);
        }

    }

    /**
     * Creates a native client on every call, but once the shared wrapper exists that client is not
     * used and the first wrapper is returned.
     */
    @Nonnull
    protected static M800ClientImpl getInstance()
    {
        MSMEClient client = MSMEClient.createClient();
        return getInstance(client);
    }

    /**
     * Sets the Context on the shared wrapper on every call, so the latest Context replaces any
     * earlier one; M800ClientFeature reads it to decide the foreground state.
     */
    @Nonnull
    protected static M800ClientImpl getInstance(@Nonnull Context ctx) {
        MSMEClient client = MSMEClient.createClient();
        M800ClientImpl clientWrapper = getInstance(client);
        clientWrapper.setContext(ctx);
        return clientWrapper;
    }

    /**
     * The event center is added to a native client only when the wrapper is first built; later
     * calls return the stored wrapper whatever client they pass.
     */
    @Nonnull
    protected static M800ClientImpl getInstance(MSMEClient client)
    {
        String key = "MSMEClient-Singleton";
        M800ClientImpl clientWrapper = _allClients.get(key);
        if (clientWrapper == null ) {
            clientWrapper = new M800ClientImpl(client);
            client.addClientDelegate(M800ClientEventCenter.getInstance());
            _allClients.put(key, clientWrapper);
        }

        return clientWrapper;
    }

    private void setContext(@Nonnull Context ctx) {
        _context = ctx;
    }

    @Override
    public void addClientDelegate(M800ClientDelegate clientDelegate) {
        Log.d(TAG, "addClientDelegate:" + clientDelegate);
        M800ClientEventCenter.getInstance().addClientDelegate(clientDelegate);
    }

    @Override
    public void connect() {
        if(_jniClient == null) {
            Log.e(TAG,"connect()-Exit(), NO JNI CLIENT");
        } else {
            _jniClient.connect();
        }
    }

    @Nullable
    @Override
    public M800OutgoingCall createCall(String callee, String displayName, String toDisplayName, Map<String, String> extraHeaders, String callType) {
        // Headers are copied into a native StringMap; when extraHeaders is null an empty map is
        // sent.
        StringMap cppMap = new StringMap();
        if (extraHeaders != null) {
           Iterator<String> itr = extraHeaders.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                cppMap.put(key, extraHeaders.get(key));
                Log.d(TAG,"CreateCall key:" + key + " value:" + extraHeaders.get(key));
            }
        }

        if(_jniClient == null) {
            Log.e(TAG,"createCall()-Exit(), NO JNI CLIENT");
            return null;
        }


        // Without a callee display name the caller display name is not sent either
        if(TextUtils.isEmpty(toDisplayName))
        {
            // Example: with toDisplayName null or "" and displayName "Alice", an empty caller name
            // is sent; with toDisplayName "Bob", "Alice" is kept.
            displayName = "";
        }

        if(displayName == null)
        {
            displayName = "";
        }
        MSMECall call = _jniClient.createCall(callee, displayName, toDisplayName, cppMap, callType,false);
        // The wrapper from M800CallImpl.getCall is cast to M800OutgoingCall; a null native call
        // gives null.
        if (call != null) {
            M800OutgoingCall m800OutgoingCall = (M800OutgoingCall)M800CallImpl.getCall(call);
            return m800OutgoingCall;
        }
        return null;
    }

    @Nullable
    @Override
    public M800Call getCall(String callId) {
        // A null or empty id returns null without querying the native client.
        if((callId != null) && !callId.isEmpty()) {
            MSMECall call = _jniClient.getCall(callId);
            return M800CallImpl.getCall(call);
        }
        return null;
    }

    @Nullable
    public Context getContext() {
        return _context;
    }

    @Nullable
    @Override
    public M800Call getCurrentCall() {
        // Passes a null native call to M800CallImpl.getCall, so that method's handling of null
        // decides the result.
        return M800CallImpl.getCall(null);
    }

    @Nonnull
    @Override
    public List<String> getCurrentCalls() {
        if(_jniClient == null) {
            Log.e(TAG,"getCurrentCalls()-Exit(), NO JNI CLIENT");
            return Collections.emptyList();
        }

        // M800Utils.fromStringList converts the native list into a Java List<String>.
        return M800Utils.fromStringList(_jniClient.getCurrentCalls());
    }

    @Nullable
    @Override
    public M800ClientConfiguration getCurrentConfiguration() {

        if(_jniClient == null) {
            Log.e(TAG,"getCurrentConfiguration()-Exit(), NO JNI CLIENT");
            return null;
        }

        MSMEClientConfiguration jniObj = _jniClient.configuration();
        if (jniObj == null) {
            return null;
        }
        // Each call builds a new configuration wrapper around the native configuration object.
        M800ClientConfiguration config = (M800ClientConfiguration) new M800ClientConfigurationImpl(jniObj);
        return config;
    }

    @Nonnull
    @Override
    public String getMediaEngineName() {

        if(_jniClient == null) {
            Log.e(TAG,"getMediaEngineName()-Exit(), NO JNI CLIENT");
            return "";
        }

        return _jniClient.getMediaEngineName();
    }

    /**
     * -1 marks a missing native client, distinct from a real count of 0.
     */
    @Override
    public int getNumOfActiveCallsExcept(String exceptCallId) {
        if(_jniClient == null) {
            Log.e(TAG,"getNumOfActiveCallsExcept()-Exit(), NO JNI CLIENT");
            return -1;
        }

        return _jniClient.getNumOfActiveCallsExcept(exceptCallId);
    }

    /**
     * Uses the same -1 marker as getNumOfActiveCallsExcept when there is no native client.
     */
    @Override
    public int getNumOfCalls() {
        if(_jniClient == null) {
            Log.e(TAG,"getNumOfCalls()-Exit(), NO JNI CLIENT");
            return -1;
        }

        return _jniClient.getNumOfCalls();
    }

    @Nonnull
    @Override
    public M800ClientState getState() {
        if(_jniClient == null) {
            Log.e(TAG,"getState()-Exit(), NO JNI CLIENT");
            return  M800ClientState.Stopped;

        }

        // Compares SWIG integer values. Finialized maps to Stopped, and any native state not
        // listed is logged and also reported as Stopped.
        MSMEClientState cppClientState = _jniClient.clientState();
        M800ClientState state = M800ClientState.Stopped;
        int iState = cppClientState.swigValue();
        if(iState == MSMEClientState.Finialized.swigValue()) {
            state = M800ClientState.Stopped;
        } else if(iState == MSMEClientState.Initializing.swigValue()) {
            state = M800ClientState.Initializing;
        } else if(iState == MSMEClientState.Initialized.swigValue()) {
            state = M800ClientState.Initialized;
        } else if(iState == MSMEClientState.Configurating.swigValue()) {
            state = M800ClientState.Configurating;
        } else if(iState == MSMEClientState.Ready.swigValue()) {
            state = M800ClientState.Ready;
        } else if(iState == MSMEClientState.Registered.swigValue()) {
            state = M800ClientState.Registered;
        } else {
            Log.e(TAG,"NOT APPLICABLE");
        }

        return state;
    }

    @Override
    public boolean hasCallActiveExcept() {
        if(_jniClient == null) {
            Log.e(TAG,"hasCallActiveExcept()-Exit(), NO JNI CLIENT");
            return false;
        }

        // True only when more than one call exists: 2 calls give true, 1 gives false.
        return _jniClient.getNumOfCalls() > 1;
    }

    @Override
    public boolean hasCallActiveExcept(String callId) {
        if(_jniClient == null) {
            Log.e(TAG,"hasCallActiveExcept()-Exit(), NO JNI CLIENT");
            return false;
        }

        return _jniClient.hasCallActiveExcept(callId);
    }

    @Override
    public void notifyNetworkChange() {

        if(_jniClient == null) {
            Log.e(TAG,"notifyNetworkChange()-Exit(), NO JNI CLIENT");
            return ;
        }

        _jniClient.notifyNetworkChange();
    }

    @Override
    public void removeClientDelegate(M800ClientDelegate clientDelegate) {
        Log.d(TAG, "removeClientDelegate" + clientDelegate);
        M800ClientEventCenter.getInstance().removeClientDelegate(clientDelegate);
    }

    @Override
    public void start(M800ClientConfiguration configuration) {
        if(_jniClient == null) {
            Log.e(TAG,"start()-Exit(), NO JNI CLIENT");
            return ;
        }

        // The configuration must be an M800ClientConfigurationImpl; any other implementation
        // throws ClassCastException here.
        M800ClientConfigurationImpl configImpl = (M800ClientConfigurationImpl)configuration;
        MSMEClientConfiguration config = configImpl.jniObject();
        _jniClient.start(config);
    }

    @Override
    public void stop(boolean isImmediately) {
        if(_jniClient == null) {
            Log.e(TAG,"stop()-Exit(), NO JNI CLIENT");
            return ;
        }

        _jniClient.stop(isImmediately);
    }

    @Override
    public boolean swapToSingleCall(@Nonnull String fallbackCallId) {

        if(_jniClient == null) {
            Log.e(TAG,"swapToSingleCall()-Exit(), NO JNI CLIENT");
            return  false;
        }

        // Returns the native SwapToThisCall result for the given call id.
        return _jniClient.SwapToThisCall(fallbackCallId);
    }

}
