/*
 * Mirrors a native call-state enumeration as fixed named constants, each holding an int that
 * matches the native side. Unknown takes its value from MSMEJNI, and each later constant takes the
 * next integer. This works because constants are built in declaration order and share the swigNext
 * counter. swigToEnum maps a native int back to its constant.
 */
package com.m800.msme.jni;

public final class MSMECallState {
  public final static MSMECallState Unknown = new MSMECallState("Unknown", MSMEJNI.MSMECallState_Unknown_get());
  public final static MSMECallState Idle = new MSMECallState("Idle");
  public final static MSMECallState Outgoing = new MSMECallState("Outgoing");
  public final static MSMECallState Incoming = new MSMECallState("Incoming");
  public final static MSMECallState Ringing = new MSMECallState("Ringing");
  public final static MSMECallState Answering = new MSMECallState("Answering");
  public final static MSMECallState Talking = new MSMECallState("Talking");
  public final static MSMECallState LocalHold = new MSMECallState("LocalHold");
  public final static MSMECallState RemoteHold = new MSMECallState("RemoteHold");
  public final static MSMECallState Terminating = new MSMECallState("Terminating");
  public final static MSMECallState Reconnecting = new MSMECallState("Reconnecting");
  public final static MSMECallState Transfering = new MSMECallState("Transfering");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first, then scans every constant. Example: if the
   * native Unknown were -1, Idle would be 0. Slot 0 would hold Unknown and fail the check, so the
   * scan would find Idle. A value matching no constant throws IllegalArgumentException.
   */
  public static MSMECallState swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMECallState.class + " with value " + swigValue);
  }

  private MSMECallState(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MSMECallState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves the shared counter so constants declared after an explicitly valued one continue from
    // it.
    swigNext = swigValue+1;
  }

  private MSMECallState(String swigName, MSMECallState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static MSMECallState[] swigValues = { Unknown, Idle, Outgoing, Incoming, Ringing, Answering, Talking, LocalHold, RemoteHold, Terminating, Reconnecting, Transfering };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
