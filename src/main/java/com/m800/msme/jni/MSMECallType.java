/*
 * Mirrors a three-value native call-type enumeration. Onnet, Offnet and Conference take 0, 1 and 2
 * from the shared swigNext counter in declaration order, and swigToEnum maps an int back to its
 * constant.
 */
package com.m800.msme.jni;

public final class MSMECallType {
  public final static MSMECallType Onnet = new MSMECallType("Onnet");
  public final static MSMECallType Offnet = new MSMECallType("Offnet");
  public final static MSMECallType Conference = new MSMECallType("Conference");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For 0 to 2 the array slot matches directly, so the scan only runs for other values, finds none
   * and throws IllegalArgumentException.
   */
  public static MSMECallType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMECallType.class + " with value " + swigValue);
  }

  private MSMECallType(String swigName) {
    this.swigName = swigName;
    // Takes the current counter and then advances it, so declaration order alone fixes each
    // constant's value.
    this.swigValue = swigNext++;
  }

  private MSMECallType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMECallType(String swigName, MSMECallType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMECallType[] swigValues = { Onnet, Offnet, Conference };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
