/*
 * Gives typed access to the seven views of the lc_detail_icon_row layout. These are an icon group,
 * the icon and a verified badge, a space, the title and description texts, and a baseline view.
 * The inflate overloads build the tree from that layout, and the bind overloads wrap an existing
 * tree. Each overload without a component argument supplies DataBindingUtil's default component to
 * the overload that takes one. A concrete subclass provides the located views through the
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDetailIconRowBinding extends ViewDataBinding {
  @NonNull
  public final Group groupIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final Space spaceIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBaseline;

  /**
   * Stores the seven views a subclass has already found, in the order they are declared. The field
   * count goes to the base class unchanged.
   */
  protected LcDetailIconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupIcon, AppCompatImageView ivIcon, AppCompatImageView ivVerified, Space spaceIcon,
      TextView tvDescription, TextView tvTitle, View viewBaseline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupIcon = groupIcon;
    this.ivIcon = ivIcon;
    this.ivVerified = ivVerified;
    this.spaceIcon = spaceIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewBaseline = viewBaseline;
  }

  @NonNull
  public static LcDetailIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag pass through with this layout's id.
    return ViewDataBinding.<LcDetailIconRowBinding>inflateInternal(inflater, R.layout.lc_detail_icon_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must add the root view to a container.
    return ViewDataBinding.<LcDetailIconRowBinding>inflateInternal(inflater, R.layout.lc_detail_icon_row, null, false, component);
  }

  public static LcDetailIconRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailIconRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type, using this layout's id to identify the expected
    // layout.
    return (LcDetailIconRowBinding)bind(component, view, R.layout.lc_detail_icon_row);
  }
}
