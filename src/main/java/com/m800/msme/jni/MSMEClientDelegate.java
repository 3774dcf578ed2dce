/*
 * Base class for receiving native client events, holding a native pointer and an ownership flag
 * like the other wrappers here. The public constructor creates a native delegate and then connects
 * it to this Java instance. Instances reach MSMEClient.addClientDelegate and removeClientDelegate
 * by their native pointer. Every event method forwards its arguments to MSMEJNI, converting each
 * wrapper argument to its native address via getCPtr. It picks one native entry point when the
 * object is exactly this class and a SwigExplicit variant when it is a subclass.
 * swigReleaseOwnership and swigTakeOwnership decide which side frees the native object.
 */
package com.m800.msme.jni;

public class MSMEClientDelegate {
  /**
   * Native address of the delegate object, zeroed by delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSMEClientDelegate(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
  }

  /**
   * Null maps to address zero, which is what addClientDelegate and removeClientDelegate pass for a
   * null delegate.
   */
  protected static long getCPtr(MSMEClientDelegate obj) {
      if (obj == null) return 0;
      return obj.swigCPtr;
  }

  /**
   * Drops ownership before delete, so delete only zeroes the pointer and does not free the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Clears the Java-side flag first, so a later delete or finalizer will not free the object. It
   * then informs the native side through change_ownership with false.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    MSMEJNI.MSMEClientDelegate_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverse of swigReleaseOwnership: this wrapper again frees the native object in delete.
   */
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    MSMEJNI.MSMEClientDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Same idempotent pattern as the client: the flag is cleared before freeing, so repeated calls
   * free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClientDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isNeedToRemove() {
    // The getClass check compares exactly, so any subclass, even one that does not override this
    // method, takes the SwigExplicit entry point.
    if (getClass() == MSMEClientDelegate.class) return MSMEJNI.MSMEClientDelegate_isNeedToRemove(swigCPtr, this); else return MSMEJNI.MSMEClientDelegate_isNeedToRemoveSwigExplicitMSMEClientDelegate(swigCPtr, this);
  }

  /**
   * Receives both the old and new call references plus a wantsSwap flag. Each reference, the
   * client and the extra-info map go across as an address plus wrapper pair.
   */
  public void onCallReconcile(MSMEClientRef msmeClient, MSMECallRef oldCallRef, MSMECallRef newCallRef, boolean wantsSwap, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onCallReconcile(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, MSMECallRef.getCPtr(oldCallRef), oldCallRef, MSMECallRef.getCPtr(newCallRef), newCallRef, wantsSwap, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onCallReconcileSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, MSMECallRef.getCPtr(oldCallRef), oldCallRef, MSMECallRef.getCPtr(newCallRef), newCallRef, wantsSwap, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onCallTransfered(MSMEClientRef msmeClient, MSMECallRef oldCallRef, MSMECallRef newCallRef, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onCallTransfered(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, MSMECallRef.getCPtr(oldCallRef), oldCallRef, MSMECallRef.getCPtr(newCallRef), newCallRef, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onCallTransferedSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, MSMECallRef.getCPtr(oldCallRef), oldCallRef, MSMECallRef.getCPtr(newCallRef), newCallRef, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onClientInitialized(MSMEClientRef client, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientInitialized(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientInitializedSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo);
  }

  /**
   * errorCode is passed as a plain int, while the client and extra-info map are passed as address
   * plus wrapper.
   */
  public void onClientNotReady(MSMEClientRef client, int errorCode, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientNotReady(swigCPtr, this, MSMEClientRef.getCPtr(client), client, errorCode, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientNotReadySwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, errorCode, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onClientReady(MSMEClientRef client, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientReady(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientReadySwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onClientReconnecting(MSMEClientRef client) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientReconnecting(swigCPtr, this, MSMEClientRef.getCPtr(client), client); else MSMEJNI.MSMEClientDelegate_onClientReconnectingSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client);
  }

  public void onClientRegistered(MSMEClientRef client, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientRegistered(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientRegisteredSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onClientRegistrationFailed(MSMEClientRef client, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientRegistrationFailed(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientRegistrationFailedSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onClientUnRegistered(MSMEClientRef client, StringMap extraInfo) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onClientUnRegistered(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo); else MSMEJNI.MSMEClientDelegate_onClientUnRegisteredSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, StringMap.getCPtr(extraInfo), extraInfo);
  }

  public void onIncomingCall(MSMEClientRef client, MSMECallRef call, StringMap callParameters) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onIncomingCall(swigCPtr, this, MSMEClientRef.getCPtr(client), client, MSMECallRef.getCPtr(call), call, StringMap.getCPtr(callParameters), callParameters); else MSMEJNI.MSMEClientDelegate_onIncomingCallSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, MSMECallRef.getCPtr(call), call, StringMap.getCPtr(callParameters), callParameters);
  }

  /**
   * Scalar arguments such as messageId, timestamp, messageType and canceled go across unchanged;
   * only the client reference is converted through getCPtr.
   */
  public void onOodResponse(MSMEClientRef client, long messageId, long timestamp, short messageType, boolean canceled) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onOodResponse(swigCPtr, this, MSMEClientRef.getCPtr(client), client, messageId, timestamp, messageType, canceled); else MSMEJNI.MSMEClientDelegate_onOodResponseSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(client), client, messageId, timestamp, messageType, canceled);
  }

  public void onRegResponse(MSMEClientRef msmeClient, long regId) {
    if (getClass() == MSMEClientDelegate.class) MSMEJNI.MSMEClientDelegate_onRegResponse(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, regId); else MSMEJNI.MSMEClientDelegate_onRegResponseSwigExplicitMSMEClientDelegate(swigCPtr, this, MSMEClientRef.getCPtr(msmeClient), msmeClient, regId);
  }

  public String uniqueKey() {
    return (getClass() == MSMEClientDelegate.class) ? MSMEJNI.MSMEClientDelegate_uniqueKey(swigCPtr, this) : MSMEJNI.MSMEClientDelegate_uniqueKeySwigExplicitMSMEClientDelegate(swigCPtr, this);
  }

  /**
   * The connect call must come after this(...) because it reads swigCPtr, which only that
   * constructor sets. The Java object and its native pointer are passed together.
   */
  public MSMEClientDelegate() {
    this(MSMEJNI.new_MSMEClientDelegate(), true);
    MSMEJNI.MSMEClientDelegate_director_connect(this, swigCPtr, true, true);
  }

}
