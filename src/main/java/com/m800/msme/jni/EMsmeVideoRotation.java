/*
 * Defines video rotation constants whose integer codes are fetched through MSMEJNI getters during
 * class initialization. swigToEnum maps a code back to its constant by direct index when the code
 * equals its position, and otherwise by a linear scan over the four entries.
 */
package com.m800.msme.jni;

public final class EMsmeVideoRotation {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EMsmeVideoRotation swigToEnum(int swigValue) {
    // If a getter returns a code that differs from its index, for example a rotation code of 90 at
    // index 1, the bounds check fails and the scan finds the match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // A code that none of the four getters returned ends here.
    throw new IllegalArgumentException("No enum " + EMsmeVideoRotation.class + " with value " + swigValue);
  }

  private EMsmeVideoRotation(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMsmeVideoRotation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EMsmeVideoRotation(String swigName, EMsmeVideoRotation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EMsmeVideoRotation eRotation_0 = new EMsmeVideoRotation("eRotation_0", MSMEJNI.eRotation_0_get());
  public static final EMsmeVideoRotation eRotation_90 = new EMsmeVideoRotation("eRotation_90", MSMEJNI.eRotation_90_get());
  /**
   * The identifier is spelled eRotaion_180 here, and the name string and the getter both use that
   * same spelling.
   */
  public static final EMsmeVideoRotation eRotaion_180 = new EMsmeVideoRotation("eRotaion_180", MSMEJNI.eRotaion_180_get());
  public static final EMsmeVideoRotation eRotation_270 = new EMsmeVideoRotation("eRotation_270", MSMEJNI.eRotation_270_get());
  private static EMsmeVideoRotation[] swigValues = new EMsmeVideoRotation[] { eRotation_0, eRotation_90, eRotaion_180, eRotation_270 };

}
