package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

/**
 * Typed holder for R.layout.lc_space_delete, which exposes only the M800Button.
 */
public abstract class LcSpaceDeleteBinding extends ViewDataBinding {
  @NonNull
  public final M800Button tvSpaceDelete;

  /**
   * tvSpaceDelete is an M800Button even though its name suggests a TextView.
   */
  protected LcSpaceDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button tvSpaceDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpaceDelete = tvSpaceDelete;
  }

  @NonNull
  public static LcSpaceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_space_delete, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcSpaceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null.
    return ViewDataBinding.<LcSpaceDeleteBinding>inflateInternal(inflater, R.layout.lc_space_delete, root, attachToRoot, component);
  }

  @NonNull
  public static LcSpaceDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_space_delete, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcSpaceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSpaceDeleteBinding>inflateInternal(inflater, R.layout.lc_space_delete, null, false, component);
  }

  public static LcSpaceDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcSpaceDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast fails.
    return (LcSpaceDeleteBinding)bind(component, view, R.layout.lc_space_delete);
  }
}
