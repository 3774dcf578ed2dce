/*
 * Abstract binding for layout_word_count_edit_text. It holds an edit field and a counter label,
 * six nullable bindable values (single line, title, count, total, hint and a LayoutType), and
 * static factories that inflate the layout or bind an existing root view. Values change only
 * through the abstract setters, which a concrete subclass must implement to update the views. The
 * getters return the last stored value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;

public abstract class LayoutWordCountEditTextBinding extends ViewDataBinding {
  /**
   * Edit field that the bound values are meant to drive.
   */
  @NonNull
  public final EditText etTitle;

  /**
   * Label meant for the count text.
   */
  @NonNull
  public final TextView tvCount;

  @Bindable
  protected Boolean mSingleLine;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mTotal;

  @Bindable
  protected String mHint;

  /**
   * Layout type. Its getter returns it as stored, with no default substituted for null.
   */
  @Bindable
  protected LayoutType mType;

  /**
   * The views are passed in already located in the inflated layout. _localFieldCount is the number
   * of observable fields the subclass watches.
   */
  protected LayoutWordCountEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTitle, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.tvCount = tvCount;
  }

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setSingleLine(@Nullable Boolean SingleLine);

  public abstract void setTotal(@Nullable Integer Total);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setHint(@Nullable String Hint);

  public abstract void setType(@Nullable LayoutType Type);

  @Nullable
  public Boolean getSingleLine() {
    return mSingleLine;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  @Nullable
  public String getHint() {
    return mHint;
  }

  @Nullable
  public LayoutType getType() {
    return mType;
  }

  /**
   * Uses the default binding component, and attachToRoot behaves as it does in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutWordCountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWordCountEditTextBinding)inflateInternal(inflater, R.layout.layout_word_count_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordCountEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is null and attachToRoot is false, the returned layout has no parent.
    return (LayoutWordCountEditTextBinding)inflateInternal(inflater, R.layout.layout_word_count_edit_text, null, false, component);
  }

  /**
   * The view must be the root of layout_word_count_edit_text, or the cast fails.
   */
  @NonNull
  public static LayoutWordCountEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutWordCountEditTextBinding)bind(component, view, R.layout.layout_word_count_edit_text);
  }
}
