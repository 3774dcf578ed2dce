/*
 * Declares the abstract binding for the lc_call_multiple_info layout. It exposes two matching sets
 * of views, with suffixes 1 and 2 (avatar frame, avatar, info box, signal, status, type icon,
 * title, highlight, end dim and panel), plus one unsuffixed end dim. It stores seven bindable
 * variables: two call infos, a view model, and four string LiveData holders for signals and
 * statuses. Their setters are abstract, so a concrete subclass decides how values reach the views,
 * while the getters here return the stored fields. Static inflate and bind methods create or
 * attach the binding through ViewDataBinding, using the default binding component unless one is
 * given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcCallMultipleInfoBinding extends ViewDataBinding {

  @Bindable
  protected LiveConnectCallInfo mCallInfo1;

  @Bindable
  protected LiveConnectCallInfo mCallInfo2;

  @Bindable
  protected LiveConnectCallViewModel mViewModel;

  /**
   * The LiveData holder itself is stored, not its current string, and the getter returns that same
   * holder.
   */
  @Bindable
  protected MutableLiveData<String> mCallSignal1;

  @Bindable
  protected MutableLiveData<String> mCallSignal2;

  @Bindable
  protected MutableLiveData<String> mStatus1;

  @Bindable
  protected MutableLiveData<String> mStatus2;

  /**
   * Every view field is final and assigned once in the constructor from the arguments the subclass
   * extracts.
   */
  @NonNull
  public final FrameLayout lcCallAvatar1;

  @NonNull
  public final FrameLayout lcCallAvatar2;

  /**
   * A single end-dim view without a suffix, separate from lcCallEndDim1 and lcCallEndDim2.
   */
  @NonNull
  public final View lcCallEndDim;

  @NonNull
  public final View lcCallEndDim1;

  @NonNull
  public final View lcCallEndDim2;

  @NonNull
  public final View lcCallHighlight1;

  @NonNull
  public final View lcCallHighlight2;

  @NonNull
  public final RelativeLayout lcCallInfo1;

  @NonNull
  public final RelativeLayout lcCallInfo2;

  @NonNull
  public final TextView lcCallSignal1;

  @NonNull
  public final TextView lcCallSignal2;

  @NonNull
  public final TextView lcCallStatus1;

  @NonNull
  public final TextView lcCallStatus2;

  @NonNull
  public final ImageView lcCallType1;

  @NonNull
  public final ImageView lcCallType2;

  @NonNull
  public final LiveConnectAvatar lcMultipleAvatar1;

  @NonNull
  public final LiveConnectAvatar lcMultipleAvatar2;

  @NonNull
  public final TextView lcMultipleInfoTitle1;

  @NonNull
  public final TextView lcMultipleInfoTitle2;

  @NonNull
  public final ConstraintLayout lcPanel1;

  @NonNull
  public final ConstraintLayout lcPanel2;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the view arguments must come in exactly this order, since each is stored by position.
   */
  protected LcCallMultipleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout lcCallAvatar1, FrameLayout lcCallAvatar2, View lcCallEndDim, View lcCallEndDim1,
      View lcCallEndDim2, View lcCallHighlight1, View lcCallHighlight2, RelativeLayout lcCallInfo1,
      RelativeLayout lcCallInfo2, TextView lcCallSignal1, TextView lcCallSignal2,
      TextView lcCallStatus1, TextView lcCallStatus2, ImageView lcCallType1,
      ImageView lcCallType2, LiveConnectAvatar lcMultipleAvatar1, LiveConnectAvatar lcMultipleAvatar2,
      TextView lcMultipleInfoTitle1, TextView lcMultipleInfoTitle2, ConstraintLayout lcPanel1,
      ConstraintLayout lcPanel2) {
    // The base constructor runs first, and only then are the view fields filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.lcCallAvatar1 = lcCallAvatar1;
    this.lcCallAvatar2 = lcCallAvatar2;
    this.lcCallEndDim = lcCallEndDim;
    this.lcCallEndDim1 = lcCallEndDim1;
    this.lcCallEndDim2 = lcCallEndDim2;
    this.lcCallHighlight1 = lcCallHighlight1;
    this.lcCallHighlight2 = lcCallHighlight2;
    this.lcCallInfo1 = lcCallInfo1;
    this.lcCallInfo2 = lcCallInfo2;
    this.lcCallSignal1 = lcCallSignal1;
    this.lcCallSignal2 = lcCallSignal2;
    this.lcCallStatus1 = lcCallStatus1;
    this.lcCallStatus2 = lcCallStatus2;
    this.lcCallType1 = lcCallType1;
    this.lcCallType2 = lcCallType2;
    this.lcMultipleAvatar1 = lcMultipleAvatar1;
    this.lcMultipleAvatar2 = lcMultipleAvatar2;
    this.lcMultipleInfoTitle1 = lcMultipleInfoTitle1;
    this.lcMultipleInfoTitle2 = lcMultipleInfoTitle2;
    this.lcPanel1 = lcPanel1;
    this.lcPanel2 = lcPanel2;
  }

  /**
   * The setters are abstract, so storing the value in the protected field and requesting a rebind
   * is left to the subclass.
   */
  public abstract void setCallInfo1(@Nullable LiveConnectCallInfo callInfo1);

  @Nullable
  public LiveConnectCallInfo getCallInfo1() {
    return mCallInfo1;
  }

  public abstract void setCallInfo2(@Nullable LiveConnectCallInfo callInfo2);

  @Nullable
  public LiveConnectCallInfo getCallInfo2() {
    return mCallInfo2;
  }

  public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

  @Nullable
  public LiveConnectCallViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCallSignal1(@Nullable MutableLiveData<String> callSignal1);

  @Nullable
  public MutableLiveData<String> getCallSignal1() {
    return mCallSignal1;
  }

  public abstract void setCallSignal2(@Nullable MutableLiveData<String> callSignal2);

  @Nullable
  public MutableLiveData<String> getCallSignal2() {
    return mCallSignal2;
  }

  public abstract void setStatus1(@Nullable MutableLiveData<String> status1);

  @Nullable
  public MutableLiveData<String> getStatus1() {
    return mStatus1;
  }

  public abstract void setStatus2(@Nullable MutableLiveData<String> status2);

  @Nullable
  public MutableLiveData<String> getStatus2() {
    return mStatus2;
  }

  @NonNull
  public static LcCallMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LcCallMultipleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads still end up here, so this is the one place where the layout id
    // is tied to inflation.
    return ViewDataBinding.<LcCallMultipleInfoBinding>inflateInternal(inflater, R.layout.lc_call_multiple_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LcCallMultipleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root view is not added to any view group.
    return ViewDataBinding.<LcCallMultipleInfoBinding>inflateInternal(inflater, R.layout.lc_call_multiple_info, null, false, component);
  }

  /**
   * Binds an existing view with the default component instead of inflating a new one.
   */
  public static LcCallMultipleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallMultipleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of lc_call_multiple_info, and the result is cast to this
    // abstract type.
    return (LcCallMultipleInfoBinding)bind(component, view, R.layout.lc_call_multiple_info);
  }
}
