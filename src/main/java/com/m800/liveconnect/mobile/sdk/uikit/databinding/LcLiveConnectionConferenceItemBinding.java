/*
 * Abstract binding type for the lc_live_connection_conference_item layout. It exposes eight views
 * and holds one bindable ConnectionData variable, mData. Static inflate and bind factories without
 * a component forward to deprecated overloads with DataBindingUtil's default component, which
 * create the binding through ViewDataBinding and cast it to this type. The protected constructor
 * stores each view after the base class is initialized. setData is left to the concrete subclass,
 * and getData returns whatever that subclass has put in mData, which is null until then.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;

public abstract class LcLiveConnectionConferenceItemBinding extends ViewDataBinding {

    @NonNull
    public static LcLiveConnectionConferenceItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {

        // attachToRoot true adds the inflated item to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLiveConnectionConferenceItemBinding inflate(
        @NonNull
            final LayoutInflater inflater,
        @Nullable
            final ViewGroup root,
        final boolean attachToRoot,
        @Nullable
            final Object component) {

        return (LcLiveConnectionConferenceItemBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_live_connection_conference_item, root, attachToRoot, component);
    }

    @NonNull
    public static LcLiveConnectionConferenceItemBinding inflate(@NonNull final LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLiveConnectionConferenceItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

        // Inflated without a parent, so the item comes back detached.
        return (LcLiveConnectionConferenceItemBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.lc_live_connection_conference_item, null, false, component);
    }

    @NonNull
    public static LcLiveConnectionConferenceItemBinding bind(@NonNull final View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcLiveConnectionConferenceItemBinding bind(@NonNull final View view, @Nullable final Object component) {

        // Expects the root of an inflated lc_live_connection_conference_item layout.
        return (LcLiveConnectionConferenceItemBinding) bind(component, view, R.layout.lc_live_connection_conference_item);
    }

    // variables
    @Nullable
    @Bindable
    protected ConnectionData mData;
    // views
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avatar;
    @NonNull
    public final ConstraintLayout clContentConf;
    @NonNull
    public final AppCompatImageView ivConfPinIcon;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final ConstraintLayout roomItem;
    @NonNull
    public final TextView subTitleConf;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final View view;

    /**
     * Every view is passed in already resolved by the subclass and is non-null; the order of
     * parameters must match the subclass's call.
     */
    protected LcLiveConnectionConferenceItemBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        @NonNull
            final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avatar,
        @NonNull
            final ConstraintLayout clContentConf,
        @NonNull
            final AppCompatImageView ivConfPinIcon,
        @NonNull
            final TextView mainTitle,
        @NonNull
            final ConstraintLayout roomItem,
        @NonNull
            final TextView subTitleConf,
        @NonNull
            final TextView tvAction,
        @NonNull
            final View view) {

        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.clContentConf = clContentConf;
        this.ivConfPinIcon = ivConfPinIcon;
        this.mainTitle = mainTitle;
        this.roomItem = roomItem;
        this.subTitleConf = subTitleConf;
        this.tvAction = tvAction;
        this.view = view;
    }

    /**
     * Implemented by the subclass; null is allowed, since the parameter is marked Nullable.
     */
    public abstract void setData(@Nullable final ConnectionData data);

    @Nullable
    public ConnectionData getData() {

        // Returns the field directly, so it reflects only what the subclass has stored.
        return mData;
    }
}
