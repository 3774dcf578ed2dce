package com.m800.msme.api;

import com.m800.msme.jni.MSMECallReconnectionMode;

/**
 * Abstract settings holder read by the client when start is called.
 */
public abstract class M800ClientConfiguration
{
    public enum M800ClientPurpose
    {
        Normal,
        ProcessPush,
    }

    /**
     * One server endpoint, looked up later by protocol and type through getResource.
     */
    public static abstract class M800ClientResource
    {
        public abstract String getHost();
        public abstract void setHost(String host);

        public abstract int getPort();
        public abstract void setPort(int port);

        public abstract String getProtocol();
        public abstract void setProtocol(String protocol);

        public abstract String getType();
        public abstract void setType(String type);

        public abstract String getPriority();
        public abstract void setPriority(String priority);
    }

    public abstract void setPacketLossThreshold(int aPacketLossThreshold);
    public abstract int getPacketLossThreshold();

    public abstract String getLogPath();
    public abstract void setLogPath(String aLogPath);

    /**
     * Upper bound on simultaneous call sessions.
     */
    public abstract long getMaxCallSessions();
    public abstract void setMaxCallSessions(long aMaxCalls);

    public abstract String getUsername();
    public abstract void setUsername(String aUsername);

    public abstract String getPassword();
    public abstract void setPassword(String aPassword);

    public abstract String getUserAgent();
    public abstract void setUserAgent(String aUserAgent);

    public abstract String getAuthToken();
    public abstract void setAuthToken(String aAuthToken);

    public abstract void setSSOToken(String ssoToken);
    public abstract String SSOToken();

    public abstract String applicationId();
    public abstract void setApplicationId(String applicationId);

    public abstract String deviceId();
    public abstract void setDeviceId(String deviceId);

    public abstract void addResource(M800ClientResource aRes);
    /**
     * Finds a resource by both protocol and type, so adding two with the same pair makes lookup
     * ambiguous.
     */
    public abstract M800ClientResource getResource(String aProtocol,String aType);

    public abstract String getRingbackTone();
    public abstract void setRingbackTone(String aFilePath);

    public abstract String getCaCertFile();
    public abstract void setCaCertFile(String aCaCertFilePath);

    public abstract String getCarrier();
    public abstract void setCarrier(String aCarrier);

    public abstract String getMediaEngineName();

    @Deprecated
    public abstract M800ClientPurpose getPurpose();

    @Deprecated
    public abstract void setClientPurpose(M800ClientPurpose purpose);

    //support call or reconnect after session timeout
    public abstract void setSupportCallReconnection(boolean aSupport);
    public abstract boolean supportCallReconnection();

    public abstract MSMECallReconnectionMode callReconnectionMode();
    public abstract void setCallReconnectionMode(MSMECallReconnectionMode mode);

    //Threshold for deciding if the given packet loss information expresses perfect or non-perfect condition
    public abstract int callReconnectionPacketLossThresholdInMs();

    /**
     * Value is in milliseconds despite the parameter name.
     */
    public abstract void setCallReconnectionPacketLossThresholdInMs(int isMs);

    //Timeout period for the reconnect timer to reconnect a session in seconds
    public abstract int callReconnectionTimeoutInSec();
    /**
     * Value is in seconds despite the parameter name.
     */
    public abstract void setCallReconnectionTimeoutInSec(int isSec);

    //Maximum number of reconnection retries
    public abstract int callReconnectionMaxRetries();
    public abstract void setCallReconnectionMaxRetries(int aMaxRetries);

    //this is set to have an automatic response when the other hangup right away before the call is ready
    public abstract void setSupportAutoRejectIncomingPushCallSinceBusy(boolean aSupport);
    public abstract boolean supportAutoRejectIncomingPushCallSinceBusy();

    /**
     * Setup call failover: a second call will be made after a period of time (getCallFailoverTimeoutInMs) if no
     * response from the first call. The first successful call will be answered.
     */
    public abstract void setSupportCallFailover(boolean aSupport);
    public abstract boolean supportCallFailover();

    /**
     * Timeout period for call failover
     */
    public abstract void setCallFailoverTimeoutInMs(int aTimeoutInMs);
    public abstract int callFailoverTimeoutInMs();

    public abstract void setNetworkQualityReportLevel(int aReportLevel);
    public abstract int getNetworkQualityReportLevel();

    public abstract boolean isSupportedAnswerPushCallWithoutRegistration();
    /**
     * support answer a calling sip invite without login When register failed
     */
    public abstract void setSupportedAnswerPushCallWithoutRegistration(boolean aSupport);

    public abstract boolean supportCallingWithoutRegistration();

    /**
     * support call without registration
     * @param aSupport
     */
    public abstract void setSupportCallingWithoutRegistration(boolean aSupport);

    public abstract M800LogsDestination logsDestination();

    public abstract void setLogsDestination(M800LogsDestination aLogsDestination);

    public abstract void setSupportSendDTMFWithSIPInfo(boolean aSupport);
    public abstract boolean supportSendDTMFWithSIPInfo();

    /**
     * Call heartbeat period to check call status (in ms)
     */
    public abstract void setCallHeartbeatPeriod(long aPeriod);

    /**
     * support session timer
     */
    public abstract void setSupportSessionTimer(boolean aSupport);
    public abstract boolean supportSessionTimer();

    /**
     * Call one-time config update after successful registration or hard change.
     */
    public abstract void setSupportAutoReconfiguration(boolean aSupport);
    public abstract boolean supportAutoReconfiguration();

    /**
     * Hold tone i.e:callee listens to the tone being played when caller is being put on hold
     */
    public abstract void setHoldTone(String aFilePath);

    /**
     * Turn on the feature to play ringback tone in the engine
     */
    public abstract void setSupportPlayRingbackToneInEngine(boolean supportPlayRingbackToneInEngine);
    public abstract boolean supportPlayRingbackToneInEngine();

    /**
     * Target to connect to MSS server
     * @param targetToMSS
     */
    public abstract void setTargetServerToMSS(boolean targetToMSS);
    public abstract boolean targetServerToMSS();

    public abstract void setSipUserWithAuth(boolean sipUserWithAuth);
    public abstract void setSipUserWithoutCarrier(boolean sipUserWithoutCarrier);

    public abstract boolean supportSSOToken();
    public abstract void setSupportSSOToken(boolean supportSSOToken);

    public abstract void setSupportCallReconciliation(boolean isEnabled);
    public abstract boolean supportReconcileCall();
    /**
     * Call type flags are powers of two meant to be combined; CALL_TYPE_ALL is 1 | 2 | 4 = 7.
     */
    public static final int CALL_TYPE_NONE = 0;
    public static final int CALL_TYPE_OFFNET = 1;
    public static final int CALL_TYPE_ONNET = 2;
    public static final int CALL_TYPE_MAAII_IN = 4;
    public static final int CALL_TYPE_ALL = 7;

    /**
     * Setter paired with supportReconcileCall; setSupportCallReconciliation above is a second
     * setter for the same area.
     */
    public abstract void setSupportReconcileCall(boolean isEnabled);
}
