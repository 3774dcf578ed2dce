/*
 * Wraps a native MSMEUtils object by pointer and offers static lookups on a StringMap through
 * MSMEJNI. The delete method frees the native object at most once, and only when this wrapper owns
 * it; finalize calls delete.
 */
package com.m800.msme.jni;

public class MSMEUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSMEUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the pointer, so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static boolean containsKey(StringMap sm, String key) {
    return MSMEJNI.MSMEUtils_containsKey(StringMap.getCPtr(sm), sm, key);
  }

  public static StringList keys(StringMap sm) {
    return new StringList(MSMEJNI.MSMEUtils_keys(StringMap.getCPtr(sm), sm), true);
  }

  public static String valueOfKey(StringMap sm, String key) {
    return MSMEJNI.MSMEUtils_valueOfKey(StringMap.getCPtr(sm), sm, key);
  }

}
