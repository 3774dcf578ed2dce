/*
 * Declares the client that owns call sessions. It is started with a configuration, stopped with a
 * flush flag, and exposes its lifecycle state. The client creates outgoing calls and looks up or
 * counts current ones by call id. Listeners are added through the client delegate methods.
 */
package com.m800.msme.api;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface M800Client
{
    enum M800ClientState
    {
        Stopped,
        Initializing,
        Configurating,
        Initialized,
        Ready,
        Registered
    }

    void addClientDelegate(M800ClientDelegate delegate);

    void removeClientDelegate(M800ClientDelegate delegate);

    void start(M800ClientConfiguration config);

    void stop(boolean flush);

    String getMediaEngineName();

    @Nonnull
    M800ClientState getState();

    void connect();

    @Nullable
    M800ClientConfiguration getCurrentConfiguration();

    /**
     * Marked nullable, so the caller must check the result before dialing.
     */
    @Nullable
    M800OutgoingCall createCall(String from, String to, String JID, Map<String, String> headers, String streamIP);

    int getNumOfCalls();

    List<String> getCurrentCalls();

    @Nullable
    M800Call getCurrentCall();

    /**
     * The no-argument overload below takes no call id to exclude.
     */
    boolean hasCallActiveExcept(String callId);

    boolean hasCallActiveExcept();

    int getNumOfActiveCallsExcept(String callId);

    @Nullable
    M800Call getCall(String callId);

    /**
     * Takes a non-null call id and returns a boolean result.
     */
    boolean swapToSingleCall(@Nonnull String callId);

    void notifyNetworkChange();
}
