/*
 * Holds typed references to the four views of the item_copilot layout: a source icon, a content
 * TextView, a source TextView and a divider View. Subclasses pass those views to the protected
 * constructor, which stores them in public final fields. The static inflate and bind overloads
 * load or wrap R.layout.item_copilot through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ItemCopilotBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSource;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View viewDivider;

  protected ItemCopilotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSource, TextView tvContent, TextView tvSource, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSource = ivSource;
    this.tvContent = tvContent;
    this.tvSource = tvSource;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true, the inflated row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCopilotBinding>inflateInternal(inflater, R.layout.item_copilot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCopilotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCopilotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the row comes back detached.
    return ViewDataBinding.<ItemCopilotBinding>inflateInternal(inflater, R.layout.item_copilot, null, false, component);
  }

  @NonNull
  public static ItemCopilotBinding bind(@NonNull View view) {
    // Binds an item_copilot view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCopilotBinding bind(@NonNull View view, @Nullable Object component) {
    // The looked-up binding is cast to this type for the item_copilot layout id.
    return (ItemCopilotBinding)bind(component, view, R.layout.item_copilot);
  }
}
