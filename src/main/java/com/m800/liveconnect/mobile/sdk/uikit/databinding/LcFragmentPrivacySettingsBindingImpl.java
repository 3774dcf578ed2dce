/*
 * Binds the privacy settings screen. It maps the inflated tree into slots and wires five included
 * bindings: a toolbar, an info bar, two switch rows and a general row. On a full pass it sets
 * ripple backgrounds, row titles, a header color and description text from resources and
 * CustomManager. A single dirty word drives rebinding: 0x4 requests the full pass, while 0x1 and
 * 0x2 record that the biometric or the passcode switch row changed. executeBindings takes and
 * clears the bits, updates its own views only when 0x4 is set, then always runs all five includes.
 * The constructor ends in invalidateAll, so the first pass restyles everything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentPrivacySettingsBindingImpl extends LcFragmentPrivacySettingsBinding  {

    /**
     * Slot layout of the 13-entry array: slot 1 hosts the toolbar (7) and info bar (8), slot 3 the
     * passcode switch (9), slot 4 the general row (10), and slot 6 the biometric switch (11).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sv_settings is found by id alone and placed in slot 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {7, 8},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        sIncludes.setIncludes(3, 
            new String[] {"layout_myaccount_switch_general"},
            new int[] {9},
            new int[] {R.layout.layout_myaccount_switch_general});
        sIncludes.setIncludes(4, 
            new String[] {"layout_myaccount_general"},
            new int[] {10},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_switch_general"},
            new int[] {11},
            new int[] {R.layout.layout_myaccount_switch_general});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_settings, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding infoBar;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding myAccountGeneral;

    public LcFragmentPrivacySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views and included bindings, indexed by the slots declared
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentPrivacySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: field 0 is unlockByBiometricSwitch and field 1 is
        // passCodeLockSwitch, matching the cases in onFieldChange. The casts must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding) bindings[11]
            );
        this.barContainer.setTag(null);
        this.changePasscodeLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // toolbar, infoBar and myAccountGeneral live only in this class; the two switch rows are
        // held in base-class fields instead.
        this.toolbar = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[7];
        // setContainedBinding makes the include route its rebind requests through this binding,
        // and it is applied to each of the five includes.
        setContainedBinding(this.toolbar);
        this.infoBar = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[8];
        setContainedBinding(this.infoBar);
        this.myAccountGeneral = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[10];
        setContainedBinding(this.myAccountGeneral);
        this.passCodeLockLayout.setTag(null);
        setContainedBinding(this.passCodeLockSwitch);
        this.settingsHeader.setTag(null);
        this.tvPasscodeDescription.setTag(null);
        this.unlockByBiometricLayout.setTag(null);
        setContainedBinding(this.unlockByBiometricSwitch);
        setRootTag(root);
        // Sets the full-pass bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 or 0x2; the full pass covers them, since the includes
                // are rebound on every pass anyway.
                mDirtyFlags = 0x4L;
        }
        // All five includes are invalidated, so each one re-runs its own bindings.
        toolbar.invalidateAll();
        infoBar.invalidateAll();
        passCodeLockSwitch.invalidateAll();
        myAccountGeneral.invalidateAll();
        unlockByBiometricSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The first pending source found returns true; later includes are not asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        if (passCodeLockSwitch.hasPendingBindings()) {
            return true;
        }
        if (myAccountGeneral.hasPendingBindings()) {
            return true;
        }
        if (unlockByBiometricSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and its value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every include, so they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        infoBar.setLifecycleOwner(lifecycleOwner);
        passCodeLockSwitch.setLifecycleOwner(lifecycleOwner);
        myAccountGeneral.setLifecycleOwner(lifecycleOwner);
        unlockByBiometricSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the biometric row and field 1 the passcode row; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeUnlockByBiometricSwitch((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding) object, fieldId);
            case 1 :
                return onChangePassCodeLockSwitch((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnlockByBiometricSwitch(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding UnlockByBiometricSwitch, int fieldId) {
        // Only BR._all counts here: it sets bit 0x1 and returns true, so a rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassCodeLockSwitch(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBinding PassCodeLockSwitch, int fieldId) {
        // Mirrors the biometric handler, but for the passcode row and bit 0x2.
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
            // The snapshot and the clear happen under one lock, so bits set while binding runs
            // carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // one ripple background shared by the three clickable rows
        android.graphics.drawable.RippleDrawable changePasscodeLayoutlcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon04RcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon041 = null;
        // Example: two switch changes give a snapshot of 0x3, and 0x3 & 0x4 is 0, so nothing is
        // built here and only the includes below rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                // A ripple masked by selectable_item_bg, colored by getColorIcon called with 0.4.
                changePasscodeLayoutlcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon04RcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon041 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        // These locals start as null or 0 and are filled only on a full pass; the apply block
        // below checks the same bit, so the defaults never reach the views.
        String myAccountGeneralandroidResourcesgetTextLcFragmentPrivacySettingsMyAccountGeneralandroidResourcesgetText = null;
        String passCodeLockSwitchandroidResourcesgetTextLcFragmentPrivacySettingsPassCodeLockSwitchandroidResourcesgetText = null;
        String unlockByBiometricSwitchandroidResourcesgetTextLcFragmentPrivacySettingsUnlockByBiometricSwitchandroidResourcesgetText = null;
        int tvPasscodeDescriptionlcFragmentPrivacySettingsTvPasscodeDescriptionandroidTextColorCustomManagergetColorBodyBlack = 0;
        android.graphics.drawable.Drawable settingsHeaderandroidBackgroundCustomManagergetColorBackgroundLight = null;

        if ((dirtyFlags & 0x4L) != 0) {
                // The strings come from the root view's resources, so they follow the current
                // configuration.
                myAccountGeneralandroidResourcesgetTextLcFragmentPrivacySettingsMyAccountGeneralandroidResourcesgetText = getRoot().getResources().getString(R.string.lc_biometric_change_passcode);

                passCodeLockSwitchandroidResourcesgetTextLcFragmentPrivacySettingsPassCodeLockSwitchandroidResourcesgetText = getRoot().getResources().getString(R.string.lc_biometric_passcode_lock_title);

                // The light background color is wrapped in a drawable because setBackground takes
                // a Drawable.
                settingsHeaderandroidBackgroundCustomManagergetColorBackgroundLight = androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
                tvPasscodeDescriptionlcFragmentPrivacySettingsTvPasscodeDescriptionandroidTextColorCustomManagergetColorBodyBlack = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack();

                unlockByBiometricSwitchandroidResourcesgetTextLcFragmentPrivacySettingsUnlockByBiometricSwitchandroidResourcesgetText = getRoot().getResources().getString(R.string.lc_biometric_use_biometric_unlock_title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.changePasscodeLayout, changePasscodeLayoutlcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon04RcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon041);
            // Titles go to the included rows through their setTitle setters, not to views of this
            // layout.
            this.myAccountGeneral.setTitle(myAccountGeneralandroidResourcesgetTextLcFragmentPrivacySettingsMyAccountGeneralandroidResourcesgetText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passCodeLockLayout, changePasscodeLayoutlcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon04RcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon041);
            this.passCodeLockSwitch.setTitle(passCodeLockSwitchandroidResourcesgetTextLcFragmentPrivacySettingsPassCodeLockSwitchandroidResourcesgetText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.settingsHeader, settingsHeaderandroidBackgroundCustomManagergetColorBackgroundLight);
            this.tvPasscodeDescription.setTextColor(tvPasscodeDescriptionlcFragmentPrivacySettingsTvPasscodeDescriptionandroidTextColorCustomManagergetColorBodyBlack);
            // The description text comes straight from CustomManager, not from one of the locals
            // computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasscodeDescription, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getBiometricPassCodeLockDescAppName());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unlockByBiometricLayout, changePasscodeLayoutlcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon04RcFragmentPrivacySettingsChangePasscodeLayoutandroidBackgroundCustomManagergetColorRippleWithMaskCustomManagergetColorIcon041);
            this.unlockByBiometricSwitch.setTitle(unlockByBiometricSwitchandroidResourcesgetTextLcFragmentPrivacySettingsUnlockByBiometricSwitchandroidResourcesgetText);
        }
        // The includes are bound after this layout's own views, on every pass, whichever bits were
        // set.
        executeBindingsOn(toolbar);
        executeBindingsOn(infoBar);
        executeBindingsOn(passCodeLockSwitch);
        executeBindingsOn(myAccountGeneral);
        executeBindingsOn(unlockByBiometricSwitch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
