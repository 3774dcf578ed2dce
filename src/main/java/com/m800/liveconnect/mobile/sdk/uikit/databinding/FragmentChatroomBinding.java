/*
 * Declares the binding type for the chatroom fragment layout, exposing its views and nested panel
 * bindings as public final fields so that the fragment can reach them without looking them up by
 * id. The fields fall into three groups: plain views, custom views such as the input panel, unread
 * panel and view pager, and bindings of included layouts for the chat toolbar and the various chat
 * panels. A concrete subclass fills every field once, through the protected constructor. All the
 * static inflate and bind methods resolve to the fragment_chatroom layout. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.M800ViewPager;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.unreadpanel.ChatUnreadPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class FragmentChatroomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatroomParentLayout;

  @NonNull
  public final FrameLayout chatroomRootView;

  @NonNull
  public final AppCompatImageView ivInquiryArrow;

  @NonNull
  public final LiveConnectAvatar ivInquiryPin;

  @Nullable
  public final LcChatroomActionBarBinding layoutActionPanel;

  @Nullable
  public final LayoutAiSuggestLabelBinding layoutAiSuggestLabel;

  @Nullable
  public final LayoutChatConferenceCallPanelBinding layoutConferenceCallPanel;

  @Nullable
  public final LayoutInput360dialog24hLimitPanelBinding layoutConversationExpiredPanel;

  @Nullable
  public final LcChatroomInfoBarBinding layoutInfoPanel;

  @Nullable
  public final LayoutInquiryPanelBinding layoutInquiryPanel;

  @Nullable
  public final LayoutJoinPanelBinding layoutJoinPanel;

  @Nullable
  public final LayoutInputMonitorModePanelBinding layoutMonitorPanel;

  @Nullable
  public final LayoutReplyPanelBinding layoutReplyPanel;

  @Nullable
  public final LayoutChatThreadOriginalMessagePanelBinding layoutThreadOriginalMessagePanel;

  @NonNull
  public final LayoutUnreadIndicatorBinding layoutUnreadIndicator;

  @Nullable
  public final LayoutWhatsappEngagementPanelBinding layoutWhatsappEngagementPanel;

  @NonNull
  public final LinearLayout llInquiryPin;

  @NonNull
  public final RelativeLayout rlCannedMessagePanel;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final RelativeLayout rlMentionPanel;

  @NonNull
  public final RecyclerView rvCannedMessage;

  @NonNull
  public final RecyclerView rvFilePreview;

  @NonNull
  public final RecyclerView rvMention;

  /**
   * This is a chat-specific toolbar binding, a different type from the ToolbarBinding held by the
   * other fragment bindings.
   */
  @NonNull
  public final ToolbarChatBinding toolbar;

  @NonNull
  public final TextView tvDateIndicator;

  @NonNull
  public final TextView tvInquiryPin;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ChatInputPanelView viewInputPanel;

  @NonNull
  public final M800ViewPager viewPager;

  @NonNull
  public final ChatUnreadPanelView viewUnreadPanel;

  @Nullable
  public final android.widget.ProgressBar chatroomPb;

  /**
   * A ConstraintLayout Barrier positions other views against the edge of a group of views and
   * draws nothing itself.
   */
  @Nullable
  public final androidx.constraintlayout.widget.Barrier barrierPanel;

  @Nullable
  public final android.widget.LinearLayout transferContainer;

  @Nullable
  public final android.view.View transferDimToolbar;

  @Nullable
  public final android.view.View transferDimView;

  @Nullable
  public final android.widget.Space transferUnreadCountPlaceHolder;

  /**
   * Arguments are positional, and their order differs from the field order above. Several share a
   * type (three RelativeLayouts, three RecyclerViews, three plain Views, two LinearLayouts, two
   * TextViews), so swapping two of them still compiles but wires the wrong views.
   */
  protected FragmentChatroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrierPanel,
      ConstraintLayout chatroomParentLayout, ProgressBar chatroomPb, FrameLayout chatroomRootView,
      AppCompatImageView ivInquiryArrow, LiveConnectAvatar ivInquiryPin,
      LcChatroomActionBarBinding layoutActionPanel,
      LayoutAiSuggestLabelBinding layoutAiSuggestLabel,
      LayoutChatConferenceCallPanelBinding layoutConferenceCallPanel,
      LayoutInput360dialog24hLimitPanelBinding layoutConversationExpiredPanel,
      LcChatroomInfoBarBinding layoutInfoPanel, LayoutInquiryPanelBinding layoutInquiryPanel,
      LayoutJoinPanelBinding layoutJoinPanel, LayoutInputMonitorModePanelBinding layoutMonitorPanel,
      LayoutReplyPanelBinding layoutReplyPanel,
      LayoutChatThreadOriginalMessagePanelBinding layoutThreadOriginalMessagePanel,
      LayoutUnreadIndicatorBinding layoutUnreadIndicator,
      LayoutWhatsappEngagementPanelBinding layoutWhatsappEngagementPanel,
      LinearLayout llInquiryPin, RelativeLayout rlCannedMessagePanel, RelativeLayout rlIndicator,
      RelativeLayout rlMentionPanel, RecyclerView rvCannedMessage, RecyclerView rvFilePreview,
      RecyclerView rvMention, ToolbarChatBinding toolbar,
      LinearLayout transferContainer, View transferDimToolbar,
      View transferDimView, Space transferUnreadCountPlaceHolder, TextView tvDateIndicator,
      TextView tvInquiryPin, View vBottom, ChatInputPanelView viewInputPanel,
      M800ViewPager viewPager, ChatUnreadPanelView viewUnreadPanel) {
    // The observed-field count goes to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given, and the final fields are never reassigned afterwards.
    this.barrierPanel = barrierPanel;
    this.chatroomParentLayout = chatroomParentLayout;
    this.chatroomPb = chatroomPb;
    this.chatroomRootView = chatroomRootView;
    this.ivInquiryArrow = ivInquiryArrow;
    this.ivInquiryPin = ivInquiryPin;
    this.layoutActionPanel = layoutActionPanel;
    this.layoutAiSuggestLabel = layoutAiSuggestLabel;
    this.layoutConferenceCallPanel = layoutConferenceCallPanel;
    this.layoutConversationExpiredPanel = layoutConversationExpiredPanel;
    this.layoutInfoPanel = layoutInfoPanel;
    this.layoutInquiryPanel = layoutInquiryPanel;
    this.layoutJoinPanel = layoutJoinPanel;
    this.layoutMonitorPanel = layoutMonitorPanel;
    this.layoutReplyPanel = layoutReplyPanel;
    this.layoutThreadOriginalMessagePanel = layoutThreadOriginalMessagePanel;
    this.layoutUnreadIndicator = layoutUnreadIndicator;
    this.layoutWhatsappEngagementPanel = layoutWhatsappEngagementPanel;
    this.llInquiryPin = llInquiryPin;
    this.rlCannedMessagePanel = rlCannedMessagePanel;
    this.rlIndicator = rlIndicator;
    this.rlMentionPanel = rlMentionPanel;
    this.rvCannedMessage = rvCannedMessage;
    this.rvFilePreview = rvFilePreview;
    this.rvMention = rvMention;
    this.toolbar = toolbar;
    this.transferContainer = transferContainer;
    this.transferDimToolbar = transferDimToolbar;
    this.transferDimView = transferDimView;
    this.transferUnreadCountPlaceHolder = transferUnreadCountPlaceHolder;
    this.tvDateIndicator = tvDateIndicator;
    this.tvInquiryPin = tvInquiryPin;
    this.vBottom = vBottom;
    this.viewInputPanel = viewInputPanel;
    this.viewPager = viewPager;
    this.viewUnreadPanel = viewUnreadPanel;
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reads fragment_chatroom. With attachToRoot false, the returned root is not yet in root's
    // hierarchy.
    return ViewDataBinding.<FragmentChatroomBinding>inflateInternal(inflater, R.layout.fragment_chatroom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no parent at hand; the default component is filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached, with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentChatroomBinding>inflateInternal(inflater, R.layout.fragment_chatroom, null, false, component);
  }

  public static FragmentChatroomBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentChatroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_chatroom layout for the binding lookup and
    // the cast to succeed.
    return (FragmentChatroomBinding)bind(component, view, R.layout.fragment_chatroom);
  }
}
