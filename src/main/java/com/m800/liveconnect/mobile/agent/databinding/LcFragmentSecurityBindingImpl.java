/*
 * Binds the security screen: its own views, plus three included bindings for the toolbar, the info
 * bar and the general account row. Background and text colours, a title string and a subtitle are
 * set from CustomManager. There is only one dirty bit (0x1), set by invalidateAll. No fields are
 * observed, so onFieldChange always returns false and the content is repainted only when the whole
 * binding is invalidated. Invalidation, lifecycle owner, pending checks and execution are
 * forwarded to the three nested bindings in the same order.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentSecurityBindingImpl extends LcFragmentSecurityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView6;

    static {
        // Twelve slots: 0–6 are views found by binding tag, 7–9 are included bindings, and 10–11
        // are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root in slot 0 includes the toolbar, whose binding goes to slot 7, and the info bar,
        // whose binding goes to slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {7, 8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // The change-password layout in slot 6 contains layout_myaccount_general, whose binding is
        // stored in slot 9.
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_general"},
            new int[] {9},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.tv_ad_switch_layout, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.sw_ad, 11);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public LcFragmentSecurityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcFragmentSecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Casts follow the superclass
        // parameter order, so slot 1 is settingsHeader, 11 the switch and 10 the switch label.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.adSwitchLayout.setTag(null);
        this.changePasswordLayout.setTag(null);
        this.divider.setTag(null);
        // Field names do not follow slot numbers. mboundView0 is the toolbar (slot 7),
        // mboundView01 is the root (slot 0), mboundView02 is the info bar (slot 8), and
        // mboundView6 is the account row (slot 9), which sits inside slot 6.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[8];
        setContainedBinding(this.mboundView02);
        this.mboundView6 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[9];
        setContainedBinding(this.mboundView6);
        this.settingsHeader.setTag(null);
        this.tvAdSwitchSubtitle.setTag(null);
        this.tvPasswordHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single initial-binding bit. Each nested binding is then invalidated
                // before the rebind is requested.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are checked in the same order they are invalidated, and the first one
        // with pending work ends the check.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id reports success and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable androidBackgroundCustomManagerGetColorRippleWithMaskCustomManagerGetColorIconSelectableItemBg = null;

        // One ripple drawable, based on the icon colour at 0.4, is computed and then applied to
        // both adSwitchLayout and changePasswordLayout.
        if ((dirtyFlags & 0x1L) != 0) {

                // read CustomManager.getColorIcon(0.4)
                androidBackgroundCustomManagerGetColorRippleWithMaskCustomManagerGetColorIconSelectableItemBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.adSwitchLayout, androidBackgroundCustomManagerGetColorRippleWithMaskCustomManagerGetColorIconSelectableItemBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.changePasswordLayout, androidBackgroundCustomManagerGetColorRippleWithMaskCustomManagerGetColorIconSelectableItemBg);
            // convertColorToDrawable wraps the divider colour in a ColorDrawable so it can be used
            // as a background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));

            // These setters only stage values on the account-row binding. They reach its views
            // when executeBindingsOn(mboundView6) runs below, which is why that call must come
            // after this block.
            this.mboundView6.setHideDivider(true);
            // R here is the imported uikit resource class, not the agent module's R that is used
            // with full names elsewhere in this file.
            this.mboundView6.setTitle(getRoot().getResources().getString(R.string.lc_changePassword_text_title));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.settingsHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdSwitchSubtitle, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getOauthWindowsAdSettingSubTitleAppName());
            this.tvAdSwitchSubtitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPasswordHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // Nested bindings run after the parent block so that values just set on them, such as the
        // account row's title, are applied in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView6);
    }
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/
}
