/*
 * Typed handle for layout_mention_action. It holds the selection radio button and the container
 * frame, plus three bindable values (title, description, checked). Subclasses implement the
 * setters; the getters here return the stored fields. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_mention_action, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.FrameLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.layout_mention_action; LayoutMentionActionBindingImpl maps the views onto these fields.
 */
public abstract class LayoutMentionActionBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnSelect;

  @NonNull
  public final FrameLayout container;

  protected LayoutMentionActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnSelect,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.container = container;
  }

  /**
   * Stored by the subclass setter and returned by getTitle, so it stays null until setTitle or
   * setVariable supplies a value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  /**
   * Boxed, so null means no value has been set yet. getChecked returns null rather than false in
   * that case.
   */
  @Bindable
  protected Boolean mChecked;

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static LayoutMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMentionActionBinding>inflateInternal(inflater, R.layout.layout_mention_action, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMentionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root comes back unattached.
    return ViewDataBinding.<LayoutMentionActionBinding>inflateInternal(inflater, R.layout.layout_mention_action, null, false, component);
  }

  @NonNull
  public static LayoutMentionActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMentionActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from layout_mention_action and casts it to
    // this type.
    return (LayoutMentionActionBinding) bind(component, view, R.layout.layout_mention_action);
  }
}
