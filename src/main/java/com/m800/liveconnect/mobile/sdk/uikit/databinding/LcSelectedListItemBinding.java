/*
 * Gives typed access to the two views of a selected-list item, an avatar and a name label, which
 * the protected constructor stores for the life of the binding. The static factories are the entry
 * points. The plain inflate and bind forms fill in DataBindingUtil's default component and forward
 * to the deprecated forms. Those forms pass R.layout.lc_selected_list_item to ViewDataBinding to
 * build or find the instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_selected_list_item; LcSelectedListItemBindingImpl maps the views onto these fields.
 */
public abstract class LcSelectedListItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar lcAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * LcSelectedListItemBindingImpl passes slot 1 as lcAvatar and slot 2 as tvName, in this
   * parameter order.
   */
  protected LcSelectedListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveConnectAvatar lcAvatar,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lcAvatar = lcAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static LcSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. Passing true adds the item to
    // root at once.
    return ViewDataBinding.<LcSelectedListItemBinding>inflateInternal(inflater, R.layout.lc_selected_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSelectedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must add it to a container.
    return ViewDataBinding.<LcSelectedListItemBinding>inflateInternal(inflater, R.layout.lc_selected_list_item, null, false, component);
  }

  @NonNull
  public static LcSelectedListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSelectedListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding choosing the implementation from this layout id.
    return (LcSelectedListItemBinding) bind(component, view, R.layout.lc_selected_list_item);
  }
}
