/*
 * Media error constants whose int codes come from MSMEJNI getters, except eMSME_MEDIA_ERROR_LAST,
 * which takes the code of the constant before it plus one. swigToEnum maps a code back to its
 * constant, and toString yields the name. Every getter runs during class initialization, so a
 * getter that throws leaves the class unusable.
 */
package com.m800.msme.jni;

public final class EMsmeMediaError {
  /**
   * Each code is whatever its getter returns. Nothing here requires codes to start at 0, follow
   * declaration order or differ from one another.
   */
  public final static EMsmeMediaError eMSME_CALL_IS_HELD_BY_REMOTE = new EMsmeMediaError("eMSME_CALL_IS_HELD_BY_REMOTE", MSMEJNI.eMSME_CALL_IS_HELD_BY_REMOTE_get());
  public final static EMsmeMediaError eMSME_MEDIA_CALL_IS_ON_HOLD = new EMsmeMediaError("eMSME_MEDIA_CALL_IS_ON_HOLD", MSMEJNI.eMSME_MEDIA_CALL_IS_ON_HOLD_get());
  public final static EMsmeMediaError eMSME_MEDIA_NEGOTIATION_FAILED = new EMsmeMediaError("eMSME_MEDIA_NEGOTIATION_FAILED", MSMEJNI.eMSME_MEDIA_NEGOTIATION_FAILED_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_DEACTIVATING = new EMsmeMediaError("eMSME_MEDIA_ERROR_DEACTIVATING", MSMEJNI.eMSME_MEDIA_ERROR_DEACTIVATING_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_NOT_READY = new EMsmeMediaError("eMSME_MEDIA_ERROR_NOT_READY", MSMEJNI.eMSME_MEDIA_ERROR_NOT_READY_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_NONE = new EMsmeMediaError("eMSME_MEDIA_ERROR_NONE", MSMEJNI.eMSME_MEDIA_ERROR_NONE_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_MEDIA_ALREADY_ENABLED = new EMsmeMediaError("eMSME_MEDIA_ERROR_MEDIA_ALREADY_ENABLED", MSMEJNI.eMSME_MEDIA_ERROR_MEDIA_ALREADY_ENABLED_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_MEDIA_ALREADY_DISABLED = new EMsmeMediaError("eMSME_MEDIA_ERROR_MEDIA_ALREADY_DISABLED", MSMEJNI.eMSME_MEDIA_ERROR_MEDIA_ALREADY_DISABLED_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_MEDIA_DISABLE_INVALID = new EMsmeMediaError("eMSME_MEDIA_ERROR_MEDIA_DISABLE_INVALID", MSMEJNI.eMSME_MEDIA_ERROR_MEDIA_DISABLE_INVALID_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_HOLD = new EMsmeMediaError("eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_HOLD", MSMEJNI.eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_HOLD_get());
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_MEDIA_CONTROL = new EMsmeMediaError("eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_MEDIA_CONTROL", MSMEJNI.eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_MEDIA_CONTROL_get());
  /**
   * The previous constructor call left the counter at the MEDIA_CONTROL code + 1. For a code of
   * 10, LAST becomes 11.
   */
  public final static EMsmeMediaError eMSME_MEDIA_ERROR_LAST = new EMsmeMediaError("eMSME_MEDIA_ERROR_LAST");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When a code equals the array index of its constant, the first check returns it directly. Any
   * other code goes through the scan, which returns the first constant in array order with that
   * code. A code matching no constant throws IllegalArgumentException.
   */
  public static EMsmeMediaError swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMsmeMediaError.class + " with value " + swigValue);
  }

  private EMsmeMediaError(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMsmeMediaError(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's code, giving an alias with an equal code, and advances the counter
   * past it.
   */
  private EMsmeMediaError(String swigName, EMsmeMediaError swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order is the scan order, so it decides which constant the scan returns when codes
   * repeat.
   */
  private static EMsmeMediaError[] swigValues = { eMSME_CALL_IS_HELD_BY_REMOTE, eMSME_MEDIA_CALL_IS_ON_HOLD, eMSME_MEDIA_NEGOTIATION_FAILED, eMSME_MEDIA_ERROR_DEACTIVATING, eMSME_MEDIA_ERROR_NOT_READY, eMSME_MEDIA_ERROR_NONE, eMSME_MEDIA_ERROR_MEDIA_ALREADY_ENABLED, eMSME_MEDIA_ERROR_MEDIA_ALREADY_DISABLED, eMSME_MEDIA_ERROR_MEDIA_DISABLE_INVALID, eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_HOLD, eMSME_MEDIA_ERROR_CALL_TYPE_DOES_NOT_SUPPORT_MEDIA_CONTROL, eMSME_MEDIA_ERROR_LAST };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
