/*
 * Exposes the 22 views of lc_binding_edittext_layout as final fields, together with four @Bindable
 * MutableLiveData variables for text value, error, item visibility and delete visibility. The
 * getters read the protected fields directly. The setters are abstract, so a concrete subclass
 * decides how a new value is stored and rebound. The static inflate and bind factories fill in
 * DataBindingUtil's default component when none is given, then call ViewDataBinding with
 * R.layout.lc_binding_edittext_layout.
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

public abstract class LcBindingEdittextLayoutBinding extends ViewDataBinding {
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
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivDeleteIcon;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivOmniIcon;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final RelativeLayout llSelect;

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
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Each of these four variables is null until its setter is called, and the matching getter
   * returns null until then.
   */
  @Bindable
  protected MutableLiveData<String> mTextValue;

  @Bindable
  protected MutableLiveData<Boolean> mShowError;

  @Bindable
  protected MutableLiveData<Boolean> mItemVisible;

  @Bindable
  protected MutableLiveData<Boolean> mShowDelete;

  /**
   * The subclass passes _localFieldCount, which tells ViewDataBinding how many observed local
   * fields to track, followed by the views it found in the layout.
   */
  protected LcBindingEdittextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEditLayout, ConstraintLayout clPhoneVerified,
      ConstraintLayout clSocialVerified, EditText edText, ConstraintLayout editLayout,
      AppCompatImageView imageView, AppCompatImageView ivDeleteIcon, AppCompatImageView ivErrorIcon,
      AppCompatImageView ivOmniIcon, AppCompatImageView ivVerified, RelativeLayout llSelect,
      ProgressBar progressbar, RelativeLayout rightSideLayout, TextView tvError, TextView tvHeader,
      TextView tvOmniName, TextView tvOmniTitle, TextView tvPhoneCountryCode, TextView tvPhoneNum,
      TextView tvPhoneTitle, TextView tvSelectItem, TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEditLayout = clEditLayout;
    this.clPhoneVerified = clPhoneVerified;
    this.clSocialVerified = clSocialVerified;
    this.edText = edText;
    this.editLayout = editLayout;
    this.imageView = imageView;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivErrorIcon = ivErrorIcon;
    this.ivOmniIcon = ivOmniIcon;
    this.ivVerified = ivVerified;
    this.llSelect = llSelect;
    this.progressbar = progressbar;
    this.rightSideLayout = rightSideLayout;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvOmniName = tvOmniName;
    this.tvOmniTitle = tvOmniTitle;
    this.tvPhoneCountryCode = tvPhoneCountryCode;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSelectItem = tvSelectItem;
    this.tvTextCount = tvTextCount;
  }

  /**
   * LiveData values held by a data binding only reach the views once a lifecycle owner has been
   * set on the binding, so setting the variable alone does not start updates.
   */
  public abstract void setTextValue(@Nullable MutableLiveData<String> textValue);

  @Nullable
  public MutableLiveData<String> getTextValue() {
    // Returns the instance most recently passed to setTextValue, not a copy of its current String.
    return mTextValue;
  }

  /**
   * Like setTextValue, this takes the LiveData holder itself, so later postValue or setValue calls
   * on it can update the views without another setter call.
   */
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

  @NonNull
  public static LcBindingEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcBindingEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_binding_edittext_layout under the given root; when attachToRoot is true the new
    // hierarchy is added to that root.
    return ViewDataBinding.<LcBindingEdittextLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_edittext_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcBindingEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the parentless overload, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcBindingEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means no parent layout parameters are applied to the new root
    // view.
    return ViewDataBinding.<LcBindingEdittextLayoutBinding>inflateInternal(inflater, R.layout.lc_binding_edittext_layout, null, false, component);
  }

  public static LcBindingEdittextLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an lc_binding_edittext_layout hierarchy, because bind looks up
    // the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcBindingEdittextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the layout id given here must match the one
    // used by inflate.
    return (LcBindingEdittextLayoutBinding)bind(component, view, R.layout.lc_binding_edittext_layout);
  }
}
