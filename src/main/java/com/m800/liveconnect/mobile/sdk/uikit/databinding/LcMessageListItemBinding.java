/*
 * Declares the views of a message list row: a root ConstraintLayout and the name, description and
 * time texts. It offers the static inflate and bind factories for the lc_message_list_item layout.
 * The data binding runtime builds the concrete subclass, which applies the styling.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcMessageListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchItem;

    @NonNull
    public final android.widget.TextView tvMessageDescription;

    @NonNull
    public final android.widget.TextView tvMessageName;

    @NonNull
    public final android.widget.TextView tvMessageTime;
    /**
     * No observable fields are declared by this class. The subclass passes the count and the
     * views, taken from its bindings array, in this order.
     */
    protected LcMessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout searchItem
        , android.widget.TextView tvMessageDescription
        , android.widget.TextView tvMessageName
        , android.widget.TextView tvMessageTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchItem = searchItem;
        this.tvMessageDescription = tvMessageDescription;
        this.tvMessageName = tvMessageName;
        this.tvMessageTime = tvMessageTime;
    }
    @NonNull
    public static LcMessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under the given parent, attaching only when attachToRoot is true, and casts the
        // result to this type.
        return (LcMessageListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_message_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static LcMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (LcMessageListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_message_list_item, null, false, component);
    }
    public static LcMessageListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from lc_message_list_item.
        return (LcMessageListItemBinding)bind(component, view, R.layout.lc_message_list_item);
    }
}
