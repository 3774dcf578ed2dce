/*
 * Exposes the public-space layout's CheckBox and offers static factories that build the binding.
 * The overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call inflateInternal with lc_fragment_space_public or the base bind
 * for an existing view. LcFragmentSpaceBindingImpl includes one of these, and it has the same
 * shape as the private-space binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.CheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_space_public; LcFragmentSpacePublicBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentSpacePublicBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; final, so it stays the same view.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Only a subclass can construct this binding; _localFieldCount goes straight to the base class.
   */
  protected LcFragmentSpacePublicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * Uses the default component; when attachToRoot is true, the new tree is added to root.
   */
  @NonNull
  public static LcFragmentSpacePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation by layout id and returns the binding typed to this class.
   */
  @Deprecated
  @NonNull
  public static LcFragmentSpacePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSpacePublicBinding>inflateInternal(inflater, R.layout.lc_fragment_space_public, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the returned root must be attached by the caller.
   */
  @NonNull
  public static LcFragmentSpacePublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSpacePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSpacePublicBinding>inflateInternal(inflater, R.layout.lc_fragment_space_public, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  @NonNull
  public static LcFragmentSpacePublicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSpacePublicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from lc_fragment_space_public.
    return (LcFragmentSpacePublicBinding) bind(component, view, R.layout.lc_fragment_space_public);
  }
}
