/*
 * Declares typed handles for the incoming call panel, covering its three call buttons, the
 * containers around two of them and the root panel. It also holds a bindable AudioCallViewModel
 * that the subclass stores and reads when a button is tapped. The static inflate and bind
 * overloads build or attach a binding for R.layout.layout_call_incoming_panel; the forms without a
 * component pass DataBindingUtil's default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel;

public abstract class LayoutCallIncomingPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton lcBtnAnswer;

  @NonNull
  public final LinearLayout lcBtnAnswerPanel;

  @NonNull
  public final ImageButton lcBtnHangup;

  @NonNull
  public final ImageButton lcBtnVideoAnswer;

  @NonNull
  public final LinearLayout lcBtnVideoAnswerPanel;

  @NonNull
  public final LinearLayout llCallIncomingPanel;

  @Bindable
  protected AudioCallViewModel mViewModel;

  /**
   * Only stores the given views; the subclass casts them from its mapped slots before calling
   * this.
   */
  protected LayoutCallIncomingPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton lcBtnAnswer, LinearLayout lcBtnAnswerPanel,
      ImageButton lcBtnHangup, ImageButton lcBtnVideoAnswer, LinearLayout lcBtnVideoAnswerPanel,
      LinearLayout llCallIncomingPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lcBtnAnswer = lcBtnAnswer;
    this.lcBtnAnswerPanel = lcBtnAnswerPanel;
    this.lcBtnHangup = lcBtnHangup;
    this.lcBtnVideoAnswer = lcBtnVideoAnswer;
    this.lcBtnVideoAnswerPanel = lcBtnVideoAnswerPanel;
    this.llCallIncomingPanel = llCallIncomingPanel;
  }

  /**
   * Abstract so the subclass can mark the change and request a rebind after storing the value.
   */
  public abstract void setViewModel(@Nullable AudioCallViewModel viewModel);

  @Nullable
  public AudioCallViewModel getViewModel() {
    // Returns the last value set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static LayoutCallIncomingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and inflates with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallIncomingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallIncomingPanelBinding>inflateInternal(inflater, R.layout.layout_call_incoming_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallIncomingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallIncomingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach leave the panel detached from any ViewGroup.
    return ViewDataBinding.<LayoutCallIncomingPanelBinding>inflateInternal(inflater, R.layout.layout_call_incoming_panel, null, false, component);
  }

  @NonNull
  public static LayoutCallIncomingPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallIncomingPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the mapping class, which is what makes this cast valid.
    return (LayoutCallIncomingPanelBinding)bind(component, view, R.layout.layout_call_incoming_panel);
  }
}
