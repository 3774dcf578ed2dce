/*
 * Holds typed references for the lc_dialog_image_view layout: one image view plus two nested
 * bindings, one for the message layout and one for the title layout, so callers reach those inner
 * views through the nested objects. Static inflate and bind overloads each resolve to a
 * ViewDataBinding call with this layout id, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent(). LcDialogImageViewBindingImpl provides the concrete views
 * and the styling.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDialogImageViewBinding extends ViewDataBinding {
  public final AppCompatImageView ivImage;

  /**
   * Nested binding for the included message layout; the subclass registers it as a contained
   * binding so it rebinds along with this one.
   */
  public final LayoutAlertdialogMessageBinding layoutAlertdialogMessage;

  /**
   * Nested binding for the title; the subclass leaves it null when the title view is absent from
   * the inflated layout, so check it before use.
   */
  public final LayoutAlertdialogTitleBinding layoutAlertdialogTitle;

  protected LcDialogImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, LayoutAlertdialogMessageBinding layoutAlertdialogMessage,
      LayoutAlertdialogTitleBinding layoutAlertdialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutAlertdialogMessage = layoutAlertdialogMessage;
    this.layoutAlertdialogTitle = layoutAlertdialogTitle;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  public static LcDialogImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcDialogImageViewBinding>inflateInternal(inflater, R.layout.lc_dialog_image_view, root, attachToRoot, component);
  }

  public static LcDialogImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogImageViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LcDialogImageViewBinding>inflateInternal(inflater, R.layout.lc_dialog_image_view, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout rather than creating views.
   */
  public static LcDialogImageViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDialogImageViewBinding bind(View view, Object component) {
    return (LcDialogImageViewBinding)bind(component, view, R.layout.lc_dialog_image_view);
  }
}
