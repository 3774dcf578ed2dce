/*
 * Exposes the name text view and the avatar of the mention list item,
 * R.layout.lc_mention_list_item, through public final fields. The static inflate and bind
 * overloads produce an instance; those without a component use DataBindingUtil's default and
 * delegate to the deprecated overloads that take one.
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

@SuppressWarnings("unused")
public abstract class LcMentionListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar vProfile;

    /**
     * Fields are set once here and never reassigned, so a holder can keep references to them after
     * inflation.
     */
    protected LcMentionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvName,
        com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar vProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.vProfile = vProfile;
    }

    @NonNull
    public static LcMentionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMentionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to root; with false root only
        // supplies layout parameters.
        return ViewDataBinding.<LcMentionListItemBinding>inflateInternal(inflater, R.layout.lc_mention_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static LcMentionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMentionListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LcMentionListItemBinding>inflateInternal(inflater, R.layout.lc_mention_list_item, null, false, component);
    }
    public static LcMentionListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMentionListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the superclass which binding to build for the given view.
        return (LcMentionListItemBinding)bind(component, view, R.layout.lc_mention_list_item);
    }
}
