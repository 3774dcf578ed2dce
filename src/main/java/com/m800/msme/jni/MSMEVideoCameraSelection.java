/*
 * Lists back, front and unspecified camera choices as constants with values 0, 1 and 2. None gets
 * an explicit value, so each takes the counter in declaration order. swigToEnum maps an int back
 * to its constant.
 */
package com.m800.msme.jni;

public final class MSMEVideoCameraSelection {
  public final static MSMEVideoCameraSelection eMSME_VC_BACK = new MSMEVideoCameraSelection("eMSME_VC_BACK");
  public final static MSMEVideoCameraSelection eMSME_VC_FRONT = new MSMEVideoCameraSelection("eMSME_VC_FRONT");
  public final static MSMEVideoCameraSelection eMSME_VC_UNSPECIFIED = new MSMEVideoCameraSelection("eMSME_VC_UNSPECIFIED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Every value equals its table index, so inputs 0 to 2 are found on the direct path. Any other
   * input, such as 3 or -1, fails that check, finds no match in the scan and throws
   * IllegalArgumentException.
   */
  public static MSMEVideoCameraSelection swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMEVideoCameraSelection.class + " with value " + swigValue);
  }

  private MSMEVideoCameraSelection(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MSMEVideoCameraSelection(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMEVideoCameraSelection(String swigName, MSMEVideoCameraSelection swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static MSMEVideoCameraSelection[] swigValues = { eMSME_VC_BACK, eMSME_VC_FRONT, eMSME_VC_UNSPECIFIED };
  private static int swigNext = 0;
}
