/*
 * Concrete binding for the profile-info card: it maps the layout into five slots, wires in two
 * included profile-action bindings and colors the visitor description from CustomManager.
 * mDirtyFlags tracks three bits: 0x1 for a change reported by actionOnnet, 0x2 for actionIm, and
 * 0x4 for a full refresh set by invalidateAll. executeBindings takes and clears the flags under
 * the instance lock and sets the text color only when 0x4 is present. It then always runs both
 * nested bindings, actionOnnet first. Lifecycle owners and invalidation are forwarded to both
 * children.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryDetailCardProfileInfoBindingImpl extends LcInquiryDetailCardProfileInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2, the actions LinearLayout, holds two includes of lc_profile_action whose bindings
        // fill slots 3 and 4. No views are located by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"lc_profile_action", "lc_profile_action"},
            new int[] {3, 4},
            new int[] { R.layout.lc_profile_action,  R.layout.lc_profile_action});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the first pass clears
     * the flags.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryDetailCardProfileInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcInquiryDetailCardProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two nested bindings. Slot 3, the first include
        // listed, becomes actionOnnet and slot 4 becomes actionIm, so field order differs from
        // include order.
        super(bindingComponent, root, 2
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Registers both profile-action bindings as children of this one.
        setContainedBinding(this.actionIm);
        setContainedBinding(this.actionOnnet);
        this.llActions.setTag(null);
        this.llCardProfileInfo.setTag(null);
        this.tvVisitorDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 or 0x2 and leaves only 0x4. Both children are
                // invalidated directly in the lines that follow.
                mDirtyFlags = 0x4L;
        }
        actionOnnet.invalidateAll();
        actionIm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in either child makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionOnnet.hasPendingBindings()) {
            return true;
        }
        if (actionIm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every id returns true and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children receive the same owner as this binding.
        actionOnnet.setLifecycleOwner(lifecycleOwner);
        actionIm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to actionOnnet and field 1 to actionIm, matching bits 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeActionOnnet((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
            case 1 :
                return onChangeActionIm((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionOnnet(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionOnnet, int fieldId) {
        // Only a whole-binding invalidation of actionOnnet marks it dirty; a specific field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionIm(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionIm, int fieldId) {
        // Same rule for actionIm, which uses bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        // For example, flags are 0x4 after construction, so the color is applied; a pass caused
        // only by actionIm (0x2) skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvVisitorDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Both children are flushed on every pass, whatever flags were set.
        executeBindingsOn(actionOnnet);
        executeBindingsOn(actionIm);
    }

    /* flag mapping
        flag 0 (0x1L): actionOnnet
        flag 1 (0x2L): actionIm
        flag 2 (0x4L): null
    flag mapping end*/
}
