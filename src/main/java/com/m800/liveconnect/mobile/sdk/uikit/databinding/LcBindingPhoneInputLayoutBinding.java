/*
 * Abstract binding for the phone input layout. It keeps typed references to the layout's views and
 * the two bindable LiveData values, show error and text, while a subclass implements the setters
 * that register those values and update the views. The inflate methods create
 * lc_binding_phone_input_layout and return its binding. The bind methods attach a binding to a
 * view of that layout that is already inflated. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcBindingPhoneInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditLayout;
    @NonNull
    public final android.widget.EditText edText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout editLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout llSelect;
    @NonNull
    public final android.widget.RelativeLayout rightSideLayout;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvSelectItem;
    @NonNull
    public final android.widget.TextView tvTextCount;
    /**
     * Protected so the subclass's setter can store the value. The getter below returns it, and it
     * is null until set.
     */
    @Bindable
    protected androidx.lifecycle.MutableLiveData<java.lang.Boolean> mShowError;
    @Bindable
    protected androidx.lifecycle.MutableLiveData<java.lang.String> mTextValue;

    /**
     * Receives the views that the subclass pulled from the layout mapping. _localFieldCount tells
     * the base class how many observable slots the subclass will register.
     */
    protected LcBindingPhoneInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clEditLayout,
        android.widget.EditText edText,
        androidx.constraintlayout.widget.ConstraintLayout editLayout,
        androidx.appcompat.widget.AppCompatImageView imageView,
        android.widget.RelativeLayout llSelect,
        android.widget.RelativeLayout rightSideLayout,
        android.widget.TextView tvError,
        android.widget.TextView tvHeader,
        android.widget.TextView tvSelectItem,
        android.widget.TextView tvTextCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEditLayout = clEditLayout;
        this.edText = edText;
        this.editLayout = editLayout;
        this.imageView = imageView;
        this.llSelect = llSelect;
        this.rightSideLayout = rightSideLayout;
        this.tvError = tvError;
        this.tvHeader = tvHeader;
        this.tvSelectItem = tvSelectItem;
        this.tvTextCount = tvTextCount;
    }
    public abstract void setTextValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> textValue);
    @Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getTextValue() {
        return mTextValue;
    }
    public abstract void setShowError(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> showError);
    @Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> getShowError() {
        return mShowError;
    }
    /**
     * root serves as the parent, and the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static LcBindingPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcBindingPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout id and returns the binding for it, typed as
        // this class.
        return ViewDataBinding.<LcBindingPhoneInputLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_phone_input_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LcBindingPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcBindingPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the view to a
        // hierarchy.
        return ViewDataBinding.<LcBindingPhoneInputLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_phone_input_layout, null, false, component);
    }
    /**
     * Expects the root view of lc_binding_phone_input_layout, because the layout id passed below
     * selects the binding.
     */
    public static LcBindingPhoneInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcBindingPhoneInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of bind is cast to this class for the layout id given.
        return (LcBindingPhoneInputLayoutBinding)bind(component, view, R.layout.lc_binding_phone_input_layout);
    }
}
