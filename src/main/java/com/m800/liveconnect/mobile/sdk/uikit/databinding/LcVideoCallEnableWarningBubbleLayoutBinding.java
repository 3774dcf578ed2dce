/*
 * Binds the lc_video_call_enable_warning_bubble_layout layout, exposing its message TextView and
 * one bindable String property, name. The base class stores the value in mName and returns it from
 * getName, but setName is abstract, so the concrete subclass decides how a new name is stored and
 * pushed to the views. Instances come from the inflate overloads or from bind. Each hands the
 * layout id to a ViewDataBinding helper and casts the result back to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVideoCallEnableWarningBubbleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMessage;

  @Bindable
  protected String mName;

  protected LcVideoCallEnableWarningBubbleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMessage = textMessage;
  }

  /**
   * Implemented by the concrete subclass; callers set the name through it rather than writing
   * mName.
   */
  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    // Returns null until a name has been set.
    return mName;
  }

  @NonNull
  public static LcVideoCallEnableWarningBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attaching follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcVideoCallEnableWarningBubbleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LcVideoCallEnableWarningBubbleLayoutBinding>inflateInternal(inflater, R.layout.lc_video_call_enable_warning_bubble_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcVideoCallEnableWarningBubbleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcVideoCallEnableWarningBubbleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and left detached.
    return ViewDataBinding.<LcVideoCallEnableWarningBubbleLayoutBinding>inflateInternal(inflater, R.layout.lc_video_call_enable_warning_bubble_layout, null, false, component);
  }

  public static LcVideoCallEnableWarningBubbleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVideoCallEnableWarningBubbleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from this layout so that the id match picks the right binding class before
    // the cast.
    return (LcVideoCallEnableWarningBubbleLayoutBinding)bind(component, view, R.layout.lc_video_call_enable_warning_bubble_layout);
  }
}
