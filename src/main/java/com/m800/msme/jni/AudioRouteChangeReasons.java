/*
 * Enumerates reasons an audio route may change, as constants holding a name and an int code, with
 * swigToEnum turning a code back into its constant. Codes follow declaration order from 0, so
 * NEW_DEVICE_AVAILABLE is 0 and UNKNOWN is 6. Moving or inserting a constant renumbers every one
 * after it.
 */
package com.m800.msme.jni;

public final class AudioRouteChangeReasons {
  public final static AudioRouteChangeReasons NEW_DEVICE_AVAILABLE = new AudioRouteChangeReasons("NEW_DEVICE_AVAILABLE");
  public final static AudioRouteChangeReasons OLD_DEVICE_UNAVAILABLE = new AudioRouteChangeReasons("OLD_DEVICE_UNAVAILABLE");
  public final static AudioRouteChangeReasons CATEGORY_CHANGE = new AudioRouteChangeReasons("CATEGORY_CHANGE");
  public final static AudioRouteChangeReasons APPLICATION_OVERRIDE = new AudioRouteChangeReasons("APPLICATION_OVERRIDE");
  public final static AudioRouteChangeReasons WAKE_FROM_SLEEP = new AudioRouteChangeReasons("WAKE_FROM_SLEEP");
  public final static AudioRouteChangeReasons NO_SUITABLE_ROUTE = new AudioRouteChangeReasons("NO_SUITABLE_ROUTE");
  public final static AudioRouteChangeReasons UNKNOWN = new AudioRouteChangeReasons("UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: 4 passes the range check and swigValues[4] is WAKE_FROM_SLEEP with code 4, so it is
   * returned at once. 7 fails the check, matches nothing in the scan, and throws.
   */
  public static AudioRouteChangeReasons swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AudioRouteChangeReasons.class + " with value " + swigValue);
  }

  private AudioRouteChangeReasons(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves the counter to code + 1, so a later one-argument constant
   * would continue from there.
   */
  private AudioRouteChangeReasons(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioRouteChangeReasons(String swigName, AudioRouteChangeReasons swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order, so each constant sits at the index equal to its code, which lets
   * swigToEnum skip the scan.
   */
  private static AudioRouteChangeReasons[] swigValues = { NEW_DEVICE_AVAILABLE, OLD_DEVICE_UNAVAILABLE, CATEGORY_CHANGE, APPLICATION_OVERRIDE, WAKE_FROM_SLEEP, NO_SUITABLE_ROUTE, UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
