/*
 * Provides typed view references and inflate/bind factories for the lc_contact_suggestion layout.
 * The layout is a card with cardMain as its root, holding a title, a message, a link button and a
 * cancel icon. Every factory ends in ViewDataBinding with R.layout.lc_contact_suggestion, filling
 * in DataBindingUtil's default component when none is given. LcContactSuggestionBindingImpl passes
 * the resolved views to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

/**
 * This additional class gives you access to all binding properties and also gives you a constructor with all default properties.
 */
public abstract class LcContactSuggestionBinding extends ViewDataBinding {
  /**
   * btnLink has the M800Button type rather than a platform button. The subclass colors it through
   * M800ButtonKt.setButtonColor.
   */
  @NonNull
  public final M800Button btnLink;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views. The subclass passes 0 for _localFieldCount because it observes nothing.
   */
  protected LcContactSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button btnLink, CardView cardMain, AppCompatImageView ivCancel, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLink = btnLink;
    this.cardMain = cardMain;
    this.ivCancel = ivCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LcContactSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with an optional parent and attaches the view only when attachToRoot is true.
    return ViewDataBinding.<LcContactSuggestionBinding>inflateInternal(inflater, R.layout.lc_contact_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static LcContactSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that ends with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcContactSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation here always uses a null root and never attaches.
    return ViewDataBinding.<LcContactSuggestionBinding>inflateInternal(inflater, R.layout.lc_contact_suggestion, null, false, component);
  }

  public static LcContactSuggestionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from lc_contact_suggestion, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcContactSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (LcContactSuggestionBinding)bind(component, view, R.layout.lc_contact_suggestion);
  }
}
