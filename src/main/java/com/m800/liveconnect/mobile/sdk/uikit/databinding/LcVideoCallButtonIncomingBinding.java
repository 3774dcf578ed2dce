/*
 * Declares the binding contract for the incoming-call button layout. It exposes hang-up, answer
 * and video-answer image buttons, their caption text views, two answer panels, and a view-model
 * slot. The static inflate and bind methods resolve R.layout.lc_video_call_button_incoming and
 * return an instance typed as this class. Callers pass a model through setViewModel, which
 * implementations store so that button presses can be routed to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

public abstract class LcVideoCallButtonIncomingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton lcBtnAnswer;

  @NonNull
  public final LinearLayout lcBtnAnswerPanel;

  @NonNull
  public final TextView lcBtnAnswerText;

  @NonNull
  public final ImageButton lcBtnHangup;

  @NonNull
  public final TextView lcBtnHangupText;

  @NonNull
  public final ImageButton lcBtnVideoAnswer;

  @NonNull
  public final LinearLayout lcBtnVideoAnswerPanel;

  @NonNull
  public final TextView lcBtnVideoAnswerText;

  /**
   * Readable through getViewModel; written only by the subclass's setViewModel and null until a
   * model is set.
   */
  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  protected LcVideoCallButtonIncomingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton lcBtnAnswer, LinearLayout lcBtnAnswerPanel,
      TextView lcBtnAnswerText, ImageButton lcBtnHangup, TextView lcBtnHangupText,
      ImageButton lcBtnVideoAnswer, LinearLayout lcBtnVideoAnswerPanel,
      TextView lcBtnVideoAnswerText) {
    // Only stores the view references handed in by the subclass, in the order it chooses; unlike
    // the control-bar binding, no contained binding is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.lcBtnAnswer = lcBtnAnswer;
    this.lcBtnAnswerPanel = lcBtnAnswerPanel;
    this.lcBtnAnswerText = lcBtnAnswerText;
    this.lcBtnHangup = lcBtnHangup;
    this.lcBtnHangupText = lcBtnHangupText;
    this.lcBtnVideoAnswer = lcBtnVideoAnswer;
    this.lcBtnVideoAnswerPanel = lcBtnVideoAnswerPanel;
    this.lcBtnVideoAnswerText = lcBtnVideoAnswerText;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null clears it, and
   * button presses are then ignored.
   */
  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcVideoCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcVideoCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVideoCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LcVideoCallButtonIncomingBinding>inflateInternal(inflater, R.layout.lc_video_call_button_incoming, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcVideoCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the root element's layout attributes unapplied until the view is
    // added to a container.
    return ViewDataBinding.<LcVideoCallButtonIncomingBinding>inflateInternal(inflater, R.layout.lc_video_call_button_incoming, null, false, component);
  }

  public static LcVideoCallButtonIncomingBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcVideoCallButtonIncomingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from lc_video_call_button_incoming for the cast to hold.
    return (LcVideoCallButtonIncomingBinding)bind(component, view, R.layout.lc_video_call_button_incoming);
  }
}
