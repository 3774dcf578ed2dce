/*
 * Supplies app-state, network-state and IP-address queries through MSMEJNI, and is passed to
 * MSMEClient.setClientFeature by native pointer. It is built, connected and owned the same way as
 * MSMEClientDelegate.
 */
package com.m800.msme.jni;

public class MSMEClientFeature {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSMEClientFeature(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEClientFeature obj) {
      if (obj == null) return 0;
      return obj.swigCPtr;
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    MSMEJNI.MSMEClientFeature_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    MSMEJNI.MSMEClientFeature_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClientFeature(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public int getAppState() {
    // As with the delegate, an exact class match uses the plain native entry point and any
    // subclass uses the SwigExplicit one. The int is returned exactly as the native side gives it.
    return (getClass() == MSMEClientFeature.class) ? MSMEJNI.MSMEClientFeature_getAppState(swigCPtr, this) : MSMEJNI.MSMEClientFeature_getAppStateSwigExplicitMSMEClientFeature(swigCPtr, this);
  }

  public String getIPAddress() {
    return (getClass() == MSMEClientFeature.class) ? MSMEJNI.MSMEClientFeature_getIPAddress(swigCPtr, this) : MSMEJNI.MSMEClientFeature_getIPAddressSwigExplicitMSMEClientFeature(swigCPtr, this);
  }

  public int getNetworkState() {
    return (getClass() == MSMEClientFeature.class) ? MSMEJNI.MSMEClientFeature_getNetworkState(swigCPtr, this) : MSMEJNI.MSMEClientFeature_getNetworkStateSwigExplicitMSMEClientFeature(swigCPtr, this);
  }

  /**
   * Creates an owning native object first, then connects it to this instance using the pointer
   * that constructor stored.
   */
  public MSMEClientFeature() {
    this(MSMEJNI.new_MSMEClientFeature(), true);
    MSMEJNI.MSMEClientFeature_director_connect(this, swigCPtr, true, true);
  }

}
