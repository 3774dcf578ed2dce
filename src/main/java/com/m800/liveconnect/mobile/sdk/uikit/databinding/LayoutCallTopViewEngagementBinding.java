/*
 * Gives typed access to the layout_call_top_view_engagement layout: a button, its LinearLayout
 * container and a text view. Callers obtain an instance through the static inflate or bind
 * overloads, which all pass this layout resource to ViewDataBinding. The concrete subclass in this
 * package, LayoutCallTopViewEngagementBindingImpl, locates the views and passes them to the
 * protected constructor, then colours the button and container when bindings run.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallTopViewEngagementBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateContactRoom;

  @NonNull
  public final LinearLayout llCallTopViewEngagement;

  @NonNull
  public final TextView tvCreateContactRoom;

  /**
   * Called only by the subclass, which has already pulled these three views out of the tree by
   * index, with 0 as the local field count because the layout observes no fields.
   */
  protected LayoutCallTopViewEngagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateContactRoom, LinearLayout llCallTopViewEngagement,
      TextView tvCreateContactRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateContactRoom = btnCreateContactRoom;
    this.llCallTopViewEngagement = llCallTopViewEngagement;
    this.tvCreateContactRoom = tvCreateContactRoom;
  }

  @NonNull
  public static LayoutCallTopViewEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component; otherwise the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree becomes a child of root; if false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCallTopViewEngagementBinding>inflateInternal(inflater, R.layout.layout_call_top_view_engagement, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallTopViewEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallTopViewEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view to a container
    // before it is shown.
    return ViewDataBinding.<LayoutCallTopViewEngagementBinding>inflateInternal(inflater, R.layout.layout_call_top_view_engagement, null, false, component);
  }

  public static LayoutCallTopViewEngagementBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated layout_call_top_view_engagement tree; nothing
    // new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallTopViewEngagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built, and the result is cast to this abstract
    // type.
    return (LayoutCallTopViewEngagementBinding)bind(component, view, R.layout.layout_call_top_view_engagement);
  }
}
