/*
 * Defines the audio, video and last media type constants, each holding a name and an integer code
 * handed out in declaration order (0, 1, 2), and swigToEnum maps a code back to its constant.
 */
package com.m800.msme.jni;

public final class EMsmeMediaType {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EMsmeMediaType swigToEnum(int swigValue) {
    // Example: swigToEnum(1) passes the bounds check and returns VIDEO directly. swigToEnum(-1)
    // fails the bounds check, the scan finds nothing, and the call throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMsmeMediaType.class + " with value " + swigValue);
  }

  private EMsmeMediaType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMsmeMediaType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EMsmeMediaType(String swigName, EMsmeMediaType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EMsmeMediaType eMSME_MEDIA_AUDIO = new EMsmeMediaType("eMSME_MEDIA_AUDIO");
  public static final EMsmeMediaType eMSME_MEDIA_VIDEO = new EMsmeMediaType("eMSME_MEDIA_VIDEO");
  public static final EMsmeMediaType eMSME_MEDIA_LAST = new EMsmeMediaType("eMSME_MEDIA_LAST");
  /**
   * Array order matches the codes, so index lookup succeeds for every valid code.
   */
  private static EMsmeMediaType[] swigValues = new EMsmeMediaType[] { eMSME_MEDIA_AUDIO, eMSME_MEDIA_VIDEO, eMSME_MEDIA_LAST };

}
