/*
 * Connects the public connectivity-check API to the native engine. The check method passes its
 * arguments straight to a static call on the JNI connectivity class. When a listener is given, it
 * is first wrapped in an inner adapter that subclasses the native feedback type. The engine calls
 * that adapter with a full report, and the adapter passes on only the network flag, lost packets,
 * jitter and message to the listener.
 */
package com.m800.msme.impl;

import com.m800.msme.api.M800Connectivity;
import com.m800.msme.jni.MSMEConnectivity;
import com.m800.msme.jni.MSMEConnectivityFeedback;

public class M800ConnectivityImpl implements M800Connectivity
{
    public M800ConnectivityImpl(){
    }

    @Override
    public void checkRTPConnectivityFeedback(
        String calleeUserName,
        String sessionId,
        int localRtpPort,
        long rtpPacketSentIntervalMillis,
        long rtpPacketTimeoutMillis,
        long feedbackOnceInIntervalMillis,
        M800ConnectivityFeedback feedback)
    {
        MSMEConnectivity.checkRTPConnectivity(
            calleeUserName,
            sessionId,
            localRtpPort,
            rtpPacketSentIntervalMillis,
            rtpPacketTimeoutMillis,
            feedbackOnceInIntervalMillis,
            feedback != null ? new M800ConnectivityFeedbackWrapper(feedback) : null
        );
    }

    private class M800ConnectivityFeedbackWrapper extends MSMEConnectivityFeedback
    {
        final M800ConnectivityFeedback mJavaFeedback;

        M800ConnectivityFeedbackWrapper(M800ConnectivityFeedback feedback)
        {
            mJavaFeedback = feedback;
        }

        @Override
        public void feedback(
            boolean networkOK,
            double up,
            double down,
            int jitter,
            int rtt,
            int lostPackets,
            String message)
        {
            // The wrapper is only built with a non-null listener, so this check matters only if
            // the field is reached some other way.
            if (mJavaFeedback != null)
            {
                // The listener takes lost packets before jitter, the reverse of the engine's
                // order, and the up, down and rtt values are dropped here.
                mJavaFeedback.feedback(networkOK, lostPackets, jitter, message);
            }
        }
    }
}
