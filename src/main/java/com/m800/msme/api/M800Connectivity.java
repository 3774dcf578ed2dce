/*
 * Declares an RTP reachability check. It reports an ok flag, packet loss, jitter and extra text
 * through a feedback callback.
 */
package com.m800.msme.api;

public interface M800Connectivity
{
    interface M800ConnectivityFeedback
    {
        void feedback(boolean isOK, long aPacketLoss, long aJitter, String aAdditionalInfo);
    }

    void checkRTPConnectivityFeedback(String server, String local, int port, long delay, long cycle, long timeout, M800ConnectivityFeedback m800ConnectivityFeedback);
}
