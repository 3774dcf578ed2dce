/*
 * Abstract binding type for the lc_linked_sf_submessage layout that exposes its message TextView
 * and creates instances through static inflate and bind factories. Each factory without a
 * component argument forwards to its deprecated twin, passing DataBindingUtil's default component.
 * That twin inflates or binds the layout through ViewDataBinding and casts the result to this
 * type. The concrete subclass hands the view over through the protected constructor.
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

public abstract class LcLinkedSfSubmessageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvMessage;

    /**
     * localFieldCount is the number of observable fields the base class tracks for change
     * callbacks.
     */
    protected LcLinkedSfSubmessageBinding(final Object bindingComponent, final View root, final int localFieldCount, @NonNull final TextView tvMessage) {

        super(bindingComponent, root, localFieldCount);
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static LcLinkedSfSubmessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {

        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLinkedSfSubmessageBinding inflate(
        @NonNull
            final LayoutInflater inflater,
        @Nullable
            final ViewGroup root,
        final boolean attachToRoot,
        @Nullable
            final Object component) {

        return (LcLinkedSfSubmessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_linked_sf_submessage, root, attachToRoot, component);
    }

    @NonNull
    public static LcLinkedSfSubmessageBinding inflate(@NonNull final LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLinkedSfSubmessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

        // Inflates with no parent, so the returned root is unattached and gets no layout
        // parameters from a container.
        return (LcLinkedSfSubmessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_linked_sf_submessage, null, false, component);
    }

    @NonNull
    public static LcLinkedSfSubmessageBinding bind(@NonNull final View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLinkedSfSubmessageBinding bind(@NonNull final View view, @Nullable final Object component) {

        // Wraps an already inflated view; it is expected to be the root of an
        // lc_linked_sf_submessage layout.
        return (LcLinkedSfSubmessageBinding) bind(component, view, R.layout.lc_linked_sf_submessage);
    }
}
