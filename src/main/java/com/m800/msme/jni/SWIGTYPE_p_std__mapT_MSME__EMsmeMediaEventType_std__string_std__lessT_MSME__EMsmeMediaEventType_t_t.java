/*
 * Holds a native pointer as a long and offers no access to what it points at. getCPtr returns the
 * stored pointer, or zero when given null, and the no-argument constructor makes a holder whose
 * pointer is zero.
 */
package com.m800.msme.jni;

public class SWIGTYPE_p_std__mapT_MSME__EMsmeMediaEventType_std__string_std__lessT_MSME__EMsmeMediaEventType_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__mapT_MSME__EMsmeMediaEventType_std__string_std__lessT_MSME__EMsmeMediaEventType_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__mapT_MSME__EMsmeMediaEventType_std__string_std__lessT_MSME__EMsmeMediaEventType_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__mapT_MSME__EMsmeMediaEventType_std__string_std__lessT_MSME__EMsmeMediaEventType_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
