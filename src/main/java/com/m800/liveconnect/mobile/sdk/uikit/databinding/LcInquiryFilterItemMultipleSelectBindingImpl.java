/*
 * Drives the multi-select filter row from a single dirty bit mask guarded by synchronized(this),
 * which setters and LiveData callbacks raise and executeBindings drains. Bit 0x1 marks a change to
 * the isSelected LiveData or its value, and bit 0x2 marks a full invalidation. setIsSelected and
 * onChangeIsSelected raise 0x1, invalidateAll sets 0x2, and all three end in a scheduled rebind.
 * executeBindings reads the mask once. It applies the theme backgrounds only under 0x2, and the
 * checked state and title color under either bit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcInquiryFilterItemMultipleSelectBindingImpl extends LcInquiryFilterItemMultipleSelectBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starting with every bit set keeps the binding pending until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryFilterItemMultipleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots come from the inflated tree: 0 is the root ConstraintLayout, 1 the title, 2
        // the check box and 3 the divider, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LcInquiryFilterItemMultipleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
    , View root, Object[] bindings) {

        // A local field count of 1 reserves observer slot 0 for the isSelected LiveData.
        super(bindingComponent, root, 1,
            (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        //binding views
        this.cbSelected.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag stores this binding on the root view, which is how the view can later be
        // mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is assigned rather than ORed. 0x2 alone still reruns the selection part,
            // because executeBindings tests it with 0x3.
            mDirtyFlags = 0x2 ;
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSelected) {
        // Slot 0 drops its observer on the previous LiveData and watches the new one. A LiveData
        // is only observed once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsSelected);
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSelected, int fieldId) {
        // Only the whole-object notification raises 0x1. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the mask and then zeroing it under the lock means changes that arrive during
            // this pass raise bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isSelectedGetValueColorBlackColorSecondaryColorBlack = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isSelected = mIsSelected;
        java.lang.Boolean isSelectedGetValue = null;
        boolean isSelectedGetValueBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (isSelected != null) {
                    // read isSelected.getValue()
                    isSelectedGetValue = isSelected.getValue();
                }


                // read safeUnbox(isSelected.getValue())
                isSelectedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelectedGetValue);
            if((dirtyFlags & 0x3L) != 0) {
                if(isSelectedGetValueBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(isSelected.getValue()) ? CustomManager.getColorSecondary() : CustomManager.getColorBlack()
                isSelectedGetValueColorBlackColorSecondaryColorBlack = ((isSelectedGetValueBoolean) ? (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()) : (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack()));
        }
        // The backgrounds depend on no variable, so toggling the selection does not reapply them.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbSelected, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.mboundView0, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When only 0x1 is set, for example after the value becomes true, this block alone
            // updates views: the box is checked and the title takes getColorSecondary.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelected, isSelectedGetValueBoolean);
            this.tvTitle.setTextColor(isSelectedGetValueColorBlackColorSecondaryColorBlack);
        }
    }
}
