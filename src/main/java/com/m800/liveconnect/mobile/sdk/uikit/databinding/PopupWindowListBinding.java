/*
 * Gives a typed handle on the popup list row layout, which is a single TextView, so both the root
 * and tvMenuItem refer to that one view. Inflation calls bind with the new view and no lookup by
 * ID takes place.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class PopupWindowListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMenuItem;

  private PopupWindowListBinding(@NonNull TextView rootView, @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowListBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and be stored, since casting null never
    // fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the menu item itself
    TextView tvMenuItem = (TextView) rootView;

    // Both arguments are the same view; a root that is not a TextView has already failed the cast
    // with ClassCastException.
    return new PopupWindowListBinding((TextView) rootView, tvMenuItem);
  }
}
