/*
 * Binds the network-status toast layout, in which the only bound work is setting the container's
 * background inset. The constructor maps three views: the root container and the two id-tagged
 * views. invalidateAll sets the one dirty bit, 0x1, and requests a rebind. executeBindings then
 * reads and clears that bit under a lock and, when it was set, passes
 * R.drawable.toast_background_dark to CustomManagerKt.bindInset for the container. Nothing can
 * mark the binding dirty except invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallViewNetworkStatusBindingImpl extends LcCallViewNetworkStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts.
        sIncludes = null;
        // The icon and message take indices 1 and 2; index 0 is the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toast_icon, 1);
        sViewsWithIds.put(R.id.toast_message, 2);
    }

    /**
     * Starts fully dirty until the constructor's invalidateAll sets the single bit.
     */
    private long mDirtyFlags = -1;

    public LcCallViewNetworkStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private LcCallViewNetworkStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // A local field count of 0 means there are no observable fields or child bindings to
            // watch.
            super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root container once it is held.
        this.customToast.setTag(null);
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
        // Always returns false, because there are no local fields whose changes could mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the mask and resets it under the lock, so an invalidation that arrives during
            // this pass queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds 0 unless the dirty bit selects the drawable below.
        int androidxDatabindingViewDataBindingSafeUnboxToolbackgroundRes = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxToolbackgroundRes = R.drawable.toast_background_dark;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, after invalidateAll the mask is 0x1, so bindInset gets
            // toast_background_dark; a pass with a zero mask leaves the container untouched.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindInset(this.customToast, androidxDatabindingViewDataBindingSafeUnboxToolbackgroundRes);
        }
    }
}
