/*
 * inflate inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up five required children by id and throws if any is missing. The constructor only stores
 * what bind found. The root itself must be a LinearLayout, because bind casts it to one for
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * View binding only: typed references into lc_fragment_attachment_panel, the document, web link
 * and phone number entries of the attachment panel.
 */
public final class LcFragmentAttachmentPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDocument;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llWebLink;

  @NonNull
  public final TextView tvDocument;

  private LcFragmentAttachmentPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDocument, @NonNull LinearLayout llDocument,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llWebLink,
      @NonNull TextView tvDocument) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.llDocument = llDocument;
    this.llPhoneNumber = llPhoneNumber;
    this.llWebLink = llWebLink;
    this.tvDocument = tvDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcFragmentAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the layout is inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcFragmentAttachmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.lc_fragment_attachment_panel, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcFragmentAttachmentPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still names the
    // first missing view. The checks run in the order iv_document, ll_document, ll_phone_number,
    // ll_web_link, tv_document.
    missingId: {
      id = R.id.iv_document;
      AppCompatImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ll_document;
      LinearLayout llDocument = ViewBindings.findChildViewById(rootView, id);
      if (llDocument == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_web_link;
      LinearLayout llWebLink = ViewBindings.findChildViewById(rootView, id);
      if (llWebLink == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LcFragmentAttachmentPanelBinding((LinearLayout) rootView, ivDocument, llDocument,
          llPhoneNumber, llWebLink, tvDocument);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
