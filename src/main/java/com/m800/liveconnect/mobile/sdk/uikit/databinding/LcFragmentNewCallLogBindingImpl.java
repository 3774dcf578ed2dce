/*
 * Binds the call-log detail layout: twelve views with ids and nineteen included layouts under the
 * root, none driven by expressions of this binding. mapBindings fills 32 slots: the root at 0, the
 * views at 1 to 12 and the include bindings at 13 to 31. The constructor passes them to
 * LcFragmentNewCallLogBinding in that constructor's parameter order and registers each include as
 * contained, so its rebind requests route through here. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each walk the same nineteen includes,
 * which keeps them in step with this binding's single dirty flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LcFragmentNewCallLogBindingImpl extends LcFragmentNewCallLogBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(32);
    // The three arrays are parallel: entry i gives an include's layout name, its slot and its
    // layout id, so slot 13 gets audio_player and slot 31 gets video_player. A layout repeated
    // here, such as lc_detail_row nine times, gets its own slot and its own binding each time.
    sIncludes.setIncludes(0,
        new String[] {"audio_player", "lc_call_log_info", "lc_call_log_info", "lc_detail_action_row", "lc_call_log_conference_callee_info", "lc_detail_row", "chat_bubble_conference", "chat_bubble_call", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "chat_bubble_call", "layout_recording_deleted", "video_player"},
        new int[] {13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.audio_player, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_conference_callee_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_conference, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_call, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_call, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_recording_deleted, com.m800.liveconnect.mobile.sdk.uikit.R.layout.video_player});
    // The id slots 1 to 12 and the include slots 13 to 31 together cover every index below 32
    // except 0, which is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.divider_call_id, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_transferred_call_log, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sv_normal_call_log, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sv_transferred_call_log, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_call_recording_header, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_call_recording_info, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_chat_log_header, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_detail_share_call_id, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_download_recording_file, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_file_not_found, 10);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_share_call_id, 11);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_share_conference_call_id, 12);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcFragmentNewCallLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 is the highest slot, 31, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private LcFragmentNewCallLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order: bindings[1], the divider
    // view, comes after bindings[19]. Several slots share a type (nine LcDetailRowBinding), so a
    // swapped pair would still cast without error but would wire the wrong row into a field.
    super(bindingComponent, root, 0
        , (AudioPlayerBinding) bindings[13]
        , (LcCallLogInfoBinding) bindings[14]
        , (LcCallLogInfoBinding) bindings[15]
        , (LcDetailActionRowBinding) bindings[16]
        , (LcCallLogConferenceCalleeInfoBinding) bindings[17]
        , (LcDetailRowBinding) bindings[18]
        , (ChatBubbleConferenceBinding) bindings[19]
        , (View) bindings[1]
        , (ChatBubbleCallBinding) bindings[20]
        , (LcDetailRowBinding) bindings[21]
        , (LcDetailRowBinding) bindings[22]
        , (LcDetailRowBinding) bindings[23]
        , (LcDetailRowBinding) bindings[24]
        , (LcDetailRowBinding) bindings[25]
        , (LcDetailRowBinding) bindings[26]
        , (LcDetailRowBinding) bindings[27]
        , (LcDetailRowBinding) bindings[28]
        , (LinearLayout) bindings[2]
        , (ChatBubbleCallBinding) bindings[29]
        , (LayoutRecordingDeletedBinding) bindings[30]
        , (ScrollView) bindings[3]
        , (ScrollView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (VideoPlayerBinding) bindings[31]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Each include gets this binding as its container; an include left out would request its own
    // rebinds instead of going through this binding.
    setContainedBinding(this.audioRecording);
    setContainedBinding(this.calleeInfo);
    setContainedBinding(this.callerInfo);
    setContainedBinding(this.chatLog);
    setContainedBinding(this.conferenceCalleeInfo);
    setContainedBinding(this.conferenceCallerInfo);
    setContainedBinding(this.conferenceMessageInfo);
    setContainedBinding(this.incomingCallMessageInfo);
    setContainedBinding(this.infoDescription);
    setContainedBinding(this.infoDirection);
    setContainedBinding(this.infoEndTime);
    setContainedBinding(this.infoStatusDuration);
    setContainedBinding(this.infoSummaryDate);
    setContainedBinding(this.infoSummaryStartTime);
    setContainedBinding(this.infoSummaryTotalDuration);
    setContainedBinding(this.infoTitle);
    setContainedBinding(this.outgoingCallMessageInfo);
    setContainedBinding(this.recordingDeleted);
    setContainedBinding(this.videoRecording);
    // Root tagging and the first invalidation come after every include is contained, so the first
    // pass reaches all of them.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates every include before requesting the rebind, so the pass that runs
    // executeBindings finds all of them dirty.
    audioRecording.invalidateAll();
    calleeInfo.invalidateAll();
    callerInfo.invalidateAll();
    chatLog.invalidateAll();
    conferenceCalleeInfo.invalidateAll();
    conferenceCallerInfo.invalidateAll();
    conferenceMessageInfo.invalidateAll();
    incomingCallMessageInfo.invalidateAll();
    infoDescription.invalidateAll();
    infoDirection.invalidateAll();
    infoEndTime.invalidateAll();
    infoStatusDuration.invalidateAll();
    infoSummaryDate.invalidateAll();
    infoSummaryStartTime.invalidateAll();
    infoSummaryTotalDuration.invalidateAll();
    infoTitle.invalidateAll();
    outgoingCallMessageInfo.invalidateAll();
    recordingDeleted.invalidateAll();
    videoRecording.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Includes are checked one by one, stopping at the first with pending work; false comes back
    // only when this binding and all nineteen includes are clean.
    if (audioRecording.hasPendingBindings()) {
      return true;
    }
    if (calleeInfo.hasPendingBindings()) {
      return true;
    }
    if (callerInfo.hasPendingBindings()) {
      return true;
    }
    if (chatLog.hasPendingBindings()) {
      return true;
    }
    if (conferenceCalleeInfo.hasPendingBindings()) {
      return true;
    }
    if (conferenceCallerInfo.hasPendingBindings()) {
      return true;
    }
    if (conferenceMessageInfo.hasPendingBindings()) {
      return true;
    }
    if (incomingCallMessageInfo.hasPendingBindings()) {
      return true;
    }
    if (infoDescription.hasPendingBindings()) {
      return true;
    }
    if (infoDirection.hasPendingBindings()) {
      return true;
    }
    if (infoEndTime.hasPendingBindings()) {
      return true;
    }
    if (infoStatusDuration.hasPendingBindings()) {
      return true;
    }
    if (infoSummaryDate.hasPendingBindings()) {
      return true;
    }
    if (infoSummaryStartTime.hasPendingBindings()) {
      return true;
    }
    if (infoSummaryTotalDuration.hasPendingBindings()) {
      return true;
    }
    if (infoTitle.hasPendingBindings()) {
      return true;
    }
    if (outgoingCallMessageInfo.hasPendingBindings()) {
      return true;
    }
    if (recordingDeleted.hasPendingBindings()) {
      return true;
    }
    if (videoRecording.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true is returned for any variableId, because this layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Every include gets the same owner, so LiveData they observe follows that owner's lifecycle
    // rather than a separate one.
    audioRecording.setLifecycleOwner(lifecycleOwner);
    calleeInfo.setLifecycleOwner(lifecycleOwner);
    callerInfo.setLifecycleOwner(lifecycleOwner);
    chatLog.setLifecycleOwner(lifecycleOwner);
    conferenceCalleeInfo.setLifecycleOwner(lifecycleOwner);
    conferenceCallerInfo.setLifecycleOwner(lifecycleOwner);
    conferenceMessageInfo.setLifecycleOwner(lifecycleOwner);
    incomingCallMessageInfo.setLifecycleOwner(lifecycleOwner);
    infoDescription.setLifecycleOwner(lifecycleOwner);
    infoDirection.setLifecycleOwner(lifecycleOwner);
    infoEndTime.setLifecycleOwner(lifecycleOwner);
    infoStatusDuration.setLifecycleOwner(lifecycleOwner);
    infoSummaryDate.setLifecycleOwner(lifecycleOwner);
    infoSummaryStartTime.setLifecycleOwner(lifecycleOwner);
    infoSummaryTotalDuration.setLifecycleOwner(lifecycleOwner);
    infoTitle.setLifecycleOwner(lifecycleOwner);
    outgoingCallMessageInfo.setLifecycleOwner(lifecycleOwner);
    recordingDeleted.setLifecycleOwner(lifecycleOwner);
    videoRecording.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields were registered (the local field count is 0), so a field change never
    // dirties this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared under the lock before the includes run, so an invalidation arriving
      // while they execute sets the flag again for the next pass.
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(audioRecording);
    // The includes run in the order listed, each one's pending bindings executed immediately
    // instead of waiting for its own scheduled pass.
    executeBindingsOn(calleeInfo);
    executeBindingsOn(callerInfo);
    executeBindingsOn(chatLog);
    executeBindingsOn(conferenceCalleeInfo);
    executeBindingsOn(conferenceCallerInfo);
    executeBindingsOn(conferenceMessageInfo);
    executeBindingsOn(incomingCallMessageInfo);
    executeBindingsOn(infoDescription);
    executeBindingsOn(infoDirection);
    executeBindingsOn(infoEndTime);
    executeBindingsOn(infoStatusDuration);
    executeBindingsOn(infoSummaryDate);
    executeBindingsOn(infoSummaryStartTime);
    executeBindingsOn(infoSummaryTotalDuration);
    executeBindingsOn(infoTitle);
    executeBindingsOn(outgoingCallMessageInfo);
    executeBindingsOn(recordingDeleted);
    executeBindingsOn(videoRecording);
  }
}
