/*
 * Binds the initial-header layout, a RelativeLayout root in slot 0 with a header TextView in slot
 * 1, and gives the text view a background from CustomManager's light background color. The
 * constructor clears both tags and calls invalidateAll, so executeBindings paints the background
 * on its first pass. The one dirty bit is read and cleared under the object's lock. Nothing but a
 * further invalidateAll sets it again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcListInitialHeaderBindingImpl extends LcListInitialHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout mRlRoot;

    public LcListInitialHeaderBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        // Two slots: the root layout and the header text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LcListInitialHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        super(bindingComponent,
            root,
            0,
            (TextView) bindings[1]
        );
        // Tags are cleared once mapping is done, so the views carry no binding markers afterward.
        this.initialHeaderText.setTag(null);
        this.mRlRoot = (RelativeLayout) bindings[0];
        this.mRlRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
        // Accepts any id and keeps nothing, because the layout's only binding reads a
        // CustomManager color.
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
            // Reading and zeroing happen in one locked block so an invalidation arriving meanwhile
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The background is set on the text view, not on the root layout.
            ViewBindingAdapter.setBackground(this.initialHeaderText, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
    }
}
