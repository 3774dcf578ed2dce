/*
 * Abstract binding for the notification-preference row lc_noti_pref_setting, exposing a checkbox,
 * its ConstraintLayout container and the title and description text views as public final fields.
 * Static inflate and bind overloads create the binding or attach it to an existing view; the
 * overloads without a component pass DataBindingUtil's default. A subclass supplies the four views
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcNotiPrefSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbNotiPref;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llNotiPrefSettingContainer;
    @NonNull
    public final android.widget.TextView tvNotiPrefDescription;
    @NonNull
    public final android.widget.TextView tvNotiPrefTitle;

    /**
     * The views must be passed in this order: checkbox, container, description, title. The two
     * TextView parameters share a type, so swapping them would compile but wire the wrong fields.
     */
    protected LcNotiPrefSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbNotiPref, androidx.constraintlayout.widget.ConstraintLayout llNotiPrefSettingContainer
        , android.widget.TextView tvNotiPrefDescription, android.widget.TextView tvNotiPrefTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbNotiPref = cbNotiPref;
        this.llNotiPrefSettingContainer = llNotiPrefSettingContainer;
        this.tvNotiPrefDescription = tvNotiPrefDescription;
        this.tvNotiPrefTitle = tvNotiPrefTitle;
    }
    @NonNull
    public static LcNotiPrefSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNotiPrefSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates lc_noti_pref_setting; with attachToRoot false, root is used only for layout
        // parameters.
        return ViewDataBinding.<LcNotiPrefSettingBinding>inflateInternal(inflater, R.layout.lc_noti_pref_setting, root, attachToRoot, component);
    }

    @NonNull
    public static LcNotiPrefSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNotiPrefSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false return the row unattached.
        return ViewDataBinding.<LcNotiPrefSettingBinding>inflateInternal(inflater, R.layout.lc_noti_pref_setting, null, false, component);
    }

    @NonNull
    public static LcNotiPrefSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNotiPrefSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from lc_noti_pref_setting, because the binding
        // is looked up by that layout id.
        return (LcNotiPrefSettingBinding)bind(component, view, R.layout.lc_noti_pref_setting);
    }
}
