/*
 * Models the two call directions as fixed constants whose int values are read from native code
 * through MSMEJNI when the class loads. swigToEnum maps a native int back to its constant, while
 * swigValue and toString give the int and the name.
 */
package com.m800.msme.jni;

public final class MSMECallDirection {
  /**
   * Static fields initialize top to bottom, so both constants exist before swigValues is built
   * from them further down.
   */
  public final static MSMECallDirection Incoming = new MSMECallDirection("Incoming", MSMEJNI.MSMECallDirection_Incoming_get());
  public final static MSMECallDirection Outgoing = new MSMECallDirection("Outgoing", MSMEJNI.MSMECallDirection_Outgoing_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MSMECallDirection swigToEnum(int swigValue) {
    // Fast path: the int is used as an array index, accepted only when the element there carries
    // that same value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The fallback scan covers native values that do not equal their array position.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMECallDirection.class + " with value " + swigValue);
  }

  private MSMECallDirection(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Used by both constants; besides storing the native value it sets the auto-number counter to
   * that value plus one.
   */
  private MSMECallDirection(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMECallDirection(String swigName, MSMECallDirection swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMECallDirection[] swigValues = { Incoming, Outgoing };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
