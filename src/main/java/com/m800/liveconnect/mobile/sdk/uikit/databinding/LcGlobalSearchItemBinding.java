/*
 * Declares the binding for the global search item layout: it exposes the five views found in that
 * layout as final fields and holds the bindable GlobalSearchKeywordData, with setData left to a
 * subclass. The static methods either inflate R.layout.lc_global_search_item or attach to a view
 * already inflated from it. Each overload without a component passes DataBindingUtil's default
 * component on to the deprecated variant that takes the component typed as Object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchKeywordData;

public abstract class LcGlobalSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final ConstraintLayout searchItem;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View view;
    /**
     * getData returns this field, and it stays null until a subclass sets it.
     */
    @Bindable
    protected GlobalSearchKeywordData mData;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored as
     * given.
     */
    protected LcGlobalSearchItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView ivArrow, AppCompatImageView ivIcon,
            ConstraintLayout searchItem, TextView tvTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.searchItem = searchItem;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    public abstract void setData(@Nullable GlobalSearchKeywordData data);

    @Nullable
    public GlobalSearchKeywordData getData() {
        return mData;
    }

    @NonNull
    public static LcGlobalSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static LcGlobalSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item layout under root, attaching it only when attachToRoot
        // is true, and returns the binding for it.
        return ViewDataBinding.<LcGlobalSearchItemBinding>inflateInternal(inflater, R.layout.lc_global_search_item, root, attachToRoot, component);
    }

    @NonNull
    public static LcGlobalSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static LcGlobalSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the item view comes back with no parent and no layout
        // params from a parent.
        return ViewDataBinding.<LcGlobalSearchItemBinding>inflateInternal(inflater, R.layout.lc_global_search_item, null, false, component);
    }

    @NonNull
    public static LcGlobalSearchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     */
    @Deprecated
    @NonNull
    public static LcGlobalSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view under the lc_global_search_item layout id and
        // casts it to this type.
        return (LcGlobalSearchItemBinding)bind(component, view, R.layout.lc_global_search_item);
    }
}
