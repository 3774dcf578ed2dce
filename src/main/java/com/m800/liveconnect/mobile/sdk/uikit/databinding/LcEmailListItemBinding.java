/*
 * Declares the abstract binding for the lc_email_list_item layout. It holds six non-null view
 * fields: a preview image, the ConstraintLayout row and four text views, each set once in the
 * constructor. The static inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the overload that takes a
 * component, which calls inflateInternal or bind with R.layout.lc_email_list_item.
 * LcEmailListItemBindingImpl passes the views in from its mapped view array.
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

public abstract class LcEmailListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmailPreview;

  @NonNull
  public final ConstraintLayout searchItem;

  @NonNull
  public final TextView tvEmailDescription;

  @NonNull
  public final TextView tvEmailName;

  @NonNull
  public final TextView tvEmailSubTitle;

  @NonNull
  public final TextView tvEmailTime;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0 because it
   * observes no fields.
   */
  protected LcEmailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEmailPreview, ConstraintLayout searchItem, TextView tvEmailDescription,
      TextView tvEmailName, TextView tvEmailSubTitle, TextView tvEmailTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmailPreview = ivEmailPreview;
    this.searchItem = searchItem;
    this.tvEmailDescription = tvEmailDescription;
    this.tvEmailName = tvEmailName;
    this.tvEmailSubTitle = tvEmailSubTitle;
    this.tvEmailTime = tvEmailTime;
  }

  @NonNull
  public static LcEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is left
    // unattached.
    return ViewDataBinding.<LcEmailListItemBinding>inflateInternal(inflater, R.layout.lc_email_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcEmailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcEmailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without parent layout parameters and
    // the caller must attach it.
    return ViewDataBinding.<LcEmailListItemBinding>inflateInternal(inflater, R.layout.lc_email_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated instead of creating a new one.
   */
  public static LcEmailListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcEmailListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from lc_email_list_item, which is the layout id handed to
    // bind.
    return (LcEmailListItemBinding)bind(component, view, R.layout.lc_email_list_item);
  }
}
