/*
 * Declares the single text preview view of its layout and the ways to obtain a binding for it. The
 * inflate overloads build the view tree from the layout id, and the bind overloads attach to a
 * view that already exists. Every short overload adds DataBindingUtil's default component and
 * forwards to its deprecated counterpart, which calls into ViewDataBinding. The constructor stores
 * the text view in a final field, so it cannot change after construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_text_preview; LcFragmentTextPreviewBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentTextPreviewBinding extends ViewDataBinding {
  /**
   * The preview text view. The subclass casts slot 1 of its mapped array to TextView and passes it
   * here.
   */
  @NonNull
  public final TextView tvPreview;

  protected LcFragmentTextPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static LcFragmentTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new root view; when attachToRoot is true, the inflated views are
    // also added into root.
    return ViewDataBinding.<LcFragmentTextPreviewBinding>inflateInternal(inflater, R.layout.lc_fragment_text_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentTextPreviewBinding>inflateInternal(inflater, R.layout.lc_fragment_text_preview, null, false, component);
  }

  @NonNull
  public static LcFragmentTextPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentTextPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcFragmentTextPreviewBinding) bind(component, view, R.layout.lc_fragment_text_preview);
  }
}
