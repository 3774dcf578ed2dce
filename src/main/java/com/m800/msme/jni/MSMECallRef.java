/*
 * Wraps a native reference to a call: the public constructor builds it from an MSMECall, and lock
 * or __deref__ return a new MSMECall wrapper for the referenced call, or null when the native side
 * gives back pointer 0. delete and finalize use the same pointer-and-ownership-flag rules as the
 * delegate wrapper.
 */
package com.m800.msme.jni;

public class MSMECallRef {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected MSMECallRef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MSMECallRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMECallRef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MSMECallRef(MSMECall ref) {
    this(MSMEJNI.new_MSMECallRef(MSMECall.getCPtr(ref), ref), true);
  }
  
  public MSMECall lock() {
    long cPtr = MSMEJNI.MSMECallRef_lock(swigCPtr, this);
    // Each call builds a new MSMECall and passes true as its ownership flag.
    return (cPtr == 0) ? null : new MSMECall(cPtr, true);
  }
  
  public MSMECall __deref__() {
    long cPtr = MSMEJNI.MSMECallRef___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new MSMECall(cPtr, true);
  }
  
}
