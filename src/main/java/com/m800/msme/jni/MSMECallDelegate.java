/*
 * Holds a native call-delegate object behind a long pointer and exposes each call event
 * (answering, hold, media changes, file playback, reconnection, transfer, termination, quality
 * reports) as a public method that forwards its arguments through MSMEJNI. Every event method
 * picks one of two native entry points by testing whether the runtime class is exactly
 * MSMECallDelegate, and passes the raw pointer, the Java object and each wrapper argument's
 * pointer alongside the object itself. The swigCPtr and swigCMemOwn pair is shared state that
 * delete, finalize and the ownership methods read or change, and once delete runs the pointer
 * stays 0 for every later call.
 */
package com.m800.msme.jni;

public class MSMECallDelegate {
  /**
   * Address of the native delegate; set to 0 by delete and never restored afterwards.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; when false, delete only forgets the pointer.
   */
  private transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer without the director_connect step done by the public
   * constructor; cMemoryOwn decides whether this wrapper frees the object in delete.
   */
  protected MSMECallDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MSMECallDelegate obj) {
    // A null delegate maps to pointer 0, so callers can pass it to native code without a
    // NullPointerException being thrown here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    // Lets the garbage collector release an owned native object the program never deleted; if
    // delete already ran, the pointer is 0 and this does nothing.
    delete();
  }
  
  /**
   * Synchronized so an explicit delete and the finalizer cannot both see a nonzero pointer and
   * free the same native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so it never claims an object that is
        // already gone.
        swigCMemOwn = false;
        MSMEJNI.delete_MSMECallDelegate(swigCPtr);
      }
      // The pointer is zeroed even when this wrapper did not own the object, so it stops referring
      // to memory it did not free.
      swigCPtr = 0;
    }
  }
  
  // Subclasses go through the explicit base-class entry point so the native side does not call back into Java.
  public void callAnswered(MSMECallRef call, long userData) {
    // Exact class comparison rather than instanceof: any subclass instance takes the else branch,
    // even if that subclass does not override this method.
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callAnswered(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callAnsweredSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callAnswering(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callAnswering(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callAnsweringSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callBeginTalking(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callBeginTalking(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callBeginTalkingSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callDial(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callDial(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callDialSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callEstablishing(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callEstablishing(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callEstablishingSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callFailedToPlayFilePlayback(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callFailedToPlayFilePlayback(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callFailedToPlayFilePlaybackSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  /**
   * reconnectionMode is a raw int passed through unchanged, unlike the media events, which take an
   * EMsmeMediaType object and convert it.
   */
  public void callFailedToReconnect(MSMECallRef call, int reconnectionMode) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callFailedToReconnect(swigCPtr, this, MSMECallRef.getCPtr(call), call, reconnectionMode);
    else 
      MSMEJNI.MSMECallDelegate_callFailedToReconnectSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, reconnectionMode);
  }
  
  public void callFinishedFilePlayback(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callFinishedFilePlayback(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callFinishedFilePlaybackSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callHoldByLocal(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callHoldByLocal(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callHoldByLocalSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callHoldByRemote(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callHoldByRemote(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callHoldByRemoteSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  /**
   * mediaType.swigValue() is evaluated before the native call, so a null mediaType throws
   * NullPointerException in Java and neither native entry point is reached.
   */
  public void callMediaAccepted(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaAccepted(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaAcceptedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMediaError(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaError(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaErrorSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMediaRejected(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaRejected(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaRejectedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMediaRemoved(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaRemoved(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaRemovedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMediaStreamLost(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaStreamLost(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaStreamLostSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMediaStreamResumed(MSMECallRef call, EMsmeMediaType mediaType, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMediaStreamResumed(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
    else 
      MSMEJNI.MSMECallDelegate_callMediaStreamResumedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue(), userData);
  }
  
  public void callMuted(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callMuted(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callMutedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  /**
   * Unlike most events this one carries no userData; only the call and the media type's int value
   * are forwarded.
   */
  public void callNewMediaOffer(MSMECallRef call, EMsmeMediaType mediaType) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callNewMediaOffer(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue());
    else 
      MSMEJNI.MSMECallDelegate_callNewMediaOfferSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, mediaType.swigValue());
  }
  
  /**
   * The info map is sent both as its native pointer from StringMap.getCPtr and as the Java object,
   * the same way the call reference is passed.
   */
  public void callProgress(MSMECallRef call, long userData, StringMap info) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callProgress(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData, StringMap.getCPtr(info), info);
    else 
      MSMEJNI.MSMECallDelegate_callProgressSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData, StringMap.getCPtr(info), info);
  }
  
  /**
   * Both reconnectionMode and isStart are forwarded as given; this wrapper does no range check on
   * either.
   */
  public void callReconnecting(MSMECallRef call, int reconnectionMode, boolean isStart) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callReconnecting(swigCPtr, this, MSMECallRef.getCPtr(call), call, reconnectionMode, isStart);
    else 
      MSMEJNI.MSMECallDelegate_callReconnectingSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, reconnectionMode, isStart);
  }
  
  public void callRestartPlayingFilePlayback(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callRestartPlayingFilePlayback(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callRestartPlayingFilePlaybackSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callStartPlayingFilePlayback(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callStartPlayingFilePlayback(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callStartPlayingFilePlaybackSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callTerminated(MSMECallRef call, long userData, StringMap info) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callTerminated(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData, StringMap.getCPtr(info), info);
    else 
      MSMEJNI.MSMECallDelegate_callTerminatedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData, StringMap.getCPtr(info), info);
  }
  
  public void callTransferRequested(MSMECallRef call, StringMap info) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callTransferRequested(swigCPtr, this, MSMECallRef.getCPtr(call), call, StringMap.getCPtr(info), info);
    else 
      MSMEJNI.MSMECallDelegate_callTransferRequestedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, StringMap.getCPtr(info), info);
  }
  
  /**
   * result is a plain int passed unchanged; no enum conversion happens on this path.
   */
  public void callTransferStatus(MSMECallRef call, int result) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callTransferStatus(swigCPtr, this, MSMECallRef.getCPtr(call), call, result);
    else 
      MSMEJNI.MSMECallDelegate_callTransferStatusSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, result);
  }
  
  public void callUnHoldByRemote(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callUnHoldByRemote(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callUnHoldByRemoteSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callUnholdByLocal(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callUnholdByLocal(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callUnholdByLocalSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callUnmuted(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callUnmuted(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callUnmutedSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callWillDestroy(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callWillDestroy(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callWillDestroySwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public void callWillStartMedia(MSMECallRef call, long userData) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_callWillStartMedia(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
    else 
      MSMEJNI.MSMECallDelegate_callWillStartMediaSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, userData);
  }
  
  public boolean isNeedToRemove() {
    // Returns whatever the chosen native entry point reports; as with the event methods, only the
    // exact runtime class decides which one is used.
    return (getClass() == MSMECallDelegate.class) ? MSMEJNI.MSMECallDelegate_isNeedToRemove(swigCPtr, this) : MSMEJNI.MSMECallDelegate_isNeedToRemoveSwigExplicitMSMECallDelegate(swigCPtr, this);
  }
  
  /**
   * Both quality values are longs forwarded as-is, with no range check in Java.
   */
  public void networkQualityReport(MSMECallRef call, long uplinkQuality, long downlinkQuality) {
    if (getClass() == MSMECallDelegate.class) 
      MSMEJNI.MSMECallDelegate_networkQualityReport(swigCPtr, this, MSMECallRef.getCPtr(call), call, uplinkQuality, downlinkQuality);
    else 
      MSMEJNI.MSMECallDelegate_networkQualityReportSwigExplicitMSMECallDelegate(swigCPtr, this, MSMECallRef.getCPtr(call), call, uplinkQuality, downlinkQuality);
  }
  
  public String uniqueKey() {
    // The returned string comes straight from the native call selected by the same exact-class
    // test.
    return (getClass() == MSMECallDelegate.class) ? MSMEJNI.MSMECallDelegate_uniqueKey(swigCPtr, this) : MSMEJNI.MSMECallDelegate_uniqueKeySwigExplicitMSMECallDelegate(swigCPtr, this);
  }
  
  /**
   * Creates a new native delegate that this wrapper owns, then registers this Java object with it
   * through director_connect.
   */
  public MSMECallDelegate() {
    this(MSMEJNI.new_MSMECallDelegate(), true);
    // Runs only after this(...) has stored the pointer, because swigCPtr is one of its arguments;
    // the two trailing true flags are forwarded unchanged.
    MSMEJNI.MSMECallDelegate_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * Clears the Java flag and tells the native side the same, so a later delete or finalize only
   * drops the pointer instead of freeing the object.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    MSMEJNI.MSMECallDelegate_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Reverse of swigReleaseOwnership: afterwards delete frees the native object again.
   */
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    MSMEJNI.MSMECallDelegate_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Only flips the Java flag; unlike the two public ownership methods it sends nothing to the
   * native side.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  /**
   * Clearing ownership first makes the following delete zero the pointer without freeing the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }
  
}
