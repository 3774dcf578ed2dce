/*
 * Declares the typed view handles of the member list screen: the empty-state image and text, the
 * member recycler view and the included toolbar binding. It also provides the static entry points
 * that inflate or bind that layout. Every inflate path ends in ViewDataBinding.inflateInternal,
 * and every bind path ends in ViewDataBinding.bind, both with R.layout.lc_fragment_member_list.
 * The subclass fills the final fields through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentMemberListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
   */
  protected LcFragmentMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView emptyViewImage, TextView emptyViewText, RecyclerView rvMemberList,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
    this.rvMemberList = rvMemberList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LcFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to size the layout params and the view is not
    // added to it.
    return ViewDataBinding.<LcFragmentMemberListBinding>inflateInternal(inflater, R.layout.lc_fragment_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<LcFragmentMemberListBinding>inflateInternal(inflater, R.layout.lc_fragment_member_list, null, false, component);
  }

  public static LcFragmentMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only when view came from
    // lc_fragment_member_list.
    return (LcFragmentMemberListBinding)bind(component, view, R.layout.lc_fragment_member_list);
  }
}
