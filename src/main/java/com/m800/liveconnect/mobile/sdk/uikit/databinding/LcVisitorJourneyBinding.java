/*
 * Gives typed access to the eight views of the lc_visitor_journey layout. The views are three
 * indicator images (top, center and bottom), a bottom space, and text views for the journey name,
 * date and two descriptions. Its static inflate and bind methods send work to ViewDataBinding,
 * which creates the concrete binding and supplies the views to the protected constructor. The
 * fields are final and are set once there.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorJourneyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIndicatorBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIndicatorCenter;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIndicatorTop;
    @NonNull
    public final android.widget.Space spaceBottom;
    @NonNull
    public final android.widget.TextView tvJourneyDate;
    @NonNull
    public final android.widget.TextView tvJourneyDescriptionPrimary;
    @NonNull
    public final android.widget.TextView tvJourneyDescriptionSecondary;
    @NonNull
    public final android.widget.TextView tvJourneyName;

    /**
     * Called by the concrete binding after view lookup. Its eight view parameters must arrive in
     * exactly this order, matching the field assignments below.
     */
    protected LcVisitorJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivIndicatorBottom
        , androidx.appcompat.widget.AppCompatImageView ivIndicatorCenter
        , androidx.appcompat.widget.AppCompatImageView ivIndicatorTop
        , android.widget.Space spaceBottom
        , android.widget.TextView tvJourneyDate
        , android.widget.TextView tvJourneyDescriptionPrimary
        , android.widget.TextView tvJourneyDescriptionSecondary
        , android.widget.TextView tvJourneyName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIndicatorBottom = ivIndicatorBottom;
        this.ivIndicatorCenter = ivIndicatorCenter;
        this.ivIndicatorTop = ivIndicatorTop;
        this.spaceBottom = spaceBottom;
        this.tvJourneyDate = tvJourneyDate;
        this.tvJourneyDescriptionPrimary = tvJourneyDescriptionPrimary;
        this.tvJourneyDescriptionSecondary = tvJourneyDescriptionSecondary;
        this.tvJourneyName = tvJourneyName;
    }

    /**
     * Uses the default component. With attachToRoot false, the new view gets root's layout
     * parameters but is not added to root.
     */
    public static LcVisitorJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit binding component. It is deprecated, and its arguments go straight
     * to inflateInternal with the lc_visitor_journey layout.
     */
    @Deprecated
    public static LcVisitorJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LcVisitorJourneyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_journey, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with no parent, so no container layout parameters are applied.
     */
    public static LcVisitorJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Detached inflation with a caller-chosen component. It uses null as the parent and false for
     * attachToRoot.
     */
    @Deprecated
    public static LcVisitorJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LcVisitorJourneyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_journey, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from lc_visitor_journey, using the default component.
     */
    public static LcVisitorJourneyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcVisitorJourneyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, which relies on the view coming from
        // lc_visitor_journey.
        return (LcVisitorJourneyBinding)bind(bindingComponent, view, R.layout.lc_visitor_journey);
    }
}
