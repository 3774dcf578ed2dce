/*
 * Concrete binding for lc_edit_profile_item that gives the root row a ripple background and paints
 * both text views with CustomManager's body color. The only state is mDirtyFlags: invalidateAll
 * sets bit 0x1 under synchronized(this) and requests a rebind. executeBindings then takes and
 * clears the flags, builds the ripple and applies all three view updates.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcEditProfileItemBindingImpl extends LcEditProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    public LcEditProfileItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 root LinearLayout, 1 title and 2 description; no
        // id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcEditProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the initial pass that styles the row.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when bit 0x1 is clear, but the same test also guards its only use below.
        RippleDrawable boundDrawable = null;
        if ((dirtyFlags & 0x1L) != 0) {
                    // The drawable resource comes from the uikit R class imported above, not the
                    // app's own R.
                    boundDrawable = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, boundDrawable);
            this.tvDescription.setTextColor(CustomManager.getColorBodyBlack());
            this.tvTitle.setTextColor(CustomManager.getColorBodyBlack());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never asks for a rebind.
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
