/*
 * Typed handle for fragment_search_result. It exposes a filter-tag LinearLayout with two tag
 * containers and their texts, a progress bar, the room RecyclerView, tvNoDataLayout, and the
 * included search toolbar as a nested ToolbarSearchBinding. inflate overloads go through
 * ViewDataBinding.inflateInternal with the layout id, and bind wraps an existing root. The
 * versions without a component use DataBindingUtil.getDefaultComponent(). A subclass passes all
 * nine views to the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFirstTag;

  @NonNull
  public final ConstraintLayout clSecondTag;

  @NonNull
  public final LinearLayout llFilterTag;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRoomList;

  /**
   * The included toolbar is exposed as its own binding rather than a View, so its views are
   * reached through toolbar's fields.
   */
  @NonNull
  public final ToolbarSearchBinding toolbar;

  @NonNull
  public final TextView tvFirstLvTag;

  @NonNull
  public final TextView tvNoDataLayout;

  @NonNull
  public final TextView tvSecondLvTag;

  /**
   * The order of the view parameters is fixed, and a subclass must pass them in this sequence.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFirstTag, ConstraintLayout clSecondTag,
      LinearLayout llFilterTag, ProgressBar pbLoading, RecyclerView rvRoomList,
      ToolbarSearchBinding toolbar, TextView tvFirstLvTag, TextView tvNoDataLayout,
      TextView tvSecondLvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirstTag = clFirstTag;
    this.clSecondTag = clSecondTag;
    this.llFilterTag = llFilterTag;
    this.pbLoading = pbLoading;
    this.rvRoomList = rvRoomList;
    this.toolbar = toolbar;
    this.tvFirstLvTag = tvFirstLvTag;
    this.tvNoDataLayout = tvNoDataLayout;
    this.tvSecondLvTag = tvSecondLvTag;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are dropped and nothing is attached.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
  }

  public static FragmentSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the mapper choose the implementation for this root.
    return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
  }
}
