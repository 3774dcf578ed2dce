/*
 * Adapts the public client configuration to a native configuration object. Nearly every setter
 * writes straight into that object, and every getter except the media engine name and the
 * push-answer flag reads back from it, so the native object is the single store of settings.
 * Purpose and logs destination are translated between API and native enums in both directions. An
 * instance is built either around a freshly created native configuration or around an existing
 * one, and jniObject exposes the native object to other classes in the package.
 */
package com.m800.msme.impl;

import com.m800.msme.api.M800ClientConfiguration;
import com.m800.msme.api.M800LogsDestination;
import com.m800.msme.jni.MSMECallReconnectionMode;
import com.m800.msme.jni.MSMEClientConfiguration;
import com.m800.msme.jni.MSMEClientPurpose;
import com.m800.msme.jni.MSMEClientResource;
import com.m800.msme.jni.MSMELogsDestination;

public class M800ClientConfigurationImpl extends M800ClientConfiguration {

    /**
     * The native store behind every getter and setter; it is final, so one wrapper never switches
     * to another native object.
     */
    private final MSMEClientConfiguration _jniConfig;

    public M800ClientConfigurationImpl() {
        // Starts from a new native configuration created by the native factory.
        _jniConfig = MSMEClientConfiguration.createConfiguration();
    }

    protected M800ClientConfigurationImpl(MSMEClientConfiguration jniConfig) {
        // Keeps the given reference, so reads and writes go to that same native object.
        this._jniConfig = jniConfig;
    }

    protected MSMEClientConfiguration jniObject() {
        return _jniConfig;
    }

    //////////////////////////////////////////////////////////////////////
    //
    // Public setters
    //
    //////////////////////////////////////////////////////////////////////

    @Override
    public void setClientPurpose(M800ClientConfiguration.M800ClientPurpose purpose) {
        // TODO: not implemented yet.
        MSMEClientPurpose jniClientPurpose = MSMEClientPurpose.Normal;

        if (purpose.equals(M800ClientConfiguration.M800ClientPurpose.ProcessPush)) {
            jniClientPurpose = MSMEClientPurpose.ProcessPush;
        }
    }

    @Override
    public void setUsername(String username) {
        // Username and password are kept as separate native fields and read back by getUsername
        // and getPassword.
        this._jniConfig.setUsername(username);
    }

    @Override
    public void setPassword(String password) {
        this._jniConfig.setPassword(password);
    }

    @Override
    public void setAuthToken(String authToken) {
        // The API's authToken maps to the native authtoken field that getAuthToken reads.
        this._jniConfig.setAuthtoken(authToken);
    }

    @Override
    public void setLogPath(String logPath) {
        this._jniConfig.setLogPath(logPath);
    }

    @Override
    public void setUserAgent(String userAgent) {
        this._jniConfig.setUserAgent(userAgent);
    }

    @Override
    public void setCaCertFile(String caCertFile) {
        // The file path is stored as the native CA certificate path, which getCaCertFile reads
        // back.
        this._jniConfig.setCaCertPath(caCertFile);
    }

    @Override
    public void setTargetServerToMSS(boolean forMSS) {
        // Read back unchanged by targetServerToMSS().
        this._jniConfig.setTargetServerToMSS(forMSS);
    }

    @Override
    public void setDeviceId(String deviceId) {
        _jniConfig.setDeviceId(deviceId);
    }

    @Override
    public void setCarrier(String carrier) {
        _jniConfig.setCarrier(carrier);
    }

    @Override
    public void setHoldTone(String path) {
        _jniConfig.setHoldTone(path);
    }

    @Override
    public void setRingbackTone(String path) {
        // A null or empty path is ignored, so any earlier ringback tone stays set and
        // getRingbackTone keeps returning it.
        if (null == path || path.isEmpty()) {
            return;  // Don't assign if path is null or empty.
        }
        _jniConfig.setRingBack(path);
    }

    @Override
    public void setApplicationId(String applicationId) {
        _jniConfig.setApplicationId(applicationId);
    }

    @Override
    public void setSSOToken(String ssoToken) { _jniConfig.setSSOToken(ssoToken); }

    @Override
    public void setSupportSSOToken(boolean supportSSOToken) {
        _jniConfig.setSupportSSOToken(supportSSOToken);
    }

    @Override
    public void setSupportCallingWithoutRegistration(boolean supportCallingWithoutRegistration) {
        _jniConfig.setSupportCallingWithoutRegistration(supportCallingWithoutRegistration);
    }

    @Override
    public void setSupportedAnswerPushCallWithoutRegistration(boolean supportedAnswerPushCallWithoutRegistration) {
        // TODO we are not implemented yet
    }

    @Override
    public void setSupportCallReconciliation(boolean value) {
        // Writes the same native flag as setSupportReconcileCall, so whichever of the two runs
        // last decides what supportReconcileCall() returns.
        _jniConfig.setSupportCallReconciliation(value);
    }

    @Override
    public void setCallHeartbeatPeriod(long interval) {
        _jniConfig.setCallHeartbeatPeriod(interval);
    }

    @Override
    public void setSupportSessionTimer(boolean supportSessionTimer) {
        this._jniConfig.setSupportSessionTimer(supportSessionTimer);
    }

    @Override
    public void setSupportCallReconnection(boolean supportCallReconnection) {
        _jniConfig.setSupportCallReconnection(supportCallReconnection);
    }
    @Override
    public void setCallReconnectionMode(MSMECallReconnectionMode mode) {
        _jniConfig.setCallReconnectionMode(mode);
    }

    @Override
    public void setCallReconnectionTimeoutInSec(int timeoutInSec) {
        // Stored in seconds and read back by callReconnectionTimeoutInSec().
        _jniConfig.setCallReconnectionTimeoutInSec(timeoutInSec);
    }

    @Override
    public void setCallReconnectionPacketLossThresholdInMs(int packetLossThresholdInMs) {
        // A separate native field from the one setPacketLossThreshold writes; this one is in
        // milliseconds and is read by callReconnectionPacketLossThresholdInMs().
        _jniConfig.setCallReconnectionPacketLossThresholdInMs(packetLossThresholdInMs);
    }

    @Override
    public void setPacketLossThreshold(int packetLossThreshold) {
        // Read back by getPacketLossThreshold(), independent of the reconnection threshold in
        // milliseconds.
        _jniConfig.setPacketLossThreshold(packetLossThreshold);
    }

    @Override
    public void setCallReconnectionMaxRetries(int callReconnectionMaxRetries) {
        // Read back by callReconnectionMaxRetries().
        _jniConfig.setCallReconnectionMaxRetries(callReconnectionMaxRetries);
    }

    @Override
    public void setLogsDestination(M800LogsDestination logsDestination) {
        MSMELogsDestination jniLogsDestination;

        // Only LOGS_DISABLE and LOGS_STDOUT are matched explicitly. Every other value, null
        // included, selects stdout plus file. The getter maps back the same way, so the three API
        // values round-trip.
        if (logsDestination == M800LogsDestination.LOGS_DISABLE) {
            jniLogsDestination = MSMELogsDestination.MSME_LOGS_DISABLED;
        } else if (logsDestination == M800LogsDestination.LOGS_STDOUT) {
            jniLogsDestination = MSMELogsDestination.MSME_LOGS_STDOUT;
        } else {
            jniLogsDestination = MSMELogsDestination.MSME_LOGS_STDOUT_AND_FILE;
        }

        _jniConfig.setLogsDestination(jniLogsDestination);
    }

    @Override
    public void setSipUserWithoutCarrier(boolean s) {
        _jniConfig.setSipUserWithoutCarrier(s);
    }

    @Override
    public void setSipUserWithAuth(boolean s) {
        _jniConfig.setSipUserWithAuth(s);
    }

    @Override
    public void setSupportSendDTMFWithSIPInfo(boolean s) {
        _jniConfig.setSupportSendDTMFWithSIPInfo(s);
    }

    @Override
    public void setSupportReconcileCall(boolean supportReconcileCall) {
        // Shares its native flag with setSupportCallReconciliation.
        _jniConfig.setSupportCallReconciliation(supportReconcileCall);
    }

    @Override
    public void setSupportAutoReconfiguration(boolean supportAutoReconfiguration) {
        _jniConfig.setSupportAutoReconfiguration(supportAutoReconfiguration);
    }

    @Override
    public void setMaxCallSessions(long session) {
        // Passed as a long and read back by getMaxCallSessions().
        _jniConfig.setMaxCallSessions(session);
    }

    @Override
    public void setSupportAutoRejectIncomingPushCallSinceBusy(boolean s) {
        _jniConfig.setSupportAutoRejectIncomingPushCallSinceBusy(s);
    }

    @Override
    public void setSupportCallFailover(boolean supportCallFailover) {
        _jniConfig.setSupportCallFailover(supportCallFailover);
    }

    @Override
    public void setSupportPlayRingbackToneInEngine(boolean supportPlayRingbackToneInEngine) {
        _jniConfig.setSupportPlayRingbackToneInEngine(supportPlayRingbackToneInEngine);
    }

    @Override
    public void setNetworkQualityReportLevel(int level) {
        // Skips the write when the native object is null, which can happen only if the protected
        // constructor was given null.
        if (_jniConfig != null) {
            this._jniConfig.setNetworkQualityReportLevel(level);
        }
    }

    @Override
    public void setCallFailoverTimeoutInMs(int timeoutInMs) {
        // Stored in milliseconds and read back by callFailoverTimeoutInMs().
        _jniConfig.setCallFailoverTimeoutInMs(timeoutInMs);
    }

    @Override
    public void addResource(M800ClientConfiguration.M800ClientResource resource) {
        // The resource must be an M800ClientResourceImpl, or the cast throws ClassCastException;
        // its native object is what gets stored.
        M800ClientResourceImpl resourceImpl = (M800ClientResourceImpl)resource;
        _jniConfig.setResource(resourceImpl.jniObject());
    }

    //////////////////////////////////////////////////////////////////////
    //
    // Public getters and checking functions
    //
    //////////////////////////////////////////////////////////////////////

    @Override
    public M800ClientPurpose getPurpose() {
        // Only a native ProcessPush maps to ProcessPush; every other native purpose is reported as
        // Normal.
        MSMEClientPurpose jniClientPurpose = _jniConfig.purpose();
        M800ClientPurpose m800ClientPurpose = M800ClientPurpose.Normal;

        if (jniClientPurpose.swigValue() == MSMEClientPurpose.ProcessPush.swigValue()) {
            m800ClientPurpose = M800ClientPurpose.ProcessPush;
        }

        return m800ClientPurpose;
    }

    @Override
    public String getUsername() {
        return this._jniConfig.username();
    }

    @Override
    public String getPassword() {
        return this._jniConfig.password();
    }

    @Override
    public String getAuthToken() {
        return this._jniConfig.authtoken();
    }

    @Override
    public String getLogPath() {
        return this._jniConfig.logPath();
    }

    @Override
    public String getUserAgent() {
        return this._jniConfig.userAgent();
    }

    @Override
    public String getCaCertFile() {
        return this._jniConfig.caCertPath();
    }

    @Override
    public String getCarrier() {
        return this._jniConfig.carrier();
    }

    @Override
    public String getRingbackTone() {return _jniConfig.ringBack();}

    @Override
    public String getMediaEngineName() {
        return "";
    }

    @Override
    public String applicationId() {
        return _jniConfig.applicationId();
    }

    @Override
    public int callReconnectionTimeoutInSec() {
        return _jniConfig.callReconnectionTimeoutInSec();
    }

    @Override
    public MSMECallReconnectionMode callReconnectionMode() {
        return _jniConfig.callReconnectionMode();
    }

    @Override
    public int callReconnectionPacketLossThresholdInMs() {
        return _jniConfig.callReconnectionPacketLossThresholdInMs();
    }

    @Override
    public int getPacketLossThreshold() {
        return _jniConfig.packetLossThreshold();
    }

    @Override
    public int callReconnectionMaxRetries() {
        return _jniConfig.callReconnectionMaxRetries();
    }

    @Override
    public M800LogsDestination logsDestination() {

        // Mirrors setLogsDestination: DISABLED and STDOUT map directly, and any other native value
        // is reported as stdout plus file.
        MSMELogsDestination jniLogsDestination = _jniConfig.logsDestination();
        M800LogsDestination logsDestination;

        if (jniLogsDestination == MSMELogsDestination.MSME_LOGS_DISABLED) {
            logsDestination = M800LogsDestination.LOGS_DISABLE;
        } else if (jniLogsDestination == MSMELogsDestination.MSME_LOGS_STDOUT) {
            logsDestination = M800LogsDestination.LOGS_STDOUT;
        } else {
            logsDestination = M800LogsDestination.LOGS_STDOUT_AND_FILE;
        }

        return logsDestination;
    }

    @Override
    public boolean supportReconcileCall() {
        return _jniConfig.supportCallReconciliation();
    }

    @Override
    public boolean supportAutoReconfiguration() {
        return _jniConfig.supportAutoReconfiguration();
    }

    @Override
    public boolean supportAutoRejectIncomingPushCallSinceBusy() {
        return _jniConfig.supportAutoRejectIncomingPushCallSinceBusy();
    }

    @Override
    public boolean supportCallFailover() {
        return _jniConfig.supportCallFailover();
    }

    @Override
    public boolean supportCallReconnection() {
        return _jniConfig.supportCallReconnection();
    }

    @Override
    public boolean supportSendDTMFWithSIPInfo() {
        return _jniConfig.supportSendDTMFWithSIPInfo();
    }

    @Override
    public boolean supportSessionTimer() {
        return _jniConfig.supportSessionTimer();
    }

    @Override
    public boolean targetServerToMSS() {
        return this._jniConfig.targetServerToMSS();
    }

    @Override
    public boolean supportCallingWithoutRegistration() {
        return _jniConfig.supportCallingWithoutRegistration();
    }

    @Override
    public boolean isSupportedAnswerPushCallWithoutRegistration() {
        return false;
    }

    @Override
    public String deviceId() {
        return _jniConfig.deviceId();
    }

    @Override
    public String SSOToken() {
        return _jniConfig.SSOToken();
    }

    @Override
    public boolean supportSSOToken() {
        return _jniConfig.supportSSOToken();
    }

    @Override
    public M800ClientResource getResource(String resourceName, String resourceType) {
        // Each call wraps the native result in a new M800ClientResourceImpl, so two lookups of the
        // same resource return different wrapper objects.
        MSMEClientResource resource = _jniConfig.resource(resourceName, resourceType);
        return new M800ClientResourceImpl(resource);
    }

    @Override
    public int callFailoverTimeoutInMs() {
        return _jniConfig.callFailoverTimeoutInMs();
    }

    @Override
    public boolean supportPlayRingbackToneInEngine() {
        return _jniConfig.supportPlayRingbackToneInEngine();
    }

    @Override
    public int getNetworkQualityReportLevel() {
        // Falls back to level 3 when there is no native object; otherwise the native value is
        // returned as is.
        return (_jniConfig != null) ? this._jniConfig.getNetworkQualityReportLevel() : 3;
    }

    @Override
    public long getMaxCallSessions() {
        return _jniConfig.maxCallSessions();
    }
}
