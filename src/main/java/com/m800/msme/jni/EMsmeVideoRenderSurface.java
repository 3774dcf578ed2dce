/*
 * Defines the two render surface constants, local camera capture and peer video feed, which get
 * codes 0 and 1 from the shared counter in declaration order. swigToEnum returns the constant for
 * a code and throws for any other code.
 */
package com.m800.msme.jni;

public final class EMsmeVideoRenderSurface {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EMsmeVideoRenderSurface swigToEnum(int swigValue) {
    // Example: swigToEnum(1) finds index 1 holding code 1 and returns PEER_VIDEO_FEED.
    // swigToEnum(2) fails the length check, the scan finds nothing, and the call throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMsmeVideoRenderSurface.class + " with value " + swigValue);
  }

  private EMsmeVideoRenderSurface(String swigName) {
    this.swigName = swigName;
    // The post-increment gives this constant the current counter value and leaves the next one for
    // the following declaration.
    this.swigValue = swigNext++;
  }

  private EMsmeVideoRenderSurface(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EMsmeVideoRenderSurface(String swigName, EMsmeVideoRenderSurface swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EMsmeVideoRenderSurface eMSME_VRS_LOCAL_CAMERA_CAPTURE = new EMsmeVideoRenderSurface("eMSME_VRS_LOCAL_CAMERA_CAPTURE");
  public static final EMsmeVideoRenderSurface eMSME_VRS_PEER_VIDEO_FEED = new EMsmeVideoRenderSurface("eMSME_VRS_PEER_VIDEO_FEED");
  private static EMsmeVideoRenderSurface[] swigValues = new EMsmeVideoRenderSurface[] { eMSME_VRS_LOCAL_CAMERA_CAPTURE, eMSME_VRS_PEER_VIDEO_FEED };

}
