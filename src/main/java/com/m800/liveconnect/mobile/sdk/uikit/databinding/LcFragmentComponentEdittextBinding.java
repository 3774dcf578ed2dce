/*
 * Exposes typed references to the thirty-four views of the lc_fragment_component_edittext layout.
 * These are eighteen Buttons, eight M800EditText fields and eight TextView titles, all stored in
 * public final fields. Callers get an instance through inflate, or through bind for an already
 * inflated view. Both paths resolve this layout id and return the concrete subclass, which fills
 * the fields through the protected constructor. The overloads without a component argument
 * delegate to the deprecated ones using DataBindingUtil's default component.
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
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentComponentEdittextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button buttonDisableForBaselineWithCounter;
    /**
     * Six Buttons have names containing Disable, one per edit text except password and phone
     * number.
     */
    @NonNull
    public final Button buttonDisableForBaselineWithoutCounter;
    /**
     * Date and time each have only a Disable button, with no Error or Unfocus counterpart.
     */
    @NonNull
    public final Button buttonDisableForDate;
    @NonNull
    public final Button buttonDisableForOutlineWithCounter;
    @NonNull
    public final Button buttonDisableForOutlineWithoutCounter;
    @NonNull
    public final Button buttonDisableForTime;
    /**
     * Six Buttons have names containing Error, one per edit text except date and time.
     */
    @NonNull
    public final Button buttonErrorForBaselineWithCounter;
    @NonNull
    public final Button buttonErrorForBaselineWithoutCounter;
    @NonNull
    public final Button buttonErrorForOutlineWithCounter;
    @NonNull
    public final Button buttonErrorForOutlineWithoutCounter;
    /**
     * Password and phone number have Error and Unfocus buttons but no Disable button.
     */
    @NonNull
    public final Button buttonErrorForPassword;
    @NonNull
    public final Button buttonErrorForPhonenumber;
    /**
     * Six Buttons have names containing Unfocus, covering the same edit texts as the Error group.
     */
    @NonNull
    public final Button buttonUnfocusForBaselineWithCounter;
    @NonNull
    public final Button buttonUnfocusForBaselineWithoutCounter;
    @NonNull
    public final Button buttonUnfocusForOutlineWithCounter;
    @NonNull
    public final Button buttonUnfocusForOutlineWithoutCounter;
    @NonNull
    public final Button buttonUnfocusForPassword;
    @NonNull
    public final Button buttonUnfocusForPhonenumber;
    /**
     * The eight M800EditText fields come in four outline and baseline variants, with and without a
     * counter, plus date, time, password and phone number.
     */
    @NonNull
    public final M800EditText edittextBaselineWithCounter;
    @NonNull
    public final M800EditText edittextBaselineWithoutCounter;
    @NonNull
    public final M800EditText edittextDate;
    @NonNull
    public final M800EditText edittextOutlineWithCounter;
    @NonNull
    public final M800EditText edittextOutlineWithoutCounter;
    @NonNull
    public final M800EditText edittextPassword;
    @NonNull
    public final M800EditText edittextPhonenumber;
    @NonNull
    public final M800EditText edittextTime;
    /**
     * There is one TextView title per edit text, using the same eight name suffixes.
     */
    @NonNull
    public final TextView titleBaselineWithCounter;
    @NonNull
    public final TextView titleBaselineWithoutCounter;
    @NonNull
    public final TextView titleDate;
    @NonNull
    public final TextView titleOutlineWithCounter;
    @NonNull
    public final TextView titleOutlineWithoutCounter;
    @NonNull
    public final TextView titlePassword;
    @NonNull
    public final TextView titlePhonenumber;
    @NonNull
    public final TextView titleTime;


    /**
     * The thirty-four parameters are positional and listed alphabetically: Buttons, then edit
     * texts, then titles. A subclass must pass its slots in exactly this order, because a mix-up
     * between two views of the same type still compiles.
     */
    protected LcFragmentComponentEdittextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button buttonDisableForBaselineWithCounter,
        Button buttonDisableForBaselineWithoutCounter, Button buttonDisableForDate,
        Button buttonDisableForOutlineWithCounter, Button buttonDisableForOutlineWithoutCounter,
        Button buttonDisableForTime, Button buttonErrorForBaselineWithCounter,
        Button buttonErrorForBaselineWithoutCounter, Button buttonErrorForOutlineWithCounter,
        Button buttonErrorForOutlineWithoutCounter, Button buttonErrorForPassword,
        Button buttonErrorForPhonenumber, Button buttonUnfocusForBaselineWithCounter,
        Button buttonUnfocusForBaselineWithoutCounter, Button buttonUnfocusForOutlineWithCounter,
        Button buttonUnfocusForOutlineWithoutCounter, Button buttonUnfocusForPassword,
        Button buttonUnfocusForPhonenumber, M800EditText edittextBaselineWithCounter,
        M800EditText edittextBaselineWithoutCounter, M800EditText edittextDate,
        M800EditText edittextOutlineWithCounter, M800EditText edittextOutlineWithoutCounter,
        M800EditText edittextPassword, M800EditText edittextPhonenumber,
        M800EditText edittextTime, TextView titleBaselineWithCounter,
        TextView titleBaselineWithoutCounter, TextView titleDate, TextView titleOutlineWithCounter,
        TextView titleOutlineWithoutCounter, TextView titlePassword, TextView titlePhonenumber,
        TextView titleTime) {
        // The superclass stores the component and root and sets up tracking for _localFieldCount
        // observable fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDisableForBaselineWithCounter = buttonDisableForBaselineWithCounter;
        this.buttonDisableForBaselineWithoutCounter = buttonDisableForBaselineWithoutCounter;
        this.buttonDisableForDate = buttonDisableForDate;
        this.buttonDisableForOutlineWithCounter = buttonDisableForOutlineWithCounter;
        this.buttonDisableForOutlineWithoutCounter = buttonDisableForOutlineWithoutCounter;
        this.buttonDisableForTime = buttonDisableForTime;
        this.buttonErrorForBaselineWithCounter = buttonErrorForBaselineWithCounter;
        this.buttonErrorForBaselineWithoutCounter = buttonErrorForBaselineWithoutCounter;
        this.buttonErrorForOutlineWithCounter = buttonErrorForOutlineWithCounter;
        this.buttonErrorForOutlineWithoutCounter = buttonErrorForOutlineWithoutCounter;
        this.buttonErrorForPassword = buttonErrorForPassword;
        this.buttonErrorForPhonenumber = buttonErrorForPhonenumber;
        this.buttonUnfocusForBaselineWithCounter = buttonUnfocusForBaselineWithCounter;
        this.buttonUnfocusForBaselineWithoutCounter = buttonUnfocusForBaselineWithoutCounter;
        this.buttonUnfocusForOutlineWithCounter = buttonUnfocusForOutlineWithCounter;
        this.buttonUnfocusForOutlineWithoutCounter = buttonUnfocusForOutlineWithoutCounter;
        this.buttonUnfocusForPassword = buttonUnfocusForPassword;
        this.buttonUnfocusForPhonenumber = buttonUnfocusForPhonenumber;
        this.edittextBaselineWithCounter = edittextBaselineWithCounter;
        this.edittextBaselineWithoutCounter = edittextBaselineWithoutCounter;
        this.edittextDate = edittextDate;
        this.edittextOutlineWithCounter = edittextOutlineWithCounter;
        this.edittextOutlineWithoutCounter = edittextOutlineWithoutCounter;
        this.edittextPassword = edittextPassword;
        this.edittextPhonenumber = edittextPhonenumber;
        this.edittextTime = edittextTime;
        this.titleBaselineWithCounter = titleBaselineWithCounter;
        this.titleBaselineWithoutCounter = titleBaselineWithoutCounter;
        this.titleDate = titleDate;
        this.titleOutlineWithCounter = titleOutlineWithCounter;
        this.titleOutlineWithoutCounter = titleOutlineWithoutCounter;
        this.titlePassword = titlePassword;
        this.titlePhonenumber = titlePhonenumber;
        this.titleTime = titleTime;
    }

    @NonNull
    public static LcFragmentComponentEdittextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentComponentEdittextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates lc_fragment_component_edittext under root. The parent is used for layout
        // params, and the view is added to it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<LcFragmentComponentEdittextBinding>inflateInternal(inflater, R.layout.lc_fragment_component_edittext, root, attachToRoot, component);
    }

    @NonNull
    public static LcFragmentComponentEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates without a parent, so the result is a detached root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentComponentEdittextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null parent and false means the root view has no parent and no layout params
        // from a container.
        return androidx.databinding.ViewDataBinding.<LcFragmentComponentEdittextBinding>inflateInternal(inflater, R.layout.lc_fragment_component_edittext, null, false, component);
    }

    public static LcFragmentComponentEdittextBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentComponentEdittextBinding bind(@NonNull View view,
        @Nullable Object component) {
        // This binds an already inflated view. The cast relies on that view having been inflated
        // from lc_fragment_component_edittext.
        return (LcFragmentComponentEdittextBinding)bind(component, view, R.layout.lc_fragment_component_edittext);
    }

}
