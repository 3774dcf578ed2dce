/*
 * Concrete binding for the AI-suggest label layout, with three slots. Slot 0 is the root
 * ConstraintLayout, slot 1 is the divider, and slot 2 is the label, which is found by its id.
 * After mapping, only the root and the divider have their tags cleared. The first executeBindings
 * paints the root white and the divider in the divider color, and it never touches the label.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutAiSuggestLabelBindingImpl extends LayoutAiSuggestLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views listed here are found by id. The label's id maps to slot 2, which the private
        // constructor passes to the base class as lbAiSuggestLabel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lb_ai_suggest_label, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutAiSuggestLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 slots, indices 0 to 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAiSuggestLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root is kept in a private field because the base class has no field for it, and
        // executeBindings needs it to set its background.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use, so it is written directly.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock makes each invalidateAll cause exactly one
            // pass of the colors below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The background is a ColorDrawable made from the white color int. The label inside
            // keeps its own appearance.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
