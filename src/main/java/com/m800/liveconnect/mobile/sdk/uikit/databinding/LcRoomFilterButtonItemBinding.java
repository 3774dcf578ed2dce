/*
 * Holds the single filter text view of the lc_room_filter_button_item layout and offers static
 * factories that inflate that layout or attach to a view already inflated from it. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind,
 * each with this layout id. Overloads without a component use DataBindingUtil's default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcRoomFilterButtonItemBinding extends ViewDataBinding {

  public final TextView btFilter;

  /**
   * Subclasses pass the view they found in the inflated layout; btFilter is a TextView, not a
   * Button.
   */
  protected LcRoomFilterButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFilter = btFilter;
  }

  @NonNull
  public static LcRoomFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRoomFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The framework picks the implementation from the layout id; the type argument only fixes the
    // cast.
    return ViewDataBinding.<LcRoomFilterButtonItemBinding>inflateInternal(inflater, R.layout.lc_room_filter_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcRoomFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRoomFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<LcRoomFilterButtonItemBinding>inflateInternal(inflater, R.layout.lc_room_filter_button_item, null, false, component);
  }

  public static LcRoomFilterButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcRoomFilterButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the framework to return this binding type.
    return (LcRoomFilterButtonItemBinding)bind(component, view, R.layout.lc_room_filter_button_item);
  }
}
