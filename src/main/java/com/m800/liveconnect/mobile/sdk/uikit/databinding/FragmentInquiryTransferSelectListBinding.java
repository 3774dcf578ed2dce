/*
 * Gives typed access to the fragment_inquiry_transfer_select_list layout, exposing its
 * RecyclerView and SwipeRefreshLayout as final fields that the constructor sets once. It declares
 * no bindable variables. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout's ID, uses DataBindingUtil's default
 * component when none is passed, and casts the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentInquiryTransferSelectListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected FragmentInquiryTransferSelectListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvList, SwipeRefreshLayout swipeRefresh) {
        // The local field count tells the base class how many observable fields subclasses track.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentInquiryTransferSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryTransferSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentInquiryTransferSelectListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_transfer_select_list, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentInquiryTransferSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryTransferSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the returned view tree is detached, and the caller must add it.
        return ((FragmentInquiryTransferSelectListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_transfer_select_list, null, false, component));
    }
    @NonNull
    public static FragmentInquiryTransferSelectListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInquiryTransferSelectListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (FragmentInquiryTransferSelectListBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_inquiry_transfer_select_list);
    }
}
