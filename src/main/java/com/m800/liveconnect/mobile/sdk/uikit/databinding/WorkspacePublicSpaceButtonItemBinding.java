/*
 * Declares an abstract binding for the workspace_public_space_button_item layout, exposing its two
 * image views, ivArrow and ivIcon. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class WorkspacePublicSpaceButtonItemBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    protected WorkspacePublicSpaceButtonItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivArrow, androidx.appcompat.widget.AppCompatImageView ivIcon
    ) {
        // The local field count goes to ViewDataBinding as the number of observable fields to
        // track, and the two view references are kept final.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static WorkspacePublicSpaceButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkspacePublicSpaceButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WorkspacePublicSpaceButtonItemBinding>inflateInternal(inflater, R.layout.workspace_public_space_button_item, root, attachToRoot, component);
    }

    @NonNull
    public static WorkspacePublicSpaceButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkspacePublicSpaceButtonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag, so the returned root is not added to any
        // container.
        return ViewDataBinding.<WorkspacePublicSpaceButtonItemBinding>inflateInternal(inflater, R.layout.workspace_public_space_button_item, null, false, component);
    }

    @NonNull
    public static WorkspacePublicSpaceButtonItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkspacePublicSpaceButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class for the view, and the cast expects that binding to
        // be of this type.
        return (WorkspacePublicSpaceButtonItemBinding)bind(component, view, R.layout.workspace_public_space_button_item);
    }
}
