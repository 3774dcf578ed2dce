/*
 * Binds the single-select filter row, where selection shows or hides the check box instead of
 * ticking it. One dirty mask, guarded by synchronized(this), records a selection change (0x1) or a
 * full invalidation (0x2). setIsSelected, the LiveData callback and invalidateAll each raise a bit
 * and request a rebind. executeBindings drains the mask and derives a visibility and a title color
 * from the unboxed flag. It applies the theme backgrounds only on full invalidation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcInquiryFilterItemSelectBindingImpl extends LcInquiryFilterItemSelectBinding  {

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
     * The mask begins with all bits set, so the binding counts as pending until the constructor
     * narrows it.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryFilterItemSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is mapped into four slots: root ConstraintLayout at 0, title at 1, check box at
        // 2 and divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LcInquiryFilterItemSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
    , View root, Object[] bindings) {

        // One local field, slot 0, is kept for the observed isSelected LiveData.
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
        // The root tag lets this binding be recovered from its root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 discards pending bits but loses nothing, because the 0x3 tests in
            // executeBindings also rerun the selection block.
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
        // The observer in slot 0 is moved from any previous LiveData to this one. Value changes
        // are delivered only while a lifecycle owner is set.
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
        // Only BR._all raises the selection bit. The true return makes the base class request a
        // rebind.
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
            // The mask is taken and cleared in one locked step, so a change made while views
            // update is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isSelectedGetValueColorBlackColorSecondaryColorBlack = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isSelected = mIsSelected;
        int isSelectedInt0Int8 = 0;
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
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(isSelected.getValue()) ? CustomManager.getColorSecondary() : CustomManager.getColorBlack()
                isSelectedGetValueColorBlackColorSecondaryColorBlack = ((isSelectedGetValueBoolean) ? (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()) : (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack()));
            // read safeUnbox(isSelected.getValue()) ? View.VISIBLE : View.GONE
            isSelectedInt0Int8 = ((isSelectedGetValueBoolean) ? (0) : (8));
        }
        // The theme drawables depend on no variable and are skipped when only the selection
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbSelected, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.mboundView0, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Here the flag drives only visibility. The check box is never set checked, so its
            // shown state means selected.
            this.cbSelected.setVisibility(isSelectedInt0Int8);
            this.tvTitle.setTextColor(isSelectedGetValueColorBlackColorSecondaryColorBlack);
        }
    }
}
