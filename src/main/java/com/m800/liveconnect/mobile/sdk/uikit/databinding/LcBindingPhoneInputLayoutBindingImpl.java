/*
 * Binds a phone-number input row to two LiveData values. The String is kept in two-way sync with
 * the EditText. The Boolean switches the edit box between a normal and an error outline and shows
 * or hides the error text. Setters and LiveData observers only set bits in mDirtyFlags and request
 * a rebind; executeBindings later snapshots and clears those bits under the lock and updates only
 * the views whose bits are set. Bit 0x1 tracks showError, 0x2 tracks textValue, and 0x4 means a
 * full refresh that also applies the fixed CustomManager colors and backgrounds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcBindingPhoneInputLayoutBindingImpl extends LcBindingPhoneInputLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four views found by id to binding slots 8 to 11; views in slots 0 to 7 are
        // located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_edit_layout, 8);
        sViewsWithIds.put(R.id.tv_header, 9);
        sViewsWithIds.put(R.id.tv_select_item, 10);
        sViewsWithIds.put(R.id.right_side_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.view.View divider;
    // Inverse Binding Event Handlers
    private InverseBindingListener edTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTextValue.getValue()
            String textValueGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edText);
            // localize variables for thread safety
            // mTextValue != null
            boolean mTextValueJavaLangObjectNull = false;
            // mTextValue
            androidx.lifecycle.MutableLiveData<java.lang.String> mTextValue = LcBindingPhoneInputLayoutBindingImpl.this.mTextValue;



            mTextValueJavaLangObjectNull = (mTextValue) != (null);
            if (mTextValueJavaLangObjectNull) {




                mTextValue.setValue(((java.lang.String) (textValueGetValue)));
            }
        }
    };

    /**
     * Starts with every bit set, and the constructor's invalidateAll call narrows it to 0x4 before
     * the first bind. Bits 0x8 to 0x40 are only set on the local copy inside executeBindings,
     * never on this field.
     */
    private long mDirtyFlags = -1L;

    public LcBindingPhoneInputLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Twelve slots cover indices 0 through 11, and the array order decides which view lands in
        // which field of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LcBindingPhoneInputLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 reserves two LiveData observer slots: slot 0 for showError and slot 1 for
        // textValue, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]

                , (android.widget.EditText) bindings[4]

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]

                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]

                , (android.widget.RelativeLayout) bindings[1]

                , (android.widget.RelativeLayout) bindings[11]

                , (android.widget.TextView) bindings[6]

                , (android.widget.TextView) bindings[9]

                , (android.widget.TextView) bindings[10]

                , (android.widget.TextView) bindings[5]

        );
        this.edText.setTag(null);
        this.editLayout.setTag(null);
        this.imageView.setTag(null);
        this.llSelect.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.tvError.setTag(null);
        this.tvTextCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 lies inside both the 0x5 and 0x6 masks and
                // so already forces the showError and textValue branches in executeBindings.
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
        // Returns false for ids this layout does not declare, so callers can tell an unknown
        // variable from a null value.
        boolean variableSet = true;
        if (BR.show_error == variableId) {
            setShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.text_value == variableId) {
            setTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowError(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError) {
        // Moves the slot 0 observer to the new LiveData, or drops it for null, before storing the
        // field, so later value changes route to onChangeShowError.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ShowError);
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.show_error);
        super.requestRebind();
    }
    @Override
    public void setTextValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> TextValue) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.String>) TextValue);
        this.mTextValue = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text_value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowError, int fieldId) {
        // Only whole-object changes (BR._all) mark bit 0x1; any other field id returns false, so
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextValue(androidx.lifecycle.MutableLiveData<java.lang.String> TextValue, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showError = mShowError;
        java.lang.String textValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> textValue = mTextValue;
        boolean showErrorGetValueIsTrue = false;
        int showErrorViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.GradientDrawable normalShapeDrawable = null;
        android.graphics.drawable.GradientDrawable normalOutlineDrawable = null;
        android.graphics.drawable.GradientDrawable errorOutlineDrawable = null;
        android.graphics.drawable.GradientDrawable stateColorDrawable = null;

        // Runs when showError changed (0x1) or on a full refresh (0x4). Example: after
        // construction dirtyFlags is 0x4 and showError is null, so safeUnbox gives false, bits 0x8
        // and 0x20 are added, the normal outline is built and tvError becomes INVISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            if (showError != null) {
                // read showError.getValue()
                showErrorGetValue = showError.getValue();
            }

            showErrorGetValueIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(showErrorGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(showErrorGetValueIsTrue) {
                        // Bit 0x40 makes this pass build the error outline below; in the else
                        // branch 0x20 builds the normal outline instead.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // read showError.getValue() ? View.VISIBLE : View.INVISIBLE
            showErrorViewVISIBLEViewINVISIBLE = ((showErrorGetValueIsTrue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The text is read only when textValue changed or on a full refresh; otherwise
        // textValueGetValue stays null and the setText below is skipped by the same mask.
        if ((dirtyFlags & 0x6L) != 0) {

                if (textValue != null) {
                    // read textValue.getValue()
                    textValueGetValue = textValue.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The fill background shared by the EditText and llSelect is built only on a full
                // refresh, from a 5% black tint.
                normalShapeDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_edit_text_background, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.05));
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Only one of the two outlines is built per pass, chosen by bit 0x20 or 0x40. Each
                // is a 1 dp stroke over a transparent fill, and the error outline uses the alert
                // color instead of the light background color.
                normalOutlineDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.edit_text_normal_outline, getColorFromResource(editLayout, com.m800.liveconnect.mobile.sdk.uikit.R.color.transparent), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
        }
        if ((dirtyFlags & 0x40L) != 0) {

                errorOutlineDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.edit_text_error_outline, getColorFromResource(editLayout, com.m800.liveconnect.mobile.sdk.uikit.R.color.transparent), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // the error outline replaces the normal one while an error is shown
                stateColorDrawable = ((showErrorGetValueIsTrue) ? (errorOutlineDrawable) : (normalOutlineDrawable));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.edText, (android.graphics.drawable.Drawable) normalShapeDrawable);
            this.edText.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.edText.setHighlightColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12));
            // The inverse listener is attached only during a full refresh, which the constructor
            // always queues.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTextAttrChanged);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llSelect, (android.graphics.drawable.Drawable) normalShapeDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, (android.graphics.drawable.Drawable) androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            this.tvTextCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // api target 21
            if (getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on 0x2 or 0x4; when the LiveData or its value is null, the EditText receives
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edText, textValueGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 23
            if (getBuildSdkInt() >= 23) {
                // View.setForeground exists only from API 23. On older devices the outline never
                // changes, while tvError visibility still follows the flag.
                this.editLayout.setForeground(stateColorDrawable);
            }
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift when an error appears.
            this.tvError.setVisibility(showErrorViewVISIBLEViewINVISIBLE);
        }
    }
}
