/*
 * Abstract binding for the layout_word_count layout. It holds the layout's edit field and counter
 * label, five nullable bindable values (single-line flag, title, count, total, hint) and static
 * factories that inflate the layout or bind an existing root. The setters are abstract, so every
 * value change goes through a concrete subclass that records it and later applies it to the views.
 * The getters return the stored field, so they show the last setter call even before the views are
 * refreshed.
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

public abstract class LayoutWordCountBinding extends ViewDataBinding {
  /**
   * Edit field that receives the title, hint, maximum length and single-line mode from the bound
   * values.
   */
  @NonNull
  public final EditText etTitle;

  /**
   * Label that shows the count and the total as one text.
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
   * The views arrive already located in the inflated layout. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected LayoutWordCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTitle, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.tvCount = tvCount;
  }

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setSingleLine(@Nullable Boolean SingleLine);

  public abstract void setTotal(@Nullable Integer Total);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setHint(@Nullable String Hint);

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

  /**
   * Uses the process-wide default binding component, so callers do not have to supply one.
   */
  @NonNull
  public static LayoutWordCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWordCountBinding)inflateInternal(inflater, R.layout.layout_word_count, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutWordCountBinding)inflateInternal(inflater, R.layout.layout_word_count, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view must be the root of layout_word_count, because
   * the cast assumes that layout's binding.
   */
  @NonNull
  public static LayoutWordCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWordCountBinding)bind(component, view, R.layout.layout_word_count);
  }
}
