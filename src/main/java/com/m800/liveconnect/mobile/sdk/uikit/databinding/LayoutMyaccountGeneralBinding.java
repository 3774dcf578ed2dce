/*
 * Typed handle for layout_myaccount_general. It keeps the divider, arrow icon, lock icon and title
 * text view passed to its constructor, and four bindable values for content, a resource id, title
 * and whether to hide the divider. Subclasses implement the setters; the getters here only return
 * the stored fields, which are null until set. Static inflate and bind methods resolve
 * R.layout.layout_myaccount_general through ViewDataBinding, and the overloads lacking a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_myaccount_general; LayoutMyaccountGeneralBindingImpl maps the views onto these fields.
 */
public abstract class LayoutMyaccountGeneralBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivArrow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLock;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected String mContent;

  /**
   * Boxed Integer, so null stands for no value. Code reading getResId must handle null before
   * unboxing.
   */
  @Bindable
  protected Integer mResId;

  @Bindable
  protected String mTitle;

  /**
   * Also boxed. getHideDivider returns null, not false, before any value is set, so unboxing it
   * directly would throw NullPointerException.
   */
  @Bindable
  protected Boolean mHideDivider;

  /**
   * The subclass locates the views and passes them in; this constructor only stores them. The
   * final fields keep them fixed for the binding's life.
   */
  protected LayoutMyaccountGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider,
      androidx.appcompat.widget.AppCompatImageView ivArrow,
      androidx.appcompat.widget.AppCompatImageView ivLock,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivLock = ivLock;
    this.tvTitle = tvTitle;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setResId(@Nullable Integer resId);

  @Nullable
  public Integer getResId() {
    return mResId;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHideDivider(@Nullable Boolean hideDivider);

  @Nullable
  public Boolean getHideDivider() {
    return mHideDivider;
  }

  @NonNull
  public static LayoutMyaccountGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyaccountGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant below, which passes a null root
    // and false for attachToRoot.
    return ViewDataBinding.<LayoutMyaccountGeneralBinding>inflateInternal(inflater, R.layout.layout_myaccount_general, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyaccountGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyaccountGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMyaccountGeneralBinding>inflateInternal(inflater, R.layout.layout_myaccount_general, null, false, component);
  }

  @NonNull
  public static LayoutMyaccountGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyaccountGeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view of this layout and casts it to this type.
    return (LayoutMyaccountGeneralBinding) bind(component, view, R.layout.layout_myaccount_general);
  }
}
