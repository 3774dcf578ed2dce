/*
 * Binds the submessage layout, a LinearLayout root in slot 0 holding a message TextView in slot 1,
 * and sets the message text color from CustomManager. Construction clears both views' tags and
 * calls invalidateAll, so the first executeBindings applies the color. After that, only another
 * invalidateAll sets the lone dirty bit again. No variables or observable fields are bound.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcLinkedSfSubmessageBindingImpl extends LcLinkedSfSubmessageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // A null id map means both views are found through their binding tags alone.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mLlRoot;

    public LcLinkedSfSubmessageBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        // Two slots: the root layout and the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LcLinkedSfSubmessageBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        super(bindingComponent,
            root,
            0,
            (TextView) bindings[1]
        );
        this.mLlRoot = (LinearLayout) bindings[0];
        this.mLlRoot.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigning instead of OR-ing gives the same result, since 0x1 is the only bit in use.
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
        // Accepts any variable id without storing it, so no data ever reaches this layout.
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
            // Read and reset together under the lock so an invalidateAll arriving concurrently is
            // not dropped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is read at bind time, so a later change in CustomManager appears only
            // after invalidateAll and the next rebind.
            this.tvMessage.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
}
