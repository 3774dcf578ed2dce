/*
 * Concrete binding for the info layout. It maps the four views, clears the tags on the root and
 * both TextViews, and schedules a first rebind. Nothing is observed and no variables are kept, so
 * the only rebind work is the full-invalidation pass that colours the two TextViews from
 * CustomManager. That pass runs once after construction and again after each invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutCallMiddleViewInfoBindingImpl extends LayoutCallMiddleViewInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the avatar lacks a binding tag, so it is found by id and goes in slot 3. The root
        // and both TextViews fill slots 0 to 2 from their tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_default_remote_view, 3);
    }

    /**
     * Bit 0 (0x1) is the full-invalidation flag. The initial -1 marks everything dirty until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public LayoutCallMiddleViewInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCallMiddleViewInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (LiveConnectAvatar) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.clCallMiddleViewInfo.setTag(null);
        this.tvMainTrackDisplayName.setTag(null);
        this.tvMainTrackRole.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which is the pass that applies the text colours.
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
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colours are read only when bit 0 is set. A different value from CustomManager is not
        // picked up until invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvMainTrackDisplayName.setTextColor(CustomManager.getColorWhite());
            // The role text uses the 0.8 variant of the colour, while the display name uses the
            // no-argument form.
            this.tvMainTrackRole.setTextColor(CustomManager.getColorWhite(0.8d));
        }
    }
}
