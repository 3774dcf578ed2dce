/*
 * Entry point for two native network tests, a bandwidth check and an RTP connectivity check,
 * exposed as static methods that forward their arguments to MSMEJNI. Each call hands over an
 * MSMEConnectivityFeedback, passing both its native address and the Java object itself.
 */
package com.m800.msme.jni;

public class MSMEConnectivity {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSMEConnectivity(long cPtr, boolean cDelete) {
    swigCMemOwn = cDelete;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSMEConnectivity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEConnectivity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null feedback reaches the native side as address 0, through getCPtr.
   */
  public static void checkBandwidth(String serverHost, String identity, int minKbps, int targetKbps, int maxKbps, int duration, int timeout, MSMEConnectivityFeedback feedback) {
    MSMEJNI.MSMEConnectivity_checkBandwidth(serverHost, identity, minKbps, targetKbps, maxKbps, duration, timeout, MSMEConnectivityFeedback.getCPtr(feedback), feedback);
  }

  public static void checkRTPConnectivity(String serverHost, String identity, int serverPort, long packetCount, long packetInterval, long timeout, MSMEConnectivityFeedback feedback) {
    MSMEJNI.MSMEConnectivity_checkRTPConnectivity(serverHost, identity, serverPort, packetCount, packetInterval, timeout, MSMEConnectivityFeedback.getCPtr(feedback), feedback);
  }

}
