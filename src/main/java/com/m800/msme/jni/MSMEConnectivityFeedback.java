/*
 * Callback type for connectivity checks whose native counterpart is linked back to this Java
 * object, so a subclass can override feedback. The ownership methods move ownership of the native
 * object between the Java and native sides.
 */
package com.m800.msme.jni;

public class MSMEConnectivityFeedback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSMEConnectivityFeedback(long cPtr, boolean cDelete) {
    swigCMemOwn = cDelete;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEConnectivityFeedback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEConnectivityFeedback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates the native object first, then registers this instance with it so calls made from
   * native code reach Java overrides.
   */
  public MSMEConnectivityFeedback() {
    this(MSMEJNI.new_MSMEConnectivityFeedback(), true);
    MSMEJNI.MSMEConnectivityFeedback_director_connect(this, swigCPtr, true, true);
  }

  public void feedback(boolean result, double up, double down, int jitter, int rtt, int packetsLost, String message) {
    // A subclass instance calls the explicit base version. This keeps native dispatch from looping
    // back into the Java override when that override calls super.
    if (getClass() == MSMEConnectivityFeedback.class) MSMEJNI.MSMEConnectivityFeedback_feedback(swigCPtr, this, result, up, down, jitter, rtt, packetsLost, message); else MSMEJNI.MSMEConnectivityFeedback_feedbackSwigExplicitMSMEConnectivityFeedback(swigCPtr, this, result, up, down, jitter, rtt, packetsLost, message);
  }

  /**
   * Clears ownership before delete, so the native object is left alone and only the address is
   * zeroed.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    MSMEJNI.MSMEConnectivityFeedback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    MSMEJNI.MSMEConnectivityFeedback_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
