/*
 * Declares the views of a contact-merge row with a checkbox, laid out by
 * R.layout.lc_merge_contact_item_checkbox, plus one bindable value. Callers obtain an instance
 * through inflate or bind, then hand a MutableLiveData<Boolean> to setIsSelected. setIsSelected is
 * left abstract for the concrete subclass, while getIsSelected simply returns mIsSelected.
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

@SuppressWarnings("unused")
public abstract class LcMergeContactItemCheckboxBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbSelected;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSocial;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVerified;
    @NonNull
    public final android.widget.LinearLayout layoutValue;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvValue;
    /**
     * Starts as null, so getIsSelected returns null until something assigns this field.
     */
    @Bindable
    protected androidx.lifecycle.MutableLiveData<Boolean> mIsSelected;

    /**
     * Views are stored in the parameter order cbSelected, ivSocial, ivVerified, layoutValue,
     * tvHeader, tvValue, and a subclass must pass them in that order.
     */
    protected LcMergeContactItemCheckboxBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.CheckBox cbSelected,
        androidx.appcompat.widget.AppCompatImageView ivSocial,
        androidx.appcompat.widget.AppCompatImageView ivVerified,
        android.widget.LinearLayout layoutValue, android.widget.TextView tvHeader,
        android.widget.TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelected = cbSelected;
        this.ivSocial = ivSocial;
        this.ivVerified = ivVerified;
        this.layoutValue = layoutValue;
        this.tvHeader = tvHeader;
        this.tvValue = tvValue;
    }
    /**
     * Accepts null; the argument is the LiveData holder, not a plain Boolean value.
     */
    public abstract void setIsSelected(@Nullable androidx.lifecycle.MutableLiveData<Boolean> isSelected);
    @Nullable
    public androidx.lifecycle.MutableLiveData<Boolean> getIsSelected() {
        return mIsSelected;
    }

    @NonNull
    public static LcMergeContactItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMergeContactItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the given parent and attach flag and hands the component through to the
        // binding.
        return ViewDataBinding.<LcMergeContactItemCheckboxBinding>inflateInternal(inflater, R.layout.lc_merge_contact_item_checkbox, root, attachToRoot, component);
    }
    @NonNull
    public static LcMergeContactItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMergeContactItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false mean the caller must attach the returned root.
        return ViewDataBinding.<LcMergeContactItemCheckboxBinding>inflateInternal(inflater, R.layout.lc_merge_contact_item_checkbox, null, false, component);
    }
    public static LcMergeContactItemCheckboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMergeContactItemCheckboxBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from this checkbox layout.
        return (LcMergeContactItemCheckboxBinding)bind(component, view, R.layout.lc_merge_contact_item_checkbox);
    }
}
