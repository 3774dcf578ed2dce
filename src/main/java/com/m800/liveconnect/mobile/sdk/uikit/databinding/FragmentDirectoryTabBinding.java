/*
 * Abstract binding for the directory tab layout. It exposes the swipe-refresh container, the tag
 * RecyclerView and the bindings of three included layouts as public final fields, which the
 * constructor fills once. The static inflate and bind helpers all go through ViewDataBinding with
 * the fragment_directory_tab layout id. The overloads that take no component pass in
 * DataBindingUtil's default component. A concrete subclass supplies the views and child bindings
 * through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentDirectoryTabBinding extends ViewDataBinding {

    @NonNull
    public final LcEmptyViewBinding emptyView;
    @NonNull
    public final LcFragmentPowerbyBinding lcPowerbyLayout;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final LcSearchBarBinding searchBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass will track,
     * and the subclass passes the child views and bindings it found in the tree.
     */
    protected FragmentDirectoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LcEmptyViewBinding emptyView
        , LcFragmentPowerbyBinding lcPowerbyLayout
        , RecyclerView rvTag
        , LcSearchBarBinding searchBar
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.lcPowerbyLayout = lcPowerbyLayout;
        this.rvTag = rvTag;
        this.searchBar = searchBar;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentDirectoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDirectoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_directory_tab and returns its binding typed as this
        // class.
        return ViewDataBinding.<FragmentDirectoryTabBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDirectoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDirectoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ViewDataBinding.<FragmentDirectoryTabBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory_tab, null, false, component);
    }

    /**
     * For a view already inflated from fragment_directory_tab, it returns that view's binding
     * using the default component.
     */
    public static FragmentDirectoryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDirectoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind call for this layout id to the abstract type.
        return (FragmentDirectoryTabBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_directory_tab);
    }
}
