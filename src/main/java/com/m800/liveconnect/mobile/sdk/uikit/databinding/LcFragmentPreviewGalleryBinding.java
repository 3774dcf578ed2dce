/*
 * Holds typed references to the preview gallery's TabLayout and ViewPager and offers static
 * factories for lc_fragment_preview_gallery. The overloads without a component take
 * DataBindingUtil's default one and forward to the deprecated variants, which inflate or bind
 * through ViewDataBinding and cast to this type. The tab styling and the included toolbar are
 * handled by the concrete subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentPreviewGalleryBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Subclasses supply the located tab and pager views; _localFieldCount sizes the superclass's
     * observed-field table.
     */
    protected LcFragmentPreviewGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static LcFragmentPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPreviewGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_preview_gallery, root, attachToRoot, component);
    }
    @NonNull
    public static LcFragmentPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcFragmentPreviewGalleryBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Uses a null parent and no attachment, leaving placement of the returned root to the
        // caller.
        return (LcFragmentPreviewGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_fragment_preview_gallery, null, false, component);
    }
    /**
     * Binds a view tree already inflated from lc_fragment_preview_gallery rather than creating a
     * new one.
     */
    public static LcFragmentPreviewGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcFragmentPreviewGalleryBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (LcFragmentPreviewGalleryBinding)bind(component, view, R.layout.lc_fragment_preview_gallery);
    }
}
