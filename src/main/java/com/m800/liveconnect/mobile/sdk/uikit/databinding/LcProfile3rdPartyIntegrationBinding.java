/*
 * Holds the three views of a profile row for a third-party integration: an arrow image, an icon
 * image and a title text. It declares no bindable variables, so it only offers inflate and bind
 * factories tied to lc_profile_3rd_party_integration and exposes the views for callers to fill in.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcProfile3rdPartyIntegrationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvSpaceTitle;

    /**
     * Keeps the views handed in by the binding machinery in final fields, set once per binding.
     */
    protected LcProfile3rdPartyIntegrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView ivArrow, AppCompatImageView ivIcon,
            TextView tvSpaceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvSpaceTitle = tvSpaceTitle;
    }

    /**
     * Passes the default component to the four-argument overload. With attachToRoot false, the row
     * is not added to root.
     */
    @NonNull
    public static LcProfile3rdPartyIntegrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return LcProfile3rdPartyIntegrationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcProfile3rdPartyIntegrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcProfile3rdPartyIntegrationBinding>inflateInternal(inflater, R.layout.lc_profile_3rd_party_integration, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and must be added
     * by the caller.
     */
    @NonNull
    public static LcProfile3rdPartyIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
        return LcProfile3rdPartyIntegrationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcProfile3rdPartyIntegrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LcProfile3rdPartyIntegrationBinding>inflateInternal(inflater, R.layout.lc_profile_3rd_party_integration, null, false, component);
    }
    /**
     * Binds a view already inflated from lc_profile_3rd_party_integration, using the default
     * component.
     */
    public static LcProfile3rdPartyIntegrationBinding bind(@NonNull View view) {
        return LcProfile3rdPartyIntegrationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result of the base bind is cast to this type, so the view must come from this layout.
     */
    @Deprecated
    public static LcProfile3rdPartyIntegrationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LcProfile3rdPartyIntegrationBinding)bind(component, view, R.layout.lc_profile_3rd_party_integration);
    }
}
