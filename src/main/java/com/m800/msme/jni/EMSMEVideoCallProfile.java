/*
 * Video call profile constants, each with a name and an int code, convertible both ways through
 * swigValue and swigToEnum. Only the first constant's code comes from MSMEJNI. The two-argument
 * constructor sets the shared counter to that code + 1, and each later constant takes and bumps
 * it, so the rest get consecutive codes. Loading this class therefore runs that MSMEJNI getter,
 * and if the getter throws, the class fails to initialize.
 */
package com.m800.msme.jni;

public final class EMSMEVideoCallProfile {
  /**
   * If the getter returns k, the eleven constants get k through k+10. With k = 0, QCIF_15FPS is 0
   * and 1024_768_30FPS is 10.
   */
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_QCIF_15FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_QCIF_15FPS", MSMEJNI.eMSME_VIDEO_CALL_PROFILE_QCIF_15FPS_get());
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_QCIF_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_QCIF_30FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_CIF_15FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_CIF_15FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_CIF_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_CIF_30FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_480P_15FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_480P_15FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_480P_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_480P_30FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_VGA_15FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_VGA_15FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_VGA_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_VGA_30FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_720HD_15FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_720HD_15FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_720HD_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_720HD_30FPS");
  public final static EMSMEVideoCallProfile eMSME_VIDEO_CALL_PROFILE_1024_768_30FPS = new EMSMEVideoCallProfile("eMSME_VIDEO_CALL_PROFILE_1024_768_30FPS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct slot check only hits when codes equal array positions, which holds when the first
   * code is 0. With a first code of 5, say, swigToEnum(5) finds swigValues[5] holding 10, so it
   * scans and returns QCIF_15FPS from index 0.
   */
  public static EMSMEVideoCallProfile swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMSMEVideoCallProfile.class + " with value " + swigValue);
  }

  private EMSMEVideoCallProfile(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMSMEVideoCallProfile(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EMSMEVideoCallProfile(String swigName, EMSMEVideoCallProfile swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EMSMEVideoCallProfile[] swigValues = { eMSME_VIDEO_CALL_PROFILE_QCIF_15FPS, eMSME_VIDEO_CALL_PROFILE_QCIF_30FPS, eMSME_VIDEO_CALL_PROFILE_CIF_15FPS, eMSME_VIDEO_CALL_PROFILE_CIF_30FPS, eMSME_VIDEO_CALL_PROFILE_480P_15FPS, eMSME_VIDEO_CALL_PROFILE_480P_30FPS, eMSME_VIDEO_CALL_PROFILE_VGA_15FPS, eMSME_VIDEO_CALL_PROFILE_VGA_30FPS, eMSME_VIDEO_CALL_PROFILE_720HD_15FPS, eMSME_VIDEO_CALL_PROFILE_720HD_30FPS, eMSME_VIDEO_CALL_PROFILE_1024_768_30FPS };
  /**
   * This initializer runs after all constants are built, so it resets a counter that has already
   * served them. They counted from the value set by the first constant's constructor.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
