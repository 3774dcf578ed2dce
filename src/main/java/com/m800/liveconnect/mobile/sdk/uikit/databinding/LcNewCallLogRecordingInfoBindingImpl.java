/*
 * Binds a call-log recording-info screen whose root LinearLayout holds five included sub-bindings
 * (a detail row, a recording-deleted layout, audio and video players, and an action row) and three
 * text views. A 64-bit dirty mask tracks what needs refreshing. Bits 0 to 4 are set when an
 * included binding reports that all of its fields changed, and bit 5 is set only by invalidateAll.
 * executeBindings takes and clears the mask under the object lock, applies the secondary text
 * color when bit 5 is set, and then runs each included binding. Invalidation, lifecycle owner and
 * pending-binding checks are all forwarded to the five included bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcNewCallLogRecordingInfoBindingImpl extends LcNewCallLogRecordingInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots hold the root, the download text view, the five included layouts and two
        // id-only text views. The count must match the 9 passed to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // All five layouts are included directly under the root at index 0 and fill binding slots
        // 2 to 6 in the order listed, so the three arrays must stay aligned entry by entry.
        sIncludes.setIncludes(0, 
            new String[] {"lc_detail_row", "layout_recording_deleted", "audio_player", "video_player", "lc_detail_action_row"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.lc_detail_row, R.layout.layout_recording_deleted, R.layout.audio_player, R.layout.video_player, R.layout.lc_detail_action_row});
        // These two text views have no binding expression and are found by id only, so they get
        // the fixed slots 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_call_recording_info, 7);
        sViewsWithIds.put(R.id.tv_file_not_found, 8);
    }

    public LcNewCallLogRecordingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a nine-element array using the
        // include and id tables above; the private constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcNewCallLogRecordingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, one per included binding, matching the
        // localFieldId cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding) bindings[5]
            );
        // Registers the included binding with this parent, so it takes part in the parent's
        // invalidation and rebind cycle.
        setContainedBinding(this.audioRecording);
        setContainedBinding(this.chatLog);
        // Clears the placeholder tag used to locate this view while the bindings were mapped.
        this.llCallInfo.setTag(null);
        setContainedBinding(this.recordingDeleted);
        setContainedBinding(this.recordingFileDuration);
        this.tvDownloadRecordingFile.setTag(null);
        setContainedBinding(this.videoRecording);
        setRootTag(root);
        // Sets only bit 5 and schedules the first bind, so the text color is applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so earlier child-change bits are dropped;
                // the children are invalidated directly below instead.
                mDirtyFlags = 0x20L;
        }
        recordingFileDuration.invalidateAll();
        recordingDeleted.invalidateAll();
        audioRecording.invalidateAll();
        videoRecording.invalidateAll();
        chatLog.invalidateAll();
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks local bits first and then each child in turn; the first child with pending
            // work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordingFileDuration.hasPendingBindings()) {
            return true;
        }
        if (recordingDeleted.hasPendingBindings()) {
            return true;
        }
        if (audioRecording.hasPendingBindings()) {
            return true;
        }
        if (videoRecording.hasPendingBindings()) {
            return true;
        }
        if (chatLog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recordingFileDuration.setLifecycleOwner(lifecycleOwner);
        recordingDeleted.setLifecycleOwner(lifecycleOwner);
        audioRecording.setLifecycleOwner(lifecycleOwner);
        videoRecording.setLifecycleOwner(lifecycleOwner);
        chatLog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps localFieldId to a flag bit: 0 chatLog to 0x1, 1 videoRecording to 0x2, 2
        // recordingFileDuration to 0x4, 3 recordingDeleted to 0x8, 4 audioRecording to 0x10. An
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChatLog((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 1 :
                return onChangeVideoRecording((com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding) object, fieldId);
            case 2 :
                return onChangeRecordingFileDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeRecordingDeleted((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBinding) object, fieldId);
            case 4 :
                return onChangeAudioRecording((com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatLog(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ChatLog, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty. Any specific field id
        // returns false and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoRecording(com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding VideoRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingFileDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding RecordingFileDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingDeleted(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBinding RecordingDeleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioRecording(com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding AudioRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 5 comes only from invalidateAll, so the color is read again only after a full
        // invalidation. For example, a mask of 0x4 from a detail-row change skips this step.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvDownloadRecordingFile.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Children are executed on every pass, whatever the mask; each one does work only if it
        // has pending bindings of its own.
        executeBindingsOn(recordingFileDuration);
        executeBindingsOn(recordingDeleted);
        executeBindingsOn(audioRecording);
        executeBindingsOn(videoRecording);
        executeBindingsOn(chatLog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatLog
        flag 1 (0x2L): videoRecording
        flag 2 (0x4L): recordingFileDuration
        flag 3 (0x8L): recordingDeleted
        flag 4 (0x10L): audioRecording
        flag 5 (0x20L): null
    flag mapping end*/
}
