/*
 * Holds typed references to the checkbox, image and name text of the lc_remove_phonebook_item
 * layout, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. When the caller gives no component, DataBindingUtil's
 * default component is passed. The framework picks the concrete subclass that fills the fields and
 * applies the bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcRemovePhonebookItemBinding extends ViewDataBinding {

  public final CheckBox cbPhonebookTick;

  public final AppCompatImageView ivPhonebook;

  public final TextView tvPhonebookName;

  /**
   * Subclasses pass in views they have already found in the inflated layout; _localFieldCount is
   * the number of observed fields, and the implementation shown passes 0.
   */
  protected LcRemovePhonebookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPhonebookTick, AppCompatImageView ivPhonebook, TextView tvPhonebookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPhonebookTick = cbPhonebookTick;
    this.ivPhonebook = ivPhonebook;
    this.tvPhonebookName = tvPhonebookName;
  }

  @NonNull
  public static LcRemovePhonebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRemovePhonebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which implementation the framework builds; the type argument only
    // fixes the cast of the result.
    return ViewDataBinding.<LcRemovePhonebookItemBinding>inflateInternal(inflater, R.layout.lc_remove_phonebook_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcRemovePhonebookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRemovePhonebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that has no parent layout
    // params.
    return ViewDataBinding.<LcRemovePhonebookItemBinding>inflateInternal(inflater, R.layout.lc_remove_phonebook_item, null, false, component);
  }

  public static LcRemovePhonebookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcRemovePhonebookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated lc_remove_phonebook_item layout for the framework to
    // return a binding of this type.
    return (LcRemovePhonebookItemBinding)bind(component, view, R.layout.lc_remove_phonebook_item);
  }
}
