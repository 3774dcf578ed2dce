/*
 * Abstract binding for the global search result layout. It exposes a loading ProgressBar, separate
 * RecyclerViews for rooms and tags, an included search toolbar binding and a no-data TextView as
 * public final fields, which the constructor fills once. The static inflate and bind helpers all
 * go through ViewDataBinding with the fragment_global_search_result layout id, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGlobalSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView rvRoomList;
    @NonNull
    public final RecyclerView rvTagList;
    @NonNull
    public final ToolbarSearchBinding toolbar;
    @NonNull
    public final TextView tvNoDataLayout;
    /**
     * A concrete subclass calls this constructor with the views it found and the number of fields
     * it observes.
     */
    protected FragmentGlobalSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbLoading
        , RecyclerView rvRoomList
        , RecyclerView rvTagList
        , ToolbarSearchBinding toolbar
        , TextView tvNoDataLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.rvRoomList = rvRoomList;
        this.rvTagList = rvTagList;
        this.toolbar = toolbar;
        this.tvNoDataLayout = tvNoDataLayout;
    }
    @NonNull
    public static FragmentGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_global_search_result and returns its binding typed as
        // this class.
        return ViewDataBinding.<FragmentGlobalSearchResultBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_global_search_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGlobalSearchResultBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_global_search_result, null, false, component);
    }

    /**
     * For a view already inflated from this layout, it returns its binding using the default
     * component.
     */
    public static FragmentGlobalSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGlobalSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind call for this layout id to the abstract type.
        return (FragmentGlobalSearchResultBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_global_search_result);
    }
}
