/*
 * Defines three video scaling mode constants, with codes 0, 1 and 2 assigned from the shared
 * counter in declaration order, plus swigToEnum to map a code back to its constant.
 */
package com.m800.msme.jni;

public final class EVideoScalingMode {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EVideoScalingMode swigToEnum(int swigValue) {
    // All three codes equal their array indexes, so valid codes return on this path without
    // scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Example: code 3 fails the length check and matches no entry, so it lands here.
    throw new IllegalArgumentException("No enum " + EVideoScalingMode.class + " with value " + swigValue);
  }

  private EVideoScalingMode(String swigName) {
    this.swigName = swigName;
    // The counter is static and shared, so any constant created out of order would shift the codes
    // of the later ones.
    this.swigValue = swigNext++;
  }

  private EVideoScalingMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EVideoScalingMode(String swigName, EVideoScalingMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EVideoScalingMode eVSM_INSIDE_EDGE = new EVideoScalingMode("eVSM_INSIDE_EDGE");
  public static final EVideoScalingMode eVSM_OUTSIDE_EDGE = new EVideoScalingMode("eVSM_OUTSIDE_EDGE");
  public static final EVideoScalingMode eVSM_AUTOMATIC_EDGE = new EVideoScalingMode("eVSM_AUTOMATIC_EDGE");
  private static EVideoScalingMode[] swigValues = new EVideoScalingMode[] { eVSM_INSIDE_EDGE, eVSM_OUTSIDE_EDGE, eVSM_AUTOMATIC_EDGE };

}
