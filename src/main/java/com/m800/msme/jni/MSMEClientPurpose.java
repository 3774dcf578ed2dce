/*
 * Type-safe enumeration of two client purposes, Normal and ProcessPush, each pairing a name with
 * an int code that crosses the native boundary. The one-argument constructor numbers constants
 * from a shared counter in declaration order, so Normal is 0 and ProcessPush is 1. swigToEnum maps
 * a code back to its constant.
 */
package com.m800.msme.jni;

public final class MSMEClientPurpose {
  public final static MSMEClientPurpose Normal = new MSMEClientPurpose("Normal");
  public final static MSMEClientPurpose ProcessPush = new MSMEClientPurpose("ProcessPush");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then scans. For example, 1 returns ProcessPush at
   * once, while 2 or -1 throws IllegalArgumentException.
   */
  public static MSMEClientPurpose swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMEClientPurpose.class + " with value " + swigValue);
  }

  private MSMEClientPurpose(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private MSMEClientPurpose(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMEClientPurpose(String swigName, MSMEClientPurpose swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMEClientPurpose[] swigValues = { Normal, ProcessPush };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
