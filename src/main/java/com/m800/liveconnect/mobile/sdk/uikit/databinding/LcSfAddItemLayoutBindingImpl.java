/*
 * Wires the add-item layout's button and row container to the app's color settings. The
 * constructor maps two tagged views, clears their tags and calls invalidateAll, which sets the
 * single dirty bit 0x1 and asks for a rebind. executeBindings then copies and clears that bit
 * under the lock and applies the colors. There are no binding variables or observed fields, so
 * setVariable and onFieldChange keep nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LcSfAddItemLayoutBindingImpl extends LcSfAddItemLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LcSfAddItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the tree. With no includes and no id map, every slot is
        // found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LcSfAddItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slot 1 is the button; 0 observed fields are passed
        // on.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btnTitle.setTag(null);
        this.itemLevel.setTag(null);
        // Stores this binding on the root view so bind(view) can return it later.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then cleared under the lock, so an invalidateAll that races
        // with this call sets the bit again and is handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Colors are read from CustomManager at bind time, so later color changes appear only
            // after another invalidateAll.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnTitle, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.itemLevel, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
