/*
 * Java handle on a native reference to an MSMEClient. It holds the native address and whether
 * delete should free it.
 */
package com.m800.msme.jni;

public class MSMEClientRef {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSMEClientRef(long cPtr, boolean cDelete) {
    swigCMemOwn = cDelete;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEClientRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the address so later
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClientRef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MSMEClientRef(MSMEClient __ptr) {
    this(MSMEJNI.new_MSMEClientRef(MSMEClient.getCPtr(__ptr), __ptr), true);
  }

  public MSMEClient __deref__() {
    long cPtr = MSMEJNI.MSMEClientRef___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new MSMEClient(cPtr, true);
  }

  /**
   * Each call wraps the returned address in a new owning MSMEClient, or returns null when the
   * native side gives 0.
   */
  public MSMEClient lock() {
    long cPtr = MSMEJNI.MSMEClientRef_lock(swigCPtr, this);
    return (cPtr == 0) ? null : new MSMEClient(cPtr, true);
  }

}
