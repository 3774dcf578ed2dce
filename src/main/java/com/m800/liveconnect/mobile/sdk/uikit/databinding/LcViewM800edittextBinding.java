/*
 * Gives typed access to the ten views of the lc_view_m800edittext layout: title, input, counter
 * and error area, clear icon, privacy checkbox and baseline. Its static methods either inflate
 * that layout or attach to a view that already exists. Each path hands off to ViewDataBinding,
 * which builds the concrete binding and passes the found views into the protected constructor. The
 * constructor stores each view once in a final field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcViewM800edittextBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkboxPrivacy;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.EditText edittextInput;
    @NonNull
    public final android.widget.FrameLayout framelayoutCounterOrErrorIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageviewClear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageviewError;
    @NonNull
    public final android.widget.TextView textviewCounter;
    @NonNull
    public final android.widget.TextView textviewError;
    @NonNull
    public final android.widget.TextView textviewTitle;
    @NonNull
    public final android.view.View viewBaseline;

    /**
     * The subclass calls this after locating the views. The order of the ten parameters must match
     * the cast order in that subclass's super call, or fields receive the wrong views.
     */
    protected LcViewM800edittextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkboxPrivacy
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.EditText edittextInput
        , android.widget.FrameLayout framelayoutCounterOrErrorIcon
        , androidx.appcompat.widget.AppCompatImageView imageviewClear
        , androidx.appcompat.widget.AppCompatImageView imageviewError
        , android.widget.TextView textviewCounter
        , android.widget.TextView textviewError
        , android.widget.TextView textviewTitle
        , android.view.View viewBaseline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxPrivacy = checkboxPrivacy;
        this.container = container;
        this.edittextInput = edittextInput;
        this.framelayoutCounterOrErrorIcon = framelayoutCounterOrErrorIcon;
        this.imageviewClear = imageviewClear;
        this.imageviewError = imageviewError;
        this.textviewCounter = textviewCounter;
        this.textviewError = textviewError;
        this.textviewTitle = textviewTitle;
        this.viewBaseline = viewBaseline;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters and the view is not added to it.
     */
    public static LcViewM800edittextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but the caller picks the binding component. Deprecated in favour
     * of the form without a component.
     */
    @Deprecated
    public static LcViewM800edittextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LcViewM800edittextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_view_m800edittext, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added somewhere.
     */
    public static LcViewM800edittextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parent-less inflation with an explicit binding component. It passes null and false to
     * inflateInternal.
     */
    @Deprecated
    public static LcViewM800edittextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LcViewM800edittextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_view_m800edittext, null, false, bindingComponent);
    }
    /**
     * Attaches to a view that was already inflated from lc_view_m800edittext, using the default
     * component.
     */
    public static LcViewM800edittextBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcViewM800edittextBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view belongs to lc_view_m800edittext. The layout id passed here is
        // the one checked against the view.
        return (LcViewM800edittextBinding)bind(bindingComponent, view, R.layout.lc_view_m800edittext);
    }
}
