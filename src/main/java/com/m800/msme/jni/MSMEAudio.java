/*
 * Wraps a native audio object held as a raw pointer and forwards mute and routing calls to
 * MSMEJNI, passing the pointer together with this wrapper. The ownership flag decides whether
 * delete frees the native object, and finalize calls delete as a last resort.
 */
package com.m800.msme.jni;

public class MSMEAudio {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSMEAudio(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEAudio obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two concurrent calls cannot both free the pointer. Zeroing swigCPtr makes
   * any later call a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so the object is never freed twice through
        // this path.
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEAudio(swigCPtr);
      }
      // The pointer is cleared even when this wrapper does not own it, which detaches the wrapper
      // without freeing the object.
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setEngineAudioRoute(AudioRoutes route) {
    // Converts the route to its integer code, so a null route throws NullPointerException before
    // any native call.
    MSMEJNI.MSMEAudio_setEngineAudioRoute(swigCPtr, this, route.swigValue());
  }

  public void setAndriodAudioDirector(SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t d) {
    MSMEJNI.MSMEAudio_setAndriodAudioDirector(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_MSME__MSMEAndroidAudioDirector_t.getCPtr(d));
  }

  public boolean isMute() {
    return MSMEJNI.MSMEAudio_isMute(swigCPtr, this);
  }

  public void mute() {
    MSMEJNI.MSMEAudio_mute(swigCPtr, this);
  }

  public void unmute() {
    MSMEJNI.MSMEAudio_unmute(swigCPtr, this);
  }

}
