/*
 * Enumerates Header, Padding and last as constants numbered 0, 1 and 2 in declaration order.
 * swigToEnum turns an int back into one of them and throws IllegalArgumentException for any other
 * value.
 */
package com.m800.msme.jni;

public final class MsmeShapingFeatures {
  public final static MsmeShapingFeatures Header = new MsmeShapingFeatures("Header");
  public final static MsmeShapingFeatures Padding = new MsmeShapingFeatures("Padding");
  public final static MsmeShapingFeatures last = new MsmeShapingFeatures("last");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Values equal their indexes, so 0, 1 and 2 resolve on the first check, and anything else
   * reaches the exception after a full scan.
   */
  public static MsmeShapingFeatures swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MsmeShapingFeatures.class + " with value " + swigValue);
  }

  private MsmeShapingFeatures(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MsmeShapingFeatures(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MsmeShapingFeatures(String swigName, MsmeShapingFeatures swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static MsmeShapingFeatures[] swigValues = { Header, Padding, last };
  /**
   * The constructors above have already counted up from this field's default zero; this line only
   * resets it afterwards.
   */
  private static int swigNext = 0;
}
