/*
 * Gives typed access to the fragment_linked_sales_fource layout, exposing its RecyclerView and an
 * included toolbar binding as final fields that the constructor sets once; it has no bindable
 * variables. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * bind with that layout's ID. They use DataBindingUtil's default component when none is passed and
 * cast the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLinkedSalesFourceBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The included toolbar layout, exposed as its binding, so its own views are reached through
     * it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    protected FragmentLinkedSalesFourceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView,
        com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentLinkedSalesFourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag are passed through; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkedSalesFourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentLinkedSalesFourceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_linked_sales_fource, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentLinkedSalesFourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkedSalesFourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent; the caller attaches the returned root.
        return ((FragmentLinkedSalesFourceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_linked_sales_fource, null, false, component));
    }
    @NonNull
    public static FragmentLinkedSalesFourceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkedSalesFourceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view from this layout.
        return (FragmentLinkedSalesFourceBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_linked_sales_fource);
    }
}
