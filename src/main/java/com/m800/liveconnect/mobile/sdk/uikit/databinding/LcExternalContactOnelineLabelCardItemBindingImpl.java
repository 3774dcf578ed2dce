/*
 * Binds the card-item layout that holds a label text, a label view and an edit icon. The public
 * constructor finds the views in the inflated tree, passes them to the parent, then marks the
 * binding dirty. One dirty bit, set by invalidateAll and cleared by executeBindings, drives the
 * only binding work: giving the edit icon a ripple background and a tint from CustomManager. The
 * layout declares no variables and watches no observable fields, so setVariable and onFieldChange
 * store nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcExternalContactOnelineLabelCardItemBindingImpl extends LcExternalContactOnelineLabelCardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_label and view_label are found by id and go into slots 2 and 3. Slots 0 and 1, the
        // root and the edit icon, are found through their layout tags, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.tv_label, 2);
        sViewsWithIds.put(R.id.view_label, 3);
    }

    public LcExternalContactOnelineLabelCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the total number of view slots. sIncludes is null because this layout includes no
        // other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcExternalContactOnelineLabelCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means the base class observes nothing for this binding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[3]
            );
        this.clLabel.setTag(null);
        this.ivEdit.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that the first binding pass applies the icon styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it here.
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
        // Returns true for any id without storing the value, because the layout has no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock, so a call to invalidateAll
            // made while binding is in progress sets a fresh bit for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivEdit, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleInputBarIcon());
            // setImageTintList exists only from API 21, so devices below that keep the untinted
            // icon.
            if (getBuildSdkInt() >= 21) {
                this.ivEdit.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
