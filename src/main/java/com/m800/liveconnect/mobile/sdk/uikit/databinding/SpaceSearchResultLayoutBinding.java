/*
 * Declares the typed view handles for the space search result layout (a public-space Button, a
 * room RecyclerView and a no-data TextView) and the static entry points that inflate or bind that
 * layout. The short overloads fill in DataBindingUtil's default component and delegate to the
 * overloads taking an explicit component. Those overloads hand the layout resource to
 * ViewDataBinding, and the concrete subclass supplies the views through the constructor.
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

public abstract class SpaceSearchResultLayoutBinding extends ViewDataBinding {

    /**
     * views
     */
    @NonNull
    public final android.widget.Button btPublicSpace;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRoomList;
    @NonNull
    public final android.widget.TextView tvNoDataLayout;

    protected SpaceSearchResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btPublicSpace, androidx.recyclerview.widget.RecyclerView rvRoomList, android.widget.TextView tvNoDataLayout
    ) {
        // The fields are final and set only here, so each binding keeps the same three views for
        // its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.btPublicSpace = btPublicSpace;
        this.rvRoomList = rvRoomList;
        this.tvNoDataLayout = tvNoDataLayout;
    }

    @NonNull
    public static SpaceSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpaceSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpaceSearchResultLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpaceSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SpaceSearchResultLayoutBinding>inflateInternal(inflater, R.layout.space_search_result_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SpaceSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<SpaceSearchResultLayoutBinding>inflateInternal(inflater, R.layout.space_search_result_layout, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SpaceSearchResultLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout resource id tells ViewDataBinding which binding to create for view, and the
        // result is cast to this type.
        return (SpaceSearchResultLayoutBinding)bind(bindingComponent, view, R.layout.space_search_result_layout);
    }
}
