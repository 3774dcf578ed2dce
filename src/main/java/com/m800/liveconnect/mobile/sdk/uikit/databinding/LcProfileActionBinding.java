/*
 * Holds the views of a profile action entry: an image, the LinearLayout that contains it and a
 * label. It has no bindable variables; the inflate and bind factories resolve to
 * lc_profile_action, and callers use the public fields directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcProfileActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAction;
    /**
     * llAction is the layout's root (slot 0 in the subclass), so it is the same view that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final TextView tvAction;

    protected LcProfileActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivAction, LinearLayout llAction, TextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAction = ivAction;
        this.llAction = llAction;
        this.tvAction = tvAction;
    }

    /**
     * The default-component overloads delegate to the deprecated component-taking ones, which call
     * inflateInternal with lc_profile_action.
     */
    @NonNull
    public static LcProfileActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return LcProfileActionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcProfileActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcProfileActionBinding>inflateInternal(inflater, R.layout.lc_profile_action, root, attachToRoot, component);
    }
    /**
     * With no parent, the view comes back unattached and without parent-derived layout params.
     */
    @NonNull
    public static LcProfileActionBinding inflate(@NonNull LayoutInflater inflater) {
        return LcProfileActionBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcProfileActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LcProfileActionBinding>inflateInternal(inflater, R.layout.lc_profile_action, null, false, component);
    }
    /**
     * For a view already inflated from lc_profile_action. The result is cast to this type.
     */
    public static LcProfileActionBinding bind(@NonNull View view) {
        return LcProfileActionBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcProfileActionBinding bind(@NonNull View view, @Nullable Object component) {
        return (LcProfileActionBinding)bind(component, view, R.layout.lc_profile_action);
    }
}
