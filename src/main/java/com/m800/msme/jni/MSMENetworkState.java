/*
 * Type-safe enumeration of network reachability whose first two codes are read from native code
 * when the class is initialised, so they match the native definitions. The other two continue from
 * the last native code through the shared counter. swigToEnum maps any code back to its constant.
 */
package com.m800.msme.jni;

public final class MSMENetworkState {
  public final static MSMENetworkState NetworkStateUnknown = new MSMENetworkState("NetworkStateUnknown", MSMEJNI.MSMENetworkState_NetworkStateUnknown_get());
  public final static MSMENetworkState NotReachable = new MSMENetworkState("NotReachable", MSMEJNI.MSMENetworkState_NotReachable_get());
  /**
   * The two-argument constructor left swigNext one past the code of NotReachable. If that code is
   * n, ReachableViaWiFi gets n+1 and ReachableViaWWAN gets n+2.
   */
  public final static MSMENetworkState ReachableViaWiFi = new MSMENetworkState("ReachableViaWiFi");
  public final static MSMENetworkState ReachableViaWWAN = new MSMENetworkState("ReachableViaWWAN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index check succeeds only when a code equals its array position. Otherwise the linear scan
   * finds the constant, or the call throws.
   */
  public static MSMENetworkState swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMENetworkState.class + " with value " + swigValue);
  }

  private MSMENetworkState(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private MSMENetworkState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMENetworkState(String swigName, MSMENetworkState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMENetworkState[] swigValues = { NetworkStateUnknown, NotReachable, ReachableViaWiFi, ReachableViaWWAN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
