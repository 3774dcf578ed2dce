/*
 * Builds the edittext binding over a layout that has several root views. It locates the views
 * through an ID map plus tags and stores them in the parent's fields. No variables or expressions
 * are bound, so the dirty-flag cycle only marks and clears one bit. Views are never updated by it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcViewM800edittextBindingImpl extends LcViewM800edittextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to binding slots 2 to 9. Slots 0 and 1 have no entry and are found by
        // their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_title, 2);
        sViewsWithIds.put(R.id.edittext_input, 3);
        sViewsWithIds.put(R.id.framelayout_counter_or_error_icon, 4);
        sViewsWithIds.put(R.id.textview_counter, 5);
        sViewsWithIds.put(R.id.imageview_error, 6);
        sViewsWithIds.put(R.id.imageview_clear, 7);
        sViewsWithIds.put(R.id.checkbox_privacy, 8);
        sViewsWithIds.put(R.id.view_baseline, 9);
    }

    public LcViewM800edittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has multiple top-level views, so mapBindings searches every root and fills 10
        // slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private LcViewM800edittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view, and slot 0 (the container) is passed as the
        // second view argument.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Only the two tag-located views need their lookup tags cleared. Views with IDs carry no
        // such tag.
        this.container.setTag(null);
        this.textviewError.setTag(null);
        // Tags every root with this binding, so bind() on any of them can find it again.
        setRootTag(roots);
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
        // With no variables declared, nothing is stored and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the flags, so clearing them is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
