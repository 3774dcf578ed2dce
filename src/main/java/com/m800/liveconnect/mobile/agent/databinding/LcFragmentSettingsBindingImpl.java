/*
 * Binds a settings screen layout to a SettingsViewModel and to the sixteen sub-layouts included in
 * it. The constructor maps a 42-slot view array from the inflated root into typed fields. The
 * first pass sets fixed titles, ripple backgrounds and header colours. Later passes push four
 * LiveData values (devices, language, timezone display name, service name) into included rows. A
 * call to setViewModel, or a LiveData observer firing, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and touches only the
 * views tied to the bits that were set. Invalidation, pending checks, lifecycle owner and
 * execution are all passed on to each contained binding in one fixed order.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The constructor hands most mapped views to the superclass constructor and then reaches them
 * through the inherited fields. It keeps only the root and the included bindings that have no
 * inherited field in its own mboundView fields.
 */
public class LcFragmentSettingsBindingImpl extends LcFragmentSettingsBinding  {

    /**
     * Static and shared by every instance. For each parent slot it lists the included layouts in
     * three parallel arrays: include name, the binding-array slot that receives the include's
     * binding, and the layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids of views with no binding tag to array slots 38 to 41, so mapBindings can still
     * find these four views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 equals the slot count given to mapBindings. Slots 0 to 21 are views of this layout,
        // 22 to 37 are include bindings, and 38 to 41 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Slot 1 hosts two includes: toolbar goes to slot 22 and info_bar goes to slot 23.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {22, 23},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                    com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Slots 4 through 10 each wrap one layout_myaccount_general include. Row n lands in slot n
        // + 20, so slot 4 gives slot 24 and slot 10 gives slot 30.
        sIncludes.setIncludes(4, 
            new String[] {"layout_myaccount_general"},
            new int[] {24},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(5, 
            new String[] {"layout_myaccount_general"},
            new int[] {25},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_general"},
            new int[] {26},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(7, 
            new String[] {"layout_myaccount_general"},
            new int[] {27},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(8, 
            new String[] {"layout_myaccount_general"},
            new int[] {28},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(9, 
            new String[] {"layout_myaccount_general"},
            new int[] {29},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(10, 
            new String[] {"layout_myaccount_general"},
            new int[] {30},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        // layout_settings_lock is included three times, under slots 12, 16 and 17, landing in
        // slots 31, 33 and 34. These are the three LayoutSettingsLockBinding casts passed to the
        // superclass.
        sIncludes.setIncludes(12, 
            new String[] {"layout_settings_lock"},
            new int[] {31},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.layout_settings_lock});
        sIncludes.setIncludes(14, 
            new String[] {"layout_services_general"},
            new int[] {32},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_services_general});
        sIncludes.setIncludes(16, 
            new String[] {"layout_settings_lock"},
            new int[] {33},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.layout_settings_lock});
        sIncludes.setIncludes(17, 
            new String[] {"layout_settings_lock"},
            new int[] {34},
            new int[] {com.m800.liveconnect.mobile.agent.R.layout.layout_settings_lock});
        sIncludes.setIncludes(19, 
            new String[] {"layout_myaccount_general"},
            new int[] {35},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(20, 
            new String[] {"layout_myaccount_general"},
            new int[] {36},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        sIncludes.setIncludes(21, 
            new String[] {"layout_myaccount_general"},
            new int[] {37},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_myaccount_general});
        // The four ids put here are ones that only the constructor reads, as the Group views at
        // slots 38 to 41.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.settings_group, 38);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.service_id_group, 39);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.calling_group, 40);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.unread_panel_group, 41);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Toolbar include binding, read from slot 22 and not from slot 1. Slot 1 is the container view
     * that holds it.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView10;
    /**
     * Info bar include binding, read from slot 23. Slot 11 of the array is a TextView passed to
     * the superclass, not this field.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    /**
     * Include at slot 32. executeBindings gives it a title and the view model's service name as
     * its content.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView14;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView19;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView20;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView21;
    /**
     * mboundView4 to mboundView10 are the seven account-style rows from slots 24 to 30. Only rows
     * 4, 5 and 6 get view-model content (language resId, timezone, devices). Rows 7 to 10 get only
     * a title.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView4;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView5;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView6;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView7;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView8;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView9;

    /**
     * mapBindings walks the view tree under root and fills a 42-element array, using sIncludes for
     * include bindings and sViewsWithIds for id-only views. The private constructor then casts the
     * slots into fields.
     */
    public LcFragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private LcFragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local field ids this binding can observe. It matches the seven
        // cases, 0 to 6, handled in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            );
        // Clears the layout tag that each tagged view carried so mapBindings could locate it. The
        // four Group views from slots 38 to 41 get no reset because they were found by id.
        this.backgroundServiceLayout.setTag(null);
        this.barContainer.setTag(null);
        // Registers the include as a child binding of this one. Includes that reach the superclass
        // get this call here, and the rest get it as each mboundView field is assigned below.
        setContainedBinding(this.callForwardingContainer);
        this.callForwardingLayout.setTag(null);
        this.callingHeader.setTag(null);
        this.chatroomSettingHeader.setTag(null);
        this.conferencePreferenceLayout.setTag(null);
        this.contactSyncingLayout.setTag(null);
        this.languageLayout.setTag(null);
        this.manageDevicesLayout.setTag(null);
        // The root is kept only in this class's own field and is not passed to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[22];
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[30];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[23];
        setContainedBinding(this.mboundView11);
        this.mboundView14 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[32];
        setContainedBinding(this.mboundView14);
        this.mboundView19 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[35];
        setContainedBinding(this.mboundView19);
        this.mboundView20 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[36];
        setContainedBinding(this.mboundView20);
        this.mboundView21 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[37];
        setContainedBinding(this.mboundView21);
        this.mboundView4 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[24];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[25];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[26];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[27];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[28];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[29];
        setContainedBinding(this.mboundView9);
        this.mentionActionLayout.setTag(null);
        setContainedBinding(this.personalNumberContainer);
        this.personalNumberLayout.setTag(null);
        this.privacyLayout.setTag(null);
        this.securityLayout.setTag(null);
        this.serviceIdHeader.setTag(null);
        this.serviceNameLayout.setTag(null);
        setContainedBinding(this.serviceNumberContainer);
        this.serviceNumberLayout.setTag(null);
        this.servicesHeader.setTag(null);
        this.settingsHeader.setTag(null);
        this.svSettings.setTag(null);
        this.timezoneLayout.setTag(null);
        this.unreadPanelLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Starts the first binding pass. invalidateAll sets the initial-binding bit, so the first
        // executeBindings applies titles and backgrounds along with all view-model reads.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        serviceNumberContainer.invalidateAll();
        mboundView14.invalidateAll();
        callForwardingContainer.invalidateAll();
        personalNumberContainer.invalidateAll();
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (serviceNumberContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (callForwardingContainer.hasPendingBindings()) {
            return true;
        }
        if (personalNumberContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setViewModel((com.m800.liveconnect.mobile.agent.ui.profile.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.agent.ui.profile.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        serviceNumberContainer.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        callForwardingContainer.setLifecycleOwner(lifecycleOwner);
        personalNumberContainer.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView20.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevices((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLanguage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePersonalNumberContainer((com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) object, fieldId);
            case 3 :
                return onChangeServiceNumberContainer((com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) object, fieldId);
            case 4 :
                return onChangeViewModelTimezoneDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelServiceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCallForwardingContainer((com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the devices bit 0x1 only for a whole-object change (BR._all). Any other field id
     * returns false, so no rebind follows.
     */
    private boolean onChangeViewModelDevices(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDevices, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLanguage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLanguage, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4. No mask in executeBindings contains this bit (0x1b3 covers bits 0, 1, 4, 5, 7 and
     * 8 only), so the rebind it triggers only runs the contained bindings.
     */
    private boolean onChangePersonalNumberContainer(com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding PersonalNumberContainer, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which, like 0x4, appears in no read or write mask below.
     */
    private boolean onChangeServiceNumberContainer(com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding ServiceNumberContainer, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which selects the timezone read and the mboundView5 update through mask 0x190.
     */
    private boolean onChangeViewModelTimezoneDisplayName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimezoneDisplayName, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which selects the service-name read and the mboundView14 update through mask
     * 0x1a0.
     */
    private boolean onChangeViewModelServiceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceName, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which, like the other two container bits, only leads to the children being
     * executed.
     */
    private boolean onChangeCallForwardingContainer(com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBinding CallForwardingContainer, int fieldId) {
        if (fieldId == com.m800.liveconnect.mobile.agent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLanguage = null;
        com.m800.liveconnect.mobile.agent.ui.profile.SettingsViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLanguageGetValue = null;
        android.graphics.drawable.RippleDrawable colorRippleDrawable = null;
        java.lang.String viewModelServiceNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDevices = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimezoneDisplayName = null;
        java.lang.String viewModelTimezoneDisplayNameGetValue = null;
        java.lang.String viewModelDevicesGetValue = null;

        // The ripple drawable is built once, on the initial pass only, from getColorIcon(0.4) and
        // the selectable background. The same instance is then given to each row layout below.
        if ((dirtyFlags & 0x100L) != 0) {
            colorRippleDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }

        // 0x1b3 is the union of the four read masks: 0x181 | 0x182 | 0x190 | 0x1a0 = 0x1b3. The
        // whole block is skipped when only container bits (0x4, 0x8, 0x40) are set.
        if ((dirtyFlags & 0x1b3L) != 0) {
            // 0x181 means the devices LiveData (0x1), the view model (0x80) or the initial pass
            // (0x100).
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.devices
                    viewModelDevices = viewModel.getDevices();
                }
                // Called even when the value is null. It swaps the observer registered under local
                // id 0 to the current LiveData, which drops the old one after a model change.
                updateLiveDataRegistration(0, viewModelDevices);

                // getValue() can return null before any value is set, and null is passed through
                // to the row as its content.
                if (viewModelDevices != null) {
                    // read viewModel.devices.getValue()
                    viewModelDevicesGetValue = viewModelDevices.getValue();
                }
            }
            // 0x182 means the language LiveData (0x2), a new view model or the initial pass. The
            // value is an Integer later used as a resource id.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.language
                    viewModelLanguage = viewModel.getLanguage();
                }
                updateLiveDataRegistration(1, viewModelLanguage);

                if (viewModelLanguage != null) {
                    // read viewModel.language.getValue()
                    viewModelLanguageGetValue = viewModelLanguage.getValue();
                }
            }
            // 0x190 means the timezone LiveData (0x10), a new view model or the initial pass. It
            // registers under local id 4.
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timezoneDisplayName
                    viewModelTimezoneDisplayName = viewModel.getTimezoneDisplayName();
                }
                updateLiveDataRegistration(4, viewModelTimezoneDisplayName);

                if (viewModelTimezoneDisplayName != null) {
                    // read viewModel.timezoneDisplayName.getValue()
                    viewModelTimezoneDisplayNameGetValue = viewModelTimezoneDisplayName.getValue();
                }
            }
            // 0x1a0 means the service-name LiveData (0x20), a new view model or the initial pass.
            // It registers under local id 5.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.serviceName
                    viewModelServiceName = viewModel.getServiceName();
                }
                updateLiveDataRegistration(5, viewModelServiceName);

                if (viewModelServiceName != null) {
                    // read viewModel.serviceName.getValue()
                    viewModelServiceNameGetValue = viewModelServiceName.getValue();
                }
            }
        }

        // Titles, ripple backgrounds, header colours and the scrollbar colour depend on no
        // view-model data, so they are applied only when bit 0x100 is set. In practice that means
        // after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundServiceLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            // Each title string is resolved through the root view's resources at bind time.
            this.callForwardingContainer.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.mc_callForwarding_text_title));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.callForwardingLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.callingHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.chatroomSettingHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.conferencePreferenceLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contactSyncingLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.languageLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.manageDevicesLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            this.mboundView10.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_contact_syncing));
            this.mboundView14.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.mc_setting_subdomain_name));
            this.mboundView19.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.mc_unread_panel));
            this.mboundView20.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_mention_action_title));
            this.mboundView21.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_conf_default_mute_conference_preference_title));
            this.mboundView4.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_language_text_title));
            this.mboundView5.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_deviceInfo_title_timezone));
            this.mboundView6.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_setting_title_device));
            this.mboundView7.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_setting_title_privacy));
            this.mboundView8.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_security_title));
            this.mboundView9.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_background_service));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mentionActionLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            this.personalNumberContainer.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_cli_header_callerMyNumber));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.personalNumberLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.privacyLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.securityLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.serviceIdHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.serviceNumberContainer.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_cli_header_callerServiceNumber));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.serviceNumberLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.servicesHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.settingsHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // The scrollbar colour is applied to the scroll view with the flag set to true.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svSettings, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.timezoneLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unreadPanelLayout, (android.graphics.drawable.Drawable) colorRippleDrawable);
        }
        // These write steps reuse the same masks as the reads above, so a row is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mboundView14.setContent(viewModelServiceNameGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The Integer may be null when there is no model or no value yet.
            this.mboundView4.setResId(viewModelLanguageGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView5.setContent(viewModelTimezoneDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView6.setContent(viewModelDevicesGetValue);
        }
        // The children run after this binding has set their titles and content, so they render the
        // new values in this same pass. The order matches invalidateAll and setLifecycleOwner.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(serviceNumberContainer);
        executeBindingsOn(mboundView14);
        executeBindingsOn(callForwardingContainer);
        executeBindingsOn(personalNumberContainer);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView21);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll overwrites the flags with 0x100. Only bits 0 to 8 have a meaning, as listed
     * below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.devices
        flag 1 (0x2L): viewModel.language
        flag 2 (0x4L): PersonalNumberContainer
        flag 3 (0x8L): ServiceNumberContainer
        flag 4 (0x10L): viewModel.timezoneDisplayName
        flag 5 (0x20L): viewModel.serviceName
        flag 6 (0x40L): CallForwardingContainer
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial binding
    flag mapping end*/
}
