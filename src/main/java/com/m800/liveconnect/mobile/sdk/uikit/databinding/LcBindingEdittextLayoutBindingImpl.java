/*
 * Binds the edit-text layout's views to four LiveData variables: the entered text, and flags for
 * the error state, the delete icon and whole-item visibility. Each setter registers its LiveData
 * under a local field id, stores it and sets one dirty bit; a later LiveData change comes back
 * through onFieldChange, which sets the same bit. executeBindings then reads the bits, derives
 * values and writes only the views they affect. Bit 0x10 marks a full rebind, which also applies
 * fixed colors and backgrounds from CustomManager, and text typed into edText flows back into the
 * text LiveData through the inverse listener. Every read or change of mDirtyFlags in these methods
 * happens under the object's lock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcBindingEdittextLayoutBindingImpl extends LcBindingEdittextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, placed in fixed slots 13 to 22 of the
        // bindings array; slots 0 to 12 hold the views the layout tags for binding, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_social_verified, 13);
        sViewsWithIds.put(R.id.iv_omni_icon, 14);
        sViewsWithIds.put(R.id.tv_omni_title, 15);
        sViewsWithIds.put(R.id.iv_verified, 16);
        sViewsWithIds.put(R.id.cl_phone_verified, 17);
        sViewsWithIds.put(R.id.tv_phone_title, 18);
        sViewsWithIds.put(R.id.cl_edit_layout, 19);
        sViewsWithIds.put(R.id.tv_header, 20);
        sViewsWithIds.put(R.id.ll_select, 21);
        sViewsWithIds.put(R.id.right_side_layout, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener edTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when edText's text changes, through the text watcher installed on a full rebind; it
        // copies the current text into mTextValue, and when no text LiveData is set the typed text
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mTextValue.getValue()
            //         is mTextValue.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edText);
            // mTextValue
            MutableLiveData<String> mTextValue = LcBindingEdittextLayoutBindingImpl.this.mTextValue;
            // mTextValue != null
            boolean mTextValueJavaLangObjectNull = false;



            mTextValueJavaLangObjectNull = (mTextValue) != (null);
            if (mTextValueJavaLangObjectNull) {


                // This write counts as a change of mTextValue, so bit 0x1 is set and edText is
                // rebound; TextViewBindingAdapter.setText leaves the view alone when the text
                // already matches, so the round trip does not loop.
                mTextValue.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 23-slot array, with slot 0 the root
     * LinearLayout, using the layout tags and the id table above, then hands it to the private
     * constructor.
     */
    public LcBindingEdittextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LcBindingEdittextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per LiveData variable, matching ids 0
        // to 3 used by the setters and onFieldChange; the array slots are cast to the view types
        // in the superclass's parameter order.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // The layout tags were needed only by mapBindings to locate these views; clearing them
        // leaves each view's tag null.
        this.edText.setTag(null);
        this.editLayout.setTag(null);
        this.imageView.setTag(null);
        this.ivDeleteIcon.setTag(null);
        this.ivErrorIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvError.setTag(null);
        this.tvOmniName.setTag(null);
        this.tvPhoneCountryCode.setTag(null);
        this.tvPhoneNum.setTag(null);
        this.tvSelectItem.setTag(null);
        this.tvTextCount.setTag(null);
        // Links the root view to this binding so that a later lookup of the binding from the root
        // finds this instance.
        setRootTag(root);
        // Requests the first full rebind so every view gets its initial values and styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit alone; each variable's mask in
                // executeBindings includes 0x10, so all groups are recomputed.
                mDirtyFlags = 0x10L;
        }
        // Schedules a pending pass of executeBindings rather than writing the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True once a setter, a LiveData change or invalidateAll has set a bit that
            // executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry keyed by BR ids; an object that is not a MutableLiveData fails the cast
        // with ClassCastException, null is accepted, and an unknown id only returns false so the
        // caller can tell it was not taken.
        boolean variableSet = true;
        if (BR.text_value == variableId) {
            setTextValue((MutableLiveData<String>) variable);
        }
        else if (BR.show_error == variableId) {
            setShowError((MutableLiveData<Boolean>) variable);
        }
        else if (BR.show_delete == variableId) {
            setShowDelete((MutableLiveData<Boolean>) variable);
        }
        else if (BR.item_visible == variableId) {
            setItemVisible((MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextValue(@Nullable MutableLiveData<String> TextValue) {
        // Local field id 0 ties this LiveData to case 0 of onFieldChange and to bit 0x1; passing
        // null or another LiveData drops the observation of the previous one.
        updateLiveDataRegistration(0, (MutableLiveData<String>) TextValue);
        this.mTextValue = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text_value);
        // The bit is set before the rebind is requested, so the scheduled pass sees this variable
        // as changed.
        super.requestRebind();
    }
    public void setShowError(@Nullable MutableLiveData<Boolean> ShowError) {
        // Slot 1 and bit 0x2 carry the error flag through onFieldChange and executeBindings.
        updateLiveDataRegistration(1, (MutableLiveData<Boolean>) ShowError);
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.show_error);
        super.requestRebind();
    }
    public void setShowDelete(@Nullable MutableLiveData<Boolean> ShowDelete) {
        // Slot 2 and bit 0x4 carry the delete-icon flag.
        updateLiveDataRegistration(2, (MutableLiveData<Boolean>) ShowDelete);
        this.mShowDelete = ShowDelete;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.show_delete);
        super.requestRebind();
    }
    public void setItemVisible(@Nullable MutableLiveData<Boolean> ItemVisible) {
        // Slot 3 and bit 0x8 carry the visibility of the whole item.
        updateLiveDataRegistration(3, (MutableLiveData<Boolean>) ItemVisible);
        this.mItemVisible = ItemVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item_visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes the local field id given to updateLiveDataRegistration to its handler; true tells
        // the base class to schedule a rebind, and an unknown id returns false so nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeTextValue((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeShowError((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeShowDelete((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextValue(MutableLiveData<String> TextValue, int fieldId) {
        // LiveData reports each new value as BR._all, so any change marks bit 0x1; any other field
        // id is ignored and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowError(MutableLiveData<Boolean> ShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowDelete(MutableLiveData<Boolean> ShowDelete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(MutableLiveData<Boolean> ItemVisible, int fieldId) {
        // Bit 0x8 later drives the root view's visibility in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textValueValue = null;
        // The fields are read once into locals, so the whole pass works with one set of LiveData
        // objects.
        androidx.lifecycle.MutableLiveData<java.lang.String> textValue = mTextValue;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showError = mShowError;
        boolean showErrorValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showDelete = mShowDelete;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemVisible = mItemVisible;
        boolean showDeleteValue = false;
        boolean itemVisibleValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowErrorViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowDeleteViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.GradientDrawable editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_error_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorAlert = null;
        android.graphics.drawable.GradientDrawable tvSelectItemJavaLangObjectNullTvSelectItemAndroidDrawableEdit_text_normal_outlineTvSelectItemGetColorTvSelectItemGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight = null;
        java.lang.Boolean showErrorValueBoxedBoolean = null;
        android.graphics.drawable.GradientDrawable editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_normal_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight = null;
        java.lang.Boolean showDeleteValueBoxedBoolean = null;
        java.lang.Boolean itemVisibleValueBoxedBoolean = null;

        // Built only on a full rebind: the select item's normal outline, made by
        // CustomManager.getColorShape from the normal outline drawable, the transparent color
        // resource, 1 dp converted to pixels and the light background color.
        if ((dirtyFlags & 0x10L) != 0) {

                    tvSelectItemJavaLangObjectNullTvSelectItemAndroidDrawableEdit_text_normal_outlineTvSelectItemGetColorTvSelectItemGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight =
            CustomManager.getColorShape(R.drawable.edit_text_normal_outline,
                    getColorFromResource(tvSelectItem, R.color.transparent), ViewHelper.convertDpToPx(1.0F),
                    CustomManager.getColorBackgroundLight());
        }

        // Mask 0x11 reruns on a text change or a full rebind; with a null LiveData textValueValue
        // stays null, and that null is what edText receives below.
        if (((dirtyFlags & 0x11L) != 0) && (textValue != null)) {
            // read mTextValue.getValue()
            textValueValue = textValue.getValue();
        }
        if (((dirtyFlags & 0x12L) != 0) && (showError != null)) {
            // read mShowError.getValue()
            showErrorValueBoxedBoolean = showError.getValue();
        }
        // safeUnbox turns a null LiveData or a null value into false, so the error views default
        // to GONE with the normal outline.
        if ((dirtyFlags & 0x12L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showError.getValue())
                showErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(showErrorValueBoxedBoolean);
                // the error or normal outline is only built for the branch that is taken
                if(showErrorValue) {
                        // These bits change only the local copy of the flags; 0x1000 requests the
                        // error outline built further down.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        // 0x800 requests the normal outline instead, so only the drawable that
                        // will be shown is built.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                // read (showError.getValue() == true) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowErrorViewVISIBLEViewGONE = ((showErrorValue)? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for the delete icon: a null LiveData or null value gives false and
        // therefore GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                    if (showDelete != null) {
                        // read mShowDelete.getValue()
                        showDeleteValueBoxedBoolean = showDelete.getValue();
                    }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(mShowDelete.getValue())
                    showDeleteValue = androidx.databinding.ViewDataBinding.safeUnbox(showDeleteValueBoxedBoolean);
                if(showDeleteValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mShowDelete.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxShowDeleteViewVISIBLEViewGONE = ((showDeleteValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern again for the whole item, whose visibility is applied to the root
        // LinearLayout.
        if ((dirtyFlags & 0x18L) != 0) {

                    if (itemVisible != null) {
                        // read mItemVisible.getValue()
                        itemVisibleValueBoxedBoolean = itemVisible.getValue();
                    }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(mItemVisible.getValue())
                    itemVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(itemVisibleValueBoxedBoolean);
                if(itemVisibleValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mItemVisible.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxItemVisibleViewVISIBLEViewGONE = ((itemVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: showError set to false gives bit 0x800 above, so this normal outline is built
        // with the light background color; a true value skips this block.
        if ((dirtyFlags & 0x800L) != 0) {

                    editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_normal_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight =
            CustomManager.getColorShape(R.drawable.edit_text_normal_outline,
                    getColorFromResource(editLayout, R.color.transparent), ViewHelper.convertDpToPx(1.0F),
                    CustomManager.getColorBackgroundLight());
        }
        // The error outline, built with CustomManager's alert color only when showError is true.
        if ((dirtyFlags & 0x1000L) != 0) {

                    editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_error_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorAlert =
            CustomManager.getColorShape(R.drawable.edit_text_error_outline,
                    getColorFromResource(editLayout, R.color.transparent), ViewHelper.convertDpToPx(1.0F),
                    CustomManager.getColorAlert());
        }

        android.graphics.drawable.GradientDrawable androidxDatabindingViewDataBindingSafeUnboxShowErrorJavaLangObjectNullEditLayout = null;

        if ((dirtyFlags & 0x12L) != 0) {

            // Picks whichever outline was built this pass; the other drawable variable stays null
            // and is not used.
            androidxDatabindingViewDataBindingSafeUnboxShowErrorJavaLangObjectNullEditLayout = ((showErrorValue) ? (editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_error_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorAlert) : (editLayoutJavaLangObjectNullEditLayoutAndroidDrawableEdit_text_normal_outlineEditLayoutGetColorEditLayoutGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs on mask 0x11, so a full rebind also pushes the current value into edText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edText, textValueValue);
        }
        // Fixed styling that reads no bound variable and runs only on a full rebind, so
        // CustomManager colors changed later show up only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.edText.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.edText.setHighlightColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12));
            // Installs the inverse listener as the text watcher, which makes the text binding
            // two-way; the three null callbacks add no other handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTextandroidTextAttrChanged);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbarBlack(this.progressbar, true);
            this.tvError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            this.tvOmniName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
            this.tvPhoneCountryCode.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPhoneNum.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSelectItem, tvSelectItemJavaLangObjectNullTvSelectItemAndroidDrawableEdit_text_normal_outlineTvSelectItemGetColorTvSelectItemGetResourcesComAndroidColorTransparentUtilsViewHelperConvertDpToPx1CustomManagerGetColorBackgroundLight);
            this.tvTextCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // setImageTintList needs API 21, so on older builds both icons keep their default
            // tint.
            if(getBuildSdkInt() >= 21) {

                this.imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivErrorIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert()));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Example: showError true gives the error outline here and VISIBLE for the error icon
            // and error text; false gives the normal outline and GONE for both.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editLayout, androidxDatabindingViewDataBindingSafeUnboxShowErrorJavaLangObjectNullEditLayout);
            this.ivErrorIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowErrorViewVISIBLEViewGONE);
            this.tvError.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivDeleteIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowDeleteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // GONE on the root hides the whole item and also removes it from its parent's layout.
            this.mboundView0.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
