/*
 * Holds the typed references for the send-email header layout, which has From, To, Cc and Bcc
 * rows. It exposes each row's prefix label and divider, two group widgets, guidelines and a
 * show-more icon. It also holds four nested LayoutEmailChipsEditTextBinding objects for the
 * address inputs and a bindable isEngagement value. Static factories inflate
 * R.layout.layout_send_email_top_view or attach to an existing tree through ViewDataBinding, using
 * the default component unless one is passed. The object returned is the concrete subclass, which
 * fills these fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutSendEmailTopViewBinding extends ViewDataBinding {
  @NonNull
  public final Group bccGroup;

  @NonNull
  public final Group ccGroup;

  /**
   * The four address inputs are bindings in their own right, not views; reach their widgets
   * through these objects.
   */
  @NonNull
  public final LayoutEmailChipsEditTextBinding etBccInput;

  @NonNull
  public final LayoutEmailChipsEditTextBinding etCcInput;

  @NonNull
  public final LayoutEmailChipsEditTextBinding etFromInput;

  @NonNull
  public final LayoutEmailChipsEditTextBinding etToInput;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * The concrete binding tints this icon with CustomManager's icon colour, but only on API 21 and
   * above.
   */
  @NonNull
  public final AppCompatImageView ivShowMoreBtn;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvBccPrefix;

  @NonNull
  public final TextView tvCcPrefix;

  @NonNull
  public final TextView tvFromPrefix;

  @NonNull
  public final TextView tvToPrefix;

  /**
   * Backing value for the isEngagement variable. It stays null until setIsEngagement is called,
   * and only the subclass writes it.
   */
  @Bindable
  protected Boolean mIsEngagement;

  /**
   * Every reference, including the four nested bindings, is supplied by the subclass after it maps
   * the view tree.
   */
  protected LayoutSendEmailTopViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group bccGroup, Group ccGroup,
      LayoutEmailChipsEditTextBinding etBccInput, LayoutEmailChipsEditTextBinding etCcInput,
      LayoutEmailChipsEditTextBinding etFromInput, LayoutEmailChipsEditTextBinding etToInput,
      Guideline guidelineLeft, Guideline guidelineRight, AppCompatImageView ivShowMoreBtn,
      View line1, View line2, View line3, View line4, TextView tvBccPrefix, TextView tvCcPrefix,
      TextView tvFromPrefix, TextView tvToPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bccGroup = bccGroup;
    this.ccGroup = ccGroup;
    this.etBccInput = etBccInput;
    this.etCcInput = etCcInput;
    this.etFromInput = etFromInput;
    this.etToInput = etToInput;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivShowMoreBtn = ivShowMoreBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvBccPrefix = tvBccPrefix;
    this.tvCcPrefix = tvCcPrefix;
    this.tvFromPrefix = tvFromPrefix;
    this.tvToPrefix = tvToPrefix;
  }

  /**
   * The subclass decides what storing the value does; its setVariable sends BR.isEngagement here.
   */
  public abstract void setIsEngagement(@Nullable Boolean IsEngagement);

  @Nullable
  public Boolean getIsEngagement() {
    return mIsEngagement;
  }

  /**
   * With attachToRoot true, the new tree joins root; with it false, root only lends layout
   * parameters.
   */
  @NonNull
  public static LayoutSendEmailTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailTopViewBinding>inflateInternal(inflater, R.layout.layout_send_email_top_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes stay unapplied until the caller
   * adds it to a container.
   */
  @NonNull
  public static LayoutSendEmailTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailTopViewBinding>inflateInternal(inflater, R.layout.layout_send_email_top_view, null, false, component);
  }

  /**
   * The view must be the root of layout_send_email_top_view, because the result is cast to this
   * type.
   */
  public static LayoutSendEmailTopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendEmailTopViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSendEmailTopViewBinding)bind(component, view, R.layout.layout_send_email_top_view);
  }
}
