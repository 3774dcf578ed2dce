/*
 * Binds a dialog-component layout whose root is a LinearLayout holding four M800Button views. The
 * constructor maps the inflated views into a five-slot array, passes the buttons to the
 * superclass, and marks the binding dirty. On the next executeBindings pass, every button gets the
 * color returned by CustomManager.getColorSecondary(). No variables or observable fields are
 * bound, so only invalidateAll starts another pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LcFragmentComponentDialogBindingImpl extends LcFragmentComponentDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LcFragmentComponentDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root and slots 1 to 4 the buttons. With sViewsWithIds null, each
        // view is located through its binding tag rather than by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
            );
        this.btnGeneralDialog.setTag(null);
        this.btnIllustrationDialog.setTag(null);
        this.btnInputDialog.setTag(null);
        this.btnRadioDialog.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit, 0x1, covers everything this binding sets, and it replaces
                // the all-ones starting value.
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
        // No variables are declared, so the value is ignored for any id and true is returned.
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
            // The flags are copied and reset inside the lock, then applied outside it. An
            // invalidateAll that arrives during the color calls sets the bit again and schedules a
            // new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The secondary color is read again on each pass, so a different value from that
                // call reaches the buttons only after invalidateAll.
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnGeneralDialog, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnIllustrationDialog, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnInputDialog, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnRadioDialog, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
