/*
 * Declares typed view handles for the call control panel layout, plus static ways to obtain a
 * binding for it. The four inflate overloads build the view tree from
 * R.layout.layout_call_control_panel, and the two bind overloads attach to a tree that already
 * exists. The overloads that take no component pass DataBindingUtil's default one. The constructor
 * only stores the views it is handed, so the subclass that maps the layout decides which view
 * lands in which field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCamera;

  @NonNull
  public final CheckBox cbHold;

  @NonNull
  public final CheckBox cbMute;

  @NonNull
  public final CheckBox cbSpeaker;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageButton ibAddPeople;

  @NonNull
  public final ImageButton ibKeypad;

  @NonNull
  public final ImageButton ibTransfer;

  @NonNull
  public final AppCompatImageView ivAlertCamera;

  @NonNull
  public final AppCompatImageView ivEndCall;

  protected LayoutCallControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCamera, CheckBox cbHold, CheckBox cbMute, CheckBox cbSpeaker,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      ImageButton ibAddPeople, ImageButton ibKeypad, ImageButton ibTransfer,
      AppCompatImageView ivAlertCamera, AppCompatImageView ivEndCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCamera = cbCamera;
    this.cbHold = cbHold;
    this.cbMute = cbMute;
    this.cbSpeaker = cbSpeaker;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ibAddPeople = ibAddPeople;
    this.ibKeypad = ibKeypad;
    this.ibTransfer = ibTransfer;
    this.ivAlertCamera = ivAlertCamera;
    this.ivEndCall = ivEndCall;
  }

  @NonNull
  public static LayoutCallControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the given ViewGroup; with false, the
    // parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallControlPanelBinding>inflateInternal(inflater, R.layout.layout_call_control_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach build the tree detached, with no layout parameters taken
    // from any parent.
    return ViewDataBinding.<LayoutCallControlPanelBinding>inflateInternal(inflater, R.layout.layout_call_control_panel, null, false, component);
  }

  @NonNull
  public static LayoutCallControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class maps the view, which is what lets the cast to this
    // type hold.
    return (LayoutCallControlPanelBinding)bind(component, view, R.layout.layout_call_control_panel);
  }
}
