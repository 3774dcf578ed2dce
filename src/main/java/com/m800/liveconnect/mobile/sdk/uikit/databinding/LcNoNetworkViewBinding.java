/*
 * Abstract binding for the no-network layout lc_no_network_view that exposes only static
 * factories. The inflate overloads build that layout, and the bind overloads attach to a view that
 * is already inflated. Overloads without a component delegate to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcNoNetworkViewBinding extends ViewDataBinding {
    @NonNull
    public static LcNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the root is used only for layout parameters, and the new
        // view is returned unattached.
        return ViewDataBinding.<LcNoNetworkViewBinding>inflateInternal(inflater, R.layout.lc_no_network_view, root, attachToRoot, component);
    }

    @NonNull
    public static LcNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the view is returned without a parent and without
        // parent layout parameters.
        return ViewDataBinding.<LcNoNetworkViewBinding>inflateInternal(inflater, R.layout.lc_no_network_view, null, false, component);
    }

    @NonNull
    public static LcNoNetworkViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoNetworkViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from lc_no_network_view, because the binding is
        // looked up by that layout id.
        return (LcNoNetworkViewBinding)bind(component, view, R.layout.lc_no_network_view);
    }

    /**
     * _localFieldCount is the number of observable fields that the subclass tracks.
     */
    protected LcNoNetworkViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
