/*
 * Binds the add-address screen's layout. The inflated view tree is mapped into an index table, and
 * the button, toolbar and six included sub-bindings are handed to the base class. All of them are
 * kept in step through one dirty-bit word, mDirtyFlags, which invalidateAll, the onChange handlers
 * and executeBindings read or write under this object's lock. executeBindings colours the confirm
 * button only on a full invalidation, then runs binding on each included layout.
 * setLifecycleOwner, invalidateAll and hasPendingBindings also fan out to all six contained
 * bindings, so pending work in any child shows through this parent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentAddAddressBindingImpl extends LcFragmentAddAddressBinding  {

    /**
     * Nine binding slots in all; slot 0 (the root) includes info_bar at slot 2, four input layouts
     * at slots 3 to 6 and one select layout at slot 7, each matched to its layout resource by
     * position in the three parallel arrays.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"info_bar", "lc_binding_input_layout", "lc_binding_input_layout", "lc_binding_input_layout", "lc_binding_input_layout", "lc_binding_select_vertical_layout"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout});
        // Views found by resource id rather than by binding tag; the toolbar lands in slot 8,
        // after the tagged and included slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The info_bar sub-binding from slot 2 is held privately here, so only this class invalidates
     * it, rebinds it and passes it the lifecycle owner.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView2;

    /**
     * mapBindings walks the root once and fills a 9-element array; the private constructor then
     * picks its views out of that array by index.
     */
    public LcFragmentAddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcFragmentAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of locally observed fields, matching the ids 0 to 6 that
        // onFieldChange dispatches; the casts pair slots with fields, e.g. slot 4 is city, 5
        // state, 3 street, 6 zipcode and 7 countrySelect.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[6]
            );
        // Clearing the tags that marked views for mapBindings leaves their tag slot free for other
        // use once mapping is done.
        this.btnConfirm.setTag(null);
        // Registering each include as a contained binding ties it to this parent, so it is bound
        // through this parent's own binding passes.
        setContainedBinding(this.city);
        setContainedBinding(this.countrySelect);
        this.mboundView2 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.state);
        setContainedBinding(this.street);
        setContainedBinding(this.zipcode);
        setRootTag(root);
        // Runs last so every field used by invalidateAll is already assigned; it replaces the
        // all-ones initial flag word with 0x80 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        mboundView2.invalidateAll();
        street.invalidateAll();
        city.invalidateAll();
        state.invalidateAll();
        zipcode.invalidateAll();
        countrySelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (street.hasPendingBindings()) {
            return true;
        }
        if (city.hasPendingBindings()) {
            return true;
        }
        if (state.hasPendingBindings()) {
            return true;
        }
        if (zipcode.hasPendingBindings()) {
            return true;
        }
        if (countrySelect.hasPendingBindings()) {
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
        mboundView2.setLifecycleOwner(lifecycleOwner);
        street.setLifecycleOwner(lifecycleOwner);
        city.setLifecycleOwner(lifecycleOwner);
        state.setLifecycleOwner(lifecycleOwner);
        zipcode.setLifecycleOwner(lifecycleOwner);
        countrySelect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCity((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCountrySelect((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 2 :
                return onChangeInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeZipcode((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
            case 4 :
                return onChangeState((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSelect((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStreet((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler follows this shape: only a BR._all notification sets its bit (here
     * 0x1) and returns true; a notification for a single property returns false and marks nothing.
     */
    private boolean onChangeCity(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding City, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountrySelect(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding CountrySelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInput(androidx.lifecycle.MutableLiveData<java.lang.String> Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZipcode(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding Zipcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelect(androidx.lifecycle.MutableLiveData<java.lang.String> Select, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreet(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding Street, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and zeroing under the lock means a change arriving while views are being updated
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable androidGraphicsDrawableGradientDrawableBtnConfirmColorSecondary = null;

        // Only the full-invalidation bit reaches the background update. After invalidateAll,
        // dirtyFlags is 0x80, and 0x80 & 0x80 is nonzero, so the shape is rebuilt. If only city
        // changed, dirtyFlags is 0x1, 0x1 & 0x80 is 0, and the button is left alone.
        if ((dirtyFlags & 0x80L) != 0) {

            androidGraphicsDrawableGradientDrawableBtnConfirmColorSecondary = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_button_color, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, androidGraphicsDrawableGradientDrawableBtnConfirmColorSecondary);
        }
        // Children run even when this object's own flags were zero, since each keeps its own dirty
        // state and decides for itself whether to do work.
        executeBindingsOn(mboundView2);
        executeBindingsOn(street);
        executeBindingsOn(city);
        executeBindingsOn(state);
        executeBindingsOn(zipcode);
        executeBindingsOn(countrySelect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): countrySelect
        flag 2 (0x4L): input
        flag 3 (0x8L): zipcode
        flag 4 (0x10L): state
        flag 5 (0x20L): select
        flag 6 (0x40L): street
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
