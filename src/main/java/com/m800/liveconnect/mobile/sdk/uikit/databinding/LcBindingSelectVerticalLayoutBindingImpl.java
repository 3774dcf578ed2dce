/*
 * Binds a select-style form row to up to six MutableLiveData variables and to theme colors read
 * from CustomManager. Most setters store the LiveData, register an observer in a numbered local
 * field slot, set a dirty bit and request a rebind. When an observed value changes, onFieldChange
 * sets the same bit. executeBindings takes a snapshot of mDirtyFlags, clears it, reads only the
 * values whose bits are set, turns booleans into VISIBLE or GONE and applies them to the views.
 * Bit 0x40 marks a full rebind, which also applies colors and installs the tvError text watcher;
 * through that watcher, text in tvError flows back into the error message LiveData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

/**
 * Holds all binding state in mDirtyFlags, and every read or write of it is guarded by
 * synchronized(this), so setters called from any thread and the binding pass agree on which
 * sections are stale.
 */
public class LcBindingSelectVerticalLayoutBindingImpl extends LcBindingSelectVerticalLayoutBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots 9 to 12 of the bindings array for views that have an ID but no
        // binding expression; slots 0 to 8 hold the views that are bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_value, 9);
        sViewsWithIds.put(R.id.iv_omni_icon, 10);
        sViewsWithIds.put(R.id.iv_verified, 11);
        sViewsWithIds.put(R.id.iv_remove, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Divider view; on a full rebind its background is set to the divider color.
     */
    @NonNull
    private final android.view.View mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvErrorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvError's text changes, through the watcher installed in executeBindings, and
        // copies the current text into mErrorMsg; if no error LiveData is set, the text is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of mErrorMsg.getValue()
            //         is mErrorMsg.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvError);
            // localize variables for thread safety
            // mErrorMsg
            androidx.lifecycle.MutableLiveData<java.lang.String> mErrorMsg = LcBindingSelectVerticalLayoutBindingImpl.this.mErrorMsg;
            // mErrorMsg != null
            boolean mErrorMsgJavaLangObjectNull = false;


            mErrorMsgJavaLangObjectNull = (mErrorMsg) != (null);
            if (mErrorMsgJavaLangObjectNull) {




                // LiveData.setValue must be called on the main thread, which holds here because
                // TextView text-change callbacks arrive on the UI thread.
                mErrorMsg.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit layout: 0x1 showError, 0x2 showDelete, 0x4 textValue, 0x8 itemVisible, 0x10 errorMsg,
     * 0x20 itemInvalid, and 0x40 full rebind; each check in executeBindings combines one value bit
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    public LcBindingSelectVerticalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 13 slots, matching the highest index used, 12, for the ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcBindingSelectVerticalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observer slots, 0 to 5, that onFieldChange handles; the views
        // must be passed in the parent constructor's parameter order, so each bindings index has
        // to match its field.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the mapped views once mapping is done; setRootTag then
        // attaches this binding to the root view so the binding can be found from that view.
        this.ivArrow.setTag(null);
        this.ivDeleteIcon.setTag(null);
        this.ivSelectFieldInvalid.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.tvError.setTag(null);
        this.tvSelectFieldInvalid.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so colors and visibilities are applied even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x40 alone already selects every section: each
                // mask (0x41, 0x42, 0x48, 0x50, 0x60) includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including right after construction, until executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts the value to MutableLiveData, so a value of another type throws ClassCastException; an
     * ID that this layout does not use returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.show_error == variableId) {
            setShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.show_delete == variableId) {
            setShowDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.text_value == variableId) {
            setTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.item_visible == variableId) {
            setItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.error_msg == variableId) {
            setErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.item_invalid == variableId) {
            setItemInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowError(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError) {
        // Moves the observer in slot 0 from the old LiveData to the new one, and a null argument
        // only unregisters; the slot number must match case 0 in onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<?>) ShowError);
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the bindable property, then requests a rebind that runs
        // executeBindings later, not within this call.
        notifyPropertyChanged(BR.show_error);
        super.requestRebind();
    }
    public void setShowDelete(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowDelete) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<?>) ShowDelete);
        this.mShowDelete = ShowDelete;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.show_delete);
        super.requestRebind();
    }
    public void setTextValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> TextValue) {
        this.mTextValue = TextValue;
    }
    public void setItemVisible(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemVisible) {
        updateLiveDataRegistration(3, (androidx.lifecycle.MutableLiveData<?>) ItemVisible);
        this.mItemVisible = ItemVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item_visible);
        super.requestRebind();
    }
    public void setErrorMsg(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> ErrorMsg) {
        updateLiveDataRegistration(4, (androidx.lifecycle.MutableLiveData<?>) ErrorMsg);
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.error_msg);
        super.requestRebind();
    }
    public void setItemInvalid(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemInvalid) {
        updateLiveDataRegistration(5, (androidx.lifecycle.MutableLiveData<?>) ItemInvalid);
        this.mItemInvalid = ItemInvalid;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.item_invalid);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeShowDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError, int fieldId) {
        // The LiveData observer reports BR._all, and any other field ID is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowDelete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowDelete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextValue(androidx.lifecycle.MutableLiveData<java.lang.String> TextValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInvalid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemInvalid, int fieldId) {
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
        // Reads and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so that a setter on another thread cannot swap a LiveData
        // halfway through this pass.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mShowError = this.mShowError;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mShowDelete = this.mShowDelete;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mItemVisible = this.mItemVisible;
        androidx.lifecycle.MutableLiveData<java.lang.String> mErrorMsg = this.mErrorMsg;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mItemInvalid = this.mItemInvalid;
        java.lang.Boolean mShowErrorGetValue = null;
        boolean mShowErrorGetValueBoolean = false;
        int mShowErrorViewVISIBLEViewGONE = 0;
        java.lang.Boolean mShowDeleteGetValue = null;
        boolean mShowDeleteGetValueBoolean = false;
        int mShowDeleteViewGONE = 0;
        java.lang.Boolean mItemVisibleGetValue = null;
        boolean mItemVisibleGetValueBoolean = false;
        int mItemVisibleViewVISIBLEViewGONE = 0;
        java.lang.String mErrorMsgGetValue = null;
        java.lang.Boolean mItemInvalidGetValue = null;
        boolean mItemInvalidGetValueBoolean = false;
        int mItemInvalidViewVISIBLEViewGONE = 0;

        // Runs when showError changed or on a full rebind; safeUnbox turns a null LiveData or a
        // null value into false. For example, a value of true gives VISIBLE for tvError and passes
        // true to requestFocus for tvValue.
        if ((dirtyFlags & 0x41L) != 0) {
            if (mShowError != null) {
                mShowErrorGetValue = mShowError.getValue();
            }
            mShowErrorGetValueBoolean = ViewDataBinding.safeUnbox(mShowErrorGetValue);
            if ((dirtyFlags & 0x41L) != 0) {
                if (mShowErrorGetValueBoolean) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden error line takes up no space in the layout.
            mShowErrorViewVISIBLEViewGONE = mShowErrorGetValueBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if (mShowDelete != null) {
                mShowDeleteGetValue = mShowDelete.getValue();
            }
            mShowDeleteGetValueBoolean = ViewDataBinding.safeUnbox(mShowDeleteGetValue);
            if ((dirtyFlags & 0x42L) != 0) {
                if (mShowDeleteGetValueBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Drives only ivDeleteIcon; false or null hides it.
            mShowDeleteViewGONE = mShowDeleteGetValueBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if (mItemVisible != null) {
                mItemVisibleGetValue = mItemVisible.getValue();
            }
            mItemVisibleGetValueBoolean = ViewDataBinding.safeUnbox(mItemVisibleGetValue);
            if ((dirtyFlags & 0x48L) != 0) {
                if (mItemVisibleGetValueBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Applied to the root layout, so false or null hides the whole row.
            mItemVisibleViewVISIBLEViewGONE = mItemVisibleGetValueBoolean ? View.VISIBLE : View.GONE;
        }
        // When the error LiveData is null, the text stays null, and tvError is set to that null
        // text.
        if ((dirtyFlags & 0x50L) != 0) {
            if (mErrorMsg != null) {
                mErrorMsgGetValue = mErrorMsg.getValue();
            }
        }
        // One flag drives both the invalid icon and the invalid text, so they always show or hide
        // together.
        if ((dirtyFlags & 0x60L) != 0) {
            if (mItemInvalid != null) {
                mItemInvalidGetValue = mItemInvalid.getValue();
            }
            mItemInvalidGetValueBoolean = ViewDataBinding.safeUnbox(mItemInvalidGetValue);
            if ((dirtyFlags & 0x60L) != 0) {
                if (mItemInvalidGetValueBoolean) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            mItemInvalidViewVISIBLEViewGONE = mItemInvalidGetValueBoolean ? View.VISIBLE : View.GONE;
        }
        // Runs only on a full rebind, so colors are read from CustomManager at that time, and
        // later color changes appear only after invalidateAll. Image tints are set only on API 21
        // or later; on older devices the arrow and invalid icons keep their default tint.
        if ((dirtyFlags & 0x40L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.ivArrow.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
                this.ivSelectFieldInvalid.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
            }
            CustomManagerKt.bindSelectableBackground(this.mboundView0, true);
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.tvError.setTextColor(CustomManager.getColorAlert());
            // Installs the watcher with only the after-change callback, wired to the inverse
            // listener; because this happens once per full rebind, edits to tvError feed
            // mErrorMsg.
            TextViewBindingAdapter.setTextWatcher(this.tvError, null, null, null, tvErrorandroidTextAttrChanged);
            this.tvSelectFieldInvalid.setTextColor(CustomManager.getColorAlert());
            this.tvTitle.setTextColor(CustomManager.getColorBody());
            this.tvValue.setTextColor(CustomManager.getColorBody());
        }
        // Each apply block uses the same mask as its compute block, so a view is touched only when
        // its own value or a full rebind is pending.
        if ((dirtyFlags & 0x42L) != 0) {
            this.ivDeleteIcon.setVisibility(mShowDeleteViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.ivSelectFieldInvalid.setVisibility(mItemInvalidViewVISIBLEViewGONE);
            this.tvSelectFieldInvalid.setVisibility(mItemInvalidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView0.setVisibility(mItemVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.tvError.setVisibility(mShowErrorViewVISIBLEViewGONE);
            BindingAdaptersKt.requestFocus(this.tvValue, mShowErrorGetValueBoolean);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is shown, so the value that
            // the inverse listener writes back does not cause endless updates.
            TextViewBindingAdapter.setText(this.tvError, mErrorMsgGetValue);
        }
    }
}
