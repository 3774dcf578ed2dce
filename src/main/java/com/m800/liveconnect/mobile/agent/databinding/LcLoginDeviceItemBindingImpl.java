/*
 * Binds one device row. mapBindings finds the root, checkbox and title once. A
 * LoginDeviceViewModel passed to setData or setVariable sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears mDirtyFlags under the lock, reads the model's hardware id
 * and writes it into deviceTitle. The checkbox is only exposed as a view, and no expression here
 * writes to it.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.m800.liveconnect.mobile.agent.BR;
import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel;

/**
 * Shows the device's label (its hardware id) in the row title; the checkbox is driven by the
 * adapter.
 */
public class LcLoginDeviceItemBindingImpl extends LcLoginDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so checkbox 1 and
        // title 2 must match the casts in the private constructor.
        sViewsWithIds.put(R.id.device_checkbox, 1);
        sViewsWithIds.put(R.id.deviceTitle, 2);
    }
    @NonNull
    private final View mboundView0;

    public LcLoginDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcLoginDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears the view tag that mapBindings read on the root; setRootTag then attaches this
        // binding to the root view so lookups from the view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 1 and schedules a pass, so the title is written once even if no model is ever
        // set; that pass writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.data is accepted and other ids return false; a value of another type throws
        // ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((LoginDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable LoginDeviceViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a flag that setData sets after this
            // waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        LoginDeviceViewModel data = mData;
        String dataHardwareID = null;

        // Mask 0x3 covers both flags. After the constructor the flags are 0x2, and after setData
        // they include 0x1, so either case recomputes the title.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.hardwareID
                    dataHardwareID = data.getHardwareID();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.deviceTitle, dataHardwareID);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
