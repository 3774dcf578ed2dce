/*
 * Abstract data-binding base for lc_edit_profile_item, holding a description text view and a title
 * text view and no bindable variables. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.lc_edit_profile_item, and the bind overloads to
 * the inherited bind with the same id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LcEditProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order is description then title, and the subclass call must match it.
   */
  protected LcEditProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcEditProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_edit_profile_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcEditProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcEditProfileItemBinding>inflateInternal(inflater, R.layout.lc_edit_profile_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcEditProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_edit_profile_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcEditProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the item comes back detached, with no parent layout parameters.
    return ViewDataBinding.<LcEditProfileItemBinding>inflateInternal(inflater, R.layout.lc_edit_profile_item, null, false, component);
  }

  public static LcEditProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcEditProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from lc_edit_profile_item.
    return (LcEditProfileItemBinding)bind(component, view, R.layout.lc_edit_profile_item);
  }
}
