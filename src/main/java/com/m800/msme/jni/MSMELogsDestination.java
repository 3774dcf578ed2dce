/*
 * Type-safe enumeration of log destinations: disabled, standard output, a file, or both. Each
 * carries the int code passed to native code. Codes are assigned in declaration order from 0 to 3,
 * and swigToEnum converts a code back to its constant.
 */
package com.m800.msme.jni;

public final class MSMELogsDestination {
  public final static MSMELogsDestination MSME_LOGS_DISABLED = new MSMELogsDestination("MSME_LOGS_DISABLED");
  public final static MSMELogsDestination MSME_LOGS_STDOUT = new MSMELogsDestination("MSME_LOGS_STDOUT");
  public final static MSMELogsDestination MSME_LOGS_FILE = new MSMELogsDestination("MSME_LOGS_FILE");
  public final static MSMELogsDestination MSME_LOGS_STDOUT_AND_FILE = new MSMELogsDestination("MSME_LOGS_STDOUT_AND_FILE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 3 passes the index check and returns MSME_LOGS_STDOUT_AND_FILE. 4 fails both the
   * check and the scan and throws IllegalArgumentException.
   */
  public static MSMELogsDestination swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMELogsDestination.class + " with value " + swigValue);
  }

  private MSMELogsDestination(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private MSMELogsDestination(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MSMELogsDestination(String swigName, MSMELogsDestination swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order matches the codes, which is what lets swigToEnum index it directly.
   */
  private static MSMELogsDestination[] swigValues = { MSME_LOGS_DISABLED, MSME_LOGS_STDOUT, MSME_LOGS_FILE, MSME_LOGS_STDOUT_AND_FILE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
