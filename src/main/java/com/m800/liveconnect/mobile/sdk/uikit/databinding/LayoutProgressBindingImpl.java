/*
 * Shows the progress bar only while the view model's showLoading LiveData holds true. A new model
 * sets bit 0x2, a showLoading change sets bit 0x1 and invalidateAll sets bit 0x4, and all three
 * fall in the 0x7 mask. Because of that, every rebind re-fetches the LiveData, re-registers its
 * observer and recomputes the visibility. The other methods set the flags under the instance lock,
 * and executeBindings reads and clears them under the same lock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutProgressBindingImpl extends LayoutProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so the single view is found by its
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects one view, and index 0 holds the ProgressBar.
     */
    @SuppressWarnings("unchecked")
    public LayoutProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the showLoading LiveData used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[0]
                );
        this.progress.setTag(null);
        setRootTag(root);
        // Ensures a first pass; with no model the bar is hidden, because a null value unboxes to
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Only BR.viewModel is accepted and other ids return false. A value of another type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch showLoading from the new model after listeners of
     * BR.viewModel are notified.
     */
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LoadingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered LiveData, so any other slot returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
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

    /**
     * Example: showLoading emits true, so onChangeViewModelShowLoading sets 0x1. Then 0x1 & 0x7 is
     * nonzero, the value unboxes to true and the bar becomes VISIBLE. If the LiveData is missing
     * or holds null, safeUnbox gives false and the bar becomes GONE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LoadingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoading = null;
        boolean viewModelShowLoadingGetValue = false;
        java.lang.Boolean viewModelShowLoadingGetValue_1 = null;
        int viewModelShowLoadingGetValueSafeUnboxViewModelShowLoadingGetValueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showLoading
                    ViewModelShowLoading = viewModel.getShowLoading();
                }
            // Moves the slot 0 observer onto the current LiveData, or removes it when there is no
            // model.
            updateLiveDataRegistration(0, ViewModelShowLoading);


            if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModelShowLoading != null) {
                    // read viewModel.showLoading.getValue()
                    viewModelShowLoadingGetValue_1 = ViewModelShowLoading.getValue();
                }
                    // read safeUnbox(viewModel.showLoading.getValue())
                    viewModelShowLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoadingGetValue_1);
                // Bits 0x10 and 0x8 record which branch of the condition was taken, matching flags
                // 4 and 3 in the mapping below.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelShowLoadingGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read safeUnbox(viewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowLoadingGetValueSafeUnboxViewModelShowLoadingGetValueViewVISIBLEViewGONE = ((viewModelShowLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progress.setVisibility(viewModelShowLoadingGetValueSafeUnboxViewModelShowLoadingGetValueViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(viewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): safeUnbox(viewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
