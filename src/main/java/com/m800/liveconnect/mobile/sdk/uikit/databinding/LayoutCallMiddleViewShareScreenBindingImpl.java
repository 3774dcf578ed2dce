/*
 * Concrete binding for the share-screen layout. It maps the three views by their binding tags
 * alone, clears those tags and schedules a first rebind. It observes nothing and keeps no
 * variables, so its only work is the full-invalidation pass in executeBindings. That pass colours
 * the text and, on API 21 and later, tints the image, both from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutCallMiddleViewShareScreenBindingImpl extends LayoutCallMiddleViewShareScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups. All three views carry binding tags, so mapBindings fills
        // slots 0 to 2 from the tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0 (0x1) is the full-invalidation flag. Starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1L;

    public LayoutCallMiddleViewShareScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCallMiddleViewShareScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.clCallMiddleViewShareScreen.setTag(null);
        this.ivHostShareScreen.setTag(null);
        this.tvHostShareScreen.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so an invalidation that arrives mid-pass
            // is kept for the next rebind.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // ImageView.setImageTintList exists only from API 21. Below that the image is left
                // untinted, while the text colour is still applied.
                if (getBuildSdkInt() >= 21) {
                    // Converters wraps the single colour int in a ColorStateList, the type the
                    // tint setter takes.
                    this.ivHostShareScreen.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
                }
            this.tvHostShareScreen.setTextColor(CustomManager.getColorWhite(0.8d));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
}
