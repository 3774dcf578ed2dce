/*
 * Abstract binding type for the lc_list_divider layout; it exposes no child views, only static
 * factories and a protected constructor. Factories without a component forward to deprecated
 * overloads with DataBindingUtil's default component. Those overloads inflate or bind the layout
 * through ViewDataBinding and cast the result to this type, which the concrete subclass
 * implements.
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

public abstract class LcListDividerBinding extends ViewDataBinding {

    @NonNull
    public static LcListDividerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {

        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListDividerBinding inflate(
        @NonNull
            final LayoutInflater inflater,
        @Nullable
            final ViewGroup root,
        final boolean attachToRoot,
        @Nullable
            final Object component) {

        return (LcListDividerBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_list_divider, root, attachToRoot, component);
    }

    @NonNull
    public static LcListDividerBinding inflate(@NonNull final LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListDividerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

        // Inflated with no parent, so the divider view is returned detached and without container
        // layout parameters.
        return (LcListDividerBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_list_divider, null, false, component);
    }

    @NonNull
    public static LcListDividerBinding bind(@NonNull final View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcListDividerBinding bind(@NonNull final View view, @Nullable final Object component) {

        // Expects the root view of an inflated lc_list_divider layout.
        return (LcListDividerBinding) bind(component, view, R.layout.lc_list_divider);
    }

    /**
     * No view fields are kept here; the subclass holds the divider view itself.
     */
    protected LcListDividerBinding(final Object bindingComponent, final View root, final int localFieldCount) {

        super(bindingComponent, root, localFieldCount);
    }
}
