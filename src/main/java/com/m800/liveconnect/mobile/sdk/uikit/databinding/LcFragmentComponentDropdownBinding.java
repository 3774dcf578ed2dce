/*
 * Exposes twelve typed view references from the lc_fragment_component_dropdown layout: six
 * Buttons, three M800Dropdown widgets and three TextViews. Callers get an instance through one of
 * the inflate overloads, or through bind for a view that is already inflated. Each path resolves
 * the layout id and returns the concrete subclass, which fills these final fields through the
 * protected constructor. The overloads without a component argument forward to the deprecated ones
 * using DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;

public abstract class LcFragmentComponentDropdownBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnEnable1;
    /**
     * The fields are public and final, so a caller can read them directly. Each one is assigned
     * exactly once, in the constructor.
     */
    @NonNull
    public final Button btnEnable2;
    @NonNull
    public final Button btnEnable3;
    @NonNull
    public final Button btnError1;
    @NonNull
    public final Button btnError2;
    @NonNull
    public final Button btnError3;
    @NonNull
    public final M800Dropdown dropdownBaseline;
    @NonNull
    public final M800Dropdown dropdownBaselineMulti;
    @NonNull
    public final M800Dropdown dropdownOutline;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;


    /**
     * The arguments are positional, so their order must match the slots the subclass passes.
     * Swapping two Buttons would still compile but would wire the wrong view to each field.
     */
    protected LcFragmentComponentDropdownBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnEnable1, Button btnEnable2, Button btnEnable3,
        Button btnError1, Button btnError2, Button btnError3, M800Dropdown dropdownBaseline,
        M800Dropdown dropdownBaselineMulti, M800Dropdown dropdownOutline, TextView tvTitle1,
        TextView tvTitle2, TextView tvTitle3) {
        // The base class records the component and root before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnable1 = btnEnable1;
        this.btnEnable2 = btnEnable2;
        this.btnEnable3 = btnEnable3;
        this.btnError1 = btnError1;
        this.btnError2 = btnError2;
        this.btnError3 = btnError3;
        this.dropdownBaseline = dropdownBaseline;
        this.dropdownBaselineMulti = dropdownBaselineMulti;
        this.dropdownOutline = dropdownOutline;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @NonNull
    public static LcFragmentComponentDropdownBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the process-wide default DataBindingComponent taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentComponentDropdownBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout under root. With attachToRoot false, the parent
        // only supplies layout params and the view is not added to it.
        return androidx.databinding.ViewDataBinding.<LcFragmentComponentDropdownBinding>inflateInternal(inflater, R.layout.lc_fragment_component_dropdown, root, attachToRoot, component);
    }

    @NonNull
    public static LcFragmentComponentDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the inflated root receives no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentComponentDropdownBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root view.
        return androidx.databinding.ViewDataBinding.<LcFragmentComponentDropdownBinding>inflateInternal(inflater, R.layout.lc_fragment_component_dropdown, null, false, component);
    }

    public static LcFragmentComponentDropdownBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentComponentDropdownBinding bind(@NonNull View view,
        @Nullable Object component) {
        // This wraps a view that is already inflated. The cast assumes the view belongs to
        // lc_fragment_component_dropdown, since the layout id is passed explicitly.
        return (LcFragmentComponentDropdownBinding)bind(component, view, R.layout.lc_fragment_component_dropdown);
    }

}
