/*
 * Binds the call-settings screen. One mapping pass finds the views of lc_fragment_call_setting and
 * of its included toolbar, info bar and three layout_myaccount_general rows, and executeBindings
 * later fills them. Changes are tracked as bits in mDirtyFlags: setCallerId and the two nested-row
 * callbacks set bits under the object lock, and executeBindings takes and clears all bits at once,
 * updating only what those bits cover. Invalidation, pending checks, lifecycle owner and binding
 * passes are forwarded to the five nested bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentCallSettingBindingImpl extends LcFragmentCallSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: 0 is the root and 1 to 6 are views of this layout, 7 to 11 are
        // nested bindings of included layouts, and 12 is the space view found by id. For example,
        // slot 1, the action bar container, includes the toolbar binding at 7 and the info bar
        // binding at 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {7, 8},
            new int[] {R.layout.toolbar,
                R.layout.info_bar});
        // The caller-id row (slot 3), the call-forwarding row (slot 5) and the personal-number row
        // (slot 6) each include layout_myaccount_general, whose bindings sit at slots 9, 10 and
        // 11.
        sIncludes.setIncludes(3, 
            new String[] {"layout_myaccount_general"},
            new int[] {9},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(5, 
            new String[] {"layout_myaccount_general"},
            new int[] {10},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_general"},
            new int[] {11},
            new int[] {R.layout.layout_myaccount_general});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView3;

    public LcFragmentCallSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentCallSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two ids handled in onFieldChange: 0 for
        // personalNumberContainer and 1 for callForwardingContainer. Each slot is cast to the type
        // the base constructor expects, so the slot numbers here must agree with the static
        // tables.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.actionBarContainer.setTag(null);
        setContainedBinding(this.callForwardingContainer);
        this.callForwardingLayout.setTag(null);
        this.callerIdLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[7];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[9];
        setContainedBinding(this.mboundView3);
        setContainedBinding(this.personalNumberContainer);
        this.personalNumberLayout.setTag(null);
        this.tvCallSettingTitle.setTag(null);
        this.tvCallerIdTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate-all bit alone, so the first pass
        // writes every title, background and the caller id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Nested bindings keep their own dirty state, so they are invalidated separately;
        // executeBindings only flushes them through executeBindingsOn.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView3.invalidateAll();
        callForwardingContainer.invalidateAll();
        personalNumberContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock. After that each nested
            // binding is checked, so a pending change in any included row counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (callForwardingContainer.hasPendingBindings()) {
            return true;
        }
        if (personalNumberContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.callerId is accepted, and any other id returns false. A value that is not a
        // String makes the cast throw ClassCastException.
        if (BR.callerId == variableId) {
            setCallerId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallerId(@Nullable java.lang.String CallerId) {
        // The field is written before the bit is set under the lock. A pass that later sees bit
        // 0x4 under the same lock therefore also reads the new value.
        this.mCallerId = CallerId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callerId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        callForwardingContainer.setLifecycleOwner(lifecycleOwner);
        personalNumberContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalNumberContainer((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) object, fieldId);
            case 1 :
                return onChangeCallForwardingContainer((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalNumberContainer(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding PersonalNumberContainer, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property of the
        // row returns false and sets no bit; the call-forwarding handler below follows the same
        // rule with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallForwardingContainer(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding CallForwardingContainer, int fieldId) {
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
        // Bits are copied and cleared in one locked step. A setter running during this pass
        // therefore leaves its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callerId = mCallerId;

        // Bit 0x8 is set only by invalidateAll. It covers values that depend on no variable: row
        // titles from string resources, selectable backgrounds, and the light background colour
        // from CustomManager.
        if ((dirtyFlags & 0x8L) != 0) {
            this.callForwardingContainer.setTitle(getRoot().getResources().getString(R.string.mc_callForwarding_text_title));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.callForwardingLayout, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.callerIdLayout, true);
            this.mboundView3.setTitle(getRoot().getResources().getString(R.string.lc_keypad_text_callerId));
            this.personalNumberContainer.setTitle(getRoot().getResources().getString(R.string.lc_cli_header_callerMyNumber));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.personalNumberLayout, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCallSettingTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // The caller-id title is two string resources joined with a slash.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallerIdTitle, tvCallerIdTitle.getResources().getString(R.string.lc_keypad_text_callerId)+"/"+tvCallerIdTitle.getResources().getString(R.string.lc_call_title_engagementNumber));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCallerIdTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // 0xc is bit 0x4 or 0x8. After setCallerId alone the snapshot is 0x4: 0x4 & 0x8 is 0, so
        // the block above is skipped, and 0x4 & 0xc is 4, so only the content is set. After
        // invalidateAll the snapshot is 0x8, and both blocks run.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setContent(callerId);
        }
        // The nested bindings are flushed after the titles and content set above, so those values
        // reach their views in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView3);
        executeBindingsOn(callForwardingContainer);
        executeBindingsOn(personalNumberContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: personalNumberContainer
        0x2L: callForwardingContainer
        0x4L: callerId
        0x8L: invalidate all
    */
}
