/*
 * Concrete binding for the toast component layout. It picks the three buttons and the root
 * LinearLayout out of a mapped view array, then recolors every button with CustomManager's
 * secondary color whenever a rebind runs with its flag set. State is one dirty-flag word guarded
 * by synchronizing on the instance: invalidateAll sets it and requests a rebind, and
 * executeBindings consumes it. The layout has no variables and no observed fields, so after
 * construction only invalidateAll sets the flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class LcFragmentComponentToastBindingImpl extends LcFragmentComponentToastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LcFragmentComponentToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array, one slot per view this class
        // uses; with no includes and no id table, both static lookups are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentToastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout rather than field order: slot 2 is the error button, 1 is
        // success, 3 is warning, and 0 is the root LinearLayout.
        super(bindingComponent, root, 0
            , (M800Button) bindings[2]
            , (M800Button) bindings[1]
            , (M800Button) bindings[3]
            );
        this.btnError.setTag(null);
        this.btnSuccess.setTag(null);
        this.btnWarning.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so an invalidateAll that arrives
            // during the color pass is not lost and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit this class sets, and all three buttons receive the same value from
        // CustomManager.getColorSecondary().
        if ((dirtyFlags & 0x1L) != 0) {
                    M800ButtonKt.setButtonColor(this.btnError, CustomManager.getColorSecondary());
                    M800ButtonKt.setButtonColor(this.btnSuccess, CustomManager.getColorSecondary());
                    M800ButtonKt.setButtonColor(this.btnWarning, CustomManager.getColorSecondary());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
