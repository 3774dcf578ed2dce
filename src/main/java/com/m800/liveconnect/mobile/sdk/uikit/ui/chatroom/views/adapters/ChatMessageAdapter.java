/*
 * Adapts the chat presentation model to a RecyclerView list of message bubbles, headers and
 * footers. getItemViewType asks the message presentation model for a view type based on position
 * and whether the user is a visitor. onCreateViewHolder builds view types 10 to 13 from fixed
 * bindings; every other type gets a container layout and a content layout, and createMessageBubble
 * picks the holder class from the chat message type. onBindViewHolder sets the bubble background,
 * binds data and, for file and email holders, registers one shared FileTransferListener whose
 * callbacks write transfer state back into the presentation models and report the affected
 * position through Listener. release() unregisters those listeners, releases players and advanced
 * holders, shuts down the scheduled executor and clears the callback and listener references, so
 * it belongs at teardown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonsBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedQuickReplyBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleCallBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleEmptyViewBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatFooterWaitingAcceptBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatHeaderPlanUpgradeBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatHeaderRetainedBeforeBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayerManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileDownloadUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AdvancedButtonsMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AdvancedCarouselMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AdvancedQuickReplyMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AdvancedUnavailableMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AudioMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.CallBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.ChannelInfoMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.ContactMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.DefaultMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.DeleteMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.EmailMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.EmptyViewMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.FileBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.FileTransferBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.InviteMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.MediaMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.MessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.PrechatMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.SaveNativeContactMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.SmsMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.SystemMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.TextMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.UnsupportedMessageBubbleHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.footer.WaitingAcceptFooterHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.header.PlanUpgradeHeaderHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.header.RetainedBeforeHeaderHolder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.LiveConnectMessageManager;
import com.m800.sdk.message.M800MessageFileTransferListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the dependencies taken once from the module manager and passes the matching subset into
 * each holder it creates. Item identity, count and content all come from
 * mChatMessagePresentationModel, so the adapter keeps no message list of its own.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag for every logger call in this class and its inner listener.
     */
    private static final String TAG = ChatMessageAdapter.class.getSimpleName();

    /**
     * Two thirds of the screen width in integer arithmetic, dividing before multiplying: 1080
     * gives 360 * 2 = 720, and 1081 also gives 720 because the remainder is dropped. The value
     * caps the profile name width and is passed to the text, SMS and prechat holders.
     */
    private final int mBubbleMaxWidth = UiUtils.getScreenWidth() / 3 * 2;

    /**
     * Only quick reply, buttons and carousel holders are added, in createMessageBubble, so that
     * release() can call each of their release methods. Holders stay referenced here for the
     * adapter's whole lifetime, including holders the RecyclerView has discarded.
     */
    private final Set<RecyclerView.ViewHolder> mMessageBubbleHolderSet = new HashSet<>();
    /**
     * One listener instance serves every registered message; callbacks tell messages apart by the
     * M800Message argument, not by which listener fired.
     */
    private final FileTransferListener mFileTransferListener = new FileTransferListener();
    /**
     * Every message registered in onBindViewHolder is added here, so release() can unregister each
     * of them. Because it is a set, a message that is bound many times gets only one entry, judged
     * by M800Message equality.
     */
    private final Set<M800Message> mFileTransferMessageSet = new HashSet<>();

    /**
     * Passed whole into holders and header binding; the two models below are taken from it once in
     * the constructor.
     */
    protected final ChatRoomPresentationModel mChatRoomPresentationModel;
    /**
     * Source of items, item count, view types, layout ids and per-file transfer state.
     */
    protected final ChatMessagePresentationModel mChatMessagePresentationModel;
    /**
     * Supplies the visitor flag and resolves messages that belong to a related inquiry rather than
     * to the main list.
     */
    protected final ChatInquiryPresentationModel mChatInquiryPresentationModel;
    /**
     * Not final because release() sets it to null.
     */
    private M800ChatRoomCallback mChatRoomCallback;
    /**
     * Not final because release() sets it to null; click lambdas and transfer callbacks read this
     * field at the moment they run.
     */
    private Listener mListener;
    private final LiveConnectMessageManager mMessageManager;
    private final LiveConnectCallController mCallController;
    private final Executor mMainThreadExecutor;
    private final ScheduledExecutorService mScheduledExecutor;
    private final DateUtils mDateUtils;
    private final FileDownloadUtils mFileDownloadUtils;
    private final MimeTypeRetriever mMimeTypeRetriever;
    private final AudioPlayerManager audioPlayerManager;
    private final ImageLoader mImageLoader;
    private final ChatConfiguration mConfiguration;
    /**
     * Forwarded unchanged to system message and carousel holders.
     */
    private final boolean mIsRelatedInquiry;
    /**
     * Created on the first createMessageBubble call from that bubble view's context, then shared
     * by all advanced holders.
     */
    private LocalCacheDataSourceFactory mLocalCacheDataSourceFactory;

    /**
     * Combines the click interfaces of the file transfer, call, bubble and media holders with the
     * adapter's own callbacks, so a single object can be handed to every holder type.
     */
    public interface Listener
            extends FileTransferBubbleHolder.OnStateButtonClickListener, CallBubbleHolder.OnCallContainerClickListener, MessageBubbleHolder.OnMessageBubbleClickListener, MediaMessageBubbleHolder.OnMediaContainerClickListener {

        /**
         * Fired by onFileDeleted for a non-email message, only after the presentation model
         * reports that all of the message's files are deleted.
         */
        void onAllFileDeleted(M800Message m800Message);

        /**
         * Fired by onFileDeleted for an email message when that one file is marked deleted on the
         * EmailChatMessage.
         */
        void onEmailFileDeleted(M800Message m800Message, M800Message.FileInfo fileInfo);

        /**
         * Fired after every transfer event whose message was resolved. inquiryId may be empty, and
         * position then refers to the main message list rather than an inquiry's list.
         */
        void onFileMessageUpdated(String inquiryId, int position);

        /**
         * Receives the message bound to the holder at click time, not at creation time.
         */
        void onProfileFlClick(ChatMessage chatMessage);
    }

    /**
     * Only reads dependencies from the module manager and stores them; no view or listener work
     * happens until the RecyclerView asks for holders.
     */
    public ChatMessageAdapter(final ChatRoomPresentationModel chatRoomPresentationModel,
                              final Listener listener,
                              final M800ChatRoomCallback chatRoomCallback,
                              final ChatModuleManager moduleManager,
                              final boolean isRelatedInquiry) {
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mChatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInquiryPresentationModel = chatRoomPresentationModel.getChatInquiryPresentationModel();
        mChatRoomCallback = chatRoomCallback;
        mListener = listener;
        mMessageManager = moduleManager.getChatModule().getMessageManager();
        mCallController = moduleManager.getChatModule().getCallController();
        mMainThreadExecutor = moduleManager.getExecutorModule().getMainThreadExecutor();
        mScheduledExecutor = moduleManager.getExecutorModule().getScheduledExecutor();
        mDateUtils = moduleManager.getUtilsModule().getDateUtils();
        mFileDownloadUtils = moduleManager.getUtilsModule().getFileDownloadUtils();
        mMimeTypeRetriever = moduleManager.getUtilsModule().getMimeTypeRetriever();
        audioPlayerManager = moduleManager.getUtilsModule().getAudioPlayerManager();
        mImageLoader = moduleManager.getUtilsModule().getImageLoader();
        mConfiguration = moduleManager.getUtilsModule().getConfiguration();
        mIsRelatedInquiry = isRelatedInquiry;
        // Stable ids make the RecyclerView use getItemId to match items across changes, so
        // getItemId must return the same value for the same message.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Uses the String hashCode of the message id widened to long, so the same message id
        // always gives the same item id. Two different ids with equal hash codes would share one
        // item id. Header and footer positions also go through getItem, so they need a message
        // with a non-null id.
        return getItem(position).getMessageId().hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        MiscUtilsKt.getLogger().i(TAG, "onCreateViewHolder viewType: %s", viewType);
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // View types 10 to 13 are checked before the bubble path because they are built from fixed
        // bindings, not from the layout ids the presentation model returns for message types.
        if (viewType == 10) {
            final ChatHeaderPlanUpgradeBinding binding = ChatHeaderPlanUpgradeBinding.inflate(layoutInflater, parent, false);
            return new PlanUpgradeHeaderHolder(binding.getRoot());
        }
        if (viewType == 11) {
            final ChatHeaderRetainedBeforeBinding binding = ChatHeaderRetainedBeforeBinding.inflate(layoutInflater, parent, false);
            // This header is the only fixed one that needs a dependency: date utils for the
            // retained-before value.
            return new RetainedBeforeHeaderHolder(binding.getRoot(), mDateUtils);
        }
        if (viewType == 12) {
            final ChatFooterWaitingAcceptBinding binding = ChatFooterWaitingAcceptBinding.inflate(layoutInflater, parent, false);
            return new WaitingAcceptFooterHolder(binding.getRoot());
        }
        if (viewType == 13) {
            final ChatBubbleEmptyViewBinding binding = ChatBubbleEmptyViewBinding.inflate(layoutInflater, parent, false);
            return new EmptyViewMessageBubbleHolder(binding.getRoot());
        }

        // For message view types the presentation model maps one view type to a pair of layouts:
        // an outer container and the content placed inside it.
        final int bubbleLayout = mChatMessagePresentationModel.getContainerLayoutResId(viewType);
        final int contentLayout = mChatMessagePresentationModel.getContentLayoutResId(viewType);
        return initMessageBubble(parent, viewType, bubbleLayout, contentLayout);
    }

    /**
     * Builds the outer container, places the content view inside it, sizes and decorates it,
     * creates the holder and then wires the parts every holder shares: message manager, avatar
     * click and name width.
     */
    private MessageBubbleHolder initMessageBubble(final ViewGroup parent,
                                                  final int viewType,
                                                  final int containerLayoutId,
                                                  final int contentLayoutId) {
        final int chatContainerType = mChatMessagePresentationModel.getChatContainerType(viewType);
        final int chatMessageType = mChatMessagePresentationModel.getChatMessageType(viewType);
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // DataBinding inflation is used for both layouts so the content binding can be passed to
        // holders that cast it to a generated binding class.
        final ViewDataBinding bubbleBinding = DataBindingUtil.inflate(layoutInflater, containerLayoutId, parent, false);
        final View view = bubbleBinding.getRoot();
        // Both container layouts are looked up by id; the overlay view may be absent and is
        // null-checked later, while the message container must exist because the content is added
        // to it.
        final ViewGroup messageContainerView = view.findViewById(R.id.viewgroup_message_container);
        final View messageContainerOverlayView = view.findViewById(R.id.view_message_container_overlay);
        // Inflated with the message container as parent but not attached, so it gets that parent's
        // layout params; it is added explicitly after the overlay background is set.
        ViewDataBinding contentBinding = DataBindingUtil.inflate(layoutInflater, contentLayoutId, messageContainerView, false);
        final View messageContent = contentBinding.getRoot();
        final int profileSize;
        // Container type 9 gets no minimum height. Every other container type is at least as tall
        // as the incoming profile dimension, so a short bubble still matches the avatar height.
        if (chatContainerType == 9) {
            profileSize = 0;
        } else {
            profileSize = parent.getResources().getDimensionPixelSize(R.dimen.chatmessage_bubble_margin_incoming_profile_size);
        }
        messageContainerView.setMinimumHeight(profileSize);
        // The root view's tag carries the inflated content view.
        bubbleBinding.getRoot().setTag(messageContent);
        // Only outgoing container types 5 to 8 get an overlay background; other types leave the
        // overlay unchanged.
        setMessageContainerOverlayViewBg(mChatMessagePresentationModel.getChatContainerType(viewType), messageContainerOverlayView);
        messageContainerView.addView(messageContent);
        MessageBubbleHolder holder = createMessageBubble(chatMessageType,
                view,
                mChatMessagePresentationModel.getChatContainerType(viewType),
                contentBinding);
        // Set on every holder after construction, including the media holder that also receives
        // the manager in its constructor.
        holder.setMessageManager(mMessageManager);
        // Only holders whose layout has an avatar return a view here; the rest return null and get
        // no click handler.
        final LiveConnectAvatar profileFrameLayout = holder.getProfileFrameLayout();
        if (profileFrameLayout != null) {
            // The lambda reads holder.getChatMessage() and the mListener field when clicked, so a
            // recycled holder reports the message it currently shows.
            profileFrameLayout.setOnClickListener(v -> {
                this.mListener.onProfileFlClick(holder.getChatMessage());
            });
        }
        final TextView profileNameTextView = holder.getProfileNameTextView();
        if (profileNameTextView != null) {
            profileNameTextView.setMaxWidth(mBubbleMaxWidth);
        }
        return holder;
    }

    /**
     * Chooses the bubble background at bind time from the holder's container type. Type 16
     * messages keep their layout's background and type 1 messages get the media backgrounds.
     * Container types 1 to 4 use incoming drawables with the receive_background layer, and types 5
     * to 8 use outgoing drawables with the send_background layer. Any other container type leaves
     * the background unchanged.
     */
    void setMessageContainerViewBg(final RecyclerView.ViewHolder holder, final ChatMessage chatMessage) {
        if (chatMessage.getType() == 16) {
            return;
        }
        final ViewGroup messageContainerView = holder.itemView.findViewById(R.id.viewgroup_message_container);
        // The container type comes from the holder's view type, which is fixed when the holder is
        // created, so a rebind to a different message cannot change its bubble shape.
        final int chatContainerType = mChatMessagePresentationModel.getChatContainerType(holder.getItemViewType());
        if (chatMessage.getType() == 1) {
            setMediaMessageContainerViewBg(messageContainerView, chatContainerType, chatMessage);
            return;
        }
        // Computed once per bind with factor 0.20 and passed to every case, together with the
        // message's private flag and the layer id the helper is to change.
        final int warningColor = CustomManager.getColorWarning(0.20);
        switch (chatContainerType) {
            case 1: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_incoming_integrity_bg,
                        chatMessage.isPrivate(),
                        R.id.receive_background,
                        warningColor);
                break;
            }
            case 2: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_incoming_consecutive_first_bg,
                        chatMessage.isPrivate(),
                        R.id.receive_background,
                        warningColor);
                break;
            }
            case 3: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_incoming_consecutive_middle_bg,
                        chatMessage.isPrivate(),
                        R.id.receive_background,
                        warningColor);
                break;
            }
            case 4: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_incoming_consecutive_last_bg,
                        chatMessage.isPrivate(),
                        R.id.receive_background,
                        warningColor);
                break;
            }
            case 5: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_outgoing_integrity_bg,
                        chatMessage.isPrivate(),
                        R.id.send_background,
                        warningColor);
                break;
            }
            case 6: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_outgoing_consecutive_first_bg,
                        chatMessage.isPrivate(),
                        R.id.send_background,
                        warningColor);
                break;
            }
            case 7: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_outgoing_consecutive_middle_bg,
                        chatMessage.isPrivate(),
                        R.id.send_background,
                        warningColor);
                break;
            }
            case 8: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(
                        messageContainerView,
                        R.drawable.chat_bubble_outgoing_consecutive_last_bg,
                        chatMessage.isPrivate(),
                        R.id.send_background,
                        warningColor);
                break;
            }
        }
    }

    /**
     * Media variant of the background choice. It uses no private flag or warning color. For middle
     * and last container types (3, 4, 7, 8) the drawable depends on
     * isContainAttachmentMediaMessage. For example, container type 4 with body "hi" gets
     * chat_bubble_incoming_consecutive_last_bg, and with an empty body and no reply or forward it
     * gets chat_bubble_media_incoming_consecutive_last_bg. Types 1 and 5 reuse the same integrity
     * drawables as text bubbles.
     */
    public static void setMediaMessageContainerViewBg(final ViewGroup messageContainerView,
                                                final int chatContainerType,
                                                final ChatMessage chatMessage) {
        switch (chatContainerType) {
            case 1: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                        R.drawable.chat_bubble_incoming_integrity_bg);
                break;
            }
            case 2: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                        R.drawable.chat_bubble_media_incoming_consecutive_first_bg);
                break;
            }
            case 3: {
                // A middle bubble that carries text, a reply or a forward uses the attachment
                // middle shape instead of the plain media one.
                if (isContainAttachmentMediaMessage(chatMessage)) {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_attachment_incoming_consecutive_middle_bg);
                } else {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_incoming_consecutive_middle_bg);
                }
                break;
            }
            case 4: {
                // With accompanying text, reply or forward, the last bubble reuses the non-media
                // last drawable instead of the media-specific one.
                if (isContainAttachmentMediaMessage(chatMessage)) {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_incoming_consecutive_last_bg);
                } else {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_incoming_consecutive_last_bg);
                }
                break;
            }
            case 5: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                        R.drawable.chat_bubble_outgoing_integrity_bg);
                break;
            }
            case 6: {
                CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                        R.drawable.chat_bubble_media_outgoing_consecutive_first_bg);
                break;
            }
            case 7: {
                if (isContainAttachmentMediaMessage(chatMessage)) {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_attachment_outgoing_consecutive_middle_bg);
                } else {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_outgoing_consecutive_middle_bg);
                }
                break;
            }
            case 8: {
                // Mirrors the incoming last case: attached text, reply or forward switches to the
                // non-media outgoing last drawable.
                if (isContainAttachmentMediaMessage(chatMessage)) {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_outgoing_consecutive_last_bg);
                } else {
                    CustomManagerKt.bindViewToLayerListWithChangeBackgroundColor(messageContainerView,
                            R.drawable.chat_bubble_media_outgoing_consecutive_last_bg);
                }
                break;
            }
        }
    }

    /**
     * True when anything besides the media is shown. TextUtils.isEmpty treats both null and "" as
     * empty, so a null body with no reply and no forward gives false.
     */
    protected static boolean isContainAttachmentMediaMessage(final ChatMessage chatMessage) {
        return !TextUtils.isEmpty(chatMessage.getBody()) || chatMessage.getReplyInfo() != null || chatMessage.getForwardInfo() != null;
    }

    /**
     * Only sets a background when the layout has an overlay view, and only for container types 5
     * to 8, using the icon color at factor 0.50.
     */
    private void setMessageContainerOverlayViewBg(final int chatContainerType,
                                                  final View messageContainerOverlayView) {
        if (messageContainerOverlayView != null) {
            final int androidIconBgColor = CustomManager.getColorIcon(0.50);
            switch (chatContainerType) {
                case 5: {
                    messageContainerOverlayView.setBackground(CustomManager.getColorShape(R.drawable.chat_bubble_overlay_outgoing_integrity_bg, androidIconBgColor));
                    break;
                }
                case 6: {
                    messageContainerOverlayView.setBackground(CustomManager.getColorShape(R.drawable.chat_bubble_overlay_outgoing_consecutive_first_bg, androidIconBgColor));
                    break;
                }
                case 7: {
                    messageContainerOverlayView.setBackground(CustomManager.getColorShape(R.drawable.chat_bubble_overlay_outgoing_consecutive_middle_bg, androidIconBgColor));
                    break;
                }
                case 8: {
                    messageContainerOverlayView.setBackground(CustomManager.getColorShape(R.drawable.chat_bubble_overlay_outgoing_consecutive_last_bg, androidIconBgColor));
                    break;
                }
            }
        }
    }

    /**
     * Maps the chat message type to a holder class and hands each holder only the dependencies it
     * takes. The content binding is cast to a specific generated class for types 5, 14, 15 and 16,
     * so the content layout the presentation model returns for those types must match, or the cast
     * throws ClassCastException. Unknown types are logged and fall back to
     * DefaultMessageBubbleHolder.
     */
    private MessageBubbleHolder<?> createMessageBubble(int chatType,
                                                       final View view,
                                                       final int chatContainerType,
                                                       final ViewDataBinding messageContentBinding) {
        MiscUtilsKt.getLogger().i(TAG, "createMessageBubble chatType: %s, containerType: %s", chatType, chatContainerType);
        MessageBubbleHolder messageBubbleHolder;
        final int maxBubbleImageSize = mConfiguration.getMaxBubbleImageSize();
        // Created lazily because a Context is first available here. The first bubble's context is
        // reused for all later advanced holders.
        if (mLocalCacheDataSourceFactory == null) {
            mLocalCacheDataSourceFactory = new LocalCacheDataSourceFactory(view.getContext());
        }

        switch (chatType) {
            case 12: {
                messageBubbleHolder = new PrechatMessageBubbleHolder(view,
                        chatContainerType,
                        mDateUtils,
                        mFileDownloadUtils,
                        mMimeTypeRetriever,
                        audioPlayerManager,
                        mBubbleMaxWidth);
                break;
            }
            case 5: {
                messageBubbleHolder = new CallBubbleHolder(view,
                        (ChatBubbleCallBinding) messageContentBinding,
                        chatContainerType,
                        mListener,
                        !mChatInquiryPresentationModel.isVisitor());
                break;
            }
            case 3: {
                messageBubbleHolder = new FileBubbleHolder(view, mChatRoomCallback);
                break;
            }
            case 2: {
                messageBubbleHolder = new AudioMessageBubbleHolder(view, mChatRoomCallback, mDateUtils);
                break;
            }
            case 7: {
                messageBubbleHolder = new EmailMessageBubbleHolder(view, mChatRoomCallback);
                break;
            }
            case 1: {
                messageBubbleHolder = new MediaMessageBubbleHolder(view,
                        mMessageManager,
                        mChatRoomCallback,
                        mChatRoomPresentationModel,
                        mListener,
                        mImageLoader,
                        mDateUtils,
                        maxBubbleImageSize,
                        chatContainerType);
                break;
            }
            case 9: {
                messageBubbleHolder = new DeleteMessageBubbleHolder(view);
                break;
            }
            case 10: {
                messageBubbleHolder = new InviteMessageBubbleHolder(view, mChatRoomCallback);
                break;
            }
            case 8: {
                messageBubbleHolder = new SystemMessageBubbleHolder(
                        view,
                        mChatRoomCallback,
                        mChatRoomPresentationModel,
                        mCallController,
                        mMainThreadExecutor,
                        mScheduledExecutor,
                        mIsRelatedInquiry);
                break;
            }
            case 4: {
                messageBubbleHolder = new UnsupportedMessageBubbleHolder(view);
                break;
            }
            case 6: {
                messageBubbleHolder = new SmsMessageBubbleHolder(view, mChatRoomCallback, mBubbleMaxWidth);
                break;
            }
            case 13: {
                messageBubbleHolder = new SaveNativeContactMessageBubbleHolder(view, mChatRoomCallback);
                break;
            }
            case 19: {
                messageBubbleHolder = new ContactMessageBubbleHolder(view, mChatRoomCallback);
                break;
            }
            // Types 0 and 20 share the text holder.
            case 0:
            case 20: {
                messageBubbleHolder = new TextMessageBubbleHolder(view,
                        mChatRoomCallback,
                        mImageLoader,
                        mBubbleMaxWidth);
                break;
            }
            case 14: {
                messageBubbleHolder = new AdvancedQuickReplyMessageBubbleHolder(view,
                        (ChatBubbleAdvancedQuickReplyBinding) messageContentBinding,
                        mChatRoomCallback,
                        mImageLoader,
                        mLocalCacheDataSourceFactory,
                        chatContainerType);
                // Recorded so release() can release this holder; the same happens for buttons and
                // carousel holders below.
                mMessageBubbleHolderSet.add(messageBubbleHolder);
                break;
            }
            case 15: {
                messageBubbleHolder = new AdvancedButtonsMessageBubbleHolder(view,
                        (ChatBubbleAdvancedButtonsBinding) messageContentBinding,
                        mChatRoomCallback,
                        mImageLoader,
                        mLocalCacheDataSourceFactory,
                        chatContainerType);
                mMessageBubbleHolderSet.add(messageBubbleHolder);
                break;
            }
            case 16: {
                messageBubbleHolder = new AdvancedCarouselMessageBubbleHolder(view,
                        (ChatBubbleAdvancedCarouselBinding) messageContentBinding,
                        mChatRoomCallback,
                        mImageLoader,
                        mLocalCacheDataSourceFactory,
                        chatContainerType,
                        mIsRelatedInquiry);
                mMessageBubbleHolderSet.add(messageBubbleHolder);
                break;
            }
            case 17: {
                messageBubbleHolder = new AdvancedUnavailableMessageBubbleHolder(view);
                break;
            }
            case 18: {
                messageBubbleHolder = new ChannelInfoMessageBubbleHolder(view);
                break;
            }
            default: {
                MiscUtilsKt.getLogger().d(TAG, "createMessageBubble default case");
                messageBubbleHolder = new DefaultMessageBubbleHolder(view);
                break;
            }
        }

        // Checked after the switch so that whichever case produced a FileTransferBubbleHolder gets
        // the state button listener. onBindViewHolder sets it again on each bind.
        if (messageBubbleHolder instanceof FileTransferBubbleHolder) {
            ((FileTransferBubbleHolder) messageBubbleHolder).setStateButtonClickListener(mListener);
        }

        return messageBubbleHolder;
    }

    /**
     * Binds by view type. Types 10 and 11 bind their header data and return, and 12 returns with
     * nothing to bind. Every other type, including 13, reaches the MessageBubbleHolder cast.
     * getItem runs first for every position, headers and footers included.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        final ChatMessage chatMessage = getItem(position);
        if (holder.getItemViewType() == 10) {
            bindData((PlanUpgradeHeaderHolder) holder);
            return;
        }
        if (holder.getItemViewType() == 11) {
            bindData((RetainedBeforeHeaderHolder) holder);
            return;
        }
        if (holder.getItemViewType() == 12) {
            return;
        }
        MessageBubbleHolder bubbleHolder = ((MessageBubbleHolder) holder);

        // File and email holders register the shared listener for the bound message on every bind.
        // Entries accumulate in mFileTransferMessageSet and are unregistered only in release(),
        // not when a holder is recycled.
        if (mMessageManager != null) {
            if (bubbleHolder instanceof FileTransferBubbleHolder) {
                // Same message as chatMessage above, looked up again by position.
                final M800Message m800Message = getItem(position).getSdkMessageData();
                mMessageManager.registerFileTransferListener(m800Message, mFileTransferListener);
                mFileTransferMessageSet.add(m800Message);
                ((FileTransferBubbleHolder) bubbleHolder).setStateButtonClickListener(mListener);
            } else if (bubbleHolder instanceof EmailMessageBubbleHolder) {
                final M800Message m800Message = getItem(position).getSdkMessageData();
                mMessageManager.registerFileTransferListener(m800Message, mFileTransferListener);
                mFileTransferMessageSet.add(m800Message);
                ((EmailMessageBubbleHolder) bubbleHolder).setStateButtonClickListener(mListener);
            }
        }
        // Background is set before bindData, and the click listener is attached after it, on every
        // bind, so a recycled holder always points at the current listener.
        setMessageContainerViewBg(holder, chatMessage);
        bindData(bubbleHolder, chatMessage);
        bubbleHolder.setOnMessageBubbleClickListener(mListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on both position and the visitor flag, so the same message can map
        // to different layouts for visitors and other users.
        return mChatMessagePresentationModel.getItemViewType(position, mChatInquiryPresentationModel.isVisitor());
    }

    @Override
    public int getItemCount() {
        return mChatMessagePresentationModel.getItemCount();
    }

    public ChatMessage getItem(final int position) {
        return mChatMessagePresentationModel.getChatMessageAt(position);
    }

    /**
     * Header that shows the maximum query days from the message presentation model.
     */
    public void bindData(@NonNull final PlanUpgradeHeaderHolder holder) {
        holder.bindData(mChatMessagePresentationModel.getMaxQueryDays());
    }

    /**
     * Header bound with the room model and the retained-before value.
     */
    public void bindData(@NonNull final RetainedBeforeHeaderHolder holder) {
        holder.bindData(mChatRoomPresentationModel, mChatMessagePresentationModel.getRetainedBefore());
    }

    /**
     * Every bubble type gets the same three inputs; the holder decides what it uses from the room
     * model, its args and the message.
     */
    public void bindData(@NonNull final MessageBubbleHolder holder,
                         final ChatMessage chatMessage) {
        holder.bindData(mChatRoomPresentationModel, mChatRoomPresentationModel.getArgs(), chatMessage);
    }

    /**
     * Stops audio first, then the scheduled executor. After shutdown the executor rejects new
     * tasks, so system message holders built with it can no longer schedule work. Listener
     * unregistering and advanced holder release follow. The callback and listener are cleared last
     * because holder clicks and transfer callbacks dereference them.
     */
    public void release() {
        audioPlayerManager.releaseAllPlayer();
        mScheduledExecutor.shutdown();
        if (mMessageManager != null) {
            // Unregisters every message ever bound through a file or email holder, including
            // messages whose holders were already recycled.
            for (final M800Message m800Message : mFileTransferMessageSet) {
                mMessageManager.unregisterFileTransferListener(m800Message);
            }
        }
        // Only the three advanced holder types are in this set, and each is released through its
        // own release method.
        for (RecyclerView.ViewHolder viewHolder : mMessageBubbleHolderSet) {
            if (viewHolder instanceof AdvancedQuickReplyMessageBubbleHolder) {
                ((AdvancedQuickReplyMessageBubbleHolder) viewHolder).release();
            } else if (viewHolder instanceof AdvancedButtonsMessageBubbleHolder) {
                ((AdvancedButtonsMessageBubbleHolder) viewHolder).release();
            } else if (viewHolder instanceof AdvancedCarouselMessageBubbleHolder) {
                ((AdvancedCarouselMessageBubbleHolder) viewHolder).release();
            }
        }

        mChatRoomCallback = null;
        mListener = null;
    }

    /**
     * Receives SDK transfer events and mirrors them into the presentation models. Email messages
     * key state and progress by file id, so each attachment is tracked on its own; other messages
     * key them by message id. States written are 1 on start and progress, 4 on failure and 2 on
     * deletion. Each resolved event ends with onFileMessageUpdated at the resolved position.
     */
    private class FileTransferListener implements M800MessageFileTransferListener {

        @Override
        public void transferStarted(final M800Message message,
                                       final M800Message.FileInfo fileInfo) {
            MiscUtilsKt.getLogger().i(TAG, "FileTransferListener transferStarted message: %s, fileInfo: %s", message, fileInfo);
            if (message.getContentType() == M800Message.ContentType.EMAIL) {
                // State 1 is keyed by the file id, so only this attachment of the email is marked.
                mChatMessagePresentationModel.setFileMessageState(fileInfo.getFileID(), 1);
                // getFileTransfer returns the inquiry that owns the transfer. An empty result
                // makes getPosition fall back to the main message list.
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            } else {
                mChatMessagePresentationModel.setFileMessageState(message.getMessageID(), 1);
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            }
        }

        @Override
        public void transferred(final M800Message message,
                                   final M800Message.FileInfo fileInfo,
                                   final long transferredBytes,
                                   final long fileSize) {
            // State 1 is written again on every progress event, so a message reached only through
            // progress events still shows state 1.
            if (message.getContentType() == M800Message.ContentType.EMAIL) {
                mChatMessagePresentationModel.setFileMessageState(fileInfo.getFileID(), 1);
                // Stores raw transferred bytes, not a ratio: 512 bytes of a 2048-byte file is
                // stored as 512.
                mChatMessagePresentationModel.setFileMessageProgress(fileInfo.getFileID(), transferredBytes);
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            } else {
                mChatMessagePresentationModel.setFileMessageState(message.getMessageID(), 1);
                mChatMessagePresentationModel.setFileMessageProgress(message.getMessageID(), transferredBytes);
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            }
        }

        @Override
        public void transferFinished(final M800Message message,
                                        final M800Message.FileInfo fileInfo,
                                        final long fileSize) {
            MiscUtilsKt.getLogger().i(
                    TAG,
                    "FileTransferListener transferFinished message: %s, fileInfo: %s, fileSize: %s",
                    message,
                    fileInfo,
                    fileSize);

            if (message.getContentType() == M800Message.ContentType.EMAIL) {
                // The email branch looks up the inquiry by file id, while the other callbacks look
                // it up by message id.
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(fileInfo.getFileID());
                // The message passed here comes from getChatMessage and may be null when it is not
                // found in either list.
                mChatMessagePresentationModel.setTransferredEmailFileSize(getChatMessage(inquiryId, message.getMessageID()),
                        fileInfo,
                        fileSize);
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            } else {
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                // Records the final size on the resolved chat message; no state value is written
                // on finish.
                mChatMessagePresentationModel.setTransferredFileSize(getChatMessage(inquiryId, message.getMessageID()),
                        fileSize);
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            }
        }

        @Override
        public void transferFailed(final M800Message message,
                                      final M800Message.FileInfo fileInfo) {
            MiscUtilsKt.getLogger().i(TAG, "FileTransferListener transferFailed message: %s, fileInfo: %s", message, fileInfo);

            // For email a failure sets state 4, the same value used for plain file messages.
            if (message.getContentType() == M800Message.ContentType.EMAIL) {
                mChatMessagePresentationModel.setFileMessageState(fileInfo.getFileID(), 4);
                // The stored transferred size is cleared after a failure, in both branches, so a
                // later attempt starts from no recorded size.
                mChatMessagePresentationModel.clearTransferredFileSize(fileInfo.getFileID());
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            } else {
                mChatMessagePresentationModel.setFileMessageState(message.getMessageID(), 4);
                mChatMessagePresentationModel.clearTransferredFileSize(message.getMessageID());
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
            }
        }

        @Override
        public void onFileDeleted(final M800Message message,
                                     final M800Message.FileInfo fileInfo) {
            MiscUtilsKt.getLogger().i(TAG, "FileTransferListener onFileDeleted message: %s, fileInfo: %s", message, fileInfo);

            // An email marks the single file and reports it deleted once the email message
            // confirms that file id is deleted. A non-email message reports deletion only when all
            // its files are deleted. When the chat message cannot be resolved, nothing is updated
            // and no callback fires.
            if (message.getContentType() == M800Message.ContentType.EMAIL) {
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                final ChatMessage chatMessage = getChatMessage(inquiryId, message.getMessageID());
                if (chatMessage != null) {
                    // The file's own size is recorded before it is marked deleted, so the message
                    // keeps a size for the removed attachment.
                    mChatMessagePresentationModel.setTransferredEmailFileSize(chatMessage, fileInfo, fileInfo.getSize());
                    mChatMessagePresentationModel.setDeletedFile(chatMessage, fileInfo.getFileID());
                    // Casts to EmailChatMessage because this branch only runs for email content.
                    if (((EmailChatMessage) chatMessage).isFileDeleted(fileInfo.getFileID())) {
                        mChatMessagePresentationModel.setFileMessageState(fileInfo.getFileID(), 2);
                        mListener.onEmailFileDeleted(message, fileInfo);
                    }
                    mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
                }
            } else {
                final String inquiryId = mChatInquiryPresentationModel.getFileTransfer(message.getMessageID());
                final ChatMessage chatMessage = getChatMessage(inquiryId, message.getMessageID());
                if (chatMessage != null) {
                    mChatMessagePresentationModel.setTransferredFileSize(chatMessage, fileInfo.getSize());
                    mChatMessagePresentationModel.setDeletedFile(chatMessage, fileInfo.getFileID());
                    // The presentation model decides whether every file of the message is deleted;
                    // until then the message state stays unchanged and only the position update is
                    // sent.
                    if (mChatMessagePresentationModel.isAllFileDeleted(chatMessage)) {
                        mChatMessagePresentationModel.setFileMessageState(message.getMessageID(), 2);
                        mListener.onAllFileDeleted(message);
                    }
                    mListener.onFileMessageUpdated(inquiryId, getPosition(inquiryId, message.getMessageID()));
                }
            }
        }

        /**
         * An empty or null inquiry id means the message is in the main list; otherwise the
         * position is taken within that inquiry's related messages.
         */
        private int getPosition(final String inquiryId, final String messageId) {
            if (TextUtils.isEmpty(inquiryId)) {
                return mChatMessagePresentationModel.getMessagePosition(messageId);
            } else {
                return mChatInquiryPresentationModel.getMessagePosition(inquiryId, messageId);
            }
        }

        /**
         * Resolves the message by the same rule as getPosition, so both calls for one event refer
         * to the same list.
         */
        private ChatMessage getChatMessage(final String inquiryId, final String messageId) {
            if (TextUtils.isEmpty(inquiryId)) {
                return mChatMessagePresentationModel.getChatMessageById(messageId);
            } else {
                return mChatInquiryPresentationModel.getRelatedChatMessageById(inquiryId, messageId);
            }
        }
    }
}
