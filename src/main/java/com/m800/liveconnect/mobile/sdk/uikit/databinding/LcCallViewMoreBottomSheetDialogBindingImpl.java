/*
 * Styles the six text items of a call bottom sheet with icon tints and ripple backgrounds taken
 * from CustomManager. Nothing is observed, and the view model is only stored. As a result, the
 * single bit 0x2, set by invalidateAll from the constructor, drives the only work executeBindings
 * does: one full styling pass. A later call to invalidateAll is the only way to re-apply changed
 * CustomManager colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallViewMoreBottomSheetDialogBindingImpl extends LcCallViewMoreBottomSheetDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so all seven views are located through their binding tags.
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LcCallViewMoreBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 and the six items in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcCallViewMoreBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so there is no observable slot for onFieldChange to report. The index
        // order maps tvAddCall to slot 1, tvVideoCall to 2, tvShareScreen to 3, tvRecord to 4,
        // tvKeypad to 5 and tvDenoise to 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddCall.setTag(null);
        this.tvDenoise.setTag(null);
        this.tvKeypad.setTag(null);
        this.tvRecord.setTag(null);
        this.tvShareScreen.setTag(null);
        this.tvVideoCall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit tested in executeBindings, so this marks the single full
                // pass.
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

    /**
     * Accepts only BR.viewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, and no expression in
     * executeBindings reads it, so calling it changes no view.
     */
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable recordViewMoreBottomItemColorRippleWithMaskCustomManagerGetColorIcon04RSelectableItemBgDrawableSelectableItemBg = null;

        // One ripple drawable is built per pass, and the same object is passed as the background
        // of both tvDenoise and tvRecord.
        if ((dirtyFlags & 0x2L) != 0) {
            // read R.drawable.selectable_item_bg
            int selectableItemBgDrawableSelectableItemBg = R.drawable.selectable_item_bg;
            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            recordViewMoreBottomItemColorRippleWithMaskCustomManagerGetColorIcon04RSelectableItemBgDrawableSelectableItemBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), selectableItemBgDrawableSelectableItemBg);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvAddCall, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
            // tvDenoise and tvRecord get the ripple background. tvAddCall, tvKeypad, tvShareScreen
            // and tvVideoCall get only a drawable tint from getColorIcon().
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDenoise, recordViewMoreBottomItemColorRippleWithMaskCustomManagerGetColorIcon04RSelectableItemBgDrawableSelectableItemBg);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvKeypad, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRecord, recordViewMoreBottomItemColorRippleWithMaskCustomManagerGetColorIcon04RSelectableItemBgDrawableSelectableItemBg);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvShareScreen, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvVideoCall, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
        }
    }
}
