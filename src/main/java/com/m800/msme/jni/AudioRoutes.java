/*
 * Four audio-route constants, EARPIECE, SPEAKER, BLUETOOTHSPEAKER and UNKNOWN, carry codes 0
 * through 3 in declaration order. swigValue and swigToEnum convert between a constant and its
 * code, and toString returns the name.
 */
package com.m800.msme.jni;

public final class AudioRoutes {
  public final static AudioRoutes EARPIECE = new AudioRoutes("EARPIECE");
  public final static AudioRoutes SPEAKER = new AudioRoutes("SPEAKER");
  public final static AudioRoutes BLUETOOTHSPEAKER = new AudioRoutes("BLUETOOTHSPEAKER");
  public final static AudioRoutes UNKNOWN = new AudioRoutes("UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code of 2 returns BLUETOOTHSPEAKER straight from its slot. Codes outside 0 to 3 fall through
   * the scan and raise IllegalArgumentException.
   */
  public static AudioRoutes swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AudioRoutes.class + " with value " + swigValue);
  }

  private AudioRoutes(String swigName) {
    this.swigName = swigName;
    // Post-increment hands out the current counter, then advances it for the next constant.
    this.swigValue = swigNext++;
  }

  private AudioRoutes(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioRoutes(String swigName, AudioRoutes swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AudioRoutes[] swigValues = { EARPIECE, SPEAKER, BLUETOOTHSPEAKER, UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
