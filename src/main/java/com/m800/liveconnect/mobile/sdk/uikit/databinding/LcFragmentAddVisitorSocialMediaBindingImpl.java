/*
 * Implements the visitor social-media binding. Construction maps twelve view slots, passes them to
 * the base class, and registers four included sub-bindings as children. A single dirty-bit word,
 * guarded by this object's lock, collects full invalidations and per-field notifications from the
 * six observed fields. executeBindings drains that word, recolours the confirm and delete buttons
 * only on a full invalidation, and then binds each included layout. invalidateAll,
 * hasPendingBindings and setLifecycleOwner fan out to the same four children, so their state is
 * reflected through this parent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentAddVisitorSocialMediaBindingImpl extends LcFragmentAddVisitorSocialMediaBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root is slot 0 and includes info_bar at 3, a select layout at 4, the
        // phone input at 5 and another select layout at 6; array positions pair each slot with its
        // layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"info_bar", "lc_binding_select_vertical_layout", "lc_binding_phone_input_layout", "lc_binding_select_vertical_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_phone_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout});
        // Views reached by resource id fill slots 7 to 11 (toolbar, image, description, type
        // dropdown and text input); slots 1 and 2 are left for the two tagged buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_image, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_description, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_type_select, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_input, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LcFragmentAddVisitorSocialMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root once and fills a 12-element array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcFragmentAddVisitorSocialMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, matching onFieldChange ids 0 to 5. Slot 4 becomes
        // llInputDisplay and slot 6 llPhoneDisplay, so swapping these indices would swap the two
        // select layouts.
        super(bindingComponent, root, 6
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingPhoneInputLayoutBinding) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Only the two tagged buttons and the root have their tags cleared; views found by id
        // carried no binding tag to remove.
        this.btnConfirm.setTag(null);
        this.btnDelete.setTag(null);
        // The four includes become contained bindings so they bind through this parent's passes;
        // the id-mapped views are plain widgets and need no registration.
        setContainedBinding(this.infoBar);
        setContainedBinding(this.llInputDisplay);
        setContainedBinding(this.llPhoneDisplay);
        setContainedBinding(this.llPhoneInput);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after rootLayout and every child are assigned, so the first scheduled bind
        // sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        infoBar.invalidateAll();
        llInputDisplay.invalidateAll();
        llPhoneInput.invalidateAll();
        llPhoneDisplay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        if (llInputDisplay.hasPendingBindings()) {
            return true;
        }
        if (llPhoneInput.hasPendingBindings()) {
            return true;
        }
        if (llPhoneDisplay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.input == variableId) {
                setInput((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
            }
            else if (BR.select == variableId) {
                setSelect((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setInput(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Input) {
        this.mInput = Input;
    }
    @Override
    public void setSelect(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Select) {
        this.mSelect = Select;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoBar.setLifecycleOwner(lifecycleOwner);
        llInputDisplay.setLifecycleOwner(lifecycleOwner);
        llPhoneInput.setLifecycleOwner(lifecycleOwner);
        llPhoneDisplay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLlPhoneDisplay((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLlInputDisplay((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 3 :
                return onChangeInfoBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) object, fieldId);
            case 4 :
                return onChangeSelect((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLlPhoneInput((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingPhoneInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to BR._all by setting its bit (here 0x1) and
     * returning true; single-property notifications return false and leave the flags unchanged.
     */
    private boolean onChangeInput(androidx.lifecycle.MutableLiveData<java.lang.String> Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlPhoneDisplay(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding LlPhoneDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlInputDisplay(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding LlInputDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding InfoBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelect(androidx.lifecycle.MutableLiveData<java.lang.String> Select, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlPhoneInput(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingPhoneInputLayoutBinding LlPhoneInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock lets a change that arrives mid-pass set a new bit for
        // the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x40 triggers the recolour: after invalidateAll the flags are 0x40, so both
        // buttons are set; if only llPhoneInput changed, the flags are 0x20, 0x20 & 0x40 is 0, and
        // the buttons keep their colours.
        if ((dirtyFlags & 0x40L) != 0) {
            // Confirm takes the secondary colour and delete takes the busy colour, both read from
            // CustomManager at bind time, so a colour change appears only after the next full
            // invalidation.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnConfirm, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnDelete, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy());
        }
        // Children are bound even when this object had nothing to do, since each tracks its own
        // dirty state; the order here differs from the one used in the constructor registration.
        executeBindingsOn(infoBar);
        executeBindingsOn(llInputDisplay);
        executeBindingsOn(llPhoneInput);
        executeBindingsOn(llPhoneDisplay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): llPhoneDisplay
        flag 2 (0x4L): llInputDisplay
        flag 3 (0x8L): infoBar
        flag 4 (0x10L): select
        flag 5 (0x20L): llPhoneInput
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
