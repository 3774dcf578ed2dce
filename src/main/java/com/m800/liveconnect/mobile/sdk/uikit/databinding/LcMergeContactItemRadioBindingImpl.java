/*
 * Binds the two-choice contact row to two MutableLiveData<Boolean> values, one per radio button,
 * in both directions. Observed field 0 is isSlaveSelected with dirty bit 0x1, field 1 is
 * isMasterSelected with bit 0x2, and bit 0x4 marks a full invalidation. Setters and LiveData
 * callbacks only set bits and request a rebind, and executeBindings consumes the bits and updates
 * only the views whose inputs changed. Each radio button has an inverse listener that writes its
 * checked state back into its own LiveData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcMergeContactItemRadioBindingImpl extends LcMergeContactItemRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views fill slots 5 to 11. Slots 0 to 4 are the root, the two headers and the
        // two radio buttons, which are tagged in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_master, 5);
        sViewsWithIds.put(R.id.tv_value_master, 6);
        sViewsWithIds.put(R.id.avt_master, 7);
        sViewsWithIds.put(R.id.layout_slave, 8);
        sViewsWithIds.put(R.id.tv_value_slave, 9);
        sViewsWithIds.put(R.id.avt_slave, 10);
        sViewsWithIds.put(R.id.rg, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener rbMasterandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies rbMaster's checked state into mIsMasterSelected, and does nothing while no
        // LiveData is set.
        @Override
        public void onChange() {
            // Inverse of mIsMasterSelected.getValue()
            boolean callbackArg_0 = rbMaster.isChecked();
            // mIsMasterSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsMasterSelected = LcMergeContactItemRadioBindingImpl.this.mIsMasterSelected;
            // mIsMasterSelected != null
            boolean mIsMasterSelectedJavaLangObjectNull = false;



            mIsMasterSelectedJavaLangObjectNull = (mIsMasterSelected) != (null);
            if (mIsMasterSelectedJavaLangObjectNull) {
                // This notifies this binding's observer on field 1 and schedules a rebind.
                // setChecked skips a state that already matches, so the write does not echo back.
                mIsMasterSelected.setValue(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the master listener for rbSlave and mIsSlaveSelected, which is observed field 0.
     */
    private InverseBindingListener rbSlaveandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mIsSlaveSelected.getValue()
            boolean callbackArg_0 = rbSlave.isChecked();
            // mIsSlaveSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsSlaveSelected = LcMergeContactItemRadioBindingImpl.this.mIsSlaveSelected;
            // mIsSlaveSelected != null
            boolean mIsSlaveSelectedJavaLangObjectNull = false;



            mIsSlaveSelectedJavaLangObjectNull = (mIsSlaveSelected) != (null);
            if (mIsSlaveSelectedJavaLangObjectNull) {
                mIsSlaveSelected.setValue(((boolean) (callbackArg_0)));
            }
        }
    };


    public LcMergeContactItemRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: five tagged views plus the seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcMergeContactItemRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData fields. Slot order: 7 and 10 are the avatars, 5
        // and 8 the layouts, 3 and 4 the radio buttons, 11 the group, 1 and 2 the headers, 6 and 9
        // the values.
        super(bindingComponent, root, 2
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbMaster.setTag(null);
        this.rbSlave.setTag(null);
        this.tvHeaderMaster.setTag(null);
        this.tvHeaderSlave.setTag(null);
        setRootTag(root);
        // Queues the first pass with only the full-invalidation bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes every test in executeBindings (0x7, 0x5, 0x6 and 0x4), so
                // both values and the one-time styling are applied.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its own setter. An unknown id returns false, and a value of the
        // wrong type fails its cast.
        if (BR.isSlaveSelected == variableId) {
            setIsSlaveSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.isMasterSelected == variableId) {
            setIsMasterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSlaveSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSlaveSelected) {
        // Slot 0 matches case 0 in onFieldChange and dirty bit 0x1. Registering a new LiveData
        // stops observation of the earlier one.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsSlaveSelected);
        this.mIsSlaveSelected = IsSlaveSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSlaveSelected);
        super.requestRebind();
    }
    @Override
    public void setIsMasterSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMasterSelected) {
        // Slot 1 matches case 1 in onFieldChange and dirty bit 0x2.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsMasterSelected);
        this.mIsMasterSelected = IsMasterSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMasterSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each LiveData change to the handler that sets its own dirty bit. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSlaveSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsMasterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSlaveSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSlaveSelected, int fieldId) {
        // LiveData reports its changes as BR._all. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMasterSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMasterSelected, int fieldId) {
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
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsSlaveSelected = this.mIsSlaveSelected;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsMasterSelected = this.mIsMasterSelected;
        java.lang.Boolean mIsSlaveSelectedGetValue = null;
        java.lang.Boolean mIsMasterSelectedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMIsMasterSelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMIsSlaveSelectedGetValue = false;

        // 0x7 is any bit at all. The inner tests then read only the values that are actually
        // needed.
        if ((dirtyFlags & 0x7L) != 0) {


            // read mIsSlaveSelected
            if ((dirtyFlags & 0x5L) != 0) {


                    // Reached for a slave change (0x1) or a full invalidation (0x4), which are the
                    // bits in 0x5.
                    if (mIsSlaveSelected != null) {
                        // read mIsSlaveSelected.getValue()
                        mIsSlaveSelectedGetValue = mIsSlaveSelected.getValue();
                    }

                    // A null LiveData or a null value unboxes to false, so the button shows
                    // unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxMIsSlaveSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mIsSlaveSelectedGetValue);
            }
            // read mIsMasterSelected
            if ((dirtyFlags & 0x6L) != 0) {


                    // Reached for a master change (0x2) or a full invalidation (0x4), which are
                    // the bits in 0x6.
                    if (mIsMasterSelected != null) {
                        // read mIsMasterSelected.getValue()
                        mIsMasterSelectedGetValue = mIsMasterSelected.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxMIsMasterSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mIsMasterSelectedGetValue);
            }
        }
        // Runs only on a full invalidation, so the radio button setup, the inverse listeners and
        // the header colors are applied once per invalidation rather than on every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindRadioButton(this.rbMaster, true);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbMaster, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbMasterandroidCheckedAttrChanged);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindRadioButton(this.rbSlave, true);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbSlave, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbSlaveandroidCheckedAttrChanged);
            this.tvHeaderMaster.setTextColor(CustomManager.getColorBodyBlack());
            this.tvHeaderSlave.setTextColor(CustomManager.getColorBodyBlack());
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a master change alone gives dirtyFlags 0x2. That passes 0x6 here but fails
            // 0x5 below, so rbSlave is left as it is.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMaster, androidxDatabindingViewDataBindingSafeUnboxMIsMasterSelectedGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSlave, androidxDatabindingViewDataBindingSafeUnboxMIsSlaveSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSlaveSelected
        flag 1 (0x2L): isMasterSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
