/*
 * Colors the call-back button's icon and label from CustomManager.getColorBlack, deferring that
 * work behind one dirty bit. The constructor maps three views, clears their tags and calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings then swaps the mask to
 * zero under the lock and, if the bit was set, applies the icon tint and the text color. A later
 * color change in CustomManager appears only after another invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CallBackButtonBindingImpl extends CallBackButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private CallBackButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clCallBack.setTag(null);
        this.ivCall.setTag(null);
        this.tvCall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public CallBackButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the ConstraintLayout at 0, the ImageView at 1 and the TextView at 2,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the mask is read and cleared in one locked step, an invalidateAll on another
            // thread either lands before the snapshot or leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // ImageView.setImageTintList exists only from API 21, so older devices keep the icon's
            // own colors while the text color below is still set.
            if (getBuildSdkInt() >= 21) {
                this.ivCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack()));
            }
            this.tvCall.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this method
        // never marks the binding dirty.
        return false;
    }

}
