/*
 * Applies an enable value and CustomManager colours to the inquiry action panel, and keeps the
 * included take-over binding in step. Three dirty bits are used: 0x1 when the nested binding
 * reports a change, 0x2 when enable is set, and 0x4 on full invalidation. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the nested binding. executeBindings ends
 * by running the nested binding's own pass, so the child refreshes with its parent. The parent's
 * enable reaches only its own four buttons.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcInquiryTransferLayoutBindingImpl extends LcInquiryTransferLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots; index 0, the root row, holds one included layout, which goes into slot 9 and
        // is inflated from lc_inquiry_take_over.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"lc_inquiry_take_over"},
            new int[] {9},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_take_over});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Starts with every bit set, then is narrowed to 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryTransferLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcInquiryTransferLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTakeOverBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            );
        this.btInquiryBlindTransfer.setTag(null);
        this.btInquiryLoopbackTransfer.setTag(null);
        // Registers the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.inquiryTakeover);
        this.llInquiryAction.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvEditInquiryLabels.setTag(null);
        this.tvInquiryClose.setTag(null);
        this.vInquiryBlindTransferLine.setTag(null);
        this.vInquiryCloseLine.setTag(null);
        this.vInquiryLoopbackTransferLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes its views recompute on the next pass.
        inquiryTakeover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unapplied changes counts as pending here, even when this binding's own
        // flags are clear.
        if (inquiryTakeover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enable == variableId) {
            setEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnable(@Nullable Boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            // Bit 0x2 marks only an enable change, so the 0x4-gated separators are skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same lifecycle owner as this binding.
        inquiryTakeover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the nested take-over binding registered in the constructor.
                return onChangeInquiryTakeover((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTakeOverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInquiryTakeover(LcInquiryTakeOverBinding InquiryTakeover, int fieldId) {
        switch (fieldId) {
            // Only a whole-child change is acted on. It sets 0x1, which keeps hasPendingBindings
            // true until the next pass; other ids return false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so flags set while the views update wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enable = mEnable;
        // a null enable counts as enabled
        boolean enableJavaLangBoolean = true;
        int colorSecondary1 = 0;
        int colorWarning = 0;
        boolean enableJavaLangBooleanEnable1 = false;

        // 0x6 means an enable change or a full invalidation; a lone 0x1 from the child skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (enable != null) {
                    enableJavaLangBoolean = enable;
                }

                if((dirtyFlags & 0x6L) != 0) {
                    if(enableJavaLangBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                enableJavaLangBooleanEnable1 = enableJavaLangBoolean ? true : false;
                // For example, enable false gives getColorSecondary(0.4f) for three buttons and
                // getColorBusy(0.4f) for close; true or null gives the plain colours.
                colorSecondary1 = enableJavaLangBoolean
                    ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()
                    : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.4f);
                colorWarning = enableJavaLangBoolean
                    ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy()
                    : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy(0.4f);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btInquiryBlindTransfer.setClickable(enableJavaLangBooleanEnable1);
            this.btInquiryBlindTransfer.setEnabled(enableJavaLangBooleanEnable1);
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btInquiryBlindTransfer, colorSecondary1);

            this.btInquiryLoopbackTransfer.setClickable(enableJavaLangBooleanEnable1);
            this.btInquiryLoopbackTransfer.setEnabled(enableJavaLangBooleanEnable1);
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btInquiryLoopbackTransfer, colorSecondary1);

            this.tvEditInquiryLabels.setClickable(enableJavaLangBooleanEnable1);
            this.tvEditInquiryLabels.setEnabled(enableJavaLangBooleanEnable1);
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvEditInquiryLabels, colorSecondary1);

            // The close button takes the busy colour, while the other three take the secondary
            // colour.
            this.tvInquiryClose.setClickable(enableJavaLangBooleanEnable1);
            this.tvInquiryClose.setEnabled(enableJavaLangBooleanEnable1);
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvInquiryClose, colorWarning);
        }
        // The separators use the divider colour, which does not depend on enable, so they are
        // repainted only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vInquiryBlindTransferLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vInquiryCloseLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vInquiryLoopbackTransferLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Runs the child's pending bindings after the parent's, whatever bits were set.
        executeBindingsOn(inquiryTakeover);
    }
}
