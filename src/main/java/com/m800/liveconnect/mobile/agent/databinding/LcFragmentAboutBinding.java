/*
 * Abstract data-binding base for lc_fragment_about. It exposes an action bar container, five
 * ConstraintLayout rows, a title text view and one bindable String, the version. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.lc_fragment_about, and the bind
 * overloads in the inherited bind with the same id. Both default to
 * DataBindingUtil.getDefaultComponent() when no component is given. setVersion is abstract, so how
 * the version reaches a view is left to a subclass.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LcFragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarContainer;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout versionLayout;

  /**
   * Backing field for getVersion; it stays null until setVersion stores a value.
   */
  @Bindable
  protected String mVersion;

  /**
   * The argument order must match the subclass call: container, then feedback, help, privacy,
   * terms, title and version.
   */
  protected LcFragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarContainer, ConstraintLayout feedbackLayout,
      ConstraintLayout helpLayout, ConstraintLayout privacyLayout, ConstraintLayout termsLayout,
      TextView tvTitle, ConstraintLayout versionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.feedbackLayout = feedbackLayout;
    this.helpLayout = helpLayout;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
    this.tvTitle = tvTitle;
    this.versionLayout = versionLayout;
  }

  public abstract void setVersion(@Nullable String Version);

  @Nullable
  public String getVersion() {
    // Returns the stored field as is; it does not read back any view.
    return mVersion;
  }

  @NonNull
  public static LcFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_fragment_about, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call types the result of inflateInternal as LcFragmentAboutBinding for this
    // layout id.
    return ViewDataBinding.<LcFragmentAboutBinding>inflateInternal(inflater, R.layout.lc_fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_fragment_about, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentAboutBinding>inflateInternal(inflater, R.layout.lc_fragment_about, null, false, component);
  }

  public static LcFragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcFragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from lc_fragment_about.
    return (LcFragmentAboutBinding)bind(component, view, R.layout.lc_fragment_about);
  }
}
