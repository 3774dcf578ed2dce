/*
 * Declares the typed view fields of the phone book item layout and the static entry points that
 * create a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id, and each bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). The six fields are final and
 * set once by the protected constructor, so a subclass must pass every view when it calls super.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_contact_filter_phone_book_item; LcContactFilterPhoneBookItemBindingImpl maps the views onto these fields.
 */
public abstract class LcContactFilterPhoneBookItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPhoneBook;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLatestUpdated;

  @NonNull
  public final LinearLayout llEditPhoneBook;

  @NonNull
  public final Button btnPhoneBookEdit;

  @NonNull
  public final Button btnPhoneBookDelete;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; LcContactFilterPhoneBookItemBindingImpl
   * passes 0 because the layout observes no fields.
   */
  protected LcContactFilterPhoneBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPhoneBook,
      TextView tvDeviceName,
      TextView tvLatestUpdated,
      LinearLayout llEditPhoneBook,
      Button btnPhoneBookEdit,
      Button btnPhoneBookDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhoneBook = llPhoneBook;
    this.tvDeviceName = tvDeviceName;
    this.tvLatestUpdated = tvLatestUpdated;
    this.llEditPhoneBook = llEditPhoneBook;
    this.btnPhoneBookEdit = btnPhoneBookEdit;
    this.btnPhoneBookDelete = btnPhoneBookDelete;
  }

  @NonNull
  public static LcContactFilterPhoneBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterPhoneBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcContactFilterPhoneBookItemBinding>inflateInternal(inflater, R.layout.lc_contact_filter_phone_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactFilterPhoneBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated detached, as in the overload below with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterPhoneBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcContactFilterPhoneBookItemBinding>inflateInternal(inflater, R.layout.lc_contact_filter_phone_book_item, null, false, component);
  }

  @NonNull
  public static LcContactFilterPhoneBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcContactFilterPhoneBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from lc_contact_filter_phone_book_item,
    // since bind picks the binding class by that layout id.
    return (LcContactFilterPhoneBookItemBinding) bind(component, view, R.layout.lc_contact_filter_phone_book_item);
  }
}
