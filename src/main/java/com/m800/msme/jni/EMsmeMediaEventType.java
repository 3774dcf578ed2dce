/*
 * Twelve media event constants, from eMSME_EV_MEDIA_OFFERED to eMSME_EV_MEDIA_UNHOLD, each
 * carrying a name and an int code. swigValue gives the code, swigToEnum maps a code back, and
 * toString gives the name. Codes come purely from declaration order, 0 through 11, so reordering
 * the constants changes their codes.
 */
package com.m800.msme.jni;

public final class EMsmeMediaEventType {
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_OFFERED = new EMsmeMediaEventType("eMSME_EV_MEDIA_OFFERED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_OFFER_ACCEPTED = new EMsmeMediaEventType("eMSME_EV_MEDIA_OFFER_ACCEPTED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_OFFER_REJECTED = new EMsmeMediaEventType("eMSME_EV_MEDIA_OFFER_REJECTED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_REMOVED = new EMsmeMediaEventType("eMSME_EV_MEDIA_REMOVED");
  public final static EMsmeMediaEventType eMSME_EV_NEGOTIATION_REJECTED = new EMsmeMediaEventType("eMSME_EV_NEGOTIATION_REJECTED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_NEGOTIATED = new EMsmeMediaEventType("eMSME_EV_MEDIA_NEGOTIATED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_NEGOTIATION_FAILED = new EMsmeMediaEventType("eMSME_EV_MEDIA_NEGOTIATION_FAILED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_ERROR = new EMsmeMediaEventType("eMSME_EV_MEDIA_ERROR");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_STREAM_LOST = new EMsmeMediaEventType("eMSME_EV_MEDIA_STREAM_LOST");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_STREAM_RESUMED = new EMsmeMediaEventType("eMSME_EV_MEDIA_STREAM_RESUMED");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_HOLD = new EMsmeMediaEventType("eMSME_EV_MEDIA_HOLD");
  public final static EMsmeMediaEventType eMSME_EV_MEDIA_UNHOLD = new EMsmeMediaEventType("eMSME_EV_MEDIA_UNHOLD");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * eMSME_EV_MEDIA_ERROR's code 7 is found at swigValues[7] without scanning. A code of 12 or any
   * negative code matches nothing and throws IllegalArgumentException naming the class and value.
   */
  public static EMsmeMediaEventType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMsmeMediaEventType.class + " with value " + swigValue);
  }

  /**
   * Takes the counter's current value as the code. The constants run this one after another during
   * class initialization, giving 0, 1, 2 and onward.
   */
  private EMsmeMediaEventType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMsmeMediaEventType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Creates an alias sharing another constant's code, then sets the counter to that code + 1 so
   * the numbering after it continues.
   */
  private EMsmeMediaEventType(String swigName, EMsmeMediaEventType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Holds the constants in code order. Adding a new constant both here and above, in the same
   * position, keeps its slot equal to its code.
   */
  private static EMsmeMediaEventType[] swigValues = { eMSME_EV_MEDIA_OFFERED, eMSME_EV_MEDIA_OFFER_ACCEPTED, eMSME_EV_MEDIA_OFFER_REJECTED, eMSME_EV_MEDIA_REMOVED, eMSME_EV_NEGOTIATION_REJECTED, eMSME_EV_MEDIA_NEGOTIATED, eMSME_EV_MEDIA_NEGOTIATION_FAILED, eMSME_EV_MEDIA_ERROR, eMSME_EV_MEDIA_STREAM_LOST, eMSME_EV_MEDIA_STREAM_RESUMED, eMSME_EV_MEDIA_HOLD, eMSME_EV_MEDIA_UNHOLD };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
