/*
 * Defines a fixed set of media route constants, each carrying a name and an integer code, with a
 * lookup back from code to constant. Codes come from a static counter that each name-only
 * constructor takes and then increments, so declaration order gives UNKNOWN 0, SBC 1, P2P 2 and
 * RELAY 3.
 */
package com.m800.msme.jni;

public final class EMsmeMediaRouteType {
  private final String swigName;
  private final int swigValue;
  private static int swigNext = 0;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EMsmeMediaRouteType swigToEnum(int swigValue) {
    // When a code equals its array index, the lookup is a single read: 2 returns swigValues[2],
    // which is P2P. Otherwise it scans every entry, and a code with no match, such as 7, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EMsmeMediaRouteType.class + " with value " + swigValue);
  }

  private EMsmeMediaRouteType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EMsmeMediaRouteType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // A later name-only constant continues from the explicit value, so value 10 makes the next
    // code 11.
    swigNext = swigValue+1;
  }

  private EMsmeMediaRouteType(String swigName, EMsmeMediaRouteType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final EMsmeMediaRouteType eMSME_MEDIA_ROUTE_UNKNOWN = new EMsmeMediaRouteType("eMSME_MEDIA_ROUTE_UNKNOWN");
  public static final EMsmeMediaRouteType eMSME_MEDIA_ROUTE_SBC = new EMsmeMediaRouteType("eMSME_MEDIA_ROUTE_SBC");
  public static final EMsmeMediaRouteType eMSME_MEDIA_ROUTE_P2P = new EMsmeMediaRouteType("eMSME_MEDIA_ROUTE_P2P");
  public static final EMsmeMediaRouteType eMSME_MEDIA_ROUTE_RELAY = new EMsmeMediaRouteType("eMSME_MEDIA_ROUTE_RELAY");
  /**
   * The array must come after the constants, because static initializers run in textual order and
   * earlier it would hold nulls.
   */
  private static EMsmeMediaRouteType[] swigValues = new EMsmeMediaRouteType[] { eMSME_MEDIA_ROUTE_UNKNOWN, eMSME_MEDIA_ROUTE_SBC, eMSME_MEDIA_ROUTE_P2P, eMSME_MEDIA_ROUTE_RELAY };

}
