/*
 * Java-side handle for a native client configuration object that lives in memory owned by the
 * native library. The outer class and the nested CallRecorderConfig each keep a raw native pointer
 * and a flag saying whether this Java object is responsible for freeing it. Every getter and
 * setter forwards that pointer, plus the Java object itself, to a matching static method on
 * MSMEJNI, so no configuration value is stored on the Java heap. Lifetime runs from a constructor
 * or factory that receives a pointer, through any number of forwarded calls, to delete(), which
 * frees owned memory once and zeroes the pointer.
 */
package com.m800.msme.jni;

/**
 * Only delete() is synchronized; every other method reads swigCPtr without locking, so callers
 * must not let one thread delete the object while another still uses it.
 */
public class MSMEClientConfiguration {
  /**
   * Address of the native object, or 0 after delete(). It is transient, so serialization never
   * carries a meaningless address into another process.
   */
  private transient long swigCPtr;
  /**
   * True when this proxy must free the native object. delete() frees memory only while this is
   * set, so two proxies sharing one pointer must not both hold true.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer without copying it. Passing cMemoryOwn true hands the free
   * duty to this proxy; false leaves it with whoever created the native object.
   */
  protected MSMEClientConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a proxy for native calls. A null proxy maps to 0, for example setResource(null) sends
   * pointer 0 to the native side.
   */
  protected static long getCPtr(MSMEClientConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Changes who frees the native object, for instance clearing it when native code takes over the
   * object, so that delete() then only forgets the pointer.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Runs delete() when the garbage collector reclaims the proxy, so an owned native object is
   * freed even if callers never call delete(). Because delete() zeroes the pointer, an earlier
   * explicit delete() makes this a no-op.
   */
  @SuppressWarnings({"deprecation", "unused"})
  protected void finalize() {
    delete();
  }

  /**
   * Releases the native side at most once. Trace: an owning proxy with pointer p frees p, clears
   * the flag and sets the pointer to 0; a second call sees 0 and does nothing. A non-owning proxy
   * only drops its pointer and leaves the native object alive.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free so that no later path can see ownership of
        // memory that has already been released.
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClientConfiguration(swigCPtr);
      }
      // The pointer is zeroed whether or not this proxy owned it. Later calls on this object
      // forward 0, so treat the object as unusable after delete().
      swigCPtr = 0;
    }
  }

  /**
   * Typical string getter: the value is read from native memory on each call rather than cached.
   * Passing this alongside the pointer keeps the proxy reachable until the native call returns, so
   * the finalizer cannot free the object in the middle of the call.
   */
  public String authtoken() {
    return MSMEJNI.MSMEClientConfiguration_authtoken(swigCPtr, this);
  }

  /**
   * Typical string setter: the argument is handed to native code on each call, and the Java method
   * keeps no copy of it.
   */
  public void setAuthtoken(String authtoken) {
    MSMEJNI.MSMEClientConfiguration_setAuthtoken(swigCPtr, this, authtoken);
  }

  public String applicationId() {
    return MSMEJNI.MSMEClientConfiguration_applicationId(swigCPtr, this);
  }

  public void setApplicationId(String applicationId) {
    MSMEJNI.MSMEClientConfiguration_setApplicationId(swigCPtr, this, applicationId);
  }

  public String deviceId() {
    return MSMEJNI.MSMEClientConfiguration_deviceId(swigCPtr, this);
  }

  public void setDeviceId(String deviceId) {
    MSMEJNI.MSMEClientConfiguration_setDeviceId(swigCPtr, this, deviceId);
  }

  public String username() {
    return MSMEJNI.MSMEClientConfiguration_username(swigCPtr, this);
  }

  public void setUsername(String username) {
    MSMEJNI.MSMEClientConfiguration_setUsername(swigCPtr, this, username);
  }

  public String dynamicLibraryPath() {
    return MSMEJNI.MSMEClientConfiguration_dynamicLibraryPath(swigCPtr, this);
  }

  public void setDynamicLibraryPath(String dynamicLibraryPath) {
    MSMEJNI.MSMEClientConfiguration_setDynamicLibraryPath(swigCPtr, this, dynamicLibraryPath);
  }

  public String password() {
    return MSMEJNI.MSMEClientConfiguration_password(swigCPtr, this);
  }

  public void setPassword(String password) {
    MSMEJNI.MSMEClientConfiguration_setPassword(swigCPtr, this, password);
  }

  public String caCertPath() {
    return MSMEJNI.MSMEClientConfiguration_caCertPath(swigCPtr, this);
  }

  public void setCaCertPath(String caCertPath) {
    MSMEJNI.MSMEClientConfiguration_setCaCertPath(swigCPtr, this, caCertPath);
  }

  public String testerServerCertPath() {
    return MSMEJNI.MSMEClientConfiguration_testerServerCertPath(swigCPtr, this);
  }

  public void setTesterServerCertPath(String testerServerCertPath) {
    MSMEJNI.MSMEClientConfiguration_setTesterServerCertPath(swigCPtr, this, testerServerCertPath);
  }

  public String logPath() {
    return MSMEJNI.MSMEClientConfiguration_logPath(swigCPtr, this);
  }

  public void setLogPath(String logPath) {
    MSMEJNI.MSMEClientConfiguration_setLogPath(swigCPtr, this, logPath);
  }

  /**
   * Registers a log node by name together with a flag, both passed unchanged to native code;
   * removeLogNode below takes only the name.
   */
  public void addLogNode(String node, boolean withPreprocessTime) {
    MSMEJNI.MSMEClientConfiguration_addLogNode(swigCPtr, this, node, withPreprocessTime);
  }

  public void removeLogNode(String node) {
    MSMEJNI.MSMEClientConfiguration_removeLogNode(swigCPtr, this, node);
  }

  /**
   * Returns the node set in text form, whereas getLogNodes below returns a native map handle; both
   * read the same native object.
   */
  public String getLogNodesAsString() {
    return MSMEJNI.MSMEClientConfiguration_getLogNodesAsString(swigCPtr, this);
  }

  /**
   * Sets a per-node disabled flag; getDisabledLogNodesAsString and getDisabledLogNodes read those
   * settings back.
   */
  public void disableLogNode(String node, boolean disabled) {
    MSMEJNI.MSMEClientConfiguration_disableLogNode(swigCPtr, this, node, disabled);
  }

  public String getDisabledLogNodesAsString() {
    return MSMEJNI.MSMEClientConfiguration_getDisabledLogNodesAsString(swigCPtr, this);
  }

  public String ringBack() {
    return MSMEJNI.MSMEClientConfiguration_ringBack(swigCPtr, this);
  }

  public void setRingBack(String ringBackFilePath) {
    MSMEJNI.MSMEClientConfiguration_setRingBack(swigCPtr, this, ringBackFilePath);
  }

  public String stopTone() {
    return MSMEJNI.MSMEClientConfiguration_stopTone(swigCPtr, this);
  }

  public void setStopTone(String stopToneFilePath) {
    MSMEJNI.MSMEClientConfiguration_setStopTone(swigCPtr, this, stopToneFilePath);
  }

  public String rtpLossTone() {
    return MSMEJNI.MSMEClientConfiguration_rtpLossTone(swigCPtr, this);
  }

  public void setRtpLossTone(String rtpLossToneFilePath) {
    MSMEJNI.MSMEClientConfiguration_setRtpLossTone(swigCPtr, this, rtpLossToneFilePath);
  }

  public String callReconnectingTone() {
    return MSMEJNI.MSMEClientConfiguration_callReconnectingTone(swigCPtr, this);
  }

  public void setCallReconnectingTone(String callReconnectingToneFilePath) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectingTone(swigCPtr, this, callReconnectingToneFilePath);
  }

  public String holdTone() {
    return MSMEJNI.MSMEClientConfiguration_holdTone(swigCPtr, this);
  }

  public void setHoldTone(String holdTonePath) {
    MSMEJNI.MSMEClientConfiguration_setHoldTone(swigCPtr, this, holdTonePath);
  }

  /**
   * Boolean feature switches from here on follow one pattern: a getter returning the native flag
   * and a setter taking enable, with nothing computed on the Java side.
   */
  public boolean supportAutoEndCallWhenReceivingMissedCallNotification() {
    return MSMEJNI.MSMEClientConfiguration_supportAutoEndCallWhenReceivingMissedCallNotification(swigCPtr, this);
  }

  public void setSupportAutoEndCallWhenReceivingMissedCallNotification(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportAutoEndCallWhenReceivingMissedCallNotification(swigCPtr, this, enable);
  }

  public boolean supportAutoRejectIncomingCall() {
    return MSMEJNI.MSMEClientConfiguration_supportAutoRejectIncomingCall(swigCPtr, this);
  }

  public void setSupportAutoRejectIncomingCall(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportAutoRejectIncomingCall(swigCPtr, this, enable);
  }

  public boolean supportPlayStopToneInEngine() {
    return MSMEJNI.MSMEClientConfiguration_supportPlayStopToneInEngine(swigCPtr, this);
  }

  public void setSupportPlayStopToneInEngine(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportPlayStopToneInEngine(swigCPtr, this, enable);
  }

  public boolean supportAutoRejectIncomingPushCallSinceBusy() {
    return MSMEJNI.MSMEClientConfiguration_supportAutoRejectIncomingPushCallSinceBusy(swigCPtr, this);
  }

  public void setSupportAutoRejectIncomingPushCallSinceBusy(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportAutoRejectIncomingPushCallSinceBusy(swigCPtr, this, enable);
  }

  public boolean supportPlayRingbackToneInEngine() {
    return MSMEJNI.MSMEClientConfiguration_supportPlayRingbackToneInEngine(swigCPtr, this);
  }

  public void setSupportPlayRingbackToneInEngine(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportPlayRingbackToneInEngine(swigCPtr, this, enable);
  }

  public boolean supportSessionTimer() {
    return MSMEJNI.MSMEClientConfiguration_supportSessionTimer(swigCPtr, this);
  }

  public void setSupportSessionTimer(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportSessionTimer(swigCPtr, this, enable);
  }

  public boolean supportAcknowledgePushCall() {
    return MSMEJNI.MSMEClientConfiguration_supportAcknowledgePushCall(swigCPtr, this);
  }

  public void setSupportAcknowledgePushCall(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportAcknowledgePushCall(swigCPtr, this, enable);
  }

  public boolean supportRejectIncomingPushCall() {
    return MSMEJNI.MSMEClientConfiguration_supportRejectIncomingPushCall(swigCPtr, this);
  }

  public void setSupportRejectIncomingPushCall(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportRejectIncomingPushCall(swigCPtr, this, enable);
  }

  public boolean supportAutoReconfiguration() {
    return MSMEJNI.MSMEClientConfiguration_supportAutoReconfiguration(swigCPtr, this);
  }

  public void setSupportAutoReconfiguration(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportAutoReconfiguration(swigCPtr, this, enable);
  }

  public boolean supportCallRecording() {
    return MSMEJNI.MSMEClientConfiguration_supportCallRecording(swigCPtr, this);
  }

  public void setSupportCallRecording(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallRecording(swigCPtr, this, enable);
  }

  public boolean supportCallRecordingAutomaticMode() {
    return MSMEJNI.MSMEClientConfiguration_supportCallRecordingAutomaticMode(swigCPtr, this);
  }

  public void setSupportCallRecordingAutomaticMode(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallRecordingAutomaticMode(swigCPtr, this, enable);
  }

  public boolean supportCallFailover() {
    return MSMEJNI.MSMEClientConfiguration_supportCallFailover(swigCPtr, this);
  }

  public void setSupportCallFailover(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallFailover(swigCPtr, this, enable);
  }

  /**
   * Numeric settings are passed through as Java int or long, and the Java side checks no range;
   * the unit in a method name is not enforced here.
   */
  public int callFailoverTimeoutInMs() {
    return MSMEJNI.MSMEClientConfiguration_callFailoverTimeoutInMs(swigCPtr, this);
  }

  public void setCallFailoverTimeoutInMs(int callFailoverTimeoutInMs) {
    MSMEJNI.MSMEClientConfiguration_setCallFailoverTimeoutInMs(swigCPtr, this, callFailoverTimeoutInMs);
  }

  public boolean supportCallReconnection() {
    return MSMEJNI.MSMEClientConfiguration_supportCallReconnection(swigCPtr, this);
  }

  public void setSupportCallReconnection(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallReconnection(swigCPtr, this, enable);
  }

  /**
   * The native call returns a plain integer, which swigToEnum converts into an
   * MSMECallReconnectionMode constant.
   */
  public MSMECallReconnectionMode callReconnectionMode() {
    return MSMECallReconnectionMode.swigToEnum(MSMEJNI.MSMEClientConfiguration_callReconnectionMode(swigCPtr, this));
  }

  /**
   * The enum is turned into its integer through swigValue() before the native call, so a null
   * argument throws NullPointerException in Java and native code is never reached.
   */
  public void setCallReconnectionMode(MSMECallReconnectionMode callReconnectionMode) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectionMode(swigCPtr, this, callReconnectionMode.swigValue());
  }

  public int callReconnectionMaxRetries() {
    return MSMEJNI.MSMEClientConfiguration_callReconnectionMaxRetries(swigCPtr, this);
  }

  public void setCallReconnectionMaxRetries(int callReconnectionMaxRetries) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectionMaxRetries(swigCPtr, this, callReconnectionMaxRetries);
  }

  public int callReconnectionTimeoutInSec() {
    return MSMEJNI.MSMEClientConfiguration_callReconnectionTimeoutInSec(swigCPtr, this);
  }

  public void setCallReconnectionTimeoutInSec(int callReconnectionTimeoutInSec) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectionTimeoutInSec(swigCPtr, this, callReconnectionTimeoutInSec);
  }

  public int packetLossThreshold() {
    return MSMEJNI.MSMEClientConfiguration_packetLossThreshold(swigCPtr, this);
  }

  public void setPacketLossThreshold(int packetLossThreshold) {
    MSMEJNI.MSMEClientConfiguration_setPacketLossThreshold(swigCPtr, this, packetLossThreshold);
  }

  public boolean isAutoAcceptTransfer() {
    return MSMEJNI.MSMEClientConfiguration_isAutoAcceptTransfer(swigCPtr, this);
  }

  /**
   * Forwards the flag as given to the auto-accept-transfer setting read back by
   * isAutoAcceptTransfer.
   */
  public void setAutoAcceptTransfer(boolean autoReconnect) {
    MSMEJNI.MSMEClientConfiguration_setAutoAcceptTransfer(swigCPtr, this, autoReconnect);
  }

  public boolean targetServerToMSS() {
    return MSMEJNI.MSMEClientConfiguration_targetServerToMSS(swigCPtr, this);
  }

  public void setTargetServerToMSS(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setTargetServerToMSS(swigCPtr, this, enable);
  }

  /**
   * Asks native code for a resource built from the given app and device ids. A returned pointer of
   * 0 yields null; otherwise a new owning proxy is created on every call.
   */
  public MSMEClientResource resource(String AppId, String DeviceId) {
    long cPtr = MSMEJNI.MSMEClientConfiguration_resource__SWIG_0(swigCPtr, this, AppId, DeviceId);
    // Ownership true means this MSMEClientResource frees the returned native object, so each
    // call's result is independent and can be deleted separately.
    return (cPtr == 0) ? null : new MSMEClientResource(cPtr, true);
  }

  /**
   * MSMEClientResource.getCPtr handles null, so setResource(null) passes pointer 0; the proxy
   * itself is also passed to keep it alive during the call.
   */
  public void setResource(MSMEClientResource res) {
    MSMEJNI.MSMEClientConfiguration_setResource(swigCPtr, this, MSMEClientResource.getCPtr(res), res);
  }

  /**
   * Same null and ownership handling as the two-id overload, with a single auth string as input.
   */
  public MSMEClientResource resource(String auth) {
    long cPtr = MSMEJNI.MSMEClientConfiguration_resource__SWIG_1(swigCPtr, this, auth);
    return (cPtr == 0) ? null : new MSMEClientResource(cPtr, true);
  }

  /**
   * No-argument overload; a 0 pointer gives null and any other value a fresh owning proxy.
   */
  public MSMEClientResource resource() {
    long cPtr = MSMEJNI.MSMEClientConfiguration_resource__SWIG_2(swigCPtr, this);
    return (cPtr == 0) ? null : new MSMEClientResource(cPtr, true);
  }

  /**
   * The ignoreIpType flag is part of the lookup, so read with the same flag value that was passed
   * to setDns.
   */
  public String dns(boolean ignoreIpType) {
    return MSMEJNI.MSMEClientConfiguration_dns(swigCPtr, this, ignoreIpType);
  }

  public void setDns(String dns, boolean ignoreIpType) {
    MSMEJNI.MSMEClientConfiguration_setDns(swigCPtr, this, dns, ignoreIpType);
  }

  public long maxCallSessions() {
    return MSMEJNI.MSMEClientConfiguration_maxCallSessions(swigCPtr, this);
  }

  public void setMaxCallSessions(long max) {
    MSMEJNI.MSMEClientConfiguration_setMaxCallSessions(swigCPtr, this, max);
  }

  public String callWaitingToneURL() {
    return MSMEJNI.MSMEClientConfiguration_callWaitingToneURL(swigCPtr, this);
  }

  public void setCallWaitingToneURL(String callWaitingToneURL) {
    MSMEJNI.MSMEClientConfiguration_setCallWaitingToneURL(swigCPtr, this, callWaitingToneURL);
  }

  public String heldCallGoneToneURL() {
    return MSMEJNI.MSMEClientConfiguration_heldCallGoneToneURL(swigCPtr, this);
  }

  public void setHeldCallGoneToneURL(String heldCallGoneToneURL) {
    MSMEJNI.MSMEClientConfiguration_setHeldCallGoneToneURL(swigCPtr, this, heldCallGoneToneURL);
  }

  /**
   * The purpose is stored natively as an integer and mapped back through
   * MSMEClientPurpose.swigToEnum.
   */
  public MSMEClientPurpose purpose() {
    return MSMEClientPurpose.swigToEnum(MSMEJNI.MSMEClientConfiguration_purpose(swigCPtr, this));
  }

  public void setPurpose(MSMEClientPurpose purpose) {
    MSMEJNI.MSMEClientConfiguration_setPurpose(swigCPtr, this, purpose.swigValue());
  }

  /**
   * Asks the native side whether the given purpose is supported; like the setter, it throws
   * NullPointerException for a null purpose.
   */
  public boolean supportedPurpose(MSMEClientPurpose purpose) {
    return MSMEJNI.MSMEClientConfiguration_supportedPurpose(swigCPtr, this, purpose.swigValue());
  }

  /**
   * Write-only in this class: no matching getter is declared for this flag.
   */
  public void setEnableAudioVerificationTest(boolean enableAudioVerificationTest) {
    MSMEJNI.MSMEClientConfiguration_setEnableAudioVerificationTest(swigCPtr, this, enableAudioVerificationTest);
  }

  /**
   * Read-only here: no setter for the port is declared in this class.
   */
  public long testerServerPort() {
    return MSMEJNI.MSMEClientConfiguration_testerServerPort(swigCPtr, this);
  }

  public String carrier() {
    return MSMEJNI.MSMEClientConfiguration_carrier(swigCPtr, this);
  }

  public void setCarrier(String carrier) {
    MSMEJNI.MSMEClientConfiguration_setCarrier(swigCPtr, this, carrier);
  }

  public boolean IsSipUserWithAuth() {
    return MSMEJNI.MSMEClientConfiguration_IsSipUserWithAuth(swigCPtr, this);
  }

  public void setSipUserWithAuth(boolean sipUserWithAuth) {
    MSMEJNI.MSMEClientConfiguration_setSipUserWithAuth(swigCPtr, this, sipUserWithAuth);
  }

  public boolean IsSipUserWithoutCarrier() {
    return MSMEJNI.MSMEClientConfiguration_IsSipUserWithoutCarrier(swigCPtr, this);
  }

  public void setSipUserWithoutCarrier(boolean sipUserWithoutCarrier) {
    MSMEJNI.MSMEClientConfiguration_setSipUserWithoutCarrier(swigCPtr, this, sipUserWithoutCarrier);
  }

  public int callReconnectionPacketLossThresholdInMs() {
    return MSMEJNI.MSMEClientConfiguration_callReconnectionPacketLossThresholdInMs(swigCPtr, this);
  }

  public void setCallReconnectionPacketLossThresholdInMs(int intervalInMs) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectionPacketLossThresholdInMs(swigCPtr, this, intervalInMs);
  }

  public int callReconnectionOnRtpLossThresholdInMs() {
    return MSMEJNI.MSMEClientConfiguration_callReconnectionOnRtpLossThresholdInMs(swigCPtr, this);
  }

  public void setCallReconnectionOnRtpLossThresholdInMs(int intervalInMs) {
    MSMEJNI.MSMEClientConfiguration_setCallReconnectionOnRtpLossThresholdInMs(swigCPtr, this, intervalInMs);
  }

  public boolean supportCallReconciliation() {
    return MSMEJNI.MSMEClientConfiguration_supportCallReconciliation(swigCPtr, this);
  }

  public void setSupportCallReconciliation(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallReconciliation(swigCPtr, this, enable);
  }

  public long callHeartbeatPeriod() {
    return MSMEJNI.MSMEClientConfiguration_callHeartbeatPeriod(swigCPtr, this);
  }

  public void setCallHeartbeatPeriod(long seconds) {
    MSMEJNI.MSMEClientConfiguration_setCallHeartbeatPeriod(swigCPtr, this, seconds);
  }

  public boolean supportSSOToken() {
    return MSMEJNI.MSMEClientConfiguration_supportSSOToken(swigCPtr, this);
  }

  public void setSupportSSOToken(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportSSOToken(swigCPtr, this, enable);
  }

  public String SSOToken() {
    return MSMEJNI.MSMEClientConfiguration_SSOToken(swigCPtr, this);
  }

  public void setSSOToken(String SSOToken) {
    MSMEJNI.MSMEClientConfiguration_setSSOToken(swigCPtr, this, SSOToken);
  }

  /**
   * Static factory for a new native configuration. A 0 pointer from native code yields null, so
   * callers must check; otherwise the proxy owns the object and frees it on delete() or
   * finalization.
   */
  public static MSMEClientConfiguration createConfiguration() {
    long cPtr = MSMEJNI.MSMEClientConfiguration_createConfiguration();
    return (cPtr == 0) ? null : new MSMEClientConfiguration(cPtr, true);
  }

  public boolean supportCallingWithoutRegistration() {
    return MSMEJNI.MSMEClientConfiguration_supportCallingWithoutRegistration(swigCPtr, this);
  }

  public void setSupportCallingWithoutRegistration(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportCallingWithoutRegistration(swigCPtr, this, enable);
  }

  public boolean supportSendDTMFWithSIPInfo() {
    return MSMEJNI.MSMEClientConfiguration_supportSendDTMFWithSIPInfo(swigCPtr, this);
  }

  public void setSupportSendDTMFWithSIPInfo(boolean enable) {
    MSMEJNI.MSMEClientConfiguration_setSupportSendDTMFWithSIPInfo(swigCPtr, this, enable);
  }

  public String callRecordingDirectoryPath() {
    return MSMEJNI.MSMEClientConfiguration_callRecordingDirectoryPath(swigCPtr, this);
  }

  public void setCallRecordingDirectoryPath(String callRecordingDirectoryPath) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingDirectoryPath(swigCPtr, this, callRecordingDirectoryPath);
  }

  public long callRecordingMaxFilesizeInKb() {
    return MSMEJNI.MSMEClientConfiguration_callRecordingMaxFilesizeInKb(swigCPtr, this);
  }

  public void setCallRecordingMaxFilesizeInKb(long fileSizeInKb) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingMaxFilesizeInKb(swigCPtr, this, fileSizeInKb);
  }

  public String callRecordingHoldTonePath() {
    return MSMEJNI.MSMEClientConfiguration_callRecordingHoldTonePath(swigCPtr, this);
  }

  public void setCallRecordingHoldTonePath(String callRecordingHoldTonePath) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingHoldTonePath(swigCPtr, this, callRecordingHoldTonePath);
  }

  public String callRecordingPauseTonePath() {
    return MSMEJNI.MSMEClientConfiguration_callRecordingPauseTonePath(swigCPtr, this);
  }

  public void setCallRecordingPauseTonePath(String callRecordingPauseTonePath) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingPauseTonePath(swigCPtr, this, callRecordingPauseTonePath);
  }

  public MSMELogsDestination logsDestination() {
    return MSMELogsDestination.swigToEnum(MSMEJNI.MSMEClientConfiguration_logsDestination(swigCPtr, this));
  }

  public void setLogsDestination(MSMELogsDestination logsDestination) {
    MSMEJNI.MSMEClientConfiguration_setLogsDestination(swigCPtr, this, logsDestination.swigValue());
  }

  public int logsRotateFileCount() {
    return MSMEJNI.MSMEClientConfiguration_logsRotateFileCount(swigCPtr, this);
  }

  public void setLogsRotateFileCount(int fileCount) {
    MSMEJNI.MSMEClientConfiguration_setLogsRotateFileCount(swigCPtr, this, fileCount);
  }

  public int logMaxFileSize() {
    return MSMEJNI.MSMEClientConfiguration_logMaxFileSize(swigCPtr, this);
  }

  public void setLogMaxFileSize(int fileSizeInByte) {
    MSMEJNI.MSMEClientConfiguration_setLogMaxFileSize(swigCPtr, this, fileSizeInByte);
  }

  public int localNetworkPort() {
    return MSMEJNI.MSMEClientConfiguration_localNetworkPort(swigCPtr, this);
  }

  public void setLocalNetworkPort(int port) {
    MSMEJNI.MSMEClientConfiguration_setLocalNetworkPort(swigCPtr, this, port);
  }

  public void setUserAgent(String agent) {
    MSMEJNI.MSMEClientConfiguration_setUserAgent(swigCPtr, this, agent);
  }

  public String userAgent() {
    return MSMEJNI.MSMEClientConfiguration_userAgent(swigCPtr, this);
  }

  public void setCallRecordingSampleRate(long sampleRate) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingSampleRate(swigCPtr, this, sampleRate);
  }

  public long callRecordingSampleRate() {
    return MSMEJNI.MSMEClientConfiguration_callRecordingSampleRate(swigCPtr, this);
  }

  public void setNetworkQualityReportLevel(int networkQualityReportLevel) {
    MSMEJNI.MSMEClientConfiguration_setNetworkQualityReportLevel(swigCPtr, this, networkQualityReportLevel);
  }

  public int getNetworkQualityReportLevel() {
    return MSMEJNI.MSMEClientConfiguration_getNetworkQualityReportLevel(swigCPtr, this);
  }

  /**
   * The boolean result comes straight from native code and is returned as is.
   */
  public boolean addPriorityNetworkInterface(String networkInterface) {
    return MSMEJNI.MSMEClientConfiguration_addPriorityNetworkInterface(swigCPtr, this, networkInterface);
  }

  /**
   * Clears the interfaces added through addPriorityNetworkInterface; the native side keeps the
   * list, and the Java side holds none of it.
   */
  public void flushPriorityNetworkInterfaces() {
    MSMEJNI.MSMEClientConfiguration_flushPriorityNetworkInterfaces(swigCPtr, this);
  }

  /**
   * Wraps the returned pointer in an opaque map handle that owns it. Unlike createConfiguration
   * and resource, there is no zero check, so a handle is returned even for pointer 0.
   */
  public SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t getLogNodes() {
    return new SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t(MSMEJNI.MSMEClientConfiguration_getLogNodes(swigCPtr, this), true);
  }

  /**
   * Same wrapping and ownership rule as getLogNodes, for the disabled-node map.
   */
  public SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t getDisabledLogNodes() {
    return new SWIGTYPE_p_std__mapT_std__string_bool_std__lessT_std__string_t_t(MSMEJNI.MSMEClientConfiguration_getDisabledLogNodes(swigCPtr, this), true);
  }

  /**
   * Proxy for a native recorder settings record, with the same pointer, ownership and delete
   * pattern as the outer class. Its getters and setters map one to one onto native fields, and it
   * is passed by pointer to callRecordingConfiguration and setCallRecordingConfiguration.
   */
  public static class CallRecorderConfig {
    private transient long swigCPtr;
    /**
     * Unlike the outer class, this ownership flag is protected, so subclasses in the package
     * hierarchy can read or change it directly.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Only a protected constructor is declared here, so Java callers outside the package hierarchy
     * cannot create a CallRecorderConfig from a raw pointer.
     */
    protected CallRecorderConfig(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Used by the outer class to unwrap a recorder config; null becomes pointer 0.
     */
    protected static long getCPtr(CallRecorderConfig obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings({"deprecation", "unused"})
    protected void finalize() {
      delete();
    }

    /**
     * Frees the native record only when owned and always zeroes the pointer, so repeated calls and
     * a later finalizer run do nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          MSMEJNI.delete_MSMEClientConfiguration_CallRecorderConfig(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Each field accessor reads or writes the native record directly; setting a field here has no
     * effect on the outer configuration until the record is passed to
     * setCallRecordingConfiguration.
     */
    public String getDirectoryFilePath() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_directoryFilePath_get(swigCPtr, this);
    }

    public void setDirectoryFilePath(String value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_directoryFilePath_set(swigCPtr, this, value);
    }

    public long getMaxFileSizeKb() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_maxFileSizeKb_get(swigCPtr, this);
    }

    public void setMaxFileSizeKb(long value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_maxFileSizeKb_set(swigCPtr, this, value);
    }

    /**
     * Boolean fields use get and set prefixes here, unlike the support-style names of the outer
     * class.
     */
    public boolean getIsEnabled() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_isEnabled_get(swigCPtr, this);
    }

    public void setIsEnabled(boolean value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_isEnabled_set(swigCPtr, this, value);
    }

    public boolean getIsAutomaticRecording() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_isAutomaticRecording_get(swigCPtr, this);
    }

    public void setIsAutomaticRecording(boolean value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_isAutomaticRecording_set(swigCPtr, this, value);
    }

    /**
     * Period and sample rate are held as Java long and passed unchanged; no bounds are checked in
     * Java.
     */
    public long getRecordingPeriodInMs() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_recordingPeriodInMs_get(swigCPtr, this);
    }

    public void setRecordingPeriodInMs(long value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_recordingPeriodInMs_set(swigCPtr, this, value);
    }

    public long getSampleRate() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_sampleRate_get(swigCPtr, this);
    }

    public void setSampleRate(long value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_sampleRate_set(swigCPtr, this, value);
    }

    public String getHoldTonePath() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_holdTonePath_get(swigCPtr, this);
    }

    public void setHoldTonePath(String value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_holdTonePath_set(swigCPtr, this, value);
    }

    public String getPauseRecordingTonePath() {
      return MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_pauseRecordingTonePath_get(swigCPtr, this);
    }

    public void setPauseRecordingTonePath(String value) {
      MSMEJNI.MSMEClientConfiguration_CallRecorderConfig_pauseRecordingTonePath_set(swigCPtr, this, value);
    }

  }

  /**
   * Passes the recorder record's pointer and proxy to native code and returns nothing, so any
   * result can only show up in native memory. A null argument sends pointer 0.
   */
  public void callRecordingConfiguration(CallRecorderConfig sampleCallRecorder) {
    MSMEJNI.MSMEClientConfiguration_callRecordingConfiguration(swigCPtr, this, CallRecorderConfig.getCPtr(sampleCallRecorder), sampleCallRecorder);
  }

  /**
   * Sends the record's pointer to native code together with the proxy, which stays reachable for
   * the call; its ownership flag is not changed here, so this proxy still frees its own record.
   */
  public void setCallRecordingConfiguration(CallRecorderConfig sampleCallRecorder) {
    MSMEJNI.MSMEClientConfiguration_setCallRecordingConfiguration(swigCPtr, this, CallRecorderConfig.getCPtr(sampleCallRecorder), sampleCallRecorder);
  }

}
