/*
 * Lists three reconnection modes as constants numbered in declaration order, with swigToEnum
 * mapping an int back to its constant and swigValue and toString returning the number and the
 * name. No value here comes from native code; the numbers come from the swigNext counter as each
 * constant is built.
 */
package com.m800.msme.jni;

public final class MSMECallReconnectionMode {
  /**
   * Each name-only constructor takes swigNext and increments it, so the three constants get 0, 1
   * and 2 in this order; reordering the declarations renumbers them.
   */
  public final static MSMECallReconnectionMode CALL_RECONNECTION_MODE_NETWORK_CHANGE = new MSMECallReconnectionMode("CALL_RECONNECTION_MODE_NETWORK_CHANGE");
  public final static MSMECallReconnectionMode CALL_RECONNECTION_MODE_RTP_LOSS = new MSMECallReconnectionMode("CALL_RECONNECTION_MODE_RTP_LOSS");
  public final static MSMECallReconnectionMode CALL_RECONNECTION_MODE_ALL = new MSMECallReconnectionMode("CALL_RECONNECTION_MODE_ALL");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MSMECallReconnectionMode swigToEnum(int swigValue) {
    // Example: swigToEnum(1) indexes swigValues[1] and returns CALL_RECONNECTION_MODE_RTP_LOSS
    // directly, while swigToEnum(5) fails the bounds check, the scan finds no match, and the
    // method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMECallReconnectionMode.class + " with value " + swigValue);
  }

  private MSMECallReconnectionMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MSMECallReconnectionMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMECallReconnectionMode(String swigName, MSMECallReconnectionMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMECallReconnectionMode[] swigValues = { CALL_RECONNECTION_MODE_NETWORK_CHANGE, CALL_RECONNECTION_MODE_RTP_LOSS, CALL_RECONNECTION_MODE_ALL };
  /**
   * This initializer runs after the three constants have advanced the counter from its default 0,
   * and it sets it back to 0; the constants keep the values they already took.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
