/*
 * Holds the views of the search bar layout as final fields: the text field, the search and cancel
 * icons, and the RelativeLayout container. It declares no bindable variables. Its static inflate
 * and bind overloads all resolve to the lc_search_bar layout and use the default component from
 * DataBindingUtil when none is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LcSearchBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final AppCompatImageView ivCancelSearch;
    @NonNull
    public final AppCompatImageView ivSearch;
    @NonNull
    public final RelativeLayout searchBar;

    /**
     * Takes the views a concrete subclass has already resolved and stores each one once; the local
     * field count goes straight to the base class.
     */
    protected LcSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etSearch
        , AppCompatImageView ivCancelSearch
        , AppCompatImageView ivSearch
        , RelativeLayout searchBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivCancelSearch = ivCancelSearch;
        this.ivSearch = ivSearch;
        this.searchBar = searchBar;
    }

    @NonNull
    public static LcSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component, so callers need no
        // binding component of their own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LcSearchBarBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar, root, attachToRoot, component);
    }
    @NonNull
    public static LcSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller has to attach the returned root itself.
        return androidx.databinding.ViewDataBinding.<LcSearchBarBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar, null, false, component);
    }
    @NonNull
    public static LcSearchBarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated lc_search_bar view; the cast expects the view to come from
        // that layout.
        return (LcSearchBarBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar);
    }
}
