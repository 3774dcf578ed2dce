/*
 * Exposes the views of the chat_bubble_email layout as final public fields, so callers reach them
 * without looking them up. The protected constructor takes the views in a fixed order and stores
 * each one. The implementing subclass passes them from its mapped array, so the parameter order
 * here and the argument order there must stay in step. Static factories inflate chat_bubble_email
 * or bind to an existing view; the plain ones add DataBindingUtil's default component before
 * delegating to the deprecated overloads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

import jp.wasabeef.richeditor.RichEditor;

public abstract class ChatBubbleEmailBinding extends ViewDataBinding {
  /**
   * ConstraintLayout Group: setting its visibility applies to each view it references.
   */
  @NonNull
  public final Group attachmentGroup;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout emailDetail;

  @NonNull
  public final ConstraintLayout emailHeader;

  @NonNull
  public final Group expandGroup;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Typed as RichEditor, so callers reach its editor API without a cast.
   */
  @NonNull
  public final RichEditor htmlViewer;

  @NonNull
  public final View htmlViewerLayer;

  @NonNull
  public final AppCompatImageView ivAttachment;

  @NonNull
  public final AppCompatImageView ivAttachmentCount;

  @NonNull
  public final LiveConnectAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivReply;

  /**
   * Tinted with the secondary color on each rebind on API 21 and above.
   */
  @NonNull
  public final AppCompatImageView ivShowDetails;

  @NonNull
  public final AppCompatImageView ivUnreadDot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFileList;

  /**
   * Typed as a ConstraintLayout Barrier, which positions itself at the outer edge of the views it
   * references.
   */
  @NonNull
  public final Barrier titleGroup;

  @NonNull
  public final TextView tvAttachmentCount;

  @NonNull
  public final TextView tvBccContent;

  @NonNull
  public final TextView tvBccTitle;

  @NonNull
  public final TextView tvCcContent;

  @NonNull
  public final TextView tvCcTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Recolored on each rebind with CustomManager.getColorBody, while most of the title views take
   * getColorSubBlack.
   */
  @NonNull
  public final TextView tvDkimInfo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmptyHtmlContent;

  /**
   * On rebind both its text and its drawables take the alert color, the drawables through
   * BindingAdaptersKt.setDrawableTint.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchHighlight;

  @NonNull
  public final TextView tvShowDetails;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToContent;

  @NonNull
  public final TextView tvToTitle;

  /**
   * Plain View kept as a field; the implementation does not recolor it.
   */
  @NonNull
  public final View viewDetailLayer;

  /**
   * The argument order must match the order in which the subclass passes its bindings array
   * entries. A swap between two parameters of the same type, such as two of the many TextViews,
   * would compile yet wire the wrong view to a field.
   */
  protected ChatBubbleEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group attachmentGroup, ConstraintLayout clEmail, ConstraintLayout emailDetail,
      ConstraintLayout emailHeader, Group expandGroup, FrameLayout flProgress,
      RichEditor htmlViewer, View htmlViewerLayer, AppCompatImageView ivAttachment,
      AppCompatImageView ivAttachmentCount, LiveConnectAvatar ivAvatar, AppCompatImageView ivReply,
      AppCompatImageView ivShowDetails, AppCompatImageView ivUnreadDot, ProgressBar progressBar,
      RecyclerView rvFileList, Barrier titleGroup, TextView tvAttachmentCount, TextView tvBccContent,
      TextView tvBccTitle, TextView tvCcContent, TextView tvCcTitle, TextView tvDescription,
      TextView tvDkimInfo, TextView tvEmail, TextView tvEmptyHtmlContent, TextView tvError,
      TextView tvName, TextView tvSearchHighlight, TextView tvShowDetails, TextView tvSubject,
      TextView tvTime, TextView tvToContent, TextView tvToTitle, View viewDetailLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentGroup = attachmentGroup;
    this.clEmail = clEmail;
    this.emailDetail = emailDetail;
    this.emailHeader = emailHeader;
    this.expandGroup = expandGroup;
    this.flProgress = flProgress;
    this.htmlViewer = htmlViewer;
    this.htmlViewerLayer = htmlViewerLayer;
    this.ivAttachment = ivAttachment;
    this.ivAttachmentCount = ivAttachmentCount;
    this.ivAvatar = ivAvatar;
    this.ivReply = ivReply;
    this.ivShowDetails = ivShowDetails;
    this.ivUnreadDot = ivUnreadDot;
    this.progressBar = progressBar;
    this.rvFileList = rvFileList;
    this.titleGroup = titleGroup;
    this.tvAttachmentCount = tvAttachmentCount;
    this.tvBccContent = tvBccContent;
    this.tvBccTitle = tvBccTitle;
    this.tvCcContent = tvCcContent;
    this.tvCcTitle = tvCcTitle;
    this.tvDescription = tvDescription;
    this.tvDkimInfo = tvDkimInfo;
    this.tvEmail = tvEmail;
    this.tvEmptyHtmlContent = tvEmptyHtmlContent;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvSearchHighlight = tvSearchHighlight;
    this.tvShowDetails = tvShowDetails;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvToContent = tvToContent;
    this.tvToTitle = tvToTitle;
    this.viewDetailLayer = viewDetailLayer;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated bubble is added to root as well as
   * returned.
   */
  @NonNull
  public static ChatBubbleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_email, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleEmailBinding>inflateInternal(inflater, R.layout.chat_bubble_email, root, attachToRoot, component);
  }

  /**
   * No parent, so the bubble is returned detached.
   */
  @NonNull
  public static ChatBubbleEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.chat_bubble_email, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChatBubbleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatBubbleEmailBinding>inflateInternal(inflater, R.layout.chat_bubble_email, null, false, component);
  }

  /**
   * Wraps a view already inflated from chat_bubble_email instead of inflating again.
   */
  public static ChatBubbleEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatBubbleEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatBubbleEmailBinding)bind(component, view, R.layout.chat_bubble_email);
  }
}
