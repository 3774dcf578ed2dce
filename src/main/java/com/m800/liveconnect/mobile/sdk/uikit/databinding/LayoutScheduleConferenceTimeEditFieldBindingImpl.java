/*
 * Keeps the time edit field's views in step with four bound values. Setters store the value, OR in
 * a dirty bit (0x1 required, 0x2 content, 0x4 error, 0x8 description) and request a rebind;
 * executeBindings takes and clears the bits under the lock and touches only views whose mask
 * matches. Bit 0x10 marks a full invalidation and sits in every mask, so the constructor's
 * invalidateAll binds all text, the required mark and the CustomManager colors, the last of which
 * are applied on no other pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutScheduleConferenceTimeEditFieldBindingImpl extends LayoutScheduleConferenceTimeEditFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The divider line, bound only for its background color.
     */
    @NonNull
    private final android.view.View mboundView5;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public LayoutScheduleConferenceTimeEditFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, description, required mark, content, error and divider, each found by
        // its binding tag since there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScheduleConferenceTimeEditFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvContent.setTag(null);
        this.tvDescription.setTag(null);
        this.tvError.setTag(null);
        this.tvRequired.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10, which matches every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Routes by BR id; false for an unknown id, ClassCastException if the value has the wrong
        // type.
        boolean variableSet = true;
        if (BR.isRequired == variableId) {
            setIsRequired((java.lang.Boolean) variable);
        }
        else if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (BR.errorMsg == variableId) {
            setErrorMsg((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsRequired(@Nullable Boolean IsRequired) {
        // Value first, then bit, so a pass that sees the bit reads the new value; the other three
        // setters follow the same pattern with their own bit.
        this.mIsRequired = IsRequired;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isRequired);
        super.requestRebind();
    }
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    public void setErrorMsg(@Nullable String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorMsg);
        super.requestRebind();
    }
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.description);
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
            mDirtyFlags = 0;
        }
        // Each value is read once so every view in this pass is set from the same snapshot.
        java.lang.Boolean isRequired = mIsRequired;
        java.lang.String content = mContent;
        java.lang.String errorMsg = mErrorMsg;
        java.lang.String description = mDescription;
        int tvRequiredVisibleIntVisibleGone = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRequired = false;

        // Required or full pass: safeUnbox maps null to false, so the mark is VISIBLE only for
        // Boolean.TRUE and GONE for null or false.
        if ((dirtyFlags & 0x11L) != 0) {

                androidxDatabindingViewDataBindingSafeUnboxIsRequired = androidx.databinding.ViewDataBinding.safeUnbox(isRequired);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsRequired) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                tvRequiredVisibleIntVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxIsRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
        }
        // E.g. setErrorMsg alone leaves dirtyFlags at 0x4, so only this block runs; tvError's
        // visibility is not set here, only its text.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, errorMsg);
        }
        // Colors are set only on a full pass; the error text and the required mark share the alert
        // color, and the content view gets a white background.
        if ((dirtyFlags & 0x10L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvContent, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.tvContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
                this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
                this.tvError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
                this.tvRequired.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
        // Uses the visibility worked out in the 0x11 block above; both checks use the same mask so
        // they always run together.
        if ((dirtyFlags & 0x11L) != 0) {

                this.tvRequired.setVisibility(tvRequiredVisibleIntVisibleGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isRequired
        flag 1 (0x2L): content
        flag 2 (0x4L): errorMsg
        flag 3 (0x8L): description
    flag mapping end*/
}
