/*
 * Binds the button layout. The constructor walks the inflated tree once with mapBindings and
 * collects sixteen views into an array indexed by slot. It passes fifteen of them to the parent
 * fields, keeps the root NestedScrollView itself, and then marks the binding dirty.
 * executeBindings, run later by the framework, colours only buttonSolid with
 * CustomManager.getColorSecondary() when the single dirty bit is set; the other nine buttons are
 * not touched here. setVariable and onFieldChange store nothing because there are no variables or
 * observable fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentComponentButtonBindingImpl extends LcFragmentComponentButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen id-to-slot entries cover slots 2 to 15. Slot 0 (the root) and slot 1
        // (buttonSolid) are located by binding tags, which is why the constructor clears exactly
        // those two tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_solid_type, 2);
        sViewsWithIds.put(R.id.button_solid_disable, 3);
        sViewsWithIds.put(R.id.text_solid_with_icon_type, 4);
        sViewsWithIds.put(R.id.button_solid_with_icon, 5);
        sViewsWithIds.put(R.id.button_solid_with_icon_disable, 6);
        sViewsWithIds.put(R.id.text_outline_type, 7);
        sViewsWithIds.put(R.id.button_outline, 8);
        sViewsWithIds.put(R.id.button_outline_disable, 9);
        sViewsWithIds.put(R.id.text_text_type, 10);
        sViewsWithIds.put(R.id.button_text, 11);
        sViewsWithIds.put(R.id.button_text_disable, 12);
        sViewsWithIds.put(R.id.text_text_with_icon_type, 13);
        sViewsWithIds.put(R.id.button_text_with_icon, 14);
        sViewsWithIds.put(R.id.button_text_with_icon_disable, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LcFragmentComponentButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering slots 0 to 15; it must exceed the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // buttonOutline receives bindings[8], the slot the table gives R.id.button_outline, and
        // textOutlineType receives bindings[7] for R.id.text_outline_type.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.buttonSolid.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only schedules the first pass; buttonSolid is coloured once executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means an invalidateAll that arrives
        // mid-pass sets the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The colour is read at bind time, so a later CustomManager change reaches the
                // button only after another invalidateAll.
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.buttonSolid, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
