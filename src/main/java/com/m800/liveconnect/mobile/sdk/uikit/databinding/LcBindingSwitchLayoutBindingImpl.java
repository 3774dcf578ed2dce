/*
 * Concrete switch row binding that maps the layout's views into the parent's fields and, on a full
 * rebind, colors the divider and both text views from CustomManager. Dirty state is held in
 * mDirtyFlags under synchronized(this): invalidateAll sets bit 0x2, which is the only bit
 * executeBindings acts on, and a change reported for slot 0 sets bit 0x1. setIsSwitchOn only
 * stores the LiveData reference in the parent's field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcBindingSwitchLayoutBindingImpl extends LcBindingSwitchLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The switch has an ID but no binding expression, so it gets slot 4, after the bound views
        // in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_widget, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    /**
     * Starts with all bits set; the constructor then calls invalidateAll, which replaces this with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public LcBindingSwitchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two texts, the divider view and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcBindingSwitchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot that onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        // Attaches this binding to the root view, then schedules the first pass that applies the
        // colors.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full rebind bit, the only one executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Any other variable ID returns false and leaves the binding unchanged.
        if (BR.is_switch_on == variableId) {
            setIsSwitchOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSwitchOn(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSwitchOn) {
        this.mIsSwitchOn = IsSwitchOn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other ID returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSwitchOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSwitchOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSwitchOn, int fieldId) {
        // Only BR._all, which LiveData observers report, marks the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Colors are read from CustomManager only here, so new colors show only after another full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
                this.tvTitle.setTextColor(CustomManager.getColorBody());
                this.tvValue.setTextColor(CustomManager.getColorBody());
        }
        return;
    }
}
