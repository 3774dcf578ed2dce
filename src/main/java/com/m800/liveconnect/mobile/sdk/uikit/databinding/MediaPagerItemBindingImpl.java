/*
 * Binds the media pager item layout: the inflated views are mapped into a seven-slot array and
 * handed to the parent binding's view fields, then the single binding pass switches the circular
 * loading progress bar on. The constructor marks the binding dirty and requests a rebind, and
 * executeBindings consumes that dirty bit under the object's lock. No variables or observable
 * fields are tracked, so only another invalidateAll call causes a further pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class MediaPagerItemBindingImpl extends MediaPagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array; slot 0 is the root and slot 1, the progress
     * bar, is not listed because it is located by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_media, 2);
        sViewsWithIds.put(R.id.tv_message_caption, 3);
        sViewsWithIds.put(R.id.epv_media_video, 4);
        sViewsWithIds.put(R.id.iv_media_control_button_play, 5);
        sViewsWithIds.put(R.id.iv_media_control_button_pause, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MediaPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediaPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the slot set in sViewsWithIds, for example the PlayerView comes
        // from slot 4 because R.id.epv_media_video maps to 4; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbarCircularLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags inside the lock means an invalidateAll arriving
            // mid-pass sets the bit again and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.progressbarCircularLoading, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
