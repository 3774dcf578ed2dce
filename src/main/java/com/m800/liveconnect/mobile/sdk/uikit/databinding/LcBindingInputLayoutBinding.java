/*
 * Declares the typed binding for the lc_binding_input_layout layout. It holds public final
 * references to the layout's views, assigned once by the constructor from views the subclass maps.
 * It also declares six bindable variables: three LiveData flags, the text and error message as
 * LiveData, and an Integer count. Their setters are abstract and must come from a concrete
 * binding, while the getters here read the protected fields. Static inflate and bind methods
 * create an instance either from a fresh inflation or from an existing view, using the default
 * component unless one is passed in.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcBindingInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEditLayout;

  @NonNull
  public final ConstraintLayout clPhoneVerified;

  @NonNull
  public final ConstraintLayout clSocialVerified;

  @NonNull
  public final EditText edText;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final AppCompatImageView ivDeleteIcon;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivOmniIcon;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rightSideLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOmniName;

  @NonNull
  public final TextView tvOmniTitle;

  @NonNull
  public final TextView tvPhoneCountryCode;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Bindable variables; each getter below returns its field as it stands, which is null until
   * something assigns it.
   */
  @Bindable
  protected MutableLiveData<String> mTextValue;

  @Bindable
  protected MutableLiveData<Boolean> mShowError;

  @Bindable
  protected MutableLiveData<Boolean> mItemVisible;

  @Bindable
  protected MutableLiveData<Boolean> mShowDelete;

  @Bindable
  protected MutableLiveData<String> mErrorMsg;

  /**
   * A plain Integer rather than LiveData, so changing it needs another call to its setter instead
   * of a posted value.
   */
  @Bindable
  protected Integer mMaxCount;

  /**
   * _localFieldCount is the number of observable slots the base ViewDataBinding reserves for the
   * subclass; each view argument is stored once, so the public view fields never change after
   * construction.
   */
  protected LcBindingInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEditLayout, ConstraintLayout clPhoneVerified,
      ConstraintLayout clSocialVerified, EditText edText, ConstraintLayout editLayout,
      AppCompatImageView ivDeleteIcon, AppCompatImageView ivErrorIcon,
      AppCompatImageView ivOmniIcon, AppCompatImageView ivVerified, ProgressBar progressbar,
      RelativeLayout rightSideLayout, TextView tvError, TextView tvHeader, TextView tvOmniName,
      TextView tvOmniTitle, TextView tvPhoneCountryCode, TextView tvPhoneNum, TextView tvPhoneTitle,
      TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEditLayout = clEditLayout;
    this.clPhoneVerified = clPhoneVerified;
    this.clSocialVerified = clSocialVerified;
    this.edText = edText;
    this.editLayout = editLayout;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivErrorIcon = ivErrorIcon;
    this.ivOmniIcon = ivOmniIcon;
    this.ivVerified = ivVerified;
    this.progressbar = progressbar;
    this.rightSideLayout = rightSideLayout;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvOmniName = tvOmniName;
    this.tvOmniTitle = tvOmniTitle;
    this.tvPhoneCountryCode = tvPhoneCountryCode;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTextCount = tvTextCount;
  }

  /**
   * Abstract: the concrete binding supplies the storage, observation and rebind behind each
   * setter.
   */
  public abstract void setTextValue(@Nullable MutableLiveData<String> textValue);

  @Nullable
  public MutableLiveData<String> getTextValue() {
    return mTextValue;
  }

  public abstract void setShowError(@Nullable MutableLiveData<Boolean> showError);

  @Nullable
  public MutableLiveData<Boolean> getShowError() {
    return mShowError;
  }

  public abstract void setItemVisible(@Nullable MutableLiveData<Boolean> itemVisible);

  @Nullable
  public MutableLiveData<Boolean> getItemVisible() {
    return mItemVisible;
  }

  public abstract void setShowDelete(@Nullable MutableLiveData<Boolean> showDelete);

  @Nullable
  public MutableLiveData<Boolean> getShowDelete() {
    return mShowDelete;
  }

  public abstract void setErrorMsg(@Nullable MutableLiveData<String> errorMsg);

  @Nullable
  public MutableLiveData<String> getErrorMsg() {
    return mErrorMsg;
  }

  public abstract void setMaxCount(@Nullable Integer maxCount);

  @Nullable
  public Integer getMaxCount() {
    return mMaxCount;
  }

  /**
   * Passes the default DataBindingComponent set through DataBindingUtil, which is null when none
   * has been set.
   */
  @NonNull
  public static LcBindingInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcBindingInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates lc_binding_input_layout and returns its binding; with attachToRoot
    // true the inflated layout is added to root.
    return ViewDataBinding.<LcBindingInputLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcBindingInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and no parent's layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcBindingInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcBindingInputLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_input_layout, null, false, component);
  }

  @NonNull
  public static LcBindingInputLayoutBinding bind(@NonNull View view) {
    // For a view that is already inflated; it also uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcBindingInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_binding_input_layout.
    return (LcBindingInputLayoutBinding)bind(component, view, R.layout.lc_binding_input_layout);
  }
}
