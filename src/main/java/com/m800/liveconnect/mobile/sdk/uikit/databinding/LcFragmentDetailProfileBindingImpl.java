/*
 * Binds a DetailProfileViewModel to the detail-profile fragment layout through Android Data
 * Binding. The layout's views and included sub-layouts are mapped into fields. The model's
 * LiveData and StateFlow values are observed and pushed into read-only profile rows, editable
 * fields, error labels and visibility. Each observed value that changes reaches onFieldChange,
 * which sets one bit in mDirtyFlags; setViewModel and invalidateAll set two higher bits.
 * executeBindings takes and clears those bits, re-reads only the values whose bits are set,
 * updates the matching views, then runs each contained binding. The lifecycle owner, invalidation
 * and pending-work checks are passed on to every contained binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Concrete binding for the profile screen. It owns the included child bindings as fields, turns
 * observable changes into bits and applies them in one pass. Its view fields such as
 * addDisplayNameLayout or tvTitle are handed to the superclass constructor from the mapped slot
 * array.
 */
public class LcFragmentDetailProfileBindingImpl extends LcFragmentDetailProfileBinding {

    /**
     * Describes the layouts included under each parent slot of the 64-slot bindings array. Each
     * setIncludes call gives the parent slot, the include tags, the slots the child bindings land
     * in and their layout resource ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots so that mapBindings still
     * places them in the array. Slots 60 to 63 are filled this way, and the private constructor
     * passes them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 64 matches the slot count given to mapBindings in the public constructor: slots 0 to 63,
        // with 63 the highest slot used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // Parent slot 1 holds two includes. The toolbar binding lands in slot 39 and the info bar
        // binding in slot 40; the constructor reads them into mboundView1 and mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {39, 40},
            new int[] {R.layout.toolbar,
                R.layout.info_bar});
        // Parent slots 3 to 12 each hold one services-general include, placed in slots 41 to 50 in
        // the same order. For example, parent 3 maps to child slot 41, read into mboundView3, and
        // parent 11 maps to slot 49, read into mboundViewJobTitle.
        sIncludes.setIncludes(3, 
            new String[] {"layout_services_general"},
            new int[] {41},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(4, 
            new String[] {"layout_services_general"},
            new int[] {42},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(5, 
            new String[] {"layout_services_general"},
            new int[] {43},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_services_general"},
            new int[] {44},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(7, 
            new String[] {"layout_services_general"},
            new int[] {45},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(8, 
            new String[] {"layout_services_general"},
            new int[] {46},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(9, 
            new String[] {"layout_services_general"},
            new int[] {47},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(10, 
            new String[] {"layout_services_general"},
            new int[] {48},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(11, 
            new String[] {"layout_services_general"},
            new int[] {49},
            new int[] {R.layout.layout_services_general});
        sIncludes.setIncludes(12, 
            new String[] {"layout_services_general"},
            new int[] {50},
            new int[] {R.layout.layout_services_general});
        // Edit-field includes under parent slots 13, 15, 17, 22 and 27 land in slots 51, 52, 53,
        // 57 and 59. The private constructor passes these five child bindings to the superclass
        // rather than keeping its own fields.
        sIncludes.setIncludes(13, 
            new String[] {"layout_edit_field"},
            new int[] {51},
            new int[] {R.layout.layout_edit_field});
        sIncludes.setIncludes(15, 
            new String[] {"layout_edit_field"},
            new int[] {52},
            new int[] {R.layout.layout_edit_field});
        sIncludes.setIncludes(17, 
            new String[] {"layout_edit_field"},
            new int[] {53},
            new int[] {R.layout.layout_edit_field});
        // Block-field includes under parent slots 19, 20, 21 and 26 land in slots 54, 55, 56 and
        // 58. These are read into mboundView19, mboundView20, mboundView21 and mboundView26.
        sIncludes.setIncludes(19, 
            new String[] {"layout_block_field"},
            new int[] {54},
            new int[] {R.layout.layout_block_field});
        sIncludes.setIncludes(20, 
            new String[] {"layout_block_field"},
            new int[] {55},
            new int[] {R.layout.layout_block_field});
        sIncludes.setIncludes(21, 
            new String[] {"layout_block_field"},
            new int[] {56},
            new int[] {R.layout.layout_block_field});
        sIncludes.setIncludes(22, 
            new String[] {"layout_edit_field"},
            new int[] {57},
            new int[] {R.layout.layout_edit_field});
        sIncludes.setIncludes(26, 
            new String[] {"layout_block_field"},
            new int[] {58},
            new int[] {R.layout.layout_block_field});
        sIncludes.setIncludes(27, 
            new String[] {"layout_edit_field"},
            new int[] {59},
            new int[] {R.layout.layout_edit_field});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_title, 60);
        sViewsWithIds.put(R.id.iv_country_dropdown, 61);
        sViewsWithIds.put(R.id.profile_barrier, 62);
        sViewsWithIds.put(R.id.display_name_barrier, 63);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Toolbar include from slot 39. Like every contained binding here, it is invalidated, checked
     * for pending work, given the lifecycle owner and executed together with this binding.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    /**
     * Services-general include from slot 48. It shows the extension number, the same value that is
     * pushed into block field mboundView26.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView10;
    /**
     * Info-bar include from slot 40. The only value this class sets on it is a refresh flag of
     * false, during full invalidation.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    /**
     * Services-general include from slot 50. It is titled with the staff chat translation language
     * label and filled from translationLanguage.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView12;
    /**
     * Block-field includes from slots 54, 55, 56 and 58 (mboundView19, 20, 21, 26) show role,
     * department, email and extension number. Each gets a description label once and its content
     * whenever the value changes.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding mboundView19;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding mboundView20;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding mboundView21;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding mboundView26;
    /**
     * Services-general rows mboundView3 to mboundView9 come from slots 41 to 47. In order, they
     * show first name, last name, default display name, role, department, email, and the phone
     * country joined to the phone number.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView3;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView4;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView5;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView6;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView7;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView8;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundView9;
    /**
     * Services-general include from slot 49 (parent slot 11 in sIncludes). It is titled with the
     * job title label and filled from the saved jobTitle value, not the edited copy.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding mboundViewJobTitle;

    /**
     * Entry point used when the root view is already inflated. mapBindings walks root and fills a
     * 64-slot array using sIncludes and sViewsWithIds, and the private constructor then unpacks
     * that array into fields.
     */
    public LcFragmentDetailProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 32 as the count of observable local ids, matching cases 0 to 31 in onFieldChange, and
     * hands typed views from the slot array to the superclass. Each cast must match the view type
     * at that slot in the layout, or construction fails with a ClassCastException.
     */
    private LcFragmentDetailProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 32
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[63]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[62]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[36]
            );
        // mapBindings found these views through their tags; once the slots are filled, the tags
        // are set to null so they no longer hold binding markers.
        this.addDisplayNameLayout.setTag(null);
        // setContainedBinding links the child binding to this one, so a rebind the child requests
        // is routed through this parent's binding pass.
        setContainedBinding(this.defaultDisplayNameEditField);
        this.defaultDisplayNameLayout.setTag(null);
        this.departmentLayout.setTag(null);
        this.displayNameLayout.setTag(null);
        this.divider.setTag(null);
        this.editDisplayNameGroup.setTag(null);
        this.editDisplayNameLayout.setTag(null);
        this.editingDefaultDisplayNameLayout.setTag(null);
        this.editingDepartmentLayout.setTag(null);
        this.editingEmailLayout.setTag(null);
        this.editingExtensionNumberLayout.setTag(null);
        this.editingFirstNameLayout.setTag(null);
        this.editingJobTitleLayout.setTag(null);
        this.editingLastNameLayout.setTag(null);
        this.editingPhoneNumberLayout.setTag(null);
        this.editingProfileGroup.setTag(null);
        this.editingRoleLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.extensionNumberLayout.setTag(null);
        setContainedBinding(this.firstNameEditField);
        this.firstNameLayout.setTag(null);
        this.ivAdd.setTag(null);
        setContainedBinding(this.jobTitleEditField);
        this.jobTitleLayout.setTag(null);
        setContainedBinding(this.lastNameEditField);
        this.lastNameLayout.setTag(null);
        this.layoutCountry.setTag(null);
        // Slot 0 is the root LinearLayout of the whole layout; it is kept as a field only so its
        // tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included binding is read from the child slot declared in sIncludes and registered
        // with setContainedBinding straight away. That happens before invalidateAll, at the end of
        // the constructor, calls into it.
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[39];
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[48];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[40];
        setContainedBinding(this.mboundView11);
        // mboundViewJobTitle takes slot 49, the include declared under parent slot 11, between
        // mboundView10 (slot 48) and mboundView12 (slot 50).
        this.mboundViewJobTitle = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[49];
        setContainedBinding(this.mboundViewJobTitle);
        this.mboundView12 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[50];
        setContainedBinding(this.mboundView12);
        this.mboundView19 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding) bindings[54];
        setContainedBinding(this.mboundView19);
        this.mboundView20 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding) bindings[55];
        setContainedBinding(this.mboundView20);
        this.mboundView21 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding) bindings[56];
        setContainedBinding(this.mboundView21);
        this.mboundView26 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutBlockFieldBinding) bindings[58];
        setContainedBinding(this.mboundView26);
        this.mboundView3 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[41];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[42];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[43];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[44];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[45];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[46];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBinding) bindings[47];
        setContainedBinding(this.mboundView9);
        // The phone edit field came from slot 59 through the superclass constructor. It is only
        // linked here, since its tag was handled inside its own binding.
        setContainedBinding(this.phoneNumberEditField);
        this.phoneNumberLayout.setTag(null);
        this.profileGroup.setTag(null);
        this.roleLayout.setTag(null);
        this.staffLanguageEditField.setTag(null);
        this.staffLanguageLayout.setTag(null);
        this.topBar.setTag(null);
        this.tvCountryCode.setTag(null);
        this.tvDefaultDisplayNameError.setTag(null);
        this.tvDefaultPhoneNumberError.setTag(null);
        this.tvDisplayNameHeader.setTag(null);
        this.tvFirstNameError.setTag(null);
        this.tvLastNameError.setTag(null);
        this.tvProfileHeader.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be found from that
        // view later.
        setRootTag(root);
        // Schedules the first pass with only the full-invalidation bit set. That pass runs the
        // one-time label and colour setup in executeBindings as well as every value read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bits 0 to 31 of mDirtyFlags are the local field ids, bit 32 (0x100000000) marks a new
        // view model and bit 33 (0x200000000) full invalidation. Bit 33 is part of every mask
        // starting with 0x3 in executeBindings and alone gates the one-time setup, so this single
        // bit forces a complete rebind.
        synchronized(this) {
                mDirtyFlags = 0x200000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Children are invalidated outside the lock. The executeBindingsOn calls at the end of
        // executeBindings apply their work during this binding's next pass.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundViewJobTitle.invalidateAll();
        mboundView12.invalidateAll();
        firstNameEditField.invalidateAll();
        lastNameEditField.invalidateAll();
        defaultDisplayNameEditField.invalidateAll();
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        mboundView21.invalidateAll();
        phoneNumberEditField.invalidateAll();
        mboundView26.invalidateAll();
        jobTitleEditField.invalidateAll();
        // requestRebind schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock that onFieldChange, setViewModel and
        // invalidateAll use when they write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // Then each contained binding is asked in the order they were invalidated; the first child
        // with pending work makes the answer true, and the rest are not checked.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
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
        if (mboundViewJobTitle.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (firstNameEditField.hasPendingBindings()) {
            return true;
        }
        if (lastNameEditField.hasPendingBindings()) {
            return true;
        }
        if (defaultDisplayNameEditField.hasPendingBindings()) {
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
        if (phoneNumberEditField.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (jobTitleEditField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves all state unchanged and returns
        // false, so the caller can tell that the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileViewModel ViewModel) {
        // Bit 0x100000000 appears in every mask starting with 0x3, so the next pass re-reads every
        // value from the new model and moves every LiveData registration to it. The one-time
        // setup, gated by 0x200000000 alone, does not run again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        // notifyPropertyChanged tells listeners on this binding that viewModel changed, and
        // requestRebind then schedules the pass that reads it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass call lets this binding's own LiveData registrations observe under the
        // owner. Each contained binding is then given the same owner so its bindings follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
        this.mboundView8.setLifecycleOwner(lifecycleOwner);
        this.mboundView9.setLifecycleOwner(lifecycleOwner);
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
        this.mboundViewJobTitle.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.firstNameEditField.setLifecycleOwner(lifecycleOwner);
        this.lastNameEditField.setLifecycleOwner(lifecycleOwner);
        this.defaultDisplayNameEditField.setLifecycleOwner(lifecycleOwner);
        this.mboundView19.setLifecycleOwner(lifecycleOwner);
        this.mboundView20.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.phoneNumberEditField.setLifecycleOwner(lifecycleOwner);
        this.mboundView26.setLifecycleOwner(lifecycleOwner);
        this.jobTitleEditField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings. Each case casts the object to the type
        // registered under that id and delegates to a handler that sets bit 1 << localFieldId; for
        // example, id 5 sets 0x20. An id outside 0 to 31 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumberEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) object, fieldId);
            case 1 :
                return onChangeViewModelJobTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEditedPhoneCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDefaultDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSaveValidate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsDefaultDisplayNameValidate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsFirstNameValidate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelRole((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelLastName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFirstName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsPhoneNumberValidate((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeLastNameEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) object, fieldId);
            case 14 :
                return onChangeViewModelHasDisplayLanguages((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelEditedJobTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelIsLastNameValidate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelIsAddedAllLanguage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelDepartment((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelEditedFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelEditedPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeDefaultDisplayNameEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) object, fieldId);
            case 23 :
                return onChangeViewModelEditedDefaultDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelPhoneCountry((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelEditedTranslationLanguage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeJobTitleEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) object, fieldId);
            case 27 :
                return onChangeViewModelExtensionNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelEditedLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeFirstNameEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding) object, fieldId);
            case 30 :
                return onChangeViewModelTranslationBillingState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelTranslationLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 sets bit 0x1, and only for a whole-object change (BR._all); it returns true so a
     * rebind follows, while other field ids return false. No block in executeBindings tests 0x1,
     * so the change reaches the phone edit field when executeBindingsOn runs it.
     */
    private boolean onChangePhoneNumberEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding PhoneNumberEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2 (1 << 1). It triggers the block with mask 0x300000002, which re-reads
     * jobTitle and pushes it into mboundViewJobTitle.
     */
    private boolean onChangeViewModelJobTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelJobTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4. It drives the tvCountryCode text through mask 0x300000004 from the
     * edited phone country.
     */
    private boolean onChangeViewModelEditedPhoneCountry(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedPhoneCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8. It refreshes mboundView5 with the saved default display name through
     * mask 0x300000008.
     */
    private boolean onChangeViewModelDefaultDisplayName(androidx.lifecycle.LiveData<java.lang.String> ViewModelDefaultDisplayName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10. It is part of the four error-label masks, for example 0x300000110 for
     * the first-name error, because each label combines a field's validity with this value.
     */
    private boolean onChangeViewModelIsSaveValidate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSaveValidate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20. It is part of mask 0x340004020, so an isEditing change re-reads
     * isEditing and recomputes the group visibilities, the display-name header and both
     * staff-language views.
     */
    private boolean onChangeViewModelIsEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40. It drives the visibility of tvDefaultDisplayNameError through mask
     * 0x300000050 together with isSaveValidate.
     */
    private boolean onChangeViewModelIsDefaultDisplayNameValidate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDefaultDisplayNameValidate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80. The email value is shown in both block field mboundView21 and
     * read-only row mboundView8.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, bit 0x100. First-name validity controls tvFirstNameError through mask
     * 0x300000110.
     */
    private boolean onChangeViewModelIsFirstNameValidate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFirstNameValidate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, bit 0x200. The role value goes to both mboundView19 and mboundView6.
     */
    private boolean onChangeViewModelRole(androidx.lifecycle.LiveData<java.lang.String> ViewModelRole, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, bit 0x400. The saved last name goes to read-only row mboundView4.
     */
    private boolean onChangeViewModelLastName(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, bit 0x800. The saved first name goes to read-only row mboundView3.
     */
    private boolean onChangeViewModelFirstName(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, bit 0x1000. Phone validity controls tvDefaultPhoneNumberError through mask
     * 0x300001010; the observed object is a MediatorLiveData.
     */
    private boolean onChangeViewModelIsPhoneNumberValidate(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsPhoneNumberValidate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, bit 0x2000, for the last-name edit field. The top-level guard mask 0x3dbbfdffe
     * leaves this bit out, so the change reaches the view only through executeBindingsOn.
     */
    private boolean onChangeLastNameEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding LastNameEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, bit 0x4000. Being part of mask 0x340004020 makes isEditing re-read as well,
     * because the header visibility is isEditing OR hasDisplayLanguages.
     */
    private boolean onChangeViewModelHasDisplayLanguages(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasDisplayLanguages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15, bit 0x8000. editedJobTitle becomes the content of jobTitleEditField through
     * mask 0x300008000.
     */
    private boolean onChangeViewModelEditedJobTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedJobTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, bit 0x10000. Last-name validity controls tvLastNameError through mask
     * 0x300010010.
     */
    private boolean onChangeViewModelIsLastNameValidate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLastNameValidate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, bit 0x20000. isAddedAllLanguage selects the tvTitle text colour through mask
     * 0x300020000.
     */
    private boolean onChangeViewModelIsAddedAllLanguage(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAddedAllLanguage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18, bit 0x40000. The department value goes to both mboundView20 and mboundView7.
     */
    private boolean onChangeViewModelDepartment(androidx.lifecycle.LiveData<java.lang.String> ViewModelDepartment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19, bit 0x80000. The phone number shares mask 0x301080000 with the phone country
     * (0x1000000), so a change in either rebuilds the joined mobile text.
     */
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20, bit 0x100000. editedFirstName becomes the content of firstNameEditField.
     */
    private boolean onChangeViewModelEditedFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21, bit 0x200000. editedPhoneNumber becomes the content of phoneNumberEditField.
     */
    private boolean onChangeViewModelEditedPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22, bit 0x400000, for the default-display-name edit field. Like the other
     * edit-field bits it falls outside the guard mask and takes effect through executeBindingsOn.
     */
    private boolean onChangeDefaultDisplayNameEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding DefaultDisplayNameEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23, bit 0x800000. editedDefaultDisplayName becomes the content of
     * defaultDisplayNameEditField through mask 0x300800000.
     */
    private boolean onChangeViewModelEditedDefaultDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedDefaultDisplayName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24, bit 0x1000000. The phone country is registered beside the phone number in the
     * same block, and the two are read together.
     */
    private boolean onChangeViewModelPhoneCountry(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25, bit 0x2000000. editedTranslationLanguage becomes the text of
     * staffLanguageEditField.
     */
    private boolean onChangeViewModelEditedTranslationLanguage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedTranslationLanguage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26, bit 0x4000000, for the job-title edit field. The change is applied only when
     * executeBindingsOn runs that child.
     */
    private boolean onChangeJobTitleEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding JobTitleEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27, bit 0x8000000. The extension number goes to both mboundView10 and mboundView26.
     */
    private boolean onChangeViewModelExtensionNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelExtensionNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28, bit 0x10000000. editedLastName becomes the content of lastNameEditField through
     * mask 0x310000000.
     */
    private boolean onChangeViewModelEditedLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEditedLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29, bit 0x20000000, for the first-name edit field. The change is applied only when
     * executeBindingsOn runs that child.
     */
    private boolean onChangeFirstNameEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditFieldBinding FirstNameEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30, bit 0x40000000, for a StateFlow registered through updateStateFlowRegistration.
     * It is part of mask 0x340000020, so a billing-state change re-reads isEditing in order to
     * recompute both staff-language visibilities.
     */
    private boolean onChangeViewModelTranslationBillingState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelTranslationBillingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31, bit 0x80000000. translationLanguage fills read-only row mboundView12 through
     * mask 0x380000000.
     */
    private boolean onChangeViewModelTranslationLanguage(androidx.lifecycle.LiveData<java.lang.String> ViewModelTranslationLanguage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0 to 33 come from mDirtyFlags. Bits 34 to 63 are set only on this local copy, as
        // intermediate records of which way each condition went and which later reads are needed.
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A change that arrives while the views
        // are being updated therefore sets a fresh bit and schedules another pass rather than
        // being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so that every block in this pass uses the same model. A null model leaves
        // every value below at its default.
        DetailProfileViewModel viewModel = mViewModel;
        // Built only on full invalidation and null otherwise. That null is never applied, because
        // the matching setter sits in the block guarded by the same bit. The shape combines the
        // border drawable, a transparent colour, a 1dp width converted to pixels and
        // CustomManager's light background colour.
        GradientDrawable layoutCountryBackground = (dirtyFlags & 0x200000000L) != 0
                ? CustomManager.getColorShape(R.drawable.border,
                getColorFromResource(layoutCountry, R.color.transparent), ViewHelper.convertDpToPx(1.0F),
                CustomManager.getColorBackgroundLight()) : null;
        // Defaults hold when a block is skipped or when the model or a LiveData is null: null
        // text, false flags, and 0 for visibility ints. Each is written to a view only under the
        // same mask that computed it.
        java.lang.String viewModelJobTitleGetValue = null;
        java.lang.String viewModelEditedPhoneCountryGetValue = null;
        java.lang.String viewModelDefaultDisplayNameGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelRoleGetValue = null;
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelEditedJobTitleGetValue = null;
        java.lang.String viewModelDepartmentGetValue = null;
        java.lang.String viewModelPhoneCountryViewModelPhoneNumber = null;
        java.lang.String viewModelEditedFirstNameGetValue = null;
        java.lang.String viewModelEditedPhoneNumberGetValue = null;
        java.lang.String viewModelEditedDefaultDisplayNameGetValue = null;
        java.lang.String viewModelEditedTranslationLanguageGetValue = null;
        java.lang.String viewModelExtensionNumberGetValue = null;
        java.lang.String viewModelEditedLastNameGetValue = null;
        java.lang.String viewModelTranslationLanguageGetValue = null;
        boolean viewModelIsEditingGetValue = false;
        boolean viewModelIsEditingGetValueInv = false;
        int viewModelIsEditingGetValueIntGoneIntVisible = 0;
        int viewModelIsEditingGetValueIntVisibleIntGone = 0;
        boolean viewModelIsDefaultDisplayNameValidateGetValueInv = false;
        boolean viewModelIsFirstNameValidateGetValueInv = false;
        boolean viewModelIsPhoneNumberValidateGetValueInv = false;
        boolean viewModelIsLastNameValidateGetValueInv = false;
        int tvTitleTextColor = 0;
        boolean viewModelIsSaveValidateGetValueInv = false;
        boolean viewModelHasDisplayLanguagesGetValue = false;
        boolean viewModelTranslationBillingStateGetValue = false;
        int staffLanguageEditFieldVisibility = 0;
        int staffLanguageLayoutVisibility = 0;
        int tvDisplayNameHeaderVisibility = 0;
        int firstNameErrorVisibility = 0;
        int lastNameErrorVisibility = 0;
        int phoneNumberErrorVisibility = 0;
        int defaultDisplayNameErrorVisibility = 0;

        // 0x3dbbfdffe has every bit from 0 to 33 set except bits 0, 13, 22, 26 and 29, the ids of
        // the five contained edit-field bindings. A change only inside one of those bindings
        // therefore skips every view-model read.
        if ((dirtyFlags & 0x3dbbfdffeL) != 0) {

                // Each block follows one pattern: fetch the LiveData from the model, move the
                // registration for its id to that object, then read its current value. For
                // example, 0x300000002 fires for a jobTitle change (0x2), a new model
                // (0x100000000) or full invalidation (0x200000000).
                if ((dirtyFlags & 0x300000002L) != 0) {
                        LiveData<java.lang.String> viewModelJobTitle = null;
                        if (viewModel != null) {
                            // read viewModel.jobTitle
                            viewModelJobTitle = viewModel.getJobTitle();
                        }
                        // Registering under id 1 routes later changes of this LiveData to
                        // onFieldChange case 1. With a new model, the registration moves to the
                        // new model's LiveData.
                        updateLiveDataRegistration(1, viewModelJobTitle);

                        if (viewModelJobTitle != null) {
                            // read viewModel.jobTitle.getValue()
                            viewModelJobTitleGetValue = viewModelJobTitle.getValue();
                        }
                }
                // editedPhoneCountry, id 2, later sets the tvCountryCode text.
                if ((dirtyFlags & 0x300000004L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedPhoneCountry = null;
                        if (viewModel != null) {
                            // read viewModel.editedPhoneCountry
                            viewModelEditedPhoneCountry = viewModel.getEditedPhoneCountry();
                        }
                        updateLiveDataRegistration(2, viewModelEditedPhoneCountry);

                        if (viewModelEditedPhoneCountry != null) {
                            // read viewModel.editedPhoneCountry.getValue()
                            viewModelEditedPhoneCountryGetValue = viewModelEditedPhoneCountry.getValue();
                        }
                }
                // defaultDisplayName, id 3, later fills read-only row mboundView5.
                if ((dirtyFlags & 0x300000008L) != 0) {
                        LiveData<java.lang.String> viewModelDefaultDisplayName = null;
                        if (viewModel != null) {
                            // read viewModel.defaultDisplayName
                            viewModelDefaultDisplayName = viewModel.getDefaultDisplayName();
                        }
                        updateLiveDataRegistration(3, viewModelDefaultDisplayName);

                        if (viewModelDefaultDisplayName != null) {
                            // read viewModel.defaultDisplayName.getValue()
                            viewModelDefaultDisplayNameGetValue = viewModelDefaultDisplayName.getValue();
                        }
                }

                // isEditing is read when it changes itself, when hasDisplayLanguages (0x4000)
                // changes, or when the billing StateFlow (0x40000000) changes. The header and
                // staff-language visibilities combine it with those values.
                if ((dirtyFlags & 0x340004020L) != 0) {
                        MutableLiveData<java.lang.Boolean> viewModelIsEditing = null;
                        if (viewModel != null) {
                            // read viewModel.isEditing
                            viewModelIsEditing = viewModel.isEditing();
                        }
                        updateLiveDataRegistration(5, viewModelIsEditing);

                        // read viewModel.isEditing.getValue()
                        viewModelIsEditingGetValue = ViewDataBinding.safeUnbox(viewModelIsEditing != null ? viewModelIsEditing.getValue() : null);
                    // safeUnbox has already turned a null isEditing into false, so a missing model
                    // selects read-only mode. For the billing-related mask, bit 0x2000000000
                    // records editing and 0x1000000000 not editing.
                    if((dirtyFlags & 0x340000020L) != 0) {
                        if(viewModelIsEditingGetValue) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    // The same split is made for the mask that drives the group visibilities:
                    // 0x20000000000 when editing and 0x10000000000 otherwise.
                    if((dirtyFlags & 0x300000020L) != 0) {
                        if(viewModelIsEditingGetValue) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    // For the header mask, 0x100000000000 marks the not-editing case. Only then
                    // does the later block read hasDisplayLanguages, which gives isEditing ||
                    // hasDisplayLanguages its short-circuit.
                    if((dirtyFlags & 0x300004020L) != 0) {
                        if(viewModelIsEditingGetValue) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // The two visibility values are always opposite. When editing, read-only views
                    // get GONE and edit views VISIBLE; when not editing, the reverse.
                    if((dirtyFlags & 0x300000020L) != 0) {
                        // read viewModel.isEditing.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsEditingGetValueIntGoneIntVisible = ((viewModelIsEditingGetValue) ? (View.GONE) : (View.VISIBLE));

                        // read viewModel.isEditing.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsEditingGetValueIntVisibleIntGone = ((viewModelIsEditingGetValue) ? (View.VISIBLE) : (View.GONE));
                    }
                    // When not editing, the inverse sets 0x80000000000. Together with 0x2000000000
                    // (editing) it forms mask 0x82000000000, which gates the billing StateFlow
                    // read, so billing is read in either mode.
                    if((dirtyFlags & 0x340000020L) != 0) {
                        // read !viewModel.isEditing.getValue()
                        viewModelIsEditingGetValueInv = !viewModelIsEditingGetValue;
                        if(viewModelIsEditingGetValueInv) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                }

                // isSaveValidate (0x10) is part of this mask because the error label depends on
                // both values. A null validity unboxes to false, so its inverse is true and the
                // field counts as invalid.
                if ((dirtyFlags & 0x300000050L) != 0) {
                        LiveData<java.lang.Boolean> viewModelIsDefaultDisplayNameValidate = null;
                        if (viewModel != null) {
                            // read viewModel.isDefaultDisplayNameValidate
                            viewModelIsDefaultDisplayNameValidate = viewModel.isDefaultDisplayNameValidate();
                        }
                        updateLiveDataRegistration(6, viewModelIsDefaultDisplayNameValidate);

                        // read !viewModel.isDefaultDisplayNameValidate.getValue()
                        viewModelIsDefaultDisplayNameValidateGetValueInv = !ViewDataBinding.safeUnbox(viewModelIsDefaultDisplayNameValidate != null ? viewModelIsDefaultDisplayNameValidate.getValue() : null);
                    // 0x8000000000000000 marks the default display name as invalid. It is one of
                    // the four bits that allow the isSaveValidate read after this section.
                    if((dirtyFlags & 0x300000050L) != 0) {
                        if(viewModelIsDefaultDisplayNameValidateGetValueInv) {
                                dirtyFlags |= 0x8000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000000000L;
                        }
                    }
                }
                // email, id 7, later fills both the block field and the read-only row.
                if ((dirtyFlags & 0x300000080L) != 0) {
                        LiveData<java.lang.String> viewModelEmail = null;
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateLiveDataRegistration(7, viewModelEmail);

                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }
                }

                // First-name validity, id 8. Its inverse picks 0x800000000000 when invalid and
                // 0x400000000000 otherwise.
                if ((dirtyFlags & 0x300000110L) != 0) {
                        LiveData<java.lang.Boolean> viewModelIsFirstNameValidate = null;
                        if (viewModel != null) {
                            // read viewModel.isFirstNameValidate
                            viewModelIsFirstNameValidate = viewModel.isFirstNameValidate();
                        }
                        updateLiveDataRegistration(8, viewModelIsFirstNameValidate);

                        // read !viewModel.isFirstNameValidate.getValue()
                        viewModelIsFirstNameValidateGetValueInv = !ViewDataBinding.safeUnbox(viewModelIsFirstNameValidate != null ? viewModelIsFirstNameValidate.getValue() : null);
                    if((dirtyFlags & 0x300000110L) != 0) {
                        if(viewModelIsFirstNameValidateGetValueInv) {
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000L;
                        }
                    }
                }
                // role, id 9, later fills mboundView19 and mboundView6.
                if ((dirtyFlags & 0x300000200L) != 0) {
                        LiveData<java.lang.String> viewModelRole = null;
                        if (viewModel != null) {
                            // read viewModel.role
                            viewModelRole = viewModel.getRole();
                        }
                        updateLiveDataRegistration(9, viewModelRole);

                        if (viewModelRole != null) {
                            // read viewModel.role.getValue()
                            viewModelRoleGetValue = viewModelRole.getValue();
                        }
                }
                // Saved last name, id 10, later fills mboundView4.
                if ((dirtyFlags & 0x300000400L) != 0) {
                        LiveData<java.lang.String> viewModelLastName = null;
                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                        updateLiveDataRegistration(10, viewModelLastName);

                        if (viewModelLastName != null) {
                            // read viewModel.lastName.getValue()
                            viewModelLastNameGetValue = viewModelLastName.getValue();
                        }
                }
                // Saved first name, id 11, later fills mboundView3.
                if ((dirtyFlags & 0x300000800L) != 0) {
                        LiveData<java.lang.String> viewModelFirstName = null;
                        if (viewModel != null) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                        updateLiveDataRegistration(11, viewModelFirstName);

                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.getValue()
                            viewModelFirstNameGetValue = viewModelFirstName.getValue();
                        }
                }
                // The MediatorLiveData is registered like a plain LiveData under id 12. An invalid
                // phone sets 0x80000000000000 and a valid one sets 0x40000000000000.
                if ((dirtyFlags & 0x300001010L) != 0) {
                        MediatorLiveData<java.lang.Boolean> viewModelIsPhoneNumberValidate = null;
                        if (viewModel != null) {
                            // read viewModel.isPhoneNumberValidate
                            viewModelIsPhoneNumberValidate = viewModel.isPhoneNumberValidate();
                        }
                        updateLiveDataRegistration(12, viewModelIsPhoneNumberValidate);

                        // read !viewModel.isPhoneNumberValidate.getValue()
                        viewModelIsPhoneNumberValidateGetValueInv = !ViewDataBinding.safeUnbox(viewModelIsPhoneNumberValidate != null ? viewModelIsPhoneNumberValidate.getValue() : null);
                    if((dirtyFlags & 0x300001010L) != 0) {
                        if(viewModelIsPhoneNumberValidateGetValueInv) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                    }
                }

                // editedJobTitle, id 15, later becomes the job-title edit field content.
                if ((dirtyFlags & 0x300008000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedJobTitle = null;
                        if (viewModel != null) {
                            // read viewModel.editedJobTitle
                            viewModelEditedJobTitle = viewModel.getEditedJobTitle();
                        }
                        updateLiveDataRegistration(15, viewModelEditedJobTitle);

                        if (viewModelEditedJobTitle != null) {
                            // read viewModel.editedJobTitle.getValue()
                            viewModelEditedJobTitleGetValue = viewModelEditedJobTitle.getValue();
                        }
                }
                // Last-name validity, id 16. When invalid it sets 0x20000000000000, one of the
                // bits that allow the isSaveValidate read.
                if ((dirtyFlags & 0x300010010L) != 0) {
                        LiveData<java.lang.Boolean> viewModelIsLastNameValidate = null;
                        if (viewModel != null) {
                            // read viewModel.isLastNameValidate
                            viewModelIsLastNameValidate = viewModel.isLastNameValidate();
                        }
                        updateLiveDataRegistration(16, viewModelIsLastNameValidate);

                        // read !viewModel.isLastNameValidate.getValue()
                        viewModelIsLastNameValidateGetValueInv = !ViewDataBinding.safeUnbox(viewModelIsLastNameValidate != null ? viewModelIsLastNameValidate.getValue() : null);
                    if((dirtyFlags & 0x300010010L) != 0) {
                        if(viewModelIsLastNameValidateGetValueInv) {
                                dirtyFlags |= 0x20000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000000L;
                        }
                    }
                }

                // isAddedAllLanguage chooses the tvTitle colour: true gives body_black, and false
                // or null gives black. The derived bits 0x8000000000 and 0x4000000000 record which
                // branch was taken.
                if ((dirtyFlags & 0x300020000L) != 0) {
                        LiveData<java.lang.Boolean> viewModelIsAddedAllLanguage = null;
                        if (viewModel != null) {
                            // read viewModel.isAddedAllLanguage
                            viewModelIsAddedAllLanguage = viewModel.isAddedAllLanguage();
                        }
                        updateLiveDataRegistration(17, viewModelIsAddedAllLanguage);

                        // read viewModel.isAddedAllLanguage.getValue()
                        boolean viewModelIsAddedAllLanguageGetValue = ViewDataBinding.safeUnbox(viewModelIsAddedAllLanguage != null ? viewModelIsAddedAllLanguage.getValue() : null);
                    if((dirtyFlags & 0x300020000L) != 0) {
                        if(viewModelIsAddedAllLanguageGetValue) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }

                        // read viewModel.isAddedAllLanguage.getValue() ? @color/body_black : @color/black
                        tvTitleTextColor = ((viewModelIsAddedAllLanguageGetValue) ? (getColorFromResource(this.tvTitle, R.color.body_black)) : (getColorFromResource(this.tvTitle, R.color.black)));
                }
                // department, id 18, later fills mboundView20 and mboundView7.
                if ((dirtyFlags & 0x300040000L) != 0) {
                        LiveData<java.lang.String> viewModelDepartment = null;
                        if (viewModel != null) {
                            // read viewModel.department
                            viewModelDepartment = viewModel.getDepartment();
                        }
                        updateLiveDataRegistration(18, viewModelDepartment);

                        if (viewModelDepartment != null) {
                            // read viewModel.department.getValue()
                            viewModelDepartmentGetValue = viewModelDepartment.getValue();
                        }
                }
                // Country and number share one block because the mobile row shows them joined. For
                // example, country +1 and number 2345 give the text +12345. Java string
                // concatenation writes a null operand as the text null.
                if ((dirtyFlags & 0x301080000L) != 0) {
                        LiveData<java.lang.String> viewModelPhoneNumber = null;
                        LiveData<java.lang.String> viewModelPhoneCountry = null;
                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                            // read viewModel.phoneCountry
                            viewModelPhoneCountry = viewModel.getPhoneCountry();
                        }
                        updateLiveDataRegistration(19, viewModelPhoneNumber);
                        updateLiveDataRegistration(24, viewModelPhoneCountry);

                        java.lang.String viewModelPhoneNumberGetValue = null;
                        java.lang.String viewModelPhoneCountryGetValue = null;
                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                        }
                        if (viewModelPhoneCountry != null) {
                            // read viewModel.phoneCountry.getValue()
                            viewModelPhoneCountryGetValue = viewModelPhoneCountry.getValue();
                        }

                        // read viewModel.phoneCountry.getValue() + viewModel.phoneNumber.getValue()
                        viewModelPhoneCountryViewModelPhoneNumber = viewModelPhoneCountryGetValue + viewModelPhoneNumberGetValue;
                }
                // editedFirstName, id 20, later becomes the first-name edit field content.
                if ((dirtyFlags & 0x300100000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedFirstName = null;
                        if (viewModel != null) {
                            // read viewModel.editedFirstName
                            viewModelEditedFirstName = viewModel.getEditedFirstName();
                        }
                        updateLiveDataRegistration(20, viewModelEditedFirstName);

                        if (viewModelEditedFirstName != null) {
                            // read viewModel.editedFirstName.getValue()
                            viewModelEditedFirstNameGetValue = viewModelEditedFirstName.getValue();
                        }
                }
                // editedPhoneNumber, id 21, later becomes the phone edit field content.
                if ((dirtyFlags & 0x300200000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedPhoneNumber = null;
                        if (viewModel != null) {
                            // read viewModel.editedPhoneNumber
                            viewModelEditedPhoneNumber = viewModel.getEditedPhoneNumber();
                        }
                        updateLiveDataRegistration(21, viewModelEditedPhoneNumber);

                        if (viewModelEditedPhoneNumber != null) {
                            // read viewModel.editedPhoneNumber.getValue()
                            viewModelEditedPhoneNumberGetValue = viewModelEditedPhoneNumber.getValue();
                        }
                }
                // editedDefaultDisplayName, id 23, later becomes the default-display-name edit
                // field content.
                if ((dirtyFlags & 0x300800000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedDefaultDisplayName = null;
                        if (viewModel != null) {
                            // read viewModel.editedDefaultDisplayName
                            viewModelEditedDefaultDisplayName = viewModel.getEditedDefaultDisplayName();
                        }
                        updateLiveDataRegistration(23, viewModelEditedDefaultDisplayName);

                        if (viewModelEditedDefaultDisplayName != null) {
                            // read viewModel.editedDefaultDisplayName.getValue()
                            viewModelEditedDefaultDisplayNameGetValue = viewModelEditedDefaultDisplayName.getValue();
                        }
                }
                // editedTranslationLanguage, id 25, later becomes the staff-language field text.
                if ((dirtyFlags & 0x302000000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedTranslationLanguage = null;
                        if (viewModel != null) {
                            // read viewModel.editedTranslationLanguage
                            viewModelEditedTranslationLanguage = viewModel.getEditedTranslationLanguage();
                        }
                        updateLiveDataRegistration(25, viewModelEditedTranslationLanguage);

                        if (viewModelEditedTranslationLanguage != null) {
                            // read viewModel.editedTranslationLanguage.getValue()
                            viewModelEditedTranslationLanguageGetValue = viewModelEditedTranslationLanguage.getValue();
                        }
                }
                // extensionNumber, id 27, later fills both mboundView10 and mboundView26.
                if ((dirtyFlags & 0x308000000L) != 0) {
                        LiveData<java.lang.String> viewModelExtensionNumber = null;
                        if (viewModel != null) {
                            // read viewModel.extensionNumber
                            viewModelExtensionNumber = viewModel.getExtensionNumber();
                        }
                        updateLiveDataRegistration(27, viewModelExtensionNumber);

                        if (viewModelExtensionNumber != null) {
                            // read viewModel.extensionNumber.getValue()
                            viewModelExtensionNumberGetValue = viewModelExtensionNumber.getValue();
                        }
                }
                // editedLastName, id 28, later becomes the last-name edit field content.
                if ((dirtyFlags & 0x310000000L) != 0) {
                        MutableLiveData<java.lang.String> viewModelEditedLastName = null;
                        if (viewModel != null) {
                            // read viewModel.editedLastName
                            viewModelEditedLastName = viewModel.getEditedLastName();
                        }
                        updateLiveDataRegistration(28, viewModelEditedLastName);

                        if (viewModelEditedLastName != null) {
                            // read viewModel.editedLastName.getValue()
                            viewModelEditedLastNameGetValue = viewModelEditedLastName.getValue();
                        }
                }
                // translationLanguage, id 31, later fills mboundView12.
                if ((dirtyFlags & 0x380000000L) != 0) {
                        LiveData<java.lang.String> viewModelTranslationLanguage = null;
                        if (viewModel != null) {
                            // read viewModel.translationLanguage
                            viewModelTranslationLanguage = viewModel.getTranslationLanguage();
                        }
                        updateLiveDataRegistration(31, viewModelTranslationLanguage);

                        if (viewModelTranslationLanguage != null) {
                            // read viewModel.translationLanguage.getValue()
                            viewModelTranslationLanguageGetValue = viewModelTranslationLanguage.getValue();
                        }
                }
        }

        // Mask 0x80a0800000000000 is the four invalid bits: 0x8000000000000000 (default display
        // name), 0x80000000000000 (phone), 0x20000000000000 (last name) and 0x800000000000 (first
        // name). isSaveValidate is read and registered under id 4 only when at least one field is
        // invalid. Example: an invalid first name sets 0x800000000000, this block reads
        // isSaveValidate, and a false value makes the first-name error visible.
        if ((dirtyFlags & 0x80a0800000000000L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsSaveValidate = null;
                if (viewModel != null) {
                    // read viewModel.isSaveValidate
                    viewModelIsSaveValidate = viewModel.isSaveValidate();
                }
                updateLiveDataRegistration(4, viewModelIsSaveValidate);

                // read !viewModel.isSaveValidate.getValue()
                viewModelIsSaveValidateGetValueInv = !ViewDataBinding.safeUnbox(viewModelIsSaveValidate != null ? viewModelIsSaveValidate.getValue() : null);
        }
        // 0x100000000000 is set only in the not-editing branch of the header block.
        // hasDisplayLanguages is therefore read and registered under id 14 only in read-only mode.
        if ((dirtyFlags & 0x100000000000L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasDisplayLanguages = null;
                if (viewModel != null) {
                    // read viewModel.hasDisplayLanguages
                    viewModelHasDisplayLanguages = viewModel.getHasDisplayLanguages();
                }
                updateLiveDataRegistration(14, viewModelHasDisplayLanguages);

                // read viewModel.hasDisplayLanguages.getValue()
                viewModelHasDisplayLanguagesGetValue = ViewDataBinding.safeUnbox(viewModelHasDisplayLanguages != null ? viewModelHasDisplayLanguages.getValue() : null);
        }
        // Mask 0x82000000000 joins the editing and not-editing bits, so the StateFlow is read
        // whenever the staff-language block runs. updateStateFlowRegistration registers it under
        // id 30, and a null value unboxes to false.
        if ((dirtyFlags & 0x82000000000L) != 0) {
                StateFlow<java.lang.Boolean> viewModelTranslationBillingState = null;
                if (viewModel != null) {
                    // read viewModel.translationBillingState
                    viewModelTranslationBillingState = viewModel.getTranslationBillingState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 30, viewModelTranslationBillingState);

                // read viewModel.translationBillingState.getValue()
                viewModelTranslationBillingStateGetValue = ViewDataBinding.safeUnbox(viewModelTranslationBillingState != null ? viewModelTranslationBillingState.getValue() : null);
        }
        // Example: editing true and billing true make staffLanguageEditField VISIBLE and
        // staffLanguageLayout GONE. Editing false with billing true swaps them, and billing false
        // hides both.
        if ((dirtyFlags & 0x340000020L) != 0) {
            // read viewModel.isEditing.getValue() && viewModel.translationBillingState.getValue()
            boolean editingWithBilling = viewModelIsEditingGetValue ? viewModelTranslationBillingStateGetValue : false;
            // read !viewModel.isEditing.getValue() && viewModel.translationBillingState.getValue()
            boolean notEditingWithBilling = viewModelIsEditingGetValueInv ? viewModelTranslationBillingStateGetValue : false;
            // Derived bits record both && results: 0x8000000000000 or 0x4000000000000 for editing
            // with billing, and 0x200000000000000 or 0x100000000000000 for not editing with
            // billing.
            if((dirtyFlags & 0x340000020L) != 0) {
                if(editingWithBilling) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            if((dirtyFlags & 0x340000020L) != 0) {
                if(notEditingWithBilling) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }
            staffLanguageEditFieldVisibility = ((editingWithBilling) ? (View.VISIBLE) : (View.GONE));
            staffLanguageLayoutVisibility = ((notEditingWithBilling) ? (View.VISIBLE) : (View.GONE));
        }
        // The header shows isEditing || hasDisplayLanguages. While editing, the local is forced to
        // true without reading hasDisplayLanguages, so the header is VISIBLE; otherwise the value
        // read earlier decides.
        if ((dirtyFlags & 0x300004020L) != 0) {

            if(viewModelIsEditingGetValue) {
                    // read viewModel.isEditing.getValue() || viewModel.hasDisplayLanguages.getValue()
                    viewModelHasDisplayLanguagesGetValue = true;
            }
            if((dirtyFlags & 0x300004020L) != 0) {
                if(viewModelHasDisplayLanguagesGetValue) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }

                tvDisplayNameHeaderVisibility = ((viewModelHasDisplayLanguagesGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // The first-name error shows only when the field is invalid and isSaveValidate is false or
        // null. An invalid first name with isSaveValidate true keeps it GONE, and a valid first
        // name keeps it GONE without isSaveValidate being read.
        if ((dirtyFlags & 0x300000110L) != 0) {
            // read !viewModel.isFirstNameValidate.getValue() && !viewModel.isSaveValidate.getValue()
            boolean showFirstNameError = viewModelIsFirstNameValidateGetValueInv ? viewModelIsSaveValidateGetValueInv : false;
            if((dirtyFlags & 0x300000110L) != 0) {
                if(showFirstNameError) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
            }

                firstNameErrorVisibility = ((showFirstNameError) ? (View.VISIBLE) : (View.GONE));
        }
        // Same rule for the last name: it must be invalid and isSaveValidate not true. The branch
        // is recorded in 0x800000000 or 0x400000000.
        if ((dirtyFlags & 0x300010010L) != 0) {
            // read !viewModel.isLastNameValidate.getValue() && !viewModel.isSaveValidate.getValue()
            boolean showLastNameError = viewModelIsLastNameValidateGetValueInv ? viewModelIsSaveValidateGetValueInv : false;
            if((dirtyFlags & 0x300010010L) != 0) {
                if(showLastNameError) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }

                lastNameErrorVisibility = ((showLastNameError) ? (View.VISIBLE) : (View.GONE));
        }
        // Same rule for the phone number, which controls tvDefaultPhoneNumberError. The branch is
        // recorded in 0x800000000000000 or 0x400000000000000.
        if ((dirtyFlags & 0x300001010L) != 0) {
            // read !viewModel.isPhoneNumberValidate.getValue() && !viewModel.isSaveValidate.getValue()
            boolean showPhoneNumberError = viewModelIsPhoneNumberValidateGetValueInv ? viewModelIsSaveValidateGetValueInv : false;
            if((dirtyFlags & 0x300001010L) != 0) {
                if(showPhoneNumberError) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }

                phoneNumberErrorVisibility = ((showPhoneNumberError) ? (View.VISIBLE) : (View.GONE));
        }
        // The masked result is kept in a local so that the visibility write further down reuses
        // the same test.
        long defaultDisplayNameErrorDirty = dirtyFlags & 0x300000050L;
        if (defaultDisplayNameErrorDirty != 0) {
            // read !viewModel.isDefaultDisplayNameValidate.getValue() && !viewModel.isSaveValidate.getValue()
            boolean showDefaultDisplayNameError = viewModelIsDefaultDisplayNameValidateGetValueInv ? viewModelIsSaveValidateGetValueInv : false;
                defaultDisplayNameErrorVisibility = ((showDefaultDisplayNameError) ? (View.VISIBLE) : (View.GONE));
        }

        // Edit-mode views take the value that is VISIBLE while editing, and displayNameLayout and
        // profileGroup take the opposite. One of the two sets is always shown and the other
        // hidden.
        if ((dirtyFlags & 0x300000020L) != 0) {
            this.addDisplayNameLayout.setVisibility(viewModelIsEditingGetValueIntVisibleIntGone);
            this.displayNameLayout.setVisibility(viewModelIsEditingGetValueIntGoneIntVisible);
            this.editDisplayNameGroup.setVisibility(viewModelIsEditingGetValueIntVisibleIntGone);
            this.editDisplayNameLayout.setVisibility(viewModelIsEditingGetValueIntVisibleIntGone);
            this.editingProfileGroup.setVisibility(viewModelIsEditingGetValueIntVisibleIntGone);
            this.profileGroup.setVisibility(viewModelIsEditingGetValueIntGoneIntVisible);
        }
        // One-time setup runs only on full invalidation (bit 33), not when a new view model is
        // set. It covers labels, character totals, required flags and colours from CustomManager.
        if ((dirtyFlags & 0x200000000L) != 0) {
            this.defaultDisplayNameEditField.setDescription(getRoot().getResources().getString(R.string.lc_editProfile_text_defaultDisplayName));
            // setTotal is given 50 for the name, display name and job title fields and 20 for the
            // phone field.
            this.defaultDisplayNameEditField.setTotal(50);
            this.defaultDisplayNameEditField.setIsRequired(true);
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.firstNameEditField.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_firstName));
            this.firstNameEditField.setTotal(50);
            this.firstNameEditField.setIsRequired(true);
            this.jobTitleEditField.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_jobTitle));
            this.jobTitleEditField.setTotal(50);
            this.lastNameEditField.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_lastName));
            this.lastNameEditField.setTotal(50);
            this.lastNameEditField.setIsRequired(true);
            // Applies the border shape built at the start of the pass. It is non-null here because
            // both depend on the same bit.
            ViewBindingAdapter.setBackground(this.layoutCountry, layoutCountryBackground);
            this.mboundView10.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_extensionNumber));
            this.mboundView11.setNeedRefresh(false);
            this.mboundViewJobTitle.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_jobTitle));
            this.mboundView12.setTitle(getRoot().getResources().getString(R.string.label_staff_chat_translation_language));
            this.mboundView19.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_role));
            this.mboundView20.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_department));
            this.mboundView21.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_email));
            this.mboundView26.setDescription(getRoot().getResources().getString(R.string.lc_detailProfile_title_extensionNumber));
            this.mboundView3.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_firstName));
            this.mboundView4.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_lastName));
            this.mboundView5.setTitle(getRoot().getResources().getString(R.string.lc_editProfile_text_defaultDisplayName));
            this.mboundView6.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_role));
            this.mboundView7.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_department));
            this.mboundView8.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_email));
            this.mboundView9.setTitle(getRoot().getResources().getString(R.string.lc_detailProfile_title_mobile));
            this.phoneNumberEditField.setDescription("");
            this.phoneNumberEditField.setTotal(20);
            // The error text formats lc_profile_text_emptyError with the field's own label as its
            // argument, so each message names its field. The first-name and last-name errors
            // follow the same pattern.
            TextViewBindingAdapter.setText(this.tvDefaultDisplayNameError, this.tvDefaultDisplayNameError.getResources().getString(R.string.lc_profile_text_emptyError, this.tvDefaultDisplayNameError.getResources().getString(R.string.lc_editProfile_text_defaultDisplayName)));
            this.tvDefaultDisplayNameError.setTextColor(CustomManager.getColorAlert());
            this.tvDefaultPhoneNumberError.setTextColor(CustomManager.getColorAlert());
            ViewBindingAdapter.setBackground(this.tvDisplayNameHeader, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.tvFirstNameError, this.tvFirstNameError.getResources().getString(R.string.lc_profile_text_emptyError, this.tvFirstNameError.getResources().getString(R.string.lc_detailProfile_title_firstName)));
            this.tvFirstNameError.setTextColor(CustomManager.getColorAlert());
            TextViewBindingAdapter.setText(this.tvLastNameError, this.tvLastNameError.getResources().getString(R.string.lc_profile_text_emptyError, this.tvLastNameError.getResources().getString(R.string.lc_detailProfile_title_lastName)));
            this.tvLastNameError.setTextColor(CustomManager.getColorAlert());
            ViewBindingAdapter.setBackground(this.tvProfileHeader, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));

            // setImageTintList exists from API 21, so on older devices the image keeps its own
            // tint.
            if(getBuildSdkInt() >= 21) {
                this.ivAdd.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorSecondary()));
            }
        }
        // Content writes follow, each under the mask of the value it shows, so a value whose bit
        // is clear is not rewritten.
        if ((dirtyFlags & 0x300800000L) != 0) {
            this.defaultDisplayNameEditField.setContent(viewModelEditedDefaultDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x300100000L) != 0) {
            this.firstNameEditField.setContent(viewModelEditedFirstNameGetValue);
        }
        if ((dirtyFlags & 0x300008000L) != 0) {
            this.jobTitleEditField.setContent(viewModelEditedJobTitleGetValue);
        }
        if ((dirtyFlags & 0x310000000L) != 0) {
            this.lastNameEditField.setContent(viewModelEditedLastNameGetValue);
        }
        // The extension number is shown twice: in the read-only row mboundView10 and in block
        // field mboundView26.
        if ((dirtyFlags & 0x308000000L) != 0) {
            this.mboundView10.setContent(viewModelExtensionNumberGetValue);
            this.mboundView26.setContent(viewModelExtensionNumberGetValue);
        }
        if ((dirtyFlags & 0x300000002L) != 0) {
            this.mboundViewJobTitle.setContent(viewModelJobTitleGetValue);
        }
        if ((dirtyFlags & 0x380000000L) != 0) {
            this.mboundView12.setContent(viewModelTranslationLanguageGetValue);
        }
        // Role, department and email are likewise each written to both a block field and a
        // read-only row.
        if ((dirtyFlags & 0x300000200L) != 0) {
            this.mboundView19.setContent(viewModelRoleGetValue);
            this.mboundView6.setContent(viewModelRoleGetValue);
        }
        if ((dirtyFlags & 0x300040000L) != 0) {
            this.mboundView20.setContent(viewModelDepartmentGetValue);
            this.mboundView7.setContent(viewModelDepartmentGetValue);
        }
        if ((dirtyFlags & 0x300000080L) != 0) {
            this.mboundView21.setContent(viewModelEmailGetValue);
            this.mboundView8.setContent(viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x300000800L) != 0) {
            this.mboundView3.setContent(viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x300000400L) != 0) {
            this.mboundView4.setContent(viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x300000008L) != 0) {
            this.mboundView5.setContent(viewModelDefaultDisplayNameGetValue);
        }
        // The read-only mobile row gets the joined country-plus-number text built earlier in the
        // pass.
        if ((dirtyFlags & 0x301080000L) != 0) {
            this.mboundView9.setContent(viewModelPhoneCountryViewModelPhoneNumber);
        }
        // The phone edit field and tvCountryCode show the edited copies, editedPhoneNumber and
        // editedPhoneCountry, not the saved phone values.
        if ((dirtyFlags & 0x300200000L) != 0) {
            this.phoneNumberEditField.setContent(viewModelEditedPhoneNumberGetValue);
        }
        // staffLanguageEditField is set directly with setText and setVisibility; it is not a
        // contained binding.
        if ((dirtyFlags & 0x302000000L) != 0) {
            this.staffLanguageEditField.setText(viewModelEditedTranslationLanguageGetValue);
        }
        if ((dirtyFlags & 0x340000020L) != 0) {
            this.staffLanguageEditField.setVisibility(staffLanguageEditFieldVisibility);
            this.staffLanguageLayout.setVisibility(staffLanguageLayoutVisibility);
        }
        if ((dirtyFlags & 0x300000004L) != 0) {
            TextViewBindingAdapter.setText(this.tvCountryCode, viewModelEditedPhoneCountryGetValue);
        }
        // Reuses the masked result saved before the visibility was computed.
        if (defaultDisplayNameErrorDirty != 0) {
            this.tvDefaultDisplayNameError.setVisibility(defaultDisplayNameErrorVisibility);
        }
        if ((dirtyFlags & 0x300001010L) != 0) {
            this.tvDefaultPhoneNumberError.setVisibility(phoneNumberErrorVisibility);
        }
        if ((dirtyFlags & 0x300004020L) != 0) {
            this.tvDisplayNameHeader.setVisibility(tvDisplayNameHeaderVisibility);
        }
        if ((dirtyFlags & 0x300000110L) != 0) {
            this.tvFirstNameError.setVisibility(firstNameErrorVisibility);
        }
        if ((dirtyFlags & 0x300010010L) != 0) {
            this.tvLastNameError.setVisibility(lastNameErrorVisibility);
        }
        // Applies the colour chosen from isAddedAllLanguage, which is black when the value is
        // false or null.
        if ((dirtyFlags & 0x300020000L) != 0) {
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
        // Children run last, after this pass has set their titles, descriptions and content, so
        // those values reach their views in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundViewJobTitle);
        executeBindingsOn(mboundView12);
        executeBindingsOn(firstNameEditField);
        executeBindingsOn(lastNameEditField);
        executeBindingsOn(defaultDisplayNameEditField);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView21);
        executeBindingsOn(phoneNumberEditField);
        executeBindingsOn(mboundView26);
        executeBindingsOn(jobTitleEditField);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second flag word. hasPendingBindings checks it, and invalidateAll and executeBindings reset
     * it to 0.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
