/*
 * Typed view holder for the call button control layout. Hold, mute, audio and more are check
 * boxes, and hangup and transfer are image buttons, each wrapped in its own LinearLayout pane,
 * with text labels for audio, hold and mute. The layout also carries one bindable variable, the
 * call view model. Its setter is abstract and must come from a concrete subclass, while the getter
 * reads the protected field. Static factories inflate lc_call_button_control or bind an existing
 * view; the short forms pass DataBindingUtil's default component to the deprecated overloads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class LcCallButtonControlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox lcBtnAudio;

  @NonNull
  public final LinearLayout lcBtnAudioPane;

  /**
   * An ImageButton rather than a CheckBox, so it has no checked state of its own, unlike hold,
   * mute, audio and more.
   */
  @NonNull
  public final ImageButton lcBtnHangup;

  @NonNull
  public final LinearLayout lcBtnHangupPane;

  @NonNull
  public final LinearLayout lcBtnHidePane;

  @NonNull
  public final CheckBox lcBtnHold;

  @NonNull
  public final LinearLayout lcBtnHoldPane;

  @NonNull
  public final CheckBox lcBtnMore;

  @NonNull
  public final LinearLayout lcBtnMorePane;

  @NonNull
  public final CheckBox lcBtnMute;

  @NonNull
  public final LinearLayout lcBtnMutePane;

  @NonNull
  public final ImageButton lcBtnTransfer;

  @NonNull
  public final LinearLayout lcBtnTransferPane;

  @NonNull
  public final TextView lcTvAudio;

  @NonNull
  public final TextView tvBtnHold;

  @NonNull
  public final TextView tvBtnMute;

  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * The sixteen views arrive in the same alphabetical order as the field declarations, and this
   * constructor only stores them.
   */
  protected LcCallButtonControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox lcBtnAudio, LinearLayout lcBtnAudioPane, ImageButton lcBtnHangup,
      LinearLayout lcBtnHangupPane, LinearLayout lcBtnHidePane, CheckBox lcBtnHold,
      LinearLayout lcBtnHoldPane, CheckBox lcBtnMore, LinearLayout lcBtnMorePane,
      CheckBox lcBtnMute, LinearLayout lcBtnMutePane, ImageButton lcBtnTransfer,
      LinearLayout lcBtnTransferPane, TextView lcTvAudio, TextView tvBtnHold, TextView tvBtnMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lcBtnAudio = lcBtnAudio;
    this.lcBtnAudioPane = lcBtnAudioPane;
    this.lcBtnHangup = lcBtnHangup;
    this.lcBtnHangupPane = lcBtnHangupPane;
    this.lcBtnHidePane = lcBtnHidePane;
    this.lcBtnHold = lcBtnHold;
    this.lcBtnHoldPane = lcBtnHoldPane;
    this.lcBtnMore = lcBtnMore;
    this.lcBtnMorePane = lcBtnMorePane;
    this.lcBtnMute = lcBtnMute;
    this.lcBtnMutePane = lcBtnMutePane;
    this.lcBtnTransfer = lcBtnTransfer;
    this.lcBtnTransferPane = lcBtnTransferPane;
    this.lcTvAudio = lcTvAudio;
    this.tvBtnHold = tvBtnHold;
    this.tvBtnMute = tvBtnMute;
  }

  /**
   * Abstract here, so each concrete binding of this layout decides how a new view model is stored
   * and applied. Null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  /**
   * Returns whatever was last stored in mViewModel, or null if nothing has been set.
   */
  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcCallButtonControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the three-argument inflate delegates to.
   */
  @NonNull
  @Deprecated
  public static LcCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LcCallButtonControlBinding>inflateInternal(inflater, R.layout.lc_call_button_control, parent, attachToParent, component);
  }

  /**
   * Same as the form above with no parent and no attachment; the one-argument inflate ends here.
   */
  @NonNull
  @Deprecated
  public static LcCallButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCallButtonControlBinding>inflateInternal(inflater, R.layout.lc_call_button_control, null, false, component);
  }

  /**
   * Binds a view already inflated from lc_call_button_control, using the default component.
   */
  public static LcCallButtonControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallButtonControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcCallButtonControlBinding)bind(component, view, R.layout.lc_call_button_control);
  }
}
