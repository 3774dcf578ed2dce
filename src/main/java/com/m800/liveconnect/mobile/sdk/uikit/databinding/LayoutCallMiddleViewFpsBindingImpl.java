/*
 * Concrete binding for the fps layout. The constructor maps the four views into slots, clears
 * their tags and schedules a first rebind. No fields are observed and no variables are kept, so
 * the only rebind work is the full-invalidation pass in executeBindings. That pass hands the
 * ProgressBar to CustomManagerKt.bindProgressbar, once after construction and again after each
 * invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LayoutCallMiddleViewFpsBindingImpl extends LayoutCallMiddleViewFpsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The dim view and the message text are found by id and go in slots 2
        // and 3. The root and the ProgressBar, whose tags are cleared below, fill slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_fps_low_dim, 2);
        sViewsWithIds.put(R.id.tv_fps_low_msg, 3);
    }

    /**
     * Only bit 0 (0x1) is used, and it marks a full invalidation. The initial -1 keeps all bits
     * set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public LayoutCallMiddleViewFpsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCallMiddleViewFpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[2]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            );
        // The tags used to locate these views during mapping are cleared now that the views are
        // held in fields.
        this.clCallMiddleViewFps.setTag(null);
        this.pbFpsLowProgress.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means an invalidation that arrives
            // during the pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after a full invalidation, for example after the constructor's
        // invalidateAll sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomManagerKt.bindProgressbar(this.pbFpsLowProgress, true);
        }
    }
}
