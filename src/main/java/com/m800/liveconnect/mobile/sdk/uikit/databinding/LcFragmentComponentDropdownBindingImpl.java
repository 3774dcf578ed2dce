/*
 * Wires the dropdown layout's views into the abstract binding's fields, with a NestedScrollView as
 * root. A static table maps each resource id to a slot in a 13-entry array. The constructor fills
 * that array, hands slots 1 to 12 to the superclass in the order it expects, and keeps slot 0 as
 * the root. No expressions are bound, so executeBindings only clears the dirty state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentComponentDropdownBindingImpl extends LcFragmentComponentDropdownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a resource id to an array slot. For example, R.id.btn_enable_1 goes to
        // slot 3, and bindings[3] becomes btnEnable1 in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_1, 1);
        sViewsWithIds.put(R.id.dropdown_outline, 2);
        sViewsWithIds.put(R.id.btn_enable_1, 3);
        sViewsWithIds.put(R.id.btn_error_1, 4);
        sViewsWithIds.put(R.id.tv_title_2, 5);
        sViewsWithIds.put(R.id.dropdown_baseline, 6);
        sViewsWithIds.put(R.id.btn_enable_2, 7);
        sViewsWithIds.put(R.id.btn_error_2, 8);
        sViewsWithIds.put(R.id.tv_title_3, 9);
        sViewsWithIds.put(R.id.dropdown_baseline_multi, 10);
        sViewsWithIds.put(R.id.btn_enable_3, 11);
        sViewsWithIds.put(R.id.btn_error_3, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public LcFragmentComponentDropdownBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are needed: twelve id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here follows the superclass parameter order, not the order of the table.
        // For instance, slots 3, 7 and 11 are the enable buttons, and slot 1 is the first title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag on the root after it has been located.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty state so the first rebind pass runs and reports it has been done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit replaces the all-ones initial value, so hasPendingBindings stays
                // true until executeBindings runs.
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
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, which lets hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
