/*
 * Holds typed references to the "powered by" fragment's container RelativeLayout and title
 * TextView, and offers static factories for lc_fragment_powerby. The inflate and bind overloads
 * that take no component look up DataBindingUtil's default one and delegate to the deprecated
 * overloads, which call into ViewDataBinding and cast the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPowerbyBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout lcPowerbyLayout;
    @NonNull
    public final TextView lcPowerbyTitle;

    /**
     * Stores the views a subclass found; _localFieldCount goes to the superclass to size its
     * observed-field table.
     */
    protected LcFragmentPowerbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout lcPowerbyLayout, TextView lcPowerbyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lcPowerbyLayout = lcPowerbyLayout;
        this.lcPowerbyTitle = lcPowerbyTitle;
    }

    @NonNull
    public static LcFragmentPowerbyBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPowerbyBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPowerbyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_powerby, root, attachToRoot, component);
    }
    @NonNull
    public static LcFragmentPowerbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPowerbyBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passing a null parent and false means the caller must attach the returned root view
        // itself.
        return (LcFragmentPowerbyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_powerby, null, false, component);
    }
    /**
     * For a view already inflated from lc_fragment_powerby; binds it without inflating anything.
     */
    public static LcFragmentPowerbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentPowerbyBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPowerbyBinding)bind(component, view, R.layout.lc_fragment_powerby);
    }
}
