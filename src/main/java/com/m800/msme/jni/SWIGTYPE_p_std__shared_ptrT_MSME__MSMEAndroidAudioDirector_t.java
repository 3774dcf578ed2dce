/*
 * Wraps a native pointer in a long with no other state. getCPtr returns that pointer, or zero for
 * a null holder, and the no-argument constructor starts at zero.
 */
package com.m800.msme.jni;

public class SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
