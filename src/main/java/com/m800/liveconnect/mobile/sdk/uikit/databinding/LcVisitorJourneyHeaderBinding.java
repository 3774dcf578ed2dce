/*
 * Gives typed access to the six views of the lc_visitor_journey_header layout: a clickable header
 * with title, subtitle and collapse icon, a divider, and a linear layout that holds the group's
 * items. Inflation and binding go through ViewDataBinding, which creates the concrete binding and
 * hands the located views to the protected constructor for storage in final fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorJourneyHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCollapse;
    @NonNull
    public final LinearLayout llGroupItems;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The six view arguments must follow this order, which the concrete binding's super call
     * mirrors when it casts its binding slots.
     */
    protected LcVisitorJourneyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout header
        , androidx.appcompat.widget.AppCompatImageView ivCollapse
        , LinearLayout llGroupItems
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.header = header;
        this.ivCollapse = ivCollapse;
        this.llGroupItems = llGroupItems;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Default-component inflation. attachToRoot decides whether the header is added to root or
     * only takes root's layout parameters.
     */
    public static LcVisitorJourneyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form that takes an explicit binding component and inflates
     * lc_visitor_journey_header.
     */
    @Deprecated
    public static LcVisitorJourneyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LcVisitorJourneyHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_journey_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    public static LcVisitorJourneyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcVisitorJourneyHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the result stays detached until the caller adds it.
        return (LcVisitorJourneyHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_journey_header, null, false, bindingComponent);
    }
    /**
     * Binds an existing header view with the default component.
     */
    public static LcVisitorJourneyHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcVisitorJourneyHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from lc_visitor_journey_header.
        return (LcVisitorJourneyHeaderBinding)bind(bindingComponent, view, R.layout.lc_visitor_journey_header);
    }
}
