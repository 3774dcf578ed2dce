/*
 * Abstract binding type for the lc_list_initial_header layout that exposes the header's TextView.
 * Its static inflate and bind factories without a component forward to deprecated overloads using
 * DataBindingUtil's default component. Those overloads create the binding through ViewDataBinding
 * and cast it to this type. The concrete subclass passes the TextView into the protected
 * constructor, which stores it after the base class is set up.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcListInitialHeaderBinding extends ViewDataBinding {

    @NonNull
    public static LcListInitialHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {

        // Keeps the caller's attachToRoot choice and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListInitialHeaderBinding inflate(
        @NonNull
            final LayoutInflater inflater,
        @Nullable
            final ViewGroup root,
        final boolean attachToRoot,
        @Nullable
            final Object component) {

        return (LcListInitialHeaderBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_list_initial_header, root, attachToRoot, component);
    }

    @NonNull
    public static LcListInitialHeaderBinding inflate(@NonNull final LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListInitialHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

        // Creates the header detached from any parent; the caller must add it to a container.
        return (LcListInitialHeaderBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_list_initial_header, null, false, component);
    }

    @NonNull
    public static LcListInitialHeaderBinding bind(@NonNull final View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListInitialHeaderBinding bind(@NonNull final View view, @Nullable final Object component) {

        // Expects the root of an inflated lc_list_initial_header layout.
        return (LcListInitialHeaderBinding) bind(component, view, R.layout.lc_list_initial_header);
    }

    // views
    @NonNull
    public final TextView initialHeaderText;

    /**
     * initialHeaderText is final and is assigned once here after the base constructor runs.
     */
    protected LcListInitialHeaderBinding(final Object bindingComponent, final View root, final int localFieldCount, @NonNull final TextView initialHeaderText) {

        super(bindingComponent, root, localFieldCount);
        this.initialHeaderText = initialHeaderText;
    }
}
