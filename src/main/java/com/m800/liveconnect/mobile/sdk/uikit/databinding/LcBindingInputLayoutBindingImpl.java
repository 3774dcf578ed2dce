/*
 * Binds a text input row's views to values the caller supplies: five MutableLiveData values (text,
 * error flag, delete flag, row visibility, error message) and one plain Integer max count drive
 * the edit text, the error icon and text, the delete icon, the character counter and the root's
 * visibility. Each setter registers its LiveData, sets a bit in mDirtyFlags and requests a rebind,
 * and LiveData changes reach onFieldChange, which sets the same bit. executeBindings later takes
 * and clears the bits, computes only the values whose bits are set, then applies them to the
 * views. Two inverse listeners write user edits of edText and tvError back into the text and error
 * LiveData, so those two values flow both ways.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcBindingInputLayoutBindingImpl extends LcBindingInputLayoutBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and put in slots 11 to 20 of the
        // bindings array. Slots 0 to 10 hold the views that expressions update, which makes the 21
        // slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_social_verified, 11);
        sViewsWithIds.put(R.id.iv_omni_icon, 12);
        sViewsWithIds.put(R.id.tv_omni_title, 13);
        sViewsWithIds.put(R.id.iv_verified, 14);
        sViewsWithIds.put(R.id.cl_phone_verified, 15);
        sViewsWithIds.put(R.id.tv_phone_title, 16);
        sViewsWithIds.put(R.id.cl_edit_layout, 17);
        sViewsWithIds.put(R.id.tv_header, 18);
        sViewsWithIds.put(R.id.edit_layout, 19);
        sViewsWithIds.put(R.id.right_side_layout, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Only gets a divider-color background, and only on a full rebind.
     */
    @NonNull
    private final android.view.View mboundView10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when edText's text changes, because executeBindings attaches it as edText's text
        // watcher. It reads the current text and stores it in mTextValue.
        @Override
        public void onChange() {
            // Inverse of text_value.getValue()
            //         is text_value.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edText);
            // localize variables for thread safety
            // text_value
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextValue = mTextValue;
            // text_value != null
            boolean viewModelTextValueJavaLangObjectNull = false;



            // If no text LiveData is bound, the edit is not stored anywhere by this binding.
            viewModelTextValueJavaLangObjectNull = (viewModelTextValue) != (null);
            if (viewModelTextValueJavaLangObjectNull) {




                // Setting the LiveData notifies the observer registered under local field 0, so
                // onChangeTextValue marks bit 0x1 and a rebind follows.
                viewModelTextValue.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the edText listener, but from tvError into mErrorMsg. tvError's text is
     * itself set from error_msg in executeBindings, so that set also reaches this listener.
     */
    private androidx.databinding.InverseBindingListener tvErrorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of error_msg.getValue()
            //         is error_msg.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvError);
            // localize variables for thread safety
            // error_msg
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorMsg = mErrorMsg;
            // error_msg != null
            boolean viewModelErrorMsgJavaLangObjectNull = false;



            viewModelErrorMsgJavaLangObjectNull = (viewModelErrorMsg) != (null);
            if (viewModelErrorMsgJavaLangObjectNull) {




                viewModelErrorMsg.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public LcBindingInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into 21 slots, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LcBindingInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields, one per LiveData the setters register
        // (ids 0 to 4). max_count is a plain Integer and is not observed. The casts that follow
        // must follow the base constructor's parameter order.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tags used to locate the expression-bound views, now that each view is
        // held in a field.
        this.edText.setTag(null);
        this.ivDeleteIcon.setTag(null);
        this.ivErrorIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.progressbar.setTag(null);
        this.tvError.setTag(null);
        this.tvOmniName.setTag(null);
        this.tvPhoneCountryCode.setTag(null);
        this.tvPhoneNum.setTag(null);
        this.tvTextCount.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first executeBindings runs every block,
        // including the one-time styling under 0x40.
        invalidateAll();
    }

    /**
     * Overwriting rather than OR-ing is enough, because 0x40 is part of every variable mask tested
     * in executeBindings, so any bits it replaces are recomputed anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while a rebind has been requested but executeBindings has not yet taken the flags.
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
     * Generic entry point keyed by BR id. It returns false for ids this layout does not declare,
     * so the caller can tell the value was not taken. A value of the wrong class fails at the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.text_value == variableId) {
            setTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.show_error == variableId) {
            setShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.show_delete == variableId) {
            setShowDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.item_visible == variableId) {
            setItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.max_count == variableId) {
            setMaxCount((java.lang.Integer) variable);
        }
        else if (BR.error_msg == variableId) {
            setErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration comes first so the observer moves from the old LiveData to the new one under
     * field 0. Then the field is stored, bit 0x1 is marked and a rebind is requested. Passing null
     * leaves the text read as null, so edText is set to null and the counter shows length 0.
     */
    public void setTextValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> TextValue) {
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.String>) TextValue);
        this.mTextValue = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text_value);
        super.requestRebind();
    }
    /**
     * Same sequence as setTextValue, using local field 1 and dirty bit 0x2.
     */
    public void setShowError(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ShowError);
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.show_error);
        super.requestRebind();
    }
    /**
     * Same sequence, using local field 2 and dirty bit 0x4.
     */
    public void setShowDelete(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowDelete) {
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ShowDelete);
        this.mShowDelete = ShowDelete;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.show_delete);
        super.requestRebind();
    }
    /**
     * Same sequence, using local field 3 and dirty bit 0x8.
     */
    public void setItemVisible(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemVisible) {
        updateLiveDataRegistration(3, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ItemVisible);
        this.mItemVisible = ItemVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item_visible);
        super.requestRebind();
    }
    /**
     * Not observed, so a new count only shows when this setter is called again. It uses bit 0x20,
     * while 0x10 belongs to error_msg.
     */
    public void setMaxCount(@Nullable java.lang.Integer MaxCount) {
        this.mMaxCount = MaxCount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.max_count);
        super.requestRebind();
    }
    /**
     * Registered under local field 4 but marks bit 0x10, matching the flag mapping below.
     */
    public void setErrorMsg(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> ErrorMsg) {
        updateLiveDataRegistration(4, (androidx.lifecycle.MutableLiveData<java.lang.String>) ErrorMsg);
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.error_msg);
        super.requestRebind();
    }

    /**
     * localFieldId is the index that was passed to updateLiveDataRegistration, so case n handles
     * the value registered under n. Any other id returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeShowDelete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. Returning true tells the base class to
     * schedule a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeTextValue(androidx.lifecycle.MutableLiveData<java.lang.String> TextValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowDelete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowDelete, int fieldId) {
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

    /**
     * Runs in two phases. First it computes view values for the dirty variables, then it applies
     * each result only where its mask matches. Derived branch bits are ORed into the local copy
     * only, never into mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so that every block in this pass sees the same objects.
        androidx.lifecycle.MutableLiveData<java.lang.String> textValue = mTextValue;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showError = mShowError;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showDelete = mShowDelete;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemVisible = mItemVisible;
        java.lang.Integer maxCount = mMaxCount;
        androidx.lifecycle.MutableLiveData<java.lang.String> errorMsg = mErrorMsg;
        java.lang.String viewModelTextValueGetValueLengthAppendJavaLangString = null;
        java.lang.Boolean showErrorGetValue0 = null;
        java.lang.String viewModelTextValueGetValue = null;
        java.lang.String textCount = null;
        java.lang.String viewModelErrorMsgGetValue = null;
        java.lang.Boolean showDeleteGetValue = null;
        boolean showDeleteValue = false;
        java.lang.Boolean itemVisibleGetValue = null;
        boolean itemVisibleValue = false;
        boolean viewModelShowErrorGetValueShowErrorGetValue = false;
        int viewModelShowDeleteGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelShowErrorGetValueIntViewINVISIBLEIntViewVISIBLE = false;
        int viewModelShowErrorGetValueViewVISIBLEViewGONE = 0;
        int viewModelShowErrorGetValueViewINVISIBLEBooleanFalse = 0;
        boolean maxCountOpMaxCountGt0 = false;
        int intViewVISIBLEIntViewGONE = 0;
        int viewModelMaxCount = 0;
        int viewModelTextValueGetValueLengthInt = 0;
        int viewModelItemVisibleGetValueViewVISIBLEViewGONE = 0;













        // Mask 0x61 covers text_value, max_count and invalidate-all. A null LiveData or null text
        // gives length 0, so the prefix is "0/"; the text "hello" gives "5/".
        if ((dirtyFlags & 0x61L) != 0) {



                if (textValue != null) {
                    // read text_value.getValue()
                    viewModelTextValueGetValue = textValue.getValue();
                }


                if (viewModelTextValueGetValue != null) {
                    // read text_value.getValue().length()
                    viewModelTextValueGetValueLengthInt = viewModelTextValueGetValue.length();
                }


                // read (text_value.getValue().length()) + ("/")
                viewModelTextValueGetValueLengthAppendJavaLangString = (viewModelTextValueGetValueLengthInt) + ("/");
        }
        // Mask 0x42 covers show_error. safeUnbox turns a null LiveData value into false, so the
        // error stays hidden until true is set.
        if ((dirtyFlags & 0x42L) != 0) {



                if (showError != null) {
                    // read show_error.getValue()
                    showErrorGetValue0 = showError.getValue();
                }


                // read show_error.getValue()
                viewModelShowErrorGetValueShowErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showErrorGetValue0);
            if((dirtyFlags & 0x42L) != 0) {
                if(viewModelShowErrorGetValueShowErrorGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read show_error.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelShowErrorGetValueViewINVISIBLEBooleanFalse = ((viewModelShowErrorGetValueShowErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read show_error.getValue() ? View.VISIBLE : View.GONE
                viewModelShowErrorGetValueViewVISIBLEViewGONE = ((viewModelShowErrorGetValueShowErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null or false show_delete gives GONE for the delete icon.
        if ((dirtyFlags & 0x44L) != 0) {



                if (showDelete != null) {
                    // read show_delete.getValue()
                    showDeleteGetValue = showDelete.getValue();
                }


                // read show_delete.getValue()
                showDeleteValue = androidx.databinding.ViewDataBinding.safeUnbox(showDeleteGetValue);
            if((dirtyFlags & 0x44L) != 0) {
                if(showDeleteValue) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read show_delete.getValue() ? View.VISIBLE : View.GONE
                viewModelShowDeleteGetValueViewVISIBLEViewGONE = ((showDeleteValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The result drives the root view. With no item_visible LiveData, or a null value, the
        // whole row is GONE until true is set.
        if ((dirtyFlags & 0x48L) != 0) {



                if (itemVisible != null) {
                    // read item_visible.getValue()
                    itemVisibleGetValue = itemVisible.getValue();
                }


                // read item_visible.getValue()
                itemVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(itemVisibleGetValue);
            if((dirtyFlags & 0x48L) != 0) {
                if(itemVisibleValue) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read item_visible.getValue() ? View.VISIBLE : View.GONE
                viewModelItemVisibleGetValueViewVISIBLEViewGONE = ((itemVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x63 covers both the counter text and the counter visibility, so max_count is
        // unboxed once for both. A null count becomes 0.
        if ((dirtyFlags & 0x63L) != 0) {



                // read safeUnbox(max_count)
                viewModelMaxCount = androidx.databinding.ViewDataBinding.safeUnbox(maxCount);

            // For example, the prefix "5/" with max_count 100 gives "5/100"; with a null max_count
            // it gives "5/0".
            if((dirtyFlags & 0x61L) != 0) {

                        // read ((text_value.getValue().length()) + ("/")) + (safeUnbox(max_count))
                        textCount = (viewModelTextValueGetValueLengthAppendJavaLangString) + (((viewModelMaxCount)));
            }
            // Only a positive count can make the counter visible. Bit 0x100000 marks that case for
            // the block below.
            if((dirtyFlags & 0x62L) != 0) {
                // read safeUnbox(max_count) > 0
                maxCountOpMaxCountGt0 = (viewModelMaxCount) > (0);
                if((dirtyFlags & 0x62L) != 0) {
                    if(maxCountOpMaxCountGt0) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // A null LiveData leaves the message null, which clears tvError's text.
        if ((dirtyFlags & 0x50L) != 0) {



                if (errorMsg != null) {
                    // read error_msg.getValue()
                    viewModelErrorMsgGetValue = errorMsg.getValue();
                }
        }
        // Runs only when max_count > 0 in this pass. It reads show_error again and negates it;
        // otherwise the negated flag stays false.
        if ((dirtyFlags & 0x100000L) != 0) {



                // read show_error != null ? show_error.getValue() : showErrorGetValue0
                showErrorGetValue0 = ((showError) != (null)) ? (showError.getValue()) : (showErrorGetValue0);
                // read safeUnbox(show_error != null ? show_error.getValue() : showErrorGetValue0)
                viewModelShowErrorGetValueShowErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showErrorGetValue0);
            if((dirtyFlags & 0x42L) != 0) {
                if(viewModelShowErrorGetValueShowErrorGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read !(safeUnbox(show_error != null ? show_error.getValue() : showErrorGetValue0))
                viewModelShowErrorGetValueIntViewINVISIBLEIntViewVISIBLE = !(viewModelShowErrorGetValueShowErrorGetValue);
        }
        // For example, max_count 50 with show_error false gives VISIBLE. show_error true, or
        // max_count 0 or null, gives GONE.
        if ((dirtyFlags & 0x62L) != 0) {
            // the counter is only shown for a positive max_count while no error is shown
            if(!maxCountOpMaxCountGt0) {
                    viewModelShowErrorGetValueIntViewINVISIBLEIntViewVISIBLE = false;
            }
            if(viewModelShowErrorGetValueIntViewINVISIBLEIntViewVISIBLE) {
                    dirtyFlags |= 0x10000L;
            } else {
                    dirtyFlags |= 0x8000L;
            }

                // read (safeUnbox(max_count) > 0 && !show_error) ? View.VISIBLE : View.GONE
                intViewVISIBLEIntViewGONE = ((viewModelShowErrorGetValueIntViewINVISIBLEIntViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // edText follows text_value only, so a change to max_count alone does not rewrite the
        // field.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edText, viewModelTextValueGetValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Passes the error flag to the project's requestFocus adapter each time show_error is
            // reapplied.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.requestFocus(this.edText, viewModelShowErrorGetValueShowErrorGetValue);
            // The icon collapses with GONE, while tvError below uses INVISIBLE and keeps its space
            // in the layout.
            this.ivErrorIcon.setVisibility(viewModelShowErrorGetValueViewVISIBLEViewGONE);
            this.tvError.setVisibility(viewModelShowErrorGetValueViewINVISIBLEBooleanFalse);
        }
        // Runs only on a full rebind (construction or invalidateAll). Colors are read from
        // CustomManager at that moment, so later color changes there appear only after
        // invalidateAll. This is also where the two inverse listeners get attached.
        if ((dirtyFlags & 0x40L) != 0) {

            this.edText.setHighlightColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12));
            this.edText.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTextandroidTextAttrChanged);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbarBlack(this.progressbar, true);
            this.tvError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvError, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvErrorandroidTextAttrChanged);
            this.tvOmniName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
            this.tvPhoneCountryCode.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPhoneNum.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTextCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // setImageTintList exists from API 21. Below that, this binding leaves the icon's tint
            // alone.
            if (getBuildSdkInt() >= 21) {

                this.ivErrorIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert()));
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // GONE unless show_delete is true.
                this.ivDeleteIcon.setVisibility(viewModelShowDeleteGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // Hides or shows the whole row through its root ConstraintLayout.
                this.mboundView0.setVisibility(viewModelItemVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // Shows the error_msg text; whether it is visible depends on show_error above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelErrorMsgGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // Visible only for a positive max_count while no error is shown.
                this.tvTextCount.setVisibility(intViewVISIBLEIntViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // The "length/max" string built above, for example "5/100".
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextCount, textCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text_value
        flag 1 (0x2L): show_error
        flag 2 (0x4L): show_delete
        flag 3 (0x8L): item_visible
        flag 4 (0x10L): error_msg
        flag 5 (0x20L): max_count
        flag 6 (0x40L): invalidate all
        flags 7 to 20: branch results of the show_error, item_visible, show_delete and max_count expressions
    flag mapping end*/
}
