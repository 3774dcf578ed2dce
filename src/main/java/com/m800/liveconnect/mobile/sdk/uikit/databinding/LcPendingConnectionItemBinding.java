/*
 * Binds one pending-connection list row. It holds the row's avatar, timer progress bar,
 * channel-name and name text views and separator line, plus two bindable values: the connection
 * data and whether the separator shows. Callers get an instance from an inflate or bind factory,
 * which resolve to the lc_pending_connection_item layout, and then push values through the
 * abstract setters. The concrete subclass turns those values into view updates on the next rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcPendingConnectionItemBinding extends ViewDataBinding {
    @NonNull
    public final LiveConnectAvatar ivAvatar;
    @NonNull
    public final ProgressBar pbTimer;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vSeparateLine;
    /**
     * Last connection passed to setData. getData reads it back, and the subclass reads it when it
     * rebinds. Null is allowed.
     */
    @Bindable
    protected ConnectionData mData;
    /**
     * Boxed so it can be null. The binding treats null as false, which hides the separator.
     */
    @Bindable
    protected Boolean mIsNeedSeparateLine;

    /**
     * Receives the views already located in the inflated layout and keeps them in final fields, so
     * each field refers to the same view for the binding's whole life.
     */
    protected LcPendingConnectionItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LiveConnectAvatar ivAvatar, ProgressBar pbTimer,
            TextView tvChannelName, TextView tvName, View vSeparateLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.pbTimer = pbTimer;
        this.tvChannelName = tvChannelName;
        this.tvName = tvName;
        this.vSeparateLine = vSeparateLine;
    }

    /**
     * With attachToRoot false, the row is not added to root; root only supplies layout params.
     * This overload fills in the default binding component.
     */
    @NonNull
    public static LcPendingConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return LcPendingConnectionItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPendingConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcPendingConnectionItemBinding>inflateInternal(inflater, R.layout.lc_pending_connection_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, so the root view gets no parent-derived layout
     * params.
     */
    @NonNull
    public static LcPendingConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return LcPendingConnectionItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPendingConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LcPendingConnectionItemBinding>inflateInternal(inflater, R.layout.lc_pending_connection_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from lc_pending_connection_item. The two-argument overload
     * casts the result to this type.
     */
    public static LcPendingConnectionItemBinding bind(@NonNull View view) {
        return LcPendingConnectionItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcPendingConnectionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LcPendingConnectionItemBinding)bind(component, view, R.layout.lc_pending_connection_item);
    }

    /**
     * Abstract so the subclass can mark the data dirty and schedule a rebind, rather than only
     * storing the field.
     */
    public abstract void setData(@Nullable ConnectionData data);

    @Nullable
    public ConnectionData getData() {
        return mData;
    }

    public abstract void setIsNeedSeparateLine(@Nullable Boolean isNeedSeparateLine);

    @Nullable
    public Boolean getIsNeedSeparateLine() {
        return mIsNeedSeparateLine;
    }
}
