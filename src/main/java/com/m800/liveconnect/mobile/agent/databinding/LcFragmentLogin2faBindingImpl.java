/*
 * Fills the two-factor login binding from the layout and styles it with CustomManager colors.
 * mapBindings places the tree in ten slots with no included layouts, and the constructor hands
 * them to the parent in a fixed order. With no observed fields, flag 0x1 is set only by
 * invalidateAll or by the all-ones initial value. executeBindings then builds the bordered
 * background for the auth-app button and sets the text colors.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LcFragmentLogin2faBindingImpl extends LcFragmentLogin2faBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so every slot comes from the tree itself or from the id table, which fills
        // slots 4 to 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.toolbar, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.connectivity_bar, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.tv_2fa_title, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.tv_auth_code_title, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.ed_text_field_otp_code, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.lc_terms, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LcFragmentLogin2faBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 the description, 2 the incorrect-code text, 3 the auth-app
        // button, and 4 to 9 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcFragmentLogin2faBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no field is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.btnOpenAuthApp.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tv2faDescription.setTag(null);
        this.tvMfaOtpIncorrect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag and schedules a rebind; no other method in this class sets it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * With no observed fields there is nothing to map, so every change is reported as unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock before styling, so a later invalidateAll sets
        // them afresh.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable btnOpenAuthAppMBorderBackground = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // Builds the button background from the border drawable, the transparent color
            // resource, a width of 1 dp converted to pixels and the body-black color, all read
            // fresh on each full refresh.
            btnOpenAuthAppMBorderBackground = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.login_negative_button_border, getColorFromResource(btnOpenAuthApp, com.m800.liveconnect.mobile.sdk.uikit.R.color.transparent), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.btnOpenAuthApp.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnOpenAuthApp, btnOpenAuthAppMBorderBackground);
            this.tv2faDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvMfaOtpIncorrect.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
    }

    /**
     * Accepts any variable id and returns true, but the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
