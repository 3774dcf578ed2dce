/*
 * Holds typed references to the pinned-message screen's list and empty-state label, and offers
 * static factories that inflate lc_fragment_pinned_message or bind a view already inflated from
 * it. Each factory without a component argument fetches the default component from DataBindingUtil
 * and delegates to its deprecated twin. The twin does the inflation or lookup and casts the result
 * to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPinnedMessageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvPinnedMessages;
    @NonNull
    public final TextView tvNoPinMessage;

    /**
     * Subclasses pass in the views they located; _localFieldCount sizes the superclass's table of
     * observed fields.
     */
    protected LcFragmentPinnedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvPinnedMessages, TextView tvNoPinMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPinnedMessages = rvPinnedMessages;
        this.tvNoPinMessage = tvNoPinMessage;
    }

    @NonNull
    public static LcFragmentPinnedMessageBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPinnedMessageBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPinnedMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_pinned_message, root, attachToRoot, component);
    }
    @NonNull
    public static LcFragmentPinnedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPinnedMessageBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container.
        return (LcFragmentPinnedMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_pinned_message, null, false, component);
    }
    /**
     * Wraps an existing view tree instead of inflating a new one; the view should come from this
     * same layout.
     */
    public static LcFragmentPinnedMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentPinnedMessageBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPinnedMessageBinding)bind(component, view, R.layout.lc_fragment_pinned_message);
    }
}
