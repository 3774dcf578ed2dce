/*
 * Declares the typed binding for an edit text row with a right-side area that holds a progress
 * bar, an error icon, a count label, a domain label and a text button. Four nullable bindable
 * values (count, max length, a flag to enable the count, and a postfix) are stored by abstract
 * setters that a subclass implements. The getters return whatever was stored last. The static
 * inflate and bind methods all target lc_edit_text_check_layout.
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

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcEditTextCheckLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rightSideLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDomainName;

  @NonNull
  public final TextView tvTextBtn;

  /**
   * Boxed, so it may be null until setCount is called.
   */
  @Bindable
  protected Integer mCount;

  /**
   * Boxed, so it may be null until setMaxLength is called.
   */
  @Bindable
  protected Integer mMaxLength;

  /**
   * A Boolean object rather than a primitive, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mEnableCount;

  /**
   * Holds the postfix string last passed to setPostfix, or null.
   */
  @Bindable
  protected String mPostfix;

  /**
   * Every view argument is stored in a final field, so the view references stay fixed for the life
   * of the binding.
   */
  protected LcEditTextCheckLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout editLayout, EditText editText, AppCompatImageView ivErrorIcon,
      ProgressBar progressbar, RelativeLayout rightSideLayout, TextView tvCount,
      TextView tvDomainName, TextView tvTextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLayout = editLayout;
    this.editText = editText;
    this.ivErrorIcon = ivErrorIcon;
    this.progressbar = progressbar;
    this.rightSideLayout = rightSideLayout;
    this.tvCount = tvCount;
    this.tvDomainName = tvDomainName;
    this.tvTextBtn = tvTextBtn;
  }

  /**
   * Implementations store the value in mCount and schedule a rebind; this class itself applies
   * nothing to the views.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setMaxLength(@Nullable Integer maxLength);

  @Nullable
  public Integer getMaxLength() {
    return mMaxLength;
  }

  public abstract void setEnableCount(@Nullable Boolean enableCount);

  @Nullable
  public Boolean getEnableCount() {
    return mEnableCount;
  }

  public abstract void setPostfix(@Nullable String postfix);

  @Nullable
  public String getPostfix() {
    return mPostfix;
  }

  @NonNull
  public static LcEditTextCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcEditTextCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lc_edit_text_check_layout and, when attachToRoot is true, adds the new view to
    // root.
    return ViewDataBinding.<LcEditTextCheckLayoutBinding>inflateInternal(inflater, R.layout.lc_edit_text_check_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcEditTextCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcEditTextCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view.
    return ViewDataBinding.<LcEditTextCheckLayoutBinding>inflateInternal(inflater, R.layout.lc_edit_text_check_layout, null, false, component);
  }

  public static LcEditTextCheckLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcEditTextCheckLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lc_edit_text_check_layout.
    return (LcEditTextCheckLayoutBinding)bind(component, view, R.layout.lc_edit_text_check_layout);
  }
}
