/*
 * Fills the alert layout's view fields and applies its one binding. The constructor walks the
 * inflated tree once with mapBindings, collects eight views into an array by slot, passes them to
 * the parent constructor and then marks itself dirty. When the framework later runs
 * executeBindings, the single dirty bit makes the show button take
 * CustomManager.getColorSecondary(). There are no layout variables or observable fields, so
 * setVariable and onFieldChange store nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentComponentAlertBindingImpl extends LcFragmentComponentAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots for views that are found by id. Slot 0 (the root
        // FrameLayout) and slot 1 (btnShow) have no entry because they are located by their
        // binding tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rbtn_success, 2);
        sViewsWithIds.put(R.id.rbtn_error, 3);
        sViewsWithIds.put(R.id.rbtn_warning, 4);
        sViewsWithIds.put(R.id.sw_icon, 5);
        sViewsWithIds.put(R.id.sw_action, 6);
        sViewsWithIds.put(R.id.alert, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LcFragmentComponentAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, rbtnError
        // receives bindings[3], the slot the table assigns to R.id.rbtn_error, while rbtnSuccess
        // receives slot 2.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Alert) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.btnShow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only schedules the first pass; the button colour appears once executeBindings runs.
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
        // Reading and clearing the flags under the lock means an invalidateAll that arrives during
        // the pass sets the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The colour is read at bind time, so a later CustomManager change reaches the
                // button only after another invalidateAll.
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnShow, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
