/*
 * Defines transfer status constants, with separate transferor and transferee outcomes, whose
 * integer codes are read through MSMEJNI getters when the class is initialized rather than counted
 * locally. swigToEnum turns a code back into its constant, first by array index and then by
 * scanning. If any getter throws, class initialization fails and the type cannot be used.
 */
package com.m800.msme.jni;

public final class EMsmeTransferStatus {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes here are whatever the getters return, so the direct-index path only helps when a code
   * happens to equal its position in swigValues.
   */
  public static EMsmeTransferStatus swigToEnum(int swigValue) {
    // The bounds checks run before the array read, so negative or large codes never index out of
    // range.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan returns the first match, so if two getters returned the same code, the
    // earlier-declared constant would win.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for any code that none of the ten constants carries.
    throw new IllegalArgumentException("No enum " + EMsmeTransferStatus.class + " with value " + swigValue);
  }

  private EMsmeTransferStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant in this class uses this constructor. It also moves swigNext past the given
   * code, although no name-only constant follows to read it.
   */
  private EMsmeTransferStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EMsmeTransferStatus(String swigName, EMsmeTransferStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Each getter call runs once, during static initialization, in declaration order.
   */
  public static final EMsmeTransferStatus eMSME_TRANSFER_STATUS_NONE = new EMsmeTransferStatus("eMSME_TRANSFER_STATUS_NONE", MSMEJNI.eMSME_TRANSFER_STATUS_NONE_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEROR_TRANSFER_IN_PROGRESS = new EMsmeTransferStatus("eMSME_TRANSFEROR_TRANSFER_IN_PROGRESS", MSMEJNI.eMSME_TRANSFEROR_TRANSFER_IN_PROGRESS_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEROR_TRANSFER_SUCCESS = new EMsmeTransferStatus("eMSME_TRANSFEROR_TRANSFER_SUCCESS", MSMEJNI.eMSME_TRANSFEROR_TRANSFER_SUCCESS_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEROR_TRANSFER_SIP_RETURN_FAIL = new EMsmeTransferStatus("eMSME_TRANSFEROR_TRANSFER_SIP_RETURN_FAIL", MSMEJNI.eMSME_TRANSFEROR_TRANSFER_SIP_RETURN_FAIL_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET = new EMsmeTransferStatus("eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET", MSMEJNI.eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEROR_NEED_HOLD_BEFORE_TRANSFER = new EMsmeTransferStatus("eMSME_TRANSFEROR_NEED_HOLD_BEFORE_TRANSFER", MSMEJNI.eMSME_TRANSFEROR_NEED_HOLD_BEFORE_TRANSFER_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEREE_TRANSFER_IN_PROGRESS = new EMsmeTransferStatus("eMSME_TRANSFEREE_TRANSFER_IN_PROGRESS", MSMEJNI.eMSME_TRANSFEREE_TRANSFER_IN_PROGRESS_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEREE_TRANSFER_SUCCESS = new EMsmeTransferStatus("eMSME_TRANSFEREE_TRANSFER_SUCCESS", MSMEJNI.eMSME_TRANSFEREE_TRANSFER_SUCCESS_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEREE_TRANSFER_SIP_RETURN_FAIL = new EMsmeTransferStatus("eMSME_TRANSFEREE_TRANSFER_SIP_RETURN_FAIL", MSMEJNI.eMSME_TRANSFEREE_TRANSFER_SIP_RETURN_FAIL_get());
  public static final EMsmeTransferStatus eMSME_TRANSFEREE_TRANSFER_INVALID_TARGET = new EMsmeTransferStatus("eMSME_TRANSFEREE_TRANSFER_INVALID_TARGET", MSMEJNI.eMSME_TRANSFEREE_TRANSFER_INVALID_TARGET_get());
  /**
   * Array position follows declaration order, not code order, and swigToEnum relies on the scan
   * when the two differ.
   */
  private static EMsmeTransferStatus[] swigValues = new EMsmeTransferStatus[] { eMSME_TRANSFER_STATUS_NONE, eMSME_TRANSFEROR_TRANSFER_IN_PROGRESS, eMSME_TRANSFEROR_TRANSFER_SUCCESS, eMSME_TRANSFEROR_TRANSFER_SIP_RETURN_FAIL, eMSME_TRANSFEROR_TRANSFER_INVALID_TARGET, eMSME_TRANSFEROR_NEED_HOLD_BEFORE_TRANSFER, eMSME_TRANSFEREE_TRANSFER_IN_PROGRESS, eMSME_TRANSFEREE_TRANSFER_SUCCESS, eMSME_TRANSFEREE_TRANSFER_SIP_RETURN_FAIL, eMSME_TRANSFEREE_TRANSFER_INVALID_TARGET };

}
