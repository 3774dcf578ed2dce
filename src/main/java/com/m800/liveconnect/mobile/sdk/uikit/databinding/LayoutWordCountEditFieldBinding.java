/*
 * Abstract binding for layout_word_count_edit_field. It exposes a custom word-count edit view, a
 * description label and a required marker, plus seven nullable bindable values including a
 * LayoutType. The subclass implements the abstract setters and writes the values onto the views,
 * while the getters return each field as last set. The static factories inflate the layout or bind
 * an existing root view, with or without an explicit binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.WordCountEditText;

public abstract class LayoutWordCountEditFieldBinding extends ViewDataBinding {
  /**
   * Custom edit view. Content, count, total, hint and type are forwarded to its own setters
   * instead of being applied as plain TextView properties.
   */
  @NonNull
  public final WordCountEditText etContent;

  @NonNull
  public final TextView tvDescription;

  /**
   * Marker whose visibility follows the required flag.
   */
  @NonNull
  public final TextView tvRequired;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Boolean mIsRequired;

  @Bindable
  protected Integer mTotal;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mHint;

  @Bindable
  protected LayoutType mType;

  /**
   * The views arrive already located in the layout. _localFieldCount is how many observable fields
   * the subclass tracks.
   */
  protected LayoutWordCountEditFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordCountEditText etContent, TextView tvDescription,
      TextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvDescription = tvDescription;
    this.tvRequired = tvRequired;
  }

  public abstract void setDescription(@Nullable String Description);

  public abstract void setIsRequired(@Nullable Boolean IsRequired);

  public abstract void setTotal(@Nullable Integer Total);

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setContent(@Nullable String Content);

  public abstract void setHint(@Nullable String Hint);

  public abstract void setType(@Nullable LayoutType Type);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @Nullable
  public Boolean getIsRequired() {
    return mIsRequired;
  }

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @Nullable
  public String getContent() {
    return mContent;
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
   * Inflates with the default binding component, and attachToRoot behaves as it does in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutWordCountEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWordCountEditFieldBinding)inflateInternal(inflater, R.layout.layout_word_count_edit_field, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordCountEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is null and attachToRoot is false, the returned layout has no parent and
    // gets no parent layout params.
    return (LayoutWordCountEditFieldBinding)inflateInternal(inflater, R.layout.layout_word_count_edit_field, null, false, component);
  }

  /**
   * The view must be the root of layout_word_count_edit_field, or the cast does not hold.
   */
  @NonNull
  public static LayoutWordCountEditFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LayoutWordCountEditFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutWordCountEditFieldBinding)bind(component, view, R.layout.layout_word_count_edit_field);
  }
}
