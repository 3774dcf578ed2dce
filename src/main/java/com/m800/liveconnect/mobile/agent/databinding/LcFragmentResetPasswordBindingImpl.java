/*
 * Binds the reset-password screen's views and its included login footer, and colours the
 * return-to-login button. The constructor maps the inflated tree into a six-slot array and passes
 * the typed views up to the superclass. mDirtyFlags holds the pending work: bit 0x1 is set when
 * the footer reports a change, and bit 0x2 is set by invalidateAll. executeBindings reads and
 * clears both bits under the object lock, repaints the button only for 0x2, and then always runs
 * the footer's bindings. Footer invalidation, lifecycle owner and pending-binding checks are all
 * forwarded so the included layout stays in step.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LcFragmentResetPasswordBindingImpl extends LcFragmentResetPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        // Sized to the six binding slots. The include entry says that the view in slot 1 contains
        // the lc_login_footer layout, whose binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"lc_login_footer"},
            new int[] {3},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.lc_login_footer});
        // Views looked up by id rather than by binding tag go into slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.connectivity_bar, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.tv_reset_password, 5);
    }
    /**
     * Starting with every bit set makes hasPendingBindings report true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public LcFragmentResetPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcFragmentResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the footer, observed as local field id 0. The casts must
        // follow the superclass parameter order: slot 4 connectivity bar, 3 footer, 2 button, 5
        // text view.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar) bindings[4]
            , (com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the footer so that its property changes arrive in onFieldChange with local id
        // 0.
        setContainedBinding(this.lcLoginFooter);
        // Clears the tag that was used to locate this view while the bindings were mapped.
        this.liveConnectForgotPasswordReturnToLogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules the first bind, so the button background is painted on first
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. That is harmless, because
                // executeBindings tests only 0x2 and runs the footer's bindings on every pass.
                mDirtyFlags = 0x2L;
        }
        lcLoginFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked under the lock first, then the footer, so the result is
            // true if either one still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lcLoginFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lcLoginFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the footer is observed, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLcLoginFooter((com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLcLoginFooter(com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding LcLoginFooter, int fieldId) {
        // field id 0 means any property of the included footer changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting 0x1 makes the framework schedule a rebind. That
                    // pass reaches the footer, although this binding's own button block is
                    // skipped.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable liveConnectForgotPasswordReturnToLoginAndroidDrawableRoundedColorButton = null;

        // Example: a footer-only change leaves dirtyFlags = 0x1, so 0x1 & 0x2 = 0. Both blocks are
        // skipped and only the footer rebinds.
        if ((dirtyFlags & 0x2L) != 0) {

                // read CustomManager.getColorSecondary()
                liveConnectForgotPasswordReturnToLoginAndroidDrawableRoundedColorButton = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_button_color, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.liveConnectForgotPasswordReturnToLogin, liveConnectForgotPasswordReturnToLoginAndroidDrawableRoundedColorButton);
        }
        // Runs the footer's pending bindings on every pass, whatever this binding's own flags are.
        executeBindingsOn(lcLoginFooter);
    }
    /* flag mapping
        flag 0 (0x1L): lcLoginFooter
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
