/*
 * Two audio input states, Unmuted and Muted, whose integer codes are read from native getters when
 * the class loads. swigToEnum turns a native code back into its constant and throws
 * IllegalArgumentException when no constant has that code.
 */
package com.m800.msme.jni;

public final class MSMECallAudioInputState {
  public final static MSMECallAudioInputState Unmuted = new MSMECallAudioInputState("Unmuted", MSMEJNI.MSMECallAudioInputState_Unmuted_get());
  public final static MSMECallAudioInputState Muted = new MSMECallAudioInputState("Muted", MSMEJNI.MSMECallAudioInputState_Muted_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MSMECallAudioInputState swigToEnum(int swigValue) {
    // Fast path that uses the code as an index into swigValues, accepted only if the entry there
    // has that code. With codes 0 and 1, the value 1 returns swigValues[1] directly; any other
    // code falls through to the linear scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMECallAudioInputState.class + " with value " + swigValue);
  }

  private MSMECallAudioInputState(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MSMECallAudioInputState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMECallAudioInputState(String swigName, MSMECallAudioInputState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after Unmuted and Muted, so both constants already exist when this array is filled.
   */
  private static MSMECallAudioInputState[] swigValues = { Unmuted, Muted };
  /**
   * Runs after the constants are built, so this assignment replaces the swigNext value their
   * constructors stored.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
