/*
 * Builds the keypad binding. The constructor fills a fourteen-slot array, assigns the views to the
 * parent fields and marks the binding dirty. The layout has no bound expressions, so
 * executeBindings only clears the dirty flag and invalidateAll merely schedules that empty pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallKeypadBindingImpl extends LcCallKeypadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives ids slots 1 to 13, the display first and then keypad1 to keypad12 in numeric order;
     * slot 0 is the root LinearLayout, found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.keypad_display, 1);
        sViewsWithIds.put(R.id.keypad1, 2);
        sViewsWithIds.put(R.id.keypad2, 3);
        sViewsWithIds.put(R.id.keypad3, 4);
        sViewsWithIds.put(R.id.keypad4, 5);
        sViewsWithIds.put(R.id.keypad5, 6);
        sViewsWithIds.put(R.id.keypad6, 7);
        sViewsWithIds.put(R.id.keypad7, 8);
        sViewsWithIds.put(R.id.keypad8, 9);
        sViewsWithIds.put(R.id.keypad9, 10);
        sViewsWithIds.put(R.id.keypad10, 11);
        sViewsWithIds.put(R.id.keypad11, 12);
        sViewsWithIds.put(R.id.keypad12, 13);
    }

    public LcCallKeypadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LcCallKeypadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is numeric, while the parent constructor wants keys in name-sorted order. So
        // slot 2 feeds keypad1, but slot 11 feeds the second parameter, keypad10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Only the root carried a binding tag; clearing it and then calling setRootTag ties the
        // root view to this binding instead.
        this.llCallKeypad.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it.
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
        // No variables are declared, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; resetting the flag under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
