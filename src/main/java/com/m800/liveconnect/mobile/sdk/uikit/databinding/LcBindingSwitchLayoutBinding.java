/*
 * Declares the switch row binding: it exposes the Switch and two TextViews as public final fields,
 * holds the bindable isSwitchOn LiveData, and offers static factories that either inflate
 * lc_binding_switch_layout or attach to a view already inflated from it. A subclass must supply
 * setIsSwitchOn; the factories return an instance of that subclass created by the data binding
 * library.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcBindingSwitchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchWidget;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Protected so the subclass setter can write it; getIsSwitchOn returns null until a value has
   * been set.
   */
  @Bindable
  protected MutableLiveData<Boolean> mIsSwitchOn;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected LcBindingSwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchWidget, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchWidget = switchWidget;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  public abstract void setIsSwitchOn(@Nullable MutableLiveData<Boolean> isSwitchOn);

  @Nullable
  public MutableLiveData<Boolean> getIsSwitchOn() {
    return mIsSwitchOn;
  }

  /**
   * Uses the default binding component; the parent and attachToRoot work as they do for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LcBindingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcBindingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcBindingSwitchLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_switch_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static LcBindingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcBindingSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcBindingSwitchLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_switch_layout, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the cast to this type fails for a binding of
   * another layout.
   */
  public static LcBindingSwitchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcBindingSwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcBindingSwitchLayoutBinding)bind(component, view, R.layout.lc_binding_switch_layout);
  }
}
