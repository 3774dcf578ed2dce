/*
 * Binds the call-log recording layout and keeps it in step with five included sub-layouts. The
 * constructor maps the view tree into a ten-slot array and passes the child bindings and text
 * views to the abstract parent. It then registers each child so that the child's changes come back
 * through onFieldChange. A bit mask, mDirtyFlags, records what must be rebound: bits 0x1 to 0x10
 * mark a changed child and 0x20 marks a full rebind. executeBindings takes that mask under a lock,
 * applies the CustomManager theme colours on a full rebind and then runs every child's pending
 * bindings. Invalidation, the pending-work check and the lifecycle owner are all passed on to the
 * five children.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallLogRecordingBindingImpl extends LcCallLogRecordingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 10 matches the count given to mapBindings, so every index from 0 to 9
        // has a place.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Includes hang under root index 0, and the three arrays are parallel, so they must stay
        // aligned; for example, position 2 puts "audio_player" into bindings[5], inflated from
        // R.layout.audio_player.
        sIncludes.setIncludes(0,
            new String[] {"lc_detail_row", "layout_recording_deleted", "audio_player", "video_player", "lc_detail_row"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.lc_detail_row, R.layout.layout_recording_deleted, R.layout.audio_player, R.layout.video_player, R.layout.lc_detail_row});
        // Views with ids but no expressions take indices 8 and 9, after the included layouts, and
        // the constructor reads them as the two info TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_call_recording_info, 8);
        sViewsWithIds.put(R.id.tv_file_not_found, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    /**
     * Starts at -1 so that every bit is dirty until the constructor's invalidateAll narrows the
     * mask to 0x20.
     */
    private long mDirtyFlags = -1L;

    public LcCallLogRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        /**
         * The 5 passed to super is the local field count, one for each child watched through
         * onFieldChange cases 0 to 4. Each cast reads a fixed array slot, so reordering the
         * includes without changing these indices would cast the wrong view.
         */
        private LcCallLogRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 5
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding) bindings[6]
            );
        // Attaching the child makes its invalidations reach this binding as onFieldChange calls.
        setContainedBinding(this.audioRecording);
        setContainedBinding(this.audioTranscript);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.recordingDeleted);
        setContainedBinding(this.recordingFileDuration);
        this.tvDownloadRecordingFile.setTag(null);
        setContainedBinding(this.videoRecording);
        setRootTag(root);
        // Invalidating last means the first executeBindings applies the colours and runs all
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending child bits are dropped; a full pass covers
                // them because executeBindings runs every child anyway.
                mDirtyFlags = 0x20L;
        }
        recordingFileDuration.invalidateAll();
        recordingDeleted.invalidateAll();
        audioRecording.invalidateAll();
        videoRecording.invalidateAll();
        audioTranscript.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask under the lock, then asks each child outside it, and returns
            // true at the first one with work pending.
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
        if (audioTranscript.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recordingFileDuration.setLifecycleOwner(lifecycleOwner);
        recordingDeleted.setLifecycleOwner(lifecycleOwner);
        audioRecording.setLifecycleOwner(lifecycleOwner);
        videoRecording.setLifecycleOwner(lifecycleOwner);
        audioTranscript.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 follow the order of the parent's registered children; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoRecording((com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding) object, fieldId);
            case 1 :
                return onChangeRecordingFileDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeAudioTranscript((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeRecordingDeleted((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutRecordingDeletedBinding) object, fieldId);
            case 4 :
                return onChangeAudioRecording((com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoRecording(com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBinding VideoRecording, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit, and any specific property id returns
        // false without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingFileDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding RecordingFileDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioTranscript(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding AudioTranscript, int fieldId) {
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
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means changes made during this pass set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // theme colours are applied only on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {
            // A child-only mask such as 0x4 skips this block and only runs the child bindings
            // below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvDownloadRecordingFile.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Every child runs whatever the mask held, and each one skips its own work when it has
        // nothing pending.
        executeBindingsOn(recordingFileDuration);
        executeBindingsOn(recordingDeleted);
        executeBindingsOn(audioRecording);
        executeBindingsOn(videoRecording);
        executeBindingsOn(audioTranscript);
    }
}
