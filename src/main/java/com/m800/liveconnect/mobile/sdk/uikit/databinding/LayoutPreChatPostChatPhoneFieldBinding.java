/*
 * Holds direct references to the views of layout_pre_chat_post_chat_phone_field, found by id
 * without any variables or rebinding. inflate builds the view tree and bind looks up five required
 * children, then builds the holder. If any child is absent, bind throws with that child's resource
 * name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout;

public final class LayoutPreChatPostChatPhoneFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreChatPostChatEditTextLayout etNumber;

  @NonNull
  public final AppCompatImageView ivCountryDropdown;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPhoneTitle;

  private LayoutPreChatPostChatPhoneFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreChatPostChatEditTextLayout etNumber,
      @NonNull AppCompatImageView ivCountryDropdown, @NonNull LinearLayout layoutCountry,
      @NonNull TextView tvCountryCode, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.ivCountryDropdown = ivCountryDropdown;
    this.layoutCountry = layoutCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreChatPostChatPhoneFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreChatPostChatPhoneFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned root is the layout's own view, while the
    // parent still supplies its layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pre_chat_post_chat_phone_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreChatPostChatPhoneFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so breaking out of the block leaves id naming the
    // first child not found. Lookups run in a fixed order and stop at the first gap.
    missingId: {
      id = R.id.et_number;
      PreChatPostChatEditTextLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_country_dropdown;
      AppCompatImageView ivCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryDropdown == null) {
        break missingId;
      }

      id = R.id.layout_country;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root view of another type throws
      // ClassCastException.
      return new LayoutPreChatPostChatPhoneFieldBinding((ConstraintLayout) rootView, etNumber,
          ivCountryDropdown, layoutCountry, tvCountryCode, tvPhoneTitle);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
