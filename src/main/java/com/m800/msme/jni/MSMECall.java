/*
 * Wraps a native call object, held as a raw address, and forwards each call-control and query
 * method to a static native method in MSMEJNI along with that address and this instance. swigCPtr
 * holds the native address and swigCMemOwn records whether this wrapper must free it. delete()
 * releases the native object at most once and zeroes the address, and finalize() calls delete()
 * when the wrapper is collected. Native int results for call type, direction and state are turned
 * back into their enum types through swigToEnum, and the user-info map comes back as a new
 * StringMap wrapper.
 */
package com.m800.msme.jni;

public class MSMECall {
  /**
   * Native address of the call object; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object in delete().
   */
  private transient boolean swigCMemOwn;

  protected MSMECall(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives other wrappers the native address to pass into native calls; a null wrapper maps to 0.
   */
  protected static long getCPtr(MSMECall obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void addCallDelegate(MSMECallDelegate callDelegate) {
    // Passes both the delegate's native address and the Java delegate object, so the native method
    // receives each of them.
    MSMEJNI.MSMECall_addCallDelegate(swigCPtr, this, MSMECallDelegate.getCPtr(callDelegate), callDelegate);
  }

  public void addCustomSIPHeader(String key, String value) {
    MSMEJNI.MSMECall_addCustomSIPHeader(swigCPtr, this, key, value);
  }

  public void answer() {
    MSMEJNI.MSMECall_answer(swigCPtr, this);
  }

  public void callForward(String destination, String info) {
    MSMEJNI.MSMECall_callForward(swigCPtr, this, destination, info);
  }

  public String callId() {
    return MSMEJNI.MSMECall_callId(swigCPtr, this);
  }

  public void callTransfer(String target, String callId, String callInfo) {
    MSMEJNI.MSMECall_callTransfer(swigCPtr, this, target, callId, callInfo);
  }

  public void callTransferWithTarget(String transferTarget) {
    MSMEJNI.MSMECall_callTransferWithTarget__SWIG_0(swigCPtr, this, transferTarget);
  }

  public void callTransferWithTarget() {
    MSMEJNI.MSMECall_callTransferWithTarget__SWIG_1(swigCPtr, this);
  }

  public MSMECallType callType() {
    // The native side returns an int code, which is mapped to the matching MSMECallType constant.
    return MSMECallType.swigToEnum(MSMEJNI.MSMECall_callType(swigCPtr, this));
  }

  public void cancelCallTransfer() {
    MSMEJNI.MSMECall_cancelCallTransfer(swigCPtr, this);
  }

  public void declineCallTransfer() {
    MSMEJNI.MSMECall_declineCallTransfer(swigCPtr, this);
  }

  /**
   * Synchronized so that explicit calls and the finalizer cannot both free the native object.
   * Ownership is cleared before the native delete, and the address is zeroed even when this
   * wrapper does not own it, so any later delete() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMECall(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void dial(String number) {
    MSMEJNI.MSMECall_dial__SWIG_0(swigCPtr, this, number);
  }

  public void dial() {
    MSMEJNI.MSMECall_dial__SWIG_1(swigCPtr, this);
  }

  public MSMECallDirection direction() {
    return MSMECallDirection.swigToEnum(MSMEJNI.MSMECall_direction(swigCPtr, this));
  }

  public boolean disconnectByNetwork() {
    return MSMEJNI.MSMECall_disconnectByNetwork(swigCPtr, this);
  }

  public String displayName() {
    return MSMEJNI.MSMECall_displayName(swigCPtr, this);
  }

  /**
   * Releases the native object when the wrapper is garbage collected; after an explicit delete()
   * this does nothing because swigCPtr is already 0.
   */
  protected void finalize() {
    delete();
  }

  public int getEndTimeInSecSince1970() {
    return MSMEJNI.MSMECall_getEndTimeInSecSince1970(swigCPtr, this);
  }

  public int getStartTalkingTimeInSecSince1970() {
    return MSMEJNI.MSMECall_getStartTalkingTimeInSecSince1970(swigCPtr, this);
  }

  public int getStartTimeInSecSince1970() {
    return MSMEJNI.MSMECall_getStartTimeInSecSince1970(swigCPtr, this);
  }

  public void hangup(String callInfo, boolean sendBye) {
    MSMEJNI.MSMECall_hangup__SWIG_0(swigCPtr, this, callInfo, sendBye);
  }

  public void hangup(String callInfo) {
    MSMEJNI.MSMECall_hangup__SWIG_1(swigCPtr, this, callInfo);
  }

  public void hangup() {
    MSMEJNI.MSMECall_hangup__SWIG_2(swigCPtr, this);
  }

  public boolean hasOtherActiveCalls() {
    return MSMEJNI.MSMECall_hasOtherActiveCalls(swigCPtr, this);
  }

  public void hold() {
    MSMEJNI.MSMECall_hold(swigCPtr, this);
  }

  public boolean isHold() {
    return MSMEJNI.MSMECall_isHold(swigCPtr, this);
  }

  public boolean isMaaiiInCall() {
    return MSMEJNI.MSMECall_isMaaiiInCall(swigCPtr, this);
  }

  public boolean isMediaOffered(EMsmeMediaType mediaType) {
    // The media type is passed as its integer value, so a null mediaType throws
    // NullPointerException before any native call is made.
    return MSMEJNI.MSMECall_isMediaOffered(swigCPtr, this, mediaType.swigValue());
  }

  public void reject(String info) {
    MSMEJNI.MSMECall_reject(swigCPtr, this, info);
  }

  public String remoteCarrier() {
    return MSMEJNI.MSMECall_remoteCarrier(swigCPtr, this);
  }

  public String remoteDisplayName() {
    return MSMEJNI.MSMECall_remoteDisplayName(swigCPtr, this);
  }

  public String remoteUsername() {
    return MSMEJNI.MSMECall_remoteUsername(swigCPtr, this);
  }

  public void removeCallDelegate(MSMECallDelegate callDelegate) {
    MSMEJNI.MSMECall_removeCallDelegate(swigCPtr, this, MSMECallDelegate.getCPtr(callDelegate), callDelegate);
  }

  public void removeCustomSIPHeader(String key) {
    MSMEJNI.MSMECall_removeCustomSIPHeader(swigCPtr, this, key);
  }

  public void sendDTMF(String dtmf) {
    MSMEJNI.MSMECall_sendDTMF(swigCPtr, this, dtmf);
  }

  public void setDisconnectByNetwork() {
    MSMEJNI.MSMECall_setDisconnectByNetwork(swigCPtr, this);
  }

  public void setTransferTarget(String transferType) {
    MSMEJNI.MSMECall_setTransferTarget(swigCPtr, this, transferType);
  }

  public MSMECallState state() {
    return MSMECallState.swigToEnum(MSMEJNI.MSMECall_state(swigCPtr, this));
  }

  public int statusCode() {
    return MSMEJNI.MSMECall_statusCode(swigCPtr, this);
  }

  public boolean swapDelegates(SWIGTYPE_p_std__shared_ptrT_MSME__ICallSession_t session) {
    // The session wrapper is reduced to its native address with getCPtr; unlike the delegate
    // methods, no Java object is passed.
    return MSMEJNI.MSMECall_swapDelegates(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_MSME__ICallSession_t.getCPtr(session));
  }

  /**
   * Changes whether delete() frees the native object; with false, delete() only zeroes the
   * address.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public String transferBy() {
    return MSMEJNI.MSMECall_transferBy(swigCPtr, this);
  }

  public String transferTarget() {
    return MSMEJNI.MSMECall_transferTarget(swigCPtr, this);
  }

  public void unhold() {
    MSMEJNI.MSMECall_unhold(swigCPtr, this);
  }

  public String userAgent() {
    return MSMEJNI.MSMECall_userAgent(swigCPtr, this);
  }

  public StringMap userInfo() {
    // Passes true as the StringMap's ownership flag for the native map that is returned.
    return new StringMap(MSMEJNI.MSMECall_userInfo(swigCPtr, this), true);
  }

}
