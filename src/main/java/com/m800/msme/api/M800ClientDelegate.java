/*
 * Listener for client lifecycle events: initialization, readiness, registration and
 * unregistration, and reconnecting. It also receives incoming calls, registration and OOD
 * responses, and call reconciliation. Most callbacks carry a Bundle of details.
 */
package com.m800.msme.api;

import android.os.Bundle;

import com.m800.msme.jni.StringMap;

public interface M800ClientDelegate
{
    void onClientRegistrationFailed(M800Client client, Bundle bundle);
    void onClientReady(M800Client client, Bundle bundle);
    void onClientNotReady(M800Client client, int status, Bundle bundle);
    void onClientInitialized(M800Client client, Bundle bundle);
    void onClientReconnecting(M800Client client);
    void onClientRegistered(M800Client client, Bundle bundle);
    void onClientUnregistered(M800Client client, Bundle bundle);
    void onIncomingCall(M800Client client, M800IncomingCall incomingCall, StringMap extHeaderKeys);
    void onClientRegResponse(M800Client client, long response);
    /**
     * Reports entry and ok counts, an error code and a success flag.
     */
    public void onOodResponse(M800Client client, long numberOfEntries, long okCount, short errCode, boolean isSuccess);

    /**
     * Pairs an incoming invite with an unregistered outgoing call; correspond flags whether they
     * match.
     */
    void onCallReconcile(M800Client m800Client, M800IncomingCall inviteCall, M800OutgoingCall unregCall, boolean correspond, StringMap extHeaderKeys);
}
