/*
 * Java handle over a native client object: each instance stores a native pointer and whether it
 * must free it. Every method forwards that pointer, plus the wrapper itself, to an MSMEJNI call.
 * Returned configurations and calls are wrapped as owning their native pointers, and a zero
 * pointer becomes null, except in getCurrentCalls. Delegates and features are attached by passing
 * their own native pointers, and delete releases the native object at most once.
 */
package com.m800.msme.jni;

public class MSMEClient {
  /**
   * Native address of the wrapped object; zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete.
   */
  private transient boolean swigCMemOwn;

  protected MSMEClient(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
  }

  public static MSMEClient createClient() {
    long cPtr = MSMEJNI.MSMEClient_createClient();
    // A zero pointer from the native side yields null instead of a wrapper.
    return (cPtr != 0) ? new MSMEClient(cPtr, true) : null;
  }

  protected static long getCPtr(MSMEClient obj) {
      // Lets a null client be passed to native calls as address zero.
      if (obj == null) return 0;
      return obj.swigCPtr;
  }

  public long SendOod(String to, long messageType) {
    return MSMEJNI.MSMEClient_SendOod(swigCPtr, this, to, messageType);
  }

  public boolean SwapToThisCall(String callId) {
    return MSMEJNI.MSMEClient_SwapToThisCall(swigCPtr, this, callId);
  }

  public boolean acceptTransfer(StringMap extraInfo, String callId) {
    return MSMEJNI.MSMEClient_acceptTransfer(swigCPtr, this, StringMap.getCPtr(extraInfo), extraInfo, callId);
  }

  public void addClientDelegate(MSMEClientDelegate delegate) {
    MSMEJNI.MSMEClient_addClientDelegate(swigCPtr, this, MSMEClientDelegate.getCPtr(delegate), delegate);
  }

  public MSMEClientState clientState() {
    return MSMEClientState.swigToEnum(MSMEJNI.MSMEClient_clientState(swigCPtr, this));
  }

  public MSMEClientConfiguration configuration() {
    long cPtr = MSMEJNI.MSMEClient_configuration(swigCPtr, this);
    return (cPtr != 0) ? new MSMEClientConfiguration(cPtr, true) : null;
  }

  public void connect() {
    MSMEJNI.MSMEClient_connect(swigCPtr, this);
  }

  /**
   * The four createCall overloads differ in two ways: callId with isVideoCall versus a
   * conferenceId, and whether an errorId int pointer is also passed. Each picks a distinct native
   * entry point and wraps a non-zero result as an owning MSMECall.
   */
  public MSMECall createCall(final String from, final String to, final String tenantId, final StringMap extraInfo, final String callId, final boolean isVideoCall) {
    long cPtr = MSMEJNI.MSMEClient_createCall__SWIG_0(swigCPtr, this, from, to, tenantId, StringMap.getCPtr(extraInfo), extraInfo, callId, isVideoCall);
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  public MSMECall createCall(final String from, final String to, final String tenantId, final StringMap extraInfo, final String callId, final boolean isVideoCall, final SWIGTYPE_p_int errorId) {
    long cPtr = MSMEJNI.MSMEClient_createCall__SWIG_2(swigCPtr, this, from, to, tenantId, StringMap.getCPtr(extraInfo), extraInfo, callId, isVideoCall, SWIGTYPE_p_int.getCPtr(errorId));
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  public MSMECall createCall(final String from, final String to, final String tenantId, final StringMap extraInfo, final String conferenceId) {
    long cPtr = MSMEJNI.MSMEClient_createCall__SWIG_1(swigCPtr, this, from, to, tenantId, StringMap.getCPtr(extraInfo), extraInfo, conferenceId);
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  public MSMECall createCall(final String from, final String to, final String tenantId, final StringMap extraInfo, final String conferenceId, final SWIGTYPE_p_int errorId) {
    long cPtr = MSMEJNI.MSMEClient_createCall__SWIG_3(swigCPtr, this, from, to, tenantId, StringMap.getCPtr(extraInfo), extraInfo, conferenceId, SWIGTYPE_p_int.getCPtr(errorId));
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  public MSMECall createIncomingCall(final String from, final String to, final String tenantId, final StringMap extraInfo, final String callId, final SWIGTYPE_p_int reservedErrorCode) {
    long cPtr = MSMEJNI.MSMEClient_createIncomingCall(swigCPtr, this, from, to, tenantId, StringMap.getCPtr(extraInfo), extraInfo, callId, SWIGTYPE_p_int.getCPtr(reservedErrorCode));
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native delete, so a second call,
   * or the finalizer after an explicit delete, frees at most once. The pointer is zeroed even when
   * this wrapper never owned the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClient(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public MSMECall getCall(String callId) {
    long cPtr = MSMEJNI.MSMEClient_getCall(swigCPtr, this, callId);
    return (cPtr != 0) ? new MSMECall(cPtr, true) : null;
  }

  public StringList getCurrentCalls() {
    // Unlike the other wrappers here, a zero result is not turned into null.
    return new StringList(MSMEJNI.MSMEClient_getCurrentCalls(swigCPtr, this), true);
  }

  public String getMediaEngineName() {
    return MSMEJNI.MSMEClient_getMediaEngineName(swigCPtr, this);
  }

  public int getNumOfActiveCallsExcept(String callId) {
    return MSMEJNI.MSMEClient_getNumOfActiveCallsExcept(swigCPtr, this, callId);
  }

  public int getNumOfCalls() {
    return MSMEJNI.MSMEClient_getNumOfCalls(swigCPtr, this);
  }

  public boolean hasCallActiveExcept(String callId) {
    return MSMEJNI.MSMEClient_hasCallActiveExcept(swigCPtr, this, callId);
  }

  public void lifecycleUpdate() {
    MSMEJNI.MSMEClient_lifecycleUpdate(swigCPtr, this);
  }

  public void notifyNetworkChange() {
    MSMEJNI.MSMEClient_notifyNetworkChange(swigCPtr, this);
  }

  public void removeClientDelegate(MSMEClientDelegate delegate) {
    MSMEJNI.MSMEClient_removeClientDelegate(swigCPtr, this, MSMEClientDelegate.getCPtr(delegate), delegate);
  }

  public void setClientFeature(MSMEClientFeature feature) {
    MSMEJNI.MSMEClient_setClientFeature(swigCPtr, this, MSMEClientFeature.getCPtr(feature), feature);
  }

  public void start(MSMEClientConfiguration config) {
    MSMEJNI.MSMEClient_start__SWIG_0(swigCPtr, this, MSMEClientConfiguration.getCPtr(config), config);
  }

  public void start() {
    MSMEJNI.MSMEClient_start__SWIG_1(swigCPtr, this);
  }

  /**
   * The no-argument stop uses its own native entry point rather than passing a default flag from
   * Java.
   */
  public void stop(boolean graceful) {
    MSMEJNI.MSMEClient_stop__SWIG_0(swigCPtr, this, graceful);
  }

  public void stop() {
    MSMEJNI.MSMEClient_stop__SWIG_1(swigCPtr, this);
  }

  /**
   * Only changes which side frees the native object in delete; it makes no native call.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public String version() {
    return MSMEJNI.MSMEClient_version(swigCPtr, this);
  }

}
