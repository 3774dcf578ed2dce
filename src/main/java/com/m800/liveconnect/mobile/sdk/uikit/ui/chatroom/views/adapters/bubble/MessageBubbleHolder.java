package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getLogger;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getRawPhoneNumber;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.isPhoneNumberLink;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.isWeblink;

import android.graphics.Paint;
import android.text.util.Linkify;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.BetterLinkMovementMethod;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.messagedetail.MessageDetailPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnButtonClickListener;
import com.m800.liveconnect.mobile.sdk.uikit.utils.TranslationButtonState;
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType;
import com.m800.sdk.core.internal.contact.M800ContactPresence;
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomCursor;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.core.visitor.LiveConnectVisitor;
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile;
import com.m800.sdk.message.LiveConnectMessageManager;

import java.util.Map;
import java.util.Objects;

public abstract class MessageBubbleHolder<MESSAGE extends ChatMessage> extends RecyclerView.ViewHolder {
  private static final String TAG = "MessageBubbleHolder";

  public interface OnMessageBubbleClickListener {
    void onMentionClick(MentionInfo mentionInfo);

    void onReplyPreviewClick(LiveConnectRoom room, ChatMessage chatMessage);

    void onViewThreadClick(ChatMessage chatMessage);

    void onErrorButtonClick(ChatMessage chatMessage);

    void onTranslateButtonClick(ChatMessage chatMessage);
  }

  protected OnMessageBubbleClickListener mOnMessageBubbleClickListener;
  private ChatRoomPresentationModel mChatRoomPresentationModel;
  private MESSAGE mChatMessage;
  private LiveConnectAvatar mProfileFrameLayout;
  private final TextView mProfileNameTextView;
  private ImageView mAvailabilityImageView;
  private final TextView mForwardTextView;
  private final PreviewMessageView mReplyPreviewMessageView;
  private final View mContentSeparatorView;
  private final ConstraintLayout mViewThreadConstraintLayout;
  private final CheckBox mMessageSelectionView;
  private final View mMessageStatusView;
  private final TextView mMessageTimeTextView;
  private final TextView mPrivateMessageInfo;
  private final ImageView mMessageStatusImageView;
  private final ImageView mMessagePinImageView;
  private final ImageView mErrorImageView;
  private final LiveConnectAvatar mOmniTypeImageView;
  private final TextView mInboundTranslationSwitch;
  private final TextView mOutboundTranslationSwitch;
  private final ConstraintLayout mDetailConstraintLayout;
  private LiveConnectMessageManager mMessageManager;
  private LiveConnectChatRoomPageArgs mArgs;
  private String mCurrentUserEid;
  private Map<String, ParticipantData> mParticipantDataMap;
  private String mOpponentDisplayName;
  private String mOpponentEid;
  private String mEid;
  private LiveConnectRoom mRoom;

  public Boolean isMessageSelectMode() {
    return mChatRoomPresentationModel.getChatMessagePresentationModel().isMessageSelectMode();
  }

  public void setMessageManager(LiveConnectMessageManager mMessageManager) {
    this.mMessageManager = mMessageManager;
  }

  public LiveConnectAvatar getProfileFrameLayout() {
    return mProfileFrameLayout;
  }

  public TextView getProfileNameTextView() {
    return mProfileNameTextView;
  }

  public ConstraintLayout getDetailConstraintLayout() {
    return mDetailConstraintLayout;
  }

  public MessageBubbleHolder(View itemView) {
    super(itemView);
    mProfileFrameLayout = itemView.findViewById(R.id.v_profile);
    mProfileNameTextView = itemView.findViewById(R.id.tv_profile_name);
    mAvailabilityImageView = itemView.findViewById(R.id.iv_availability);
    mForwardTextView = itemView.findViewById(R.id.tv_forward_owner);
    mReplyPreviewMessageView = itemView.findViewById(R.id.fl_reply_preview);
    mContentSeparatorView = itemView.findViewById(R.id.v_content_separator);
    mViewThreadConstraintLayout = itemView.findViewById(R.id.cl_view_thread);
    mMessageSelectionView = itemView.findViewById(R.id.cb_tick);
    mMessageStatusView = itemView.findViewById(R.id.v_message_status);
    mMessageTimeTextView = itemView.findViewById(R.id.tv_message_time);
    mPrivateMessageInfo = itemView.findViewById(R.id.tv_private_message_info);
    mMessageStatusImageView = itemView.findViewById(R.id.iv_message_status);
    mMessagePinImageView = itemView.findViewById(R.id.iv_message_pin);
    mErrorImageView = itemView.findViewById(R.id.iv_message_error);
    mOmniTypeImageView = itemView.findViewById(R.id.iv_omni_type);
    mInboundTranslationSwitch = itemView.findViewById(R.id.tv_inbound_translation_switch);
    mOutboundTranslationSwitch = itemView.findViewById(R.id.tv_outbound_translation_switch);
    mDetailConstraintLayout = itemView.findViewById(R.id.cl_detail);

    setUnderline(mInboundTranslationSwitch);
    setUnderline(mOutboundTranslationSwitch);

    setReplyPreviewClickListener();
    setViewThreadClickListener();
    setErrorIvClickListener();
    setTranslationBtnClickListener();
  }

  private void setTranslationBtnClickListener() {
    setTranslationBtnClickListener(mInboundTranslationSwitch, () -> {
      getLogger().i(TAG, "setTranslationBtnClickListener, mInboundTranslationSwitch click");
      mOnMessageBubbleClickListener.onTranslateButtonClick(mChatMessage);
    });
    setTranslationBtnClickListener(mOutboundTranslationSwitch, () -> {
      getLogger().i(TAG, "setTranslationBtnClickListener, mOutboundTranslationSwitch click");
      mOnMessageBubbleClickListener.onTranslateButtonClick(mChatMessage);
    });
  }

  private void setTranslationBtnClickListener(View button, OnButtonClickListener listener) {
    if (button != null) {
      button.setOnClickListener(v ->
        ChatTranslateHelper.INSTANCE.switchOriginalOrTranslation(v.getContext(), listener));
    }
  }

  private void setUnderline(TextView textView) {
    if (textView != null) {
      textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
  }

  private void setReplyPreviewClickListener() {
    if (mReplyPreviewMessageView != null) {
      mReplyPreviewMessageView.setOnClickListener(v -> {
        if (mReplyPreviewMessageView.isValidMessage()) {
          mOnMessageBubbleClickListener.onReplyPreviewClick(getRoom(), mChatMessage);
        } else if (mReplyPreviewMessageView.isOverflowPlanMessage()) {
          UpgradeManager.INSTANCE.showUpgradeDialog(Upgrade.CHAT_HISTORY);
        }
      });
    }
  }

  private void setViewThreadClickListener() {
    if (mViewThreadConstraintLayout != null) {
      mViewThreadConstraintLayout.setOnClickListener(v -> mOnMessageBubbleClickListener.onViewThreadClick(mChatMessage));
    }
  }

  private void setErrorIvClickListener() {
    if (mErrorImageView != null) {
      mErrorImageView.setOnClickListener(v -> mOnMessageBubbleClickListener.onErrorButtonClick(mChatMessage));
    }
  }

  protected void onMentionClick(MentionInfo mentionInfo) {
    mOnMessageBubbleClickListener.onMentionClick(mentionInfo);
  }


  protected void onLinkClick(TextView textView, M800ChatRoomCallback callback) {
    BetterLinkMovementMethod.linkify(Linkify.ALL, textView).setOnLinkClickListener((tv, url) -> {
      if (callback != null && isPhoneNumberLink(url)) {
        callback.onMessagePhoneNumberClick(tv, getRawPhoneNumber(url));
        return true;
      }

      // Strip a leading scheme (or a bare "http" prefix) before checking for a weblink.
      String processedUrl = url;
      String lowerCaseUrl = processedUrl.toLowerCase();
      if (!lowerCaseUrl.startsWith("http://") && !lowerCaseUrl.startsWith("https://")
          && lowerCaseUrl.startsWith("http")) {
        processedUrl = processedUrl.replaceFirst("http", "");
      } else if (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) {
        processedUrl = processedUrl.substring(processedUrl.indexOf("://") + 3);
      }

      if (callback != null && isWeblink(processedUrl)) {
        if (!processedUrl.startsWith("http://") && !processedUrl.startsWith("https://")) {
          processedUrl = "https://" + processedUrl;
        }
        callback.onMessageWeblinkClick(tv, processedUrl);
        return true;
      }
      return isMessageSelectMode();
    });
  }

  protected void directToMessageDetailPage(ChatMessage chatMessage, String searchKeyword) {
    if (!isMessageSelectMode()) {
      LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.MESSAGE_DETAIL,
          new MessageDetailPageArgs(chatMessage, getDisplayName(), searchKeyword), 0, 0, 0, 0, true);
    }
  }

  public void setOnMessageBubbleClickListener(OnMessageBubbleClickListener onMessageBubbleClickListener) {
    this.mOnMessageBubbleClickListener = onMessageBubbleClickListener;
  }

  public void bindData(ChatRoomPresentationModel chatRoomPresentationModel, LiveConnectChatRoomPageArgs args, ChatMessage chatMessage) {
    this.mChatRoomPresentationModel = chatRoomPresentationModel;
    this.mArgs = args;
    bindChatMessage(chatMessage);
  }

  public void bindChatMessage(ChatMessage chatMessage) {
    this.mCurrentUserEid = mChatRoomPresentationModel.getCurrentUserEid();
    this.mParticipantDataMap = mChatRoomPresentationModel.getParticipantDataMap();

    bindMessageData(mChatRoomPresentationModel, chatMessage);
    bindOmniType();
    if (chatMessage.getEid() != null) {
      bindProfileData(mChatRoomPresentationModel);
    }
    bindMessageSelectionAvailability(mChatRoomPresentationModel, chatMessage);
  }

  private void bindMessageData(ChatRoomPresentationModel chatRoomPresentationModel, ChatMessage chatMessage) {
    this.mChatMessage = (MESSAGE) chatMessage;
    if (this.mArgs != null) {
      this.mOpponentDisplayName = mArgs.getProfileInfo().getUserName();
      this.mOpponentEid = mArgs.getProfileInfo().getEId();
      this.mEid = mArgs.getProfileInfo().getEId();
      this.mRoom = mArgs.getRoomInfo().getRoom();
    }

    bindDate(chatRoomPresentationModel, chatMessage);
    bindPin(chatMessage);
    bindStatus(chatRoomPresentationModel.getRoomCursor(), chatMessage);
    onBindMessageData(chatRoomPresentationModel, mChatMessage);
    bindForwardData(chatMessage);
    bindReplyData(chatRoomPresentationModel, chatMessage);
    showOrHideContentSeparator(chatMessage);
    bindThreadData(chatMessage);
    bindTranslationData(chatMessage);
    bindPrivateInfo(chatRoomPresentationModel, chatMessage);
  }

  protected abstract void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel, MESSAGE chatMessage);

  private void bindTranslationData(ChatMessage chatMessage) {
    getLogger().i(TAG, "bindTranslationData chatMessage: %s", chatMessage);
    final M800Message.TranslationInfo translationInfo = chatMessage.getTranslationInfo();
    if (translationInfo == null) {
      setTranslationSwitchVisibility(View.GONE);
      return;
    }

    final int numOfLanguagesInRoom = translationInfo.getRoomLanguages() != null
        ? translationInfo.getRoomLanguages().size() : -1;
    if (numOfLanguagesInRoom == 1) {
      // Disable translation when there is only one language in the room
      setTranslationSwitchVisibility(View.GONE);
      return;
    }

    if (chatMessage.isDeleted()) {
      setTranslationSwitchVisibility(View.GONE);
      return;
    }

    final boolean hasTranslation = translationInfo.translationSuccess();
    TranslationButtonState buttonState = chatMessage.getTranslationButtonState();
    int linkText = buttonState.getShowTranslation()
        ? R.string.link_show_original
        : R.string.link_show_translation;
    boolean buttonEnable = !buttonState.isLoading();
    boolean isIncoming = !chatMessage.isOutgoing();

    setTranslationSwitchEnable(buttonEnable);
    if (hasTranslation) {
      if (isIncoming) {
        // If current message is not from me, we have to check the translation of my user preference language code;
        // if it is null, meaning that there is no need to show the switchable button,
        // otherwise, we have to check translated message or original message, and show corresponding text.
        final String myLanguageCode = ChatTranslateHelper.INSTANCE.getMyLanguageCode(translationInfo);
        if (Objects.isNull(myLanguageCode) || myLanguageCode.isEmpty()) {
          setTranslationSwitchVisibility(View.GONE);
        } else {
          final Map<String, String> translationMap = ChatTranslateHelper.INSTANCE.getTranslationMapByLanguageCode(myLanguageCode, translationInfo);
          final boolean hasTranslationSupportedLang = Objects.nonNull(translationMap) && !translationMap.isEmpty();

          if (hasTranslationSupportedLang) {
            setTranslationSwitchVisibility(View.VISIBLE);
            updateTranslationSwitchText(linkText);
          } else {
            setTranslationSwitchVisibility(View.GONE);
          }
        }
      } else {
        // Check if a private message is translatable
        if (chatMessage.isPrivate()) {
          setTranslationSwitchVisibility(
              ChatTranslateHelper.INSTANCE.shouldShowTranslationButton(translationInfo) ?
                  View.VISIBLE : View.GONE
          );
        } else {
          setTranslationSwitchVisibility(View.VISIBLE);
        }
        // If the message is from me, show the switchable button directly
        updateTranslationSwitchText(linkText);
      }
    } else if (translationInfo.shouldTranslate()) {
      setTranslationSwitchVisibility(View.VISIBLE);
      updateTranslationSwitchText(linkText);
      // the see full button depends on the translation switch state
      updateSeeMoreBtnVisibility(chatMessage);
    } else {
      // no translation data
      setTranslationSwitchVisibility(View.GONE);
    }
  }

  private void updateSeeMoreBtnVisibility(ChatMessage chatMessage) {
    if (mDetailConstraintLayout != null) {

      boolean showTranslation = getChatMessage().getTranslationButtonState().getShowTranslation();
      mDetailConstraintLayout.setVisibility(!showTranslation && isMsgTooLong(chatMessage) ?
          View.VISIBLE : View.GONE);
    }
  }

  private void updateTranslationSwitchText(@StringRes int resId) {
    if (mInboundTranslationSwitch != null) {
      mInboundTranslationSwitch.setText(resId);
    }
    if (mOutboundTranslationSwitch != null) {
      mOutboundTranslationSwitch.setText(resId);
    }
  }

  private void setTranslationSwitchEnable(boolean enable) {
    if (mInboundTranslationSwitch != null) {
      mInboundTranslationSwitch.setEnabled(enable);
    }
    if (mOutboundTranslationSwitch != null) {
      mOutboundTranslationSwitch.setEnabled(enable);
    }
  }


  private void setTranslationSwitchVisibility(int visibility) {
    if (mInboundTranslationSwitch != null) {
      mInboundTranslationSwitch.setVisibility(visibility);
    }
    if (mOutboundTranslationSwitch != null) {
      mOutboundTranslationSwitch.setVisibility(visibility);
    }
  }

  private void showOrHideContentSeparator(ChatMessage chatMessage) {
    if (mContentSeparatorView != null) {
      if ((chatMessage.getForwardInfo() != null && getRoom().getType() != M800RoomType.INQUIRY && getRoom().getType() != M800RoomType.OMNI_INQUIRY)
          || chatMessage.getReplyInfo() != null) {
        mContentSeparatorView.setVisibility(View.VISIBLE);
      } else {
        mContentSeparatorView.setVisibility(View.GONE);
      }
    }
  }

  private void bindDate(ChatRoomPresentationModel chatRoomPresentationModel, ChatMessage chatMessage) {
    // show message time only for container types 1, 4, 5 and 8
    if (mMessageTimeTextView != null) {
      ChatMessagePresentationModel chatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
      int chatContainerType = chatMessagePresentationModel.getChatContainerType(getItemViewType());
      if (chatContainerType == 1 ||
          chatContainerType == 4 ||
          chatContainerType == 5 ||
          chatContainerType == 8) {
        mMessageTimeTextView.setVisibility(View.VISIBLE);
        mMessageTimeTextView.setText(chatMessage.getFormattedDate());
      } else {
        mMessageTimeTextView.setVisibility(View.GONE);
      }
    }
  }

  private void bindPrivateInfo(ChatRoomPresentationModel chatRoomPresentationModel, ChatMessage chatMessage) {
    if (mPrivateMessageInfo == null) {
      return;
    }

    ChatMessagePresentationModel chatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
    int chatContainerType = chatMessagePresentationModel.getChatContainerType(getItemViewType());
    //show private message info only for container types 1, 4, 5 and 8
    if (chatMessage == null || !chatMessage.isPrivate() ||
        (chatContainerType != 1 &&
            chatContainerType != 4 &&
            chatContainerType != 5 &&
            chatContainerType != 8)
    ) {
      mPrivateMessageInfo.setVisibility(View.GONE);
      return;
    }

    mPrivateMessageInfo.setVisibility(View.VISIBLE);
  }

  private void bindStatus(M800RoomCursor roomCursor, ChatMessage chatMessage) {
    // show the outgoing message status: message_send OR message_read OR message_failed
    if (!chatMessage.isOutgoing()
        || mMessageStatusView == null
        || mErrorImageView == null) {
      return;
    }

    if (chatMessage.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED) {
      mMessageStatusView.setVisibility(View.GONE);
      mErrorImageView.setVisibility(View.VISIBLE);
    } else {
      mMessageStatusView.setVisibility(View.VISIBLE);
      mErrorImageView.setVisibility(View.GONE);
      mMessageStatusImageView.clearColorFilter();

      if (chatMessage.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.PROCESSING
          || chatMessage.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERING) {
        mMessageStatusImageView.setImageResource(R.drawable.message_send);
        mMessageStatusImageView.setColorFilter(CustomManager.getColorIcon());
      } else {
        bindDeliveredStatus(roomCursor, chatMessage);
      }
    }
  }

  private void bindPin(ChatMessage chatMessage) {
    if (mMessagePinImageView == null)
      return;

    if (chatMessage.isPinned()) {
      mMessagePinImageView.setVisibility(View.VISIBLE);
    } else {
      mMessagePinImageView.setVisibility(View.GONE);
    }
  }

  private void bindDeliveredStatus(M800RoomCursor roomCursor, ChatMessage chatMessage) {
    Long sequence = chatMessage.getSdkMessageData().getSequence();
    if (roomCursor == null || sequence == null) {
      mMessageStatusImageView.setImageResource(R.drawable.message_sent);
      mMessageStatusImageView.setColorFilter(CustomManager.getColorIcon());
      return;
    }

    if (roomCursor.getDisplayedSequence() >= sequence) {
      mMessageStatusImageView.setImageResource(R.drawable.message_read);
      mMessageStatusImageView.setColorFilter(CustomManager.getColorSecondary());
    } else {
      if (roomCursor.getReceivedSequence() >= sequence) {
        mMessageStatusImageView.setImageResource(R.drawable.message_sent);
        mMessageStatusImageView.setColorFilter(CustomManager.getColorSecondary());
      } else {
        mMessageStatusImageView.setImageResource(R.drawable.message_sent);
        mMessageStatusImageView.setColorFilter(CustomManager.getColorIcon());
      }
    }
  }

  private void bindForwardData(ChatMessage chatMessage) {
    if (mForwardTextView == null) {
      return;
    }

    if (chatMessage.getForwardInfo() != null
        && getRoom().getType() != M800RoomType.INQUIRY
        && getRoom().getType() != M800RoomType.OMNI_INQUIRY) {
      mForwardTextView.setVisibility(View.VISIBLE);
      mForwardTextView.setText(itemView.getResources().getString(R.string.mc_common_text_forwarded));
    } else {
      mForwardTextView.setVisibility(View.GONE);
    }
  }

  private void bindReplyData(ChatRoomPresentationModel chatRoomPresentationModel, ChatMessage chatMessage) {
    if (mReplyPreviewMessageView == null) {
      return;
    }

    M800Message.ReplyInfo replyInfo = chatMessage.getReplyInfo();
    if (replyInfo != null && chatMessage.getForwardInfo() == null) {
      mReplyPreviewMessageView.setVisibility(View.VISIBLE);
      if (chatMessage.getType() != 20) {
        mReplyPreviewMessageView.setMessageManager(mMessageManager);
        mReplyPreviewMessageView.setCurrentUserEid(getCurrentUserEid());
        LiveConnectInquiry inquiry = chatRoomPresentationModel.getChatInquiryPresentationModel().getInquiry();
        if (inquiry != null) {
          mReplyPreviewMessageView.setInquiry(inquiry);
        }
        mReplyPreviewMessageView.setShowSenderProfile(true);
      } else {
        // message type 20: the quoted sender is not shown
        mReplyPreviewMessageView.setShowSenderProfile(false);
      }
      PreviewMessageData previewMessageData = chatRoomPresentationModel.getChatMessagePresentationModel().getPreviewMessageData(chatMessage, replyInfo);
      mReplyPreviewMessageView.setPreviewMessageContentView(previewMessageData, getParticipantDataMap());
      if (mReplyPreviewMessageView.isValidMessage()) {
        View tvPreviewMessageContent = mReplyPreviewMessageView.findViewById(R.id.tv_preview_message_content);
        if (tvPreviewMessageContent != null) {
          tvPreviewMessageContent.setOnClickListener(v -> mOnMessageBubbleClickListener.onReplyPreviewClick(getRoom(), mChatMessage));
        }
      }
      getLogger().i(TAG, "bindReplyData chatMessage: %s, mReplyPreviewMessageView width: %s", chatMessage, mReplyPreviewMessageView.getWidth());
    } else {
      mReplyPreviewMessageView.setVisibility(View.GONE);
    }
  }

  private void bindThreadData(ChatMessage chatMessage) {
    if (mViewThreadConstraintLayout == null) {
      return;
    }

    if (chatMessage.getThreadInfo() != null) {
      mViewThreadConstraintLayout.setVisibility(View.VISIBLE);
    } else {
      mViewThreadConstraintLayout.setVisibility(View.GONE);
    }
  }

  private void bindOmniType() {
    if (mOmniTypeImageView == null) return;

    LiveConnectInquiry inquiry = mArgs.getInquiryInfo().getInquiry();
    if (inquiry != null && inquiry.getOmniType() != LiveConnectOmniType.MAAIICONNECT) {
      mOmniTypeImageView.setVisibility(View.VISIBLE);
      AvatarUtilsKt.showEnquiryAvatar(mOmniTypeImageView, inquiry, false);
    }
  }

  private void bindProfileData(ChatRoomPresentationModel chatRoomPresentationModel) {
    if (mProfileFrameLayout == null) {
      bindProfileName(chatRoomPresentationModel);
      return;
    }

    bindProfileAvatar(chatRoomPresentationModel);
    bindProfileName(chatRoomPresentationModel);
  }

  private void bindProfileAvatar(ChatRoomPresentationModel chatRoomPresentationModel) {
    if ((chatRoomPresentationModel.getRoomType() == M800RoomType.OFFNET || chatRoomPresentationModel.getRoomType() == M800RoomType.VISITOR_OFFNET || chatRoomPresentationModel.getRoomType() == M800RoomType.SMS_INBOX) && mChatMessage.getEid().equals(mArgs.getProfileInfo().getEId())) {
      bindOffnetProfileAvatar(chatRoomPresentationModel, mArgs);
    } else {
      LiveConnectInquiry inquiry = chatRoomPresentationModel.getChatInquiryPresentationModel().getInquiry();
      LiveConnectVisitor visitor = inquiry != null ? inquiry.getVisitor() : null;
      LiveConnectVisitorProfile visitorProfile = visitor != null ? visitor.getProfile() : null;
      String visitorEid = visitorProfile != null ? visitorProfile.getEid() : null;

      if (inquiry != null && mChatMessage.getEid().equals(visitorEid)) {
        AvatarUtilsKt.showEnquiryAvatar(mProfileFrameLayout, inquiry, false);

        if (mAvailabilityImageView != null) {
          mAvailabilityImageView.setVisibility(View.GONE);
        }
      } else {
        ParticipantData participantData = chatRoomPresentationModel.getParticipantData(mChatMessage.getEid());
        if (participantData != null) {
          MaaiiConnectCRMType crmType = SalesForceUtilsKt.getAvatarCrmType(participantData);
          boolean isBotOrRoom = participantData.getProvider() != LiveConnectContactProviderType.STAFF;
          boolean isInternalBot = participantData.isInternalBot();
          AvatarDefaultType avatarDefaultType = isBotOrRoom ? AvatarDefaultType.ROOM : (isInternalBot ? AvatarDefaultType.BOT : AvatarDefaultType.USER_NAME);
          UserData userData = new UserData(participantData.getName(), participantData.getLastName(),
              participantData.getAvatar(), avatarDefaultType, null, null, crmType);

          mProfileFrameLayout.setData(userData);
        }
        bindAvailability(participantData);
      }
    }
  }

  private void bindOffnetProfileAvatar(ChatRoomPresentationModel chatRoomPresentationModel, LiveConnectChatRoomPageArgs args) {
    String userName = args.getProfileInfo().getUserName() == null ? "" : args.getProfileInfo().getUserName();
    UserData offNetUserData = new UserData(userName, "",
        args.getProfileInfo().getAvatarUrl(), AvatarDefaultType.USER_NAME, chatRoomPresentationModel.getRoomType());
    mProfileFrameLayout.setData(offNetUserData);
    bindAvailability(chatRoomPresentationModel.getParticipantData(mChatMessage.getEid()));
  }

  private void bindProfileName(ChatRoomPresentationModel chatRoomPresentationModel) {
    if (mProfileNameTextView == null) {
      return;
    }

    LiveConnectChatRoomPageArgs arguments = chatRoomPresentationModel.getArgs();
    ParticipantData participantData = chatRoomPresentationModel.getParticipantData(mChatMessage.getEid());
    String presenceAndAvailability = "";
    try {
      presenceAndAvailability = AgentStatusUtils.INSTANCE.genAgentStatusDisplayName(mProfileNameTextView.getContext(),
          participantData.getPresence(), participantData.getAvailability());
    } catch (NullPointerException e) {
      // no participant data for this sender
      presenceAndAvailability = "";
    }

    if (mChatMessage.getEid().equals(arguments.getProfileInfo().getEId())) {
      mProfileNameTextView.setText(arguments.getProfileInfo().getUserName() + presenceAndAvailability);
    } else if (participantData != null) {
      mProfileNameTextView.setText(participantData.getName() + presenceAndAvailability);
    }
  }

  private void bindMessageSelectionAvailability(ChatRoomPresentationModel chatRoomPresentationModel, ChatMessage chatMessage) {
    if (mMessageSelectionView == null) {
      return;
    }

    ChatMessagePresentationModel chatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
    if (chatMessagePresentationModel.isMessageSelectMode() && chatRoomPresentationModel.isSelectableMessage(chatMessage)) {
      mMessageSelectionView.setVisibility(View.VISIBLE);
      mMessageSelectionView.setChecked(chatMessagePresentationModel.getSelectedMessageList().contains(chatMessage));
    } else {
      mMessageSelectionView.setVisibility(View.GONE);
    }
  }

  private void bindAvailability(ParticipantData participantData) {
    if (mAvailabilityImageView == null) {
      return;
    }

    if (participantData == null || participantData.getPresence() == null || participantData.getPresence() == M800ContactPresence.UNKNOWN) {
      mAvailabilityImageView.setVisibility(View.GONE);
    } else {
      int colorResId = MiscUtilsKt.getAvailabilityColor(participantData.getPresence(), participantData.getAvailability());
      mAvailabilityImageView.setColorFilter(colorResId);
      mAvailabilityImageView.setVisibility(View.VISIBLE);
    }
  }

  public boolean isMsgTooLong(ChatMessage chatMessage) {
    String msg = chatMessage.getStyledText();
    final int MAX_LENGTH = 300; // Maximum length of character before we showed see full
    int contentLength = Objects.isNull(msg) ? 0 : msg.codePointCount(0, msg.length());
    return contentLength > MAX_LENGTH;
  }

  public MESSAGE getChatMessage() {
    return mChatMessage;
  }

  protected String getDisplayName() {
    return mOpponentDisplayName;
  }

  protected String getOpponentEid() {
    return mOpponentEid;
  }

  protected String getCurrentUserEid() {
    return mCurrentUserEid;
  }

  protected String getEid() {
    return mEid;
  }

  protected Map<String, ParticipantData> getParticipantDataMap() {
    return mParticipantDataMap;
  }

  protected LiveConnectRoom getRoom() {
    return mRoom == null ? mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() : mRoom;
  }
}
