/*
 * Represents status codes as Java constants, each pairing a printable name with an int value. Most
 * values are read through MSMEJNI getters when the class initializes. The three constants built
 * from a name alone instead take the value after the constant before them, counting from
 * MSMEEngineCodeBase. Callers turn a raw int back into a constant with swigToEnum, and read the
 * number with swigValue or the name with toString. The constant declarations, the swigValues table
 * and the closing swigNext reset all rely on Java running static initializers in source order.
 */
package com.m800.msme.jni;

public final class MSMEStatusCode {
  public final static MSMEStatusCode MSMEOK = new MSMEStatusCode("MSMEOK", MSMEJNI.MSMEOK_get());
  public final static MSMEStatusCode MSMEStatusCodeBase = new MSMEStatusCode("MSMEStatusCodeBase", MSMEJNI.MSMEStatusCodeBase_get());
  public final static MSMEStatusCode MSMEEngineCodeBase = new MSMEStatusCode("MSMEEngineCodeBase", MSMEJNI.MSMEEngineCodeBase_get());
  /**
   * No value is given here, so the constructor uses swigNext, which the MSMEEngineCodeBase
   * constructor left at that value plus one. If that getter returned 100, this constant gets 101,
   * MSMEEngineFailToRegister gets 102 and MSMEEngineFailToConfigurate gets 103.
   */
  public final static MSMEStatusCode MSMEEngineNotReady = new MSMEStatusCode("MSMEEngineNotReady");
  public final static MSMEStatusCode MSMEEngineFailToRegister = new MSMEStatusCode("MSMEEngineFailToRegister");
  public final static MSMEStatusCode MSMEEngineFailToConfigurate = new MSMEStatusCode("MSMEEngineFailToConfigurate");
  /**
   * An explicit value resets swigNext again, so any name-only constant added after this one would
   * count on from here, not from the engine block.
   */
  public final static MSMEStatusCode MSMEEngineCodeLast = new MSMEStatusCode("MSMEEngineCodeLast", MSMEJNI.MSMEEngineCodeLast_get());
  public final static MSMEStatusCode MSMECallCodeBase = new MSMEStatusCode("MSMECallCodeBase", MSMEJNI.MSMECallCodeBase_get());
  public final static MSMEStatusCode MSMECallEndedCauseRecipientNotValid = new MSMEStatusCode("MSMECallEndedCauseRecipientNotValid", MSMEJNI.MSMECallEndedCauseRecipientNotValid_get());
  public final static MSMEStatusCode MSMECallEndedCauseEngineNotInitialized = new MSMEStatusCode("MSMECallEndedCauseEngineNotInitialized", MSMEJNI.MSMECallEndedCauseEngineNotInitialized_get());
  public final static MSMEStatusCode MSMECallEndedCauseEngineNotReady = new MSMEStatusCode("MSMECallEndedCauseEngineNotReady", MSMEJNI.MSMECallEndedCauseEngineNotReady_get());
  public final static MSMEStatusCode MSMECallEndedCauseEngineNotRegistered = new MSMEStatusCode("MSMECallEndedCauseEngineNotRegistered", MSMEJNI.MSMECallEndedCauseEngineNotRegistered_get());
  public final static MSMEStatusCode MSMECallEndedCauseConfigurationNotSupport = new MSMEStatusCode("MSMECallEndedCauseConfigurationNotSupport", MSMEJNI.MSMECallEndedCauseConfigurationNotSupport_get());
  public final static MSMEStatusCode MSMECallEndedCauseFailedToRegister = new MSMEStatusCode("MSMECallEndedCauseFailedToRegister", MSMEJNI.MSMECallEndedCauseFailedToRegister_get());
  public final static MSMEStatusCode MSMECallEndedCauseBusy = new MSMEStatusCode("MSMECallEndedCauseBusy", MSMEJNI.MSMECallEndedCauseBusy_get());
  public final static MSMEStatusCode MSMECallEndedCauseMissed = new MSMEStatusCode("MSMECallEndedCauseMissed", MSMEJNI.MSMECallEndedCauseMissed_get());
  public final static MSMEStatusCode MSMECallEndedCauseNoNetwork = new MSMEStatusCode("MSMECallEndedCauseNoNetwork", MSMEJNI.MSMECallEndedCauseNoNetwork_get());
  public final static MSMEStatusCode MSMECallEndedCausePoorNetwork = new MSMEStatusCode("MSMECallEndedCausePoorNetwork", MSMEJNI.MSMECallEndedCausePoorNetwork_get());
  public final static MSMEStatusCode MSMECallEndedCauseNetworkChangedToCellular = new MSMEStatusCode("MSMECallEndedCauseNetworkChangedToCellular", MSMEJNI.MSMECallEndedCauseNetworkChangedToCellular_get());
  public final static MSMEStatusCode MSMECallEndedCauseNetworkChangedToWiFi = new MSMEStatusCode("MSMECallEndedCauseNetworkChangedToWiFi", MSMEJNI.MSMECallEndedCauseNetworkChangedToWiFi_get());
  public final static MSMEStatusCode MSMECallEndedCauseNetworkChangedToUnknown = new MSMEStatusCode("MSMECallEndedCauseNetworkChangedToUnknown", MSMEJNI.MSMECallEndedCauseNetworkChangedToUnknown_get());
  public final static MSMEStatusCode MSMECallEndedCauseTimeout = new MSMEStatusCode("MSMECallEndedCauseTimeout", MSMEJNI.MSMECallEndedCauseTimeout_get());
  public final static MSMEStatusCode MSMECallEndedCauseNotAnswered = new MSMEStatusCode("MSMECallEndedCauseNotAnswered", MSMEJNI.MSMECallEndedCauseNotAnswered_get());
  public final static MSMEStatusCode MSMECallEndedCauseCancelled = new MSMEStatusCode("MSMECallEndedCauseCancelled", MSMEJNI.MSMECallEndedCauseCancelled_get());
  public final static MSMEStatusCode MSMECallEndedCauseDenied = new MSMEStatusCode("MSMECallEndedCauseDenied", MSMEJNI.MSMECallEndedCauseDenied_get());
  public final static MSMEStatusCode MSMECallEndedCauseHungup = new MSMEStatusCode("MSMECallEndedCauseHungup", MSMEJNI.MSMECallEndedCauseHungup_get());
  public final static MSMEStatusCode MSMECallEndedCauseNetworkChanged = new MSMEStatusCode("MSMECallEndedCauseNetworkChanged", MSMEJNI.MSMECallEndedCauseNetworkChanged_get());
  public final static MSMEStatusCode MSMECallEndedCauseError = new MSMEStatusCode("MSMECallEndedCauseError", MSMEJNI.MSMECallEndedCauseError_get());
  public final static MSMEStatusCode MSMECallEndedCauseFailedToReject = new MSMEStatusCode("MSMECallEndedCauseFailedToReject", MSMEJNI.MSMECallEndedCauseFailedToReject_get());
  public final static MSMEStatusCode MSMECallProgressIncomingCallRejected = new MSMEStatusCode("MSMECallProgressIncomingCallRejected", MSMEJNI.MSMECallProgressIncomingCallRejected_get());
  public final static MSMEStatusCode MSMECallEndedCauseAbortedByUser = new MSMEStatusCode("MSMECallEndedCauseAbortedByUser", MSMEJNI.MSMECallEndedCauseAbortedByUser_get());
  public final static MSMEStatusCode MSMECallProgressUpdateResumeSessionId = new MSMEStatusCode("MSMECallProgressUpdateResumeSessionId", MSMEJNI.MSMECallProgressUpdateResumeSessionId_get());
  public final static MSMEStatusCode MSMECallEndedCauseCallReconnection = new MSMEStatusCode("MSMECallEndedCauseCallReconnection", MSMEJNI.MSMECallEndedCauseCallReconnection_get());
  public final static MSMEStatusCode MSMECallBeingReconnectedByPeer = new MSMEStatusCode("MSMECallBeingReconnectedByPeer", MSMEJNI.MSMECallBeingReconnectedByPeer_get());
  public final static MSMEStatusCode MSMECallEndedCauseCallReconnectionFailed = new MSMEStatusCode("MSMECallEndedCauseCallReconnectionFailed", MSMEJNI.MSMECallEndedCauseCallReconnectionFailed_get());
  public final static MSMEStatusCode MSMECallProvisionalResponseTimeout = new MSMEStatusCode("MSMECallProvisionalResponseTimeout", MSMEJNI.MSMECallProvisionalResponseTimeout_get());
  public final static MSMEStatusCode MSMECallEndedSbcFailoverFailed = new MSMEStatusCode("MSMECallEndedSbcFailoverFailed", MSMEJNI.MSMECallEndedSbcFailoverFailed_get());
  public final static MSMEStatusCode MSMECallEndedReconcilePending = new MSMEStatusCode("MSMECallEndedReconcilePending", MSMEJNI.MSMECallEndedReconcilePending_get());
  public final static MSMEStatusCode MSMECallEndedReconcileCompleted = new MSMEStatusCode("MSMECallEndedReconcileCompleted", MSMEJNI.MSMECallEndedReconcileCompleted_get());
  public final static MSMEStatusCode MSMECallEndedAudioUnitFailedToStart = new MSMEStatusCode("MSMECallEndedAudioUnitFailedToStart", MSMEJNI.MSMECallEndedAudioUnitFailedToStart_get());
  public final static MSMEStatusCode MSMECallCodeLast = new MSMEStatusCode("MSMECallCodeLast", MSMEJNI.MSMECallCodeLast_get());
  public final static MSMEStatusCode MSMEStatusCodeLast = new MSMEStatusCode("MSMEStatusCodeLast", MSMEJNI.MSMEStatusCodeLast_get());
  public final static MSMEStatusCode MSME_M5T_ENGINE_BASE = new MSMEStatusCode("MSME_M5T_ENGINE_BASE", MSMEJNI.MSME_M5T_ENGINE_BASE_get());
  public final static MSMEStatusCode MSME_M5T_ENGINE_LAST = new MSMEStatusCode("MSME_M5T_ENGINE_LAST", MSMEJNI.MSME_M5T_ENGINE_LAST_get());

  /**
   * Returns the int fixed at construction, which is either a getter's result or a counted value.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Gives the constant's Java name rather than its number, so output reads, for example,
   * MSMECallEndedCauseBusy.
   */
  public String toString() {
    return swigName;
  }

  /**
   * Values come from getters and need not match array positions. So the direct index is tried
   * first, and the method otherwise scans the whole table in declaration order. The scan returns
   * the first match, so when two constants share a value the earlier one wins. A value held by no
   * constant raises IllegalArgumentException.
   */
  public static MSMEStatusCode swigToEnum(int swigValue) {
    // The bounds checks come before the array access, so a negative or too large value falls
    // through to the scan instead of throwing ArrayIndexOutOfBoundsException. The value check
    // rejects an entry whose number differs from its position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MSMEStatusCode.class + " with value " + swigValue);
  }

  /**
   * Takes the running counter and advances it, so name-only constants declared in a row get
   * consecutive values.
   */
  private MSMEStatusCode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores the explicit value and moves the counter just past it; this is how a following
   * name-only constant continues the sequence.
   */
  private MSMEStatusCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Makes an alias that shares another constant's value, and the counter continues after that
   * shared value.
   */
  private MSMEStatusCode(String swigName, MSMEStatusCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * This is the lookup table for swigToEnum. It is initialized after every constant above, so its
   * entries are non-null; declaring it before them would fill it with nulls. Its order decides
   * which constant the scan returns when values repeat.
   */
  private static MSMEStatusCode[] swigValues = { MSMEOK, MSMEStatusCodeBase, MSMEEngineCodeBase, MSMEEngineNotReady, MSMEEngineFailToRegister, MSMEEngineFailToConfigurate, MSMEEngineCodeLast, MSMECallCodeBase, MSMECallEndedCauseRecipientNotValid, MSMECallEndedCauseEngineNotInitialized, MSMECallEndedCauseEngineNotReady, MSMECallEndedCauseEngineNotRegistered, MSMECallEndedCauseConfigurationNotSupport, MSMECallEndedCauseFailedToRegister, MSMECallEndedCauseBusy, MSMECallEndedCauseMissed, MSMECallEndedCauseNoNetwork, MSMECallEndedCausePoorNetwork, MSMECallEndedCauseNetworkChangedToCellular, MSMECallEndedCauseNetworkChangedToWiFi, MSMECallEndedCauseNetworkChangedToUnknown, MSMECallEndedCauseTimeout, MSMECallEndedCauseNotAnswered, MSMECallEndedCauseCancelled, MSMECallEndedCauseDenied, MSMECallEndedCauseHungup, MSMECallEndedCauseNetworkChanged, MSMECallEndedCauseError, MSMECallEndedCauseFailedToReject, MSMECallProgressIncomingCallRejected, MSMECallEndedCauseAbortedByUser, MSMECallProgressUpdateResumeSessionId, MSMECallEndedCauseCallReconnection, MSMECallBeingReconnectedByPeer, MSMECallEndedCauseCallReconnectionFailed, MSMECallProvisionalResponseTimeout, MSMECallEndedSbcFailoverFailed, MSMECallEndedReconcilePending, MSMECallEndedReconcileCompleted, MSMECallEndedAudioUnitFailedToStart, MSMECallCodeLast, MSMEStatusCodeLast, MSME_M5T_ENGINE_BASE, MSME_M5T_ENGINE_LAST };
  /**
   * The constructors above run before this initializer, using the field's default zero and
   * updating it. This line then sets it back to zero, which leaves values already assigned
   * unchanged.
   */
  private static int swigNext = 0;
}
