/*
 * Abstract binding for the call action bottom sheet layout, exposing nine TextView fields named
 * after call actions. It declares no bindable variables. The static inflate and bind overloads
 * pass this layout's resource id to the data binding library, using the default binding component
 * unless a deprecated overload supplies one. The bottom drawer binding holds an instance of it as
 * an included layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutCallActionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddPeople;

  @NonNull
  public final TextView tvDenoise;

  @NonNull
  public final TextView tvKeypad;

  @NonNull
  public final TextView tvMuteAll;

  @NonNull
  public final TextView tvParticipant;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvShareScreen;

  @NonNull
  public final TextView tvSilenceRecord;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * The views arrive already located by the subclass; the constructor only stores them, in the
   * order given.
   */
  protected LayoutCallActionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAddPeople, TextView tvDenoise, TextView tvKeypad,
      TextView tvMuteAll, TextView tvParticipant, TextView tvRecord, TextView tvShareScreen,
      TextView tvSilenceRecord, TextView tvVideoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddPeople = tvAddPeople;
    this.tvDenoise = tvDenoise;
    this.tvKeypad = tvKeypad;
    this.tvMuteAll = tvMuteAll;
    this.tvParticipant = tvParticipant;
    this.tvRecord = tvRecord;
    this.tvShareScreen = tvShareScreen;
    this.tvSilenceRecord = tvSilenceRecord;
    this.tvVideoCall = tvVideoCall;
  }

  @NonNull
  public static LayoutCallActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated
    // sheet is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCallActionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_call_action_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given and attachToRoot is false.
    return ViewDataBinding.<LayoutCallActionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_call_action_bottom_sheet, null, false, component);
  }

  @NonNull
  public static LayoutCallActionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallActionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is the call action bottom sheet.
    return (LayoutCallActionBottomSheetBinding)bind(component, view, R.layout.layout_call_action_bottom_sheet);
  }
}
