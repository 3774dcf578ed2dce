/*
 * Type-safe enumeration of six client lifecycle states, mapping each to the int code used across
 * the native boundary. Codes come from a counter in declaration order, from Finialized at 0 to
 * Registered at 5. swigToEnum turns a code back into its constant.
 */
package com.m800.msme.jni;

public final class MSMEClientState {
  public final static MSMEClientState Finialized = new MSMEClientState("Finialized");
  public final static MSMEClientState Initializing = new MSMEClientState("Initializing");
  public final static MSMEClientState Initialized = new MSMEClientState("Initialized");
  public final static MSMEClientState Configurating = new MSMEClientState("Configurating");
  public final static MSMEClientState Ready = new MSMEClientState("Ready");
  public final static MSMEClientState Registered = new MSMEClientState("Registered");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes equal array positions here, so the index check answers every valid code. The scan is a
   * fallback, and a code such as 6 or -1 throws.
   */
  public static MSMEClientState swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMEClientState.class + " with value " + swigValue);
  }

  private MSMEClientState(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private MSMEClientState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMEClientState(String swigName, MSMEClientState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants because static initialisers run in textual order. Declared
   * earlier, the array would capture nulls.
   */
  private static MSMEClientState[] swigValues = { Finialized, Initializing, Initialized, Configurating, Ready, Registered };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
