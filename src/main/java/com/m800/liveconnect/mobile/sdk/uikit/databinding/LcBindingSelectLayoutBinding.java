/*
 * Declares the binding type for the select-row layout. It exposes the title and value TextViews as
 * final fields and holds two LiveData variables, leaving the setters to the subclass so it can
 * register observers and mark dirty bits. All the static inflate and bind methods resolve to the
 * same layout resource, and the shorter overloads pass the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LcBindingSelectLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
    @Bindable
    protected MutableLiveData<String> mTextValue;
    @Bindable
    protected MutableLiveData<Boolean> mItemVisible;

    /**
     * _localFieldCount tells ViewDataBinding how many observer slots to reserve; the implementing
     * binding passes 2.
     */
    protected LcBindingSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
    public abstract void setTextValue(@Nullable MutableLiveData<String> TextValue);
    @Nullable
    public MutableLiveData<String> getTextValue() {
        return mTextValue;
    }
    public abstract void setItemVisible(@Nullable MutableLiveData<Boolean> ItemVisible);
    @Nullable
    public MutableLiveData<Boolean> getItemVisible() {
        return mItemVisible;
    }
    @NonNull
    public static LcBindingSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
    ) {
        return ((LcBindingSelectLayoutBinding)ViewDataBinding.<LcBindingSelectLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_layout, root, attachToRoot, component));
    }
    @NonNull
    public static LcBindingSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ((LcBindingSelectLayoutBinding)ViewDataBinding.<LcBindingSelectLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_layout, null, false, component));
    }
    @NonNull
    public static LcBindingSelectLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectLayoutBinding bind(@NonNull View view, @Nullable Object component
    ) {
        // Binds a view tree already inflated from this layout, using the layout resource id to
        // pick the binding type.
        return (LcBindingSelectLayoutBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_layout);
    }
}
