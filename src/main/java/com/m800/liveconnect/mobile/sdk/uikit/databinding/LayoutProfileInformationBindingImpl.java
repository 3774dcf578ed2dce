/*
 * Binds an InformationViewModel's three LiveData values (name, description and type) to three
 * TextViews of a layout that has several root views. Each source of change sets its own bit in
 * mDirtyFlags: a LiveData emission goes through onFieldChange, a new model goes through
 * setViewModel, and a full refresh goes through invalidateAll. executeBindings takes and clears
 * those bits under the instance lock and re-reads only the LiveData whose masks match. It also
 * re-registers the observers for those LiveData objects before it pushes text, visibility and
 * colours to the views. With no view model set, every LiveData reads as null and the views receive
 * null values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutProfileInformationBindingImpl extends LayoutProfileInformationBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are found
     * by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit set of pending changes, laid out in the flag mapping note below. It starts as all ones,
     * but the constructor's invalidateAll replaces it with 0x10 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The layout has several root views, so it is bound from an array, and mapBindings collects
     * three views into an array indexed by their position.
     */
    @SuppressWarnings("unchecked")
    public LayoutProfileInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private LayoutProfileInformationBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The TextViews go to the parent in the order bindings[2], bindings[0], bindings[1], and
        // that order must match the parent constructor's parameters or the fields get the wrong
        // views.
        super(bindingComponent, roots[0], 3
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[0]
                , (android.widget.TextView) bindings[1]
                );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.tvDescription.setTag(null);
        this.tvName.setTag(null);
        this.tvType.setTag(null);
        setRootTag(roots);
        // Schedules the first full pass, so the colours and all three values are applied even if
        // no view model is ever set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which falls inside every mask tested in executeBindings, so the next
     * pass re-reads all three LiveData values and reapplies the fixed colours.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change until executeBindings clears the flags.
     */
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
     * Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies inside the 0x19, 0x1a and 0x1c masks, so replacing the model re-fetches all
     * three LiveData objects and moves their observers to the new model's instances.
     */
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when a LiveData registered through updateLiveDataRegistration emits, and the local id
     * is the slot used at registration: 0 for description, 1 for name, 2 for type. Returning true
     * tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription>) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelType((androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the BR._all field id marks bit 0x1; any other field id returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same pattern as the two handlers above, using bit 0x4 for the type LiveData.
     */
    private boolean onChangeViewModelType(androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Because the flags are copied and cleared under the lock, a change that arrives while the
     * views are being updated sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelNameGetValue = null;
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationViewModel viewModel = mViewModel;
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription ViewModelTypeGetValue = null;
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription ViewModelDescriptionGetValue = null;
        androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelType = null;
        int ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelName = null;
        androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelDescriptiongetDescription = null;

        // Example: a new description value alone gives dirtyFlags 0x1, which matches 0x19 but not
        // 0x1a or 0x1c, so only the description is re-read and only tvDescription is updated
        // below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read view_model.description
                    ViewModelDescriptiongetDescription = viewModel.getDescription();
                }
                // Moves the slot 0 observer onto the current LiveData and drops it from any
                // previous one; a null argument, as happens with no view model, removes the
                // registration.
                updateLiveDataRegistration(0, ViewModelDescriptiongetDescription);


                if (ViewModelDescriptiongetDescription != null) {
                    // read view_model.description.getValue()
                    ViewModelDescriptionGetValue = ViewModelDescriptiongetDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read view_model.name
                    ViewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(1, ViewModelName);


                if (ViewModelName != null) {
                    // read view_model.name.getValue()
                    ViewModelNameGetValue = ViewModelName.getValue();
                }
            }
            // The type value drives two outputs: tvType is VISIBLE only when the value is non-null
            // and GONE otherwise, and the same value is also passed to setDescription.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read view_model.type
                    ViewModelType = viewModel.getType();
                }
                updateLiveDataRegistration(2, ViewModelType);


                if (ViewModelType != null) {
                    // read view_model.type.getValue()
                    ViewModelTypeGetValue = ViewModelType.getValue();
                }


                    // read view_model.type.getValue() != null
                    boolean ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONEViewModelTypeGetValueNull = (ViewModelTypeGetValue) != (null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONEViewModelTypeGetValueNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read view_model.type.getValue() != null ? View.VISIBLE : View.GONE
                    ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONE = ((ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONEViewModelTypeGetValueNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only invalidateAll sets 0x10, so the scrollbar colour and the light grey text colours
        // are applied on the first pass and on full refreshes, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.tvDescription, true);
            this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            this.tvType.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // A null description, coming from a missing model, LiveData or value, is still passed to
        // the adapter.
        if ((dirtyFlags & 0x19L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDescription(this.tvDescription, ViewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, ViewModelNameGetValue);
        }
        // Visibility is set before the text, so a null type leaves the view GONE while
        // setDescription still receives null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tvType.setVisibility(ViewModelTypevmValueUiComponentsGoneViewVISIBLEViewGONE);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDescription(this.tvType, ViewModelTypeGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.type
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.type.getValue() != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.type.getValue() != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
