/*
 * Declares the view handles for the member list item layout and the static ways to obtain them.
 * inflate builds R.layout.lc_member_list_item, and bind wraps an existing view of that layout. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one. A concrete subclass supplies the views through the
 * constructor, which stores them in public final fields for callers to read.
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
public abstract class LcMemberListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvailability;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDelete;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar lcAvatar;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView tvMemberName;
    @NonNull
    public final android.widget.TextView tvRole;
    @NonNull
    public final android.widget.RelativeLayout endLayout;

    /**
     * The view arguments come in a different order from the field declarations, starting with
     * endLayout. Each is stored by name, so a subclass must pass them in exactly this parameter
     * order or fields will point at the wrong widgets.
     */
    protected LcMemberListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout endLayout, androidx.appcompat.widget.AppCompatImageView ivAvailability,
        androidx.appcompat.widget.AppCompatImageView ivDelete,
        com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar lcAvatar,
        android.widget.TextView tvLabel,
        com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView tvMemberName,
        android.widget.TextView tvRole
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endLayout = endLayout;
        this.ivAvailability = ivAvailability;
        this.ivDelete = ivDelete;
        this.lcAvatar = lcAvatar;
        this.tvLabel = tvLabel;
        this.tvMemberName = tvMemberName;
        this.tvRole = tvRole;
    }

    @NonNull
    public static LcMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed on unchanged; with true the inflated tree is added to root, and
        // with false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcMemberListItemBinding>inflateInternal(inflater, R.layout.lc_member_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static LcMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMemberListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned views are not attached to any container
        // and the caller must add them.
        return ViewDataBinding.<LcMemberListItemBinding>inflateInternal(inflater, R.layout.lc_member_list_item, null, false, component);
    }
    public static LcMemberListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMemberListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind is given this layout id, and the cast assumes the view was inflated
        // from lc_member_list_item.
        return (LcMemberListItemBinding)bind(component, view, R.layout.lc_member_list_item);
    }
}
