/*
 * Gives typed access to the fragment_inquiry_case_id_edit layout: the included word-count edit
 * field binding and a bindable LayoutType, whose setter subclasses supply. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout's ID. Each
 * uses DataBindingUtil's default component when none is given and casts the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;

public abstract class FragmentInquiryCaseIdEditBinding extends ViewDataBinding {
    @NonNull
    public final LayoutWordCountEditFieldBinding layoutCaseId;
    @Bindable
    protected LayoutType mType;

    protected FragmentInquiryCaseIdEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutWordCountEditFieldBinding layoutCaseId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCaseId = layoutCaseId;
    }

    public abstract void setType(@Nullable LayoutType Type);

    @Nullable
    public LayoutType getType() {
        return mType;
    }

    @NonNull
    public static FragmentInquiryCaseIdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice; only the binding component is defaulted.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryCaseIdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentInquiryCaseIdEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_case_id_edit, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentInquiryCaseIdEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryCaseIdEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so no parent layout params are applied and the
        // caller adds the root itself.
        return ((FragmentInquiryCaseIdEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_case_id_edit, null, false, component));
    }
    @NonNull
    public static FragmentInquiryCaseIdEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryCaseIdEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from this layout.
        return (FragmentInquiryCaseIdEditBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_case_id_edit);
    }
}
