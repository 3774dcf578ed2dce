/*
 * Holds typed references to one preview-gallery tab's views and offers static factories for
 * lc_fragment_preview_gallery_tab. Besides plain views, the toolbar field is itself a
 * ToolbarBinding, so its views are reached through that child binding. The overloads without a
 * component argument use DataBindingUtil's default and delegate to deprecated versions, which call
 * ViewDataBinding and cast the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPreviewGalleryTabBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clShareMediaAction;
    @NonNull
    public final AppCompatImageView ivExport;
    @NonNull
    public final AppCompatImageView ivSave;
    @NonNull
    public final RecyclerView rvFileList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A child binding, not a view; use its own fields for the toolbar's widgets.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvNoResult;
    @NonNull
    public final TextView tvSelectDocumentCount;
    @NonNull
    public final View vPreviewBottomLine;

    /**
     * Subclasses pass all nine located items in this order; _localFieldCount sizes the
     * superclass's observed-field table.
     */
    protected LcFragmentPreviewGalleryTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clShareMediaAction, AppCompatImageView ivExport, AppCompatImageView ivSave
        , RecyclerView rvFileList, SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbar
        , TextView tvNoResult, TextView tvSelectDocumentCount, View vPreviewBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clShareMediaAction = clShareMediaAction;
        this.ivExport = ivExport;
        this.ivSave = ivSave;
        this.rvFileList = rvFileList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvNoResult = tvNoResult;
        this.tvSelectDocumentCount = tvSelectDocumentCount;
        this.vPreviewBottomLine = vPreviewBottomLine;
    }

    @NonNull
    public static LcFragmentPreviewGalleryTabBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPreviewGalleryTabBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPreviewGalleryTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_preview_gallery_tab, root, attachToRoot, component);
    }
    @NonNull
    public static LcFragmentPreviewGalleryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPreviewGalleryTabBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller adds the returned root
        // where needed.
        return (LcFragmentPreviewGalleryTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_preview_gallery_tab, null, false, component);
    }
    /**
     * Binds an existing tree from lc_fragment_preview_gallery_tab instead of inflating a new one.
     */
    public static LcFragmentPreviewGalleryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentPreviewGalleryTabBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPreviewGalleryTabBinding)bind(component, view, R.layout.lc_fragment_preview_gallery_tab);
    }
}
