/*
 * Binds the divider layout, whose root view is the divider, and gives it a background drawn from
 * CustomManager's divider color. The constructor maps one slot, clears the view's tag and calls
 * invalidateAll. The first executeBindings then finds bit 0x1 set, clears the flags under the lock
 * and paints the background. Nothing else sets the flag except a further invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcListDividerBindingImpl extends LcListDividerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // No id lookups; the single view is found by its binding tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final View mDividerView;

    public LcListDividerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        // One slot, because the root is the only view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LcListDividerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        super(bindingComponent,
            root,
            0
        );
        this.mDividerView = (View) bindings[0];
        this.mDividerView.setTag(null);
        setRootTag(root);
        // Queues the first pass of executeBindings so the divider color is applied without any
        // variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
        final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, so the divider depends only on
        // CustomManager.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a concurrent invalidateAll queue a fresh pass instead
            // of being overwritten.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is converted into a drawable before it is set, since setBackground takes a
            // Drawable.
            ViewBindingAdapter.setBackground(this.mDividerView, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
    }
}
