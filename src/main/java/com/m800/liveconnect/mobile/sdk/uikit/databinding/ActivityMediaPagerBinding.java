/*
 * Exposes the media pager screen's views as typed fields and offers static ways to get the
 * binding, either by inflating R.layout.activity_media_pager or by attaching to a view that is
 * already inflated. Each overload without a component argument passes DataBindingUtil's default
 * component to the matching deprecated overload. That overload hands the layout id to
 * ViewDataBinding, and the subclass supplies the located views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.activity_media_pager; ActivityMediaPagerBindingImpl maps the views onto these fields.
 */
public abstract class ActivityMediaPagerBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included toolbar layout rather than a View, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final ToolbarMediaPagerBinding toolbar;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final FrameLayout layoutBottom;

  /**
   * Keeps the views the subclass located; the base class receives the component, the root and the
   * number of observed fields, which is zero for this layout.
   */
  protected ActivityMediaPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarMediaPagerBinding toolbar,
      RecyclerView rvPreview,
      FrameLayout layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rvPreview = rvPreview;
    this.layoutBottom = layoutBottom;
  }

  @NonNull
  public static ActivityMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view, and
    // the caller must add the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaPagerBinding>inflateInternal(inflater, R.layout.activity_media_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no layout parameters from a container and
    // stays unattached.
    return ViewDataBinding.<ActivityMediaPagerBinding>inflateInternal(inflater, R.layout.activity_media_pager, null, false, component);
  }

  @NonNull
  public static ActivityMediaPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_media_pager, because the base bind
    // looks up the binding class for the layout id given here.
    return (ActivityMediaPagerBinding) bind(component, view, R.layout.activity_media_pager);
  }
}
