/*
 * Drives the take-over layout from one nullable Boolean. Bit 0x1 marks a changed enable value and
 * bit 0x2 a full invalidation; setEnable sets the first, invalidateAll the second, and each
 * requests a rebind. executeBindings treats a null enable as true, toggles the root's clickable
 * and enabled state, picks the button colour, and repaints the divider only on a full
 * invalidation. For example, after the first pass, setEnable(false) leaves the flags at 0x1. The
 * root becomes unclickable and the button gets getColorSecondary(0.4f), while the divider is left
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcInquiryTakeOverBindingImpl extends LcInquiryTakeOverBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so all three slots come from tagged views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    private long mDirtyFlags = -1L;

    public LcInquiryTakeOverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root row, 1 the button and 2 the divider view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcInquiryTakeOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTransferOwnership.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting a pending 0x1 does no harm, because the 0x3 mask below covers both
                // bits.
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
        // Only BR.enable is accepted; any other id returns false.
        if (BR.enable == variableId) {
            setEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnable(@Nullable Boolean Enable) {
        // The field is written before the flag, so the next pass reads the new value.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's observers that enable changed, then schedules executeBindings.
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enable = mEnable;
        int colorPrimary = 0;
        // a null enable counts as enabled
        boolean enableJavaLangBoolean = true;
        boolean enableJavaLangBooleanEnable = false;

        // 0x3 means either an enable change or a full invalidation; both require the enable-driven
        // views to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (enable != null) {
                    enableJavaLangBoolean = enable;
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(enableJavaLangBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                    }
                }
                enableJavaLangBooleanEnable = enableJavaLangBoolean ? true : false;
                // Enabled uses getColorSecondary(); disabled uses the getColorSecondary(0.4f)
                // variant.
                colorPrimary = enableJavaLangBoolean
                    ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()
                    : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.4f);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Clickable and enabled are set together on the root from the same value.
            this.mboundView0.setClickable(enableJavaLangBooleanEnable);
            this.mboundView0.setEnabled(enableJavaLangBooleanEnable);

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvTransferOwnership, colorPrimary);
        }
        // The divider colour does not depend on enable, so it is applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
}
