/*
 * Binds a contact row that has a checkbox to a MutableLiveData<Boolean> in both directions: the
 * checkbox shows the live value, and a user toggle writes back into it. Change requests set bits
 * in mDirtyFlags under a lock, and executeBindings later takes and clears them. Bit 0x1 marks a
 * new or changed isSelected value, and bit 0x2 marks a full invalidation that also reapplies
 * styling and the listener. setIsSelected registers the LiveData as observed field 0, so later
 * value changes come back through onFieldChange as a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcMergeContactItemCheckboxBindingImpl extends LcMergeContactItemCheckboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have an id but no binding expression are listed here, in slots 3 to 6.
        // Slots 0 to 2 (root, header, checkbox) come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_value, 3);
        sViewsWithIds.put(R.id.iv_social, 4);
        sViewsWithIds.put(R.id.tv_value, 5);
        sViewsWithIds.put(R.id.iv_verified, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private InverseBindingListener cbSelectedandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies it into mIsSelected. If no
        // LiveData has been set, the toggle is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mIsSelected.getValue()
            boolean callbackArg_0 = cbSelected.isChecked();
            // mIsSelected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsSelected = LcMergeContactItemCheckboxBindingImpl.this.mIsSelected;
            // mIsSelected != null
            boolean mIsSelectedJavaLangObjectNull = false;



            mIsSelectedJavaLangObjectNull = (mIsSelected) != (null);
            if (mIsSelectedJavaLangObjectNull) {
                // Writing the value notifies this binding's own observer and schedules a rebind.
                // The checkbox does not loop, because CompoundButtonBindingAdapter.setChecked does
                // nothing when the state already matches.
                mIsSelected.setValue(((boolean) (callbackArg_0)));
            }
        }
    };


    public LcMergeContactItemCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: three tagged views plus the four id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcMergeContactItemCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, which is the isSelected LiveData at local id 0.
        // The casts pick each view by its slot, so the argument order must match the superclass
        // constructor.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.cbSelected.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        // Leaves a single full-invalidation bit in place of the all-ones start value, so the first
        // pass applies styling, the listener and the checked state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed. Bit 0x2 alone still passes both the 0x2
                // test and the 0x3 test in executeBindings, so everything is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.isSelected is accepted, and any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.isSelected == variableId) {
            setIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSelected) {
        // Moves observation of slot 0 to the new LiveData (or clears it on null), so changes to
        // the previous LiveData no longer mark this binding dirty.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsSelected);
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that setIsSelected registers. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSelected, int fieldId) {
        // LiveData changes are reported with BR._all. Other field ids do not mark anything dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsSelected = this.mIsSelected;
        java.lang.Boolean mIsSelectedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMIsSelectedGetValue = false;

        // Runs for a value change (0x1) or a full invalidation (0x2). safeUnbox turns a null
        // LiveData or a null value into false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mIsSelected != null) {
                    // read mIsSelected.getValue()
                    mIsSelectedGetValue = mIsSelected.getValue();
                }

                androidxDatabindingViewDataBindingSafeUnboxMIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mIsSelectedGetValue);
        }
        // Only a full invalidation reaches this block, so the background selector, the inverse
        // listener and the header color are not reapplied on each value change.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setBackground(this.cbSelected, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbSelected, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbSelectedandroidCheckedAttrChanged);
            this.tvHeader.setTextColor(CustomManager.getColorBodyBlack());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a value change alone leaves dirtyFlags at 0x1. That passes this test but
            // fails the 0x2 test above, so only the checked state is updated.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelected, androidxDatabindingViewDataBindingSafeUnboxMIsSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): null
    flag mapping end*/
}
