/*
 * Implements the latest-activity binding, where the root itself is the text view. A one-slot
 * mapping supplies that view, invalidateAll marks flag 0x1 and requests a rebind, and
 * executeBindings then sets a tinted shape as the text view's background once. No variables or
 * observed fields exist to trigger later passes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcJourneyLatestActivityBindingImpl extends LcJourneyLatestActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id lookups, mapBindings fills slot 0 from the root's binding tag
        // alone.
        sViewsWithIds = null;
    }

    public LcJourneyLatestActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LcJourneyLatestActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the mapping tag now that the view is held in tvLatestActivity.
        this.tvLatestActivity.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first pass.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable bgAsDrawableGradientDrawableColorBlack05 = null;

        if ((dirtyFlags & 0x1L) != 0) {

                    // Computed only when flag 0x1 is set; the second check tests the same flag, so
                    // a null drawable is never applied.
                    bgAsDrawableGradientDrawableColorBlack05 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.lc_journey_latest_activity_bg,com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.5));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLatestActivity, bgAsDrawableGradientDrawableColorBlack05);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
