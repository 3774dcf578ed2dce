/*
 * Holds typed references to the four views of the lc_shared_file_list_item layout and offers
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Every bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the ones that take it. A
 * concrete subclass supplies the view references through the protected constructor, so callers get
 * an instance of that subclass typed as this class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSharedFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final ConstraintLayout searchItem;

  @NonNull
  public final TextView tvFileDescription;

  @NonNull
  public final TextView tvFileName;

  /**
   * The views are stored exactly as the subclass passes them; _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  protected LcSharedFileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFileIcon, ConstraintLayout searchItem, TextView tvFileDescription,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.searchItem = searchItem;
    this.tvFileDescription = tvFileDescription;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static LcSharedFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null until one is set on DataBindingUtil, and a null component
    // is accepted by the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_shared_file_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSharedFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When root is null, the root
    // element's layout_ attributes have no parent to turn them into LayoutParams.
    return ViewDataBinding.<LcSharedFileListItemBinding>inflateInternal(inflater, R.layout.lc_shared_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSharedFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_shared_file_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSharedFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because null and false are passed, the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<LcSharedFileListItemBinding>inflateInternal(inflater, R.layout.lc_shared_file_list_item, null, false, component);
  }

  public static LcSharedFileListItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSharedFileListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the binding class for this layout, so view is
    // expected to be the root of an inflated lc_shared_file_list_item.
    return (LcSharedFileListItemBinding)bind(component, view, R.layout.lc_shared_file_list_item);
  }
}
