/*
 * Keeps the per-inquiry state behind a chat room screen that pages through the current inquiry and
 * its related inquiries. It also derives titles, avatars, monitor state and panel visibility from
 * the current inquiry and the signed-in user. Message lists are keyed by inquiry id: the current
 * inquiry's id resolves to the list owned by the shared ChatMessagePresentationModel, and any
 * other id resolves to a lazily created list held here, so both models see the same edits. Header
 * and footer view types are stored per inquiry and are backed by placeholder messages at the two
 * ends of the list; adding or sorting messages therefore drops the footer placeholder first and
 * restores it afterwards. Related rooms and conversations are appended in batches and then looked
 * up by room id or inquiry id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.text.TextUtils;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FakeChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MonitorModeType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BusinessCardHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.InquiryUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt;
import com.m800.sdk.core.auth.LiveConnectUserBase;
import com.m800.sdk.core.auth.LiveConnectUserType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType;
import com.m800.sdk.core.internal.label.M800Label;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData;
import com.m800.sdk.core.internal.room.BaseInquiry;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile;
import com.m800.sdk.core.visitor.LiveConnectChannelType;
import com.m800.sdk.core.visitor.LiveConnectDestinationType;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.core.internal.visitor.LiveConnectSupplier;
import com.m800.sdk.core.visitor.LiveConnectTag;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorData;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataWhatsapp;
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile;
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatInquiryPresentationModel {
    private static final String TAG = ChatInquiryPresentationModel.class.getSimpleName();

    /**
     * Active inquiry id of the room passed in the page arguments, captured once in the
     * constructor; stays null when the arguments carry no room.
     */
    private String mInquiryIdOfRoomFirstLoad;

    private final boolean mIsBusinessCard;

    private M800Contact mVisitorContact;
    /**
     * Holds only conversations that carry an inquiry, because addInquiryConversations filters out
     * the rest; lookups by inquiry id rely on this.
     */
    private List<LiveConnectRoomData.ConversationData> mInquiryConversations = new ArrayList<>();
    private final List<LiveConnectRoom> mRelatedRooms = new ArrayList<>();
    /**
     * Stays null until the first addInquiryRooms call, so callers of getRelatedInquiries must
     * handle null.
     */
    private List<LiveConnectInquiry> mRelatedInquiries = null;
    private List<M800Label> mSuggestionLabelList = null;

    /**
     * Keyed by each room's active inquiry id; if a later room has the same id, it replaces the
     * earlier entry.
     */
    private final Map<String, LiveConnectRoom> mRelatedRoomMap = new HashMap<>();
    private final Map<String, ConnectionData> mRelatedConnectionDataMap = new HashMap<>();
    /**
     * Message lists for every inquiry except the current one, whose list lives in
     * mChatMessagePresentationModel; getRelatedChatMessages creates entries on demand.
     */
    private final Map<String, List<ChatMessage>> mRelatedChatMessages = new HashMap<>();
    private final LiveConnectUserBase mCurrentUser;
    private final String mCurrentUserEid;

    private final LiveConnectChatRoomPageArgs mArgs;
    /**
     * Per-inquiry flags and limits; a missing key is read as a default in each getter rather than
     * being preloaded here.
     */
    private Map<String, Boolean> mIsLoadedAllMessagesMap = new HashMap<>();
    private Map<String, Boolean> mIsLatestHaveReadMap = new HashMap<>();
    private Map<String, Boolean> mIsMessageOverflowRetainedMap = new HashMap<>();
    private Map<String, Date> mRetainedBeforeMap = new HashMap<>();
    private Map<String, Integer> mMaxQueryDaysMap = new HashMap<>();
    private Map<String, Boolean> mIsMessageOverflowPlanMap = new HashMap<>();
    /**
     * Header view type per inquiry, where -1 means no header; types 10 and 11 are backed by a
     * placeholder message at position 0.
     */
    private Map<String, Integer> mHeaderViewTypeMap = new HashMap<>();
    /**
     * Footer view type per inquiry, where a missing entry or -1 means no footer; type 12 is backed
     * by a placeholder message at the last position.
     */
    private Map<String, Integer> mFooterViewTypeMap = new HashMap<>();
    /**
     * Maps a message id to the id of the inquiry it belongs to, as written by setFileTransfer.
     */
    private Map<String, String> mFileTransferMap = new HashMap<>();
    private String mCurrentAudioPlaybackInquiryId;
    /**
     * Starts as true when the inquiry from the page arguments is in TRANSFERRING status; after
     * that it changes only through setTransferring.
     */
    private boolean mIsTransferring = false;
    private boolean mIsVisitorInstallBzCard = false;

    private LiveConnectInquiry mInquiry;

    private final ChatMessagePresentationModel mChatMessagePresentationModel;
    private ChatModuleManager mChatModuleManager;
    private ChatMessageMapper mChatMessageMapper;
    private FeaturePermissionHelper mFeaturePermissionHelper;


    /**
     * Needs the chat module's authentication manager to return a non-null current user, because
     * its EId is read immediately and later compared in isPickupStaff and getMonitorType.
     */
    public ChatInquiryPresentationModel(LiveConnectChatRoomPageArgs args,
                                    ChatModuleManager chatModuleManager,
                                    ChatMessagePresentationModel chatMessagePresentationModel) {

        mArgs = args;
        mChatModuleManager = chatModuleManager;
        mChatMessageMapper = chatModuleManager.getChatModule().getChatMessageMapper();
        mCurrentUser = chatModuleManager.getChatModule().getAuthenticationManager().getCurrentUser();
        mCurrentUserEid = mCurrentUser.getEId();
        mInquiry = args.getInquiryInfo().getInquiry();
        if (mInquiry != null) {
            mIsTransferring = mInquiry.getStatus() == LiveConnectInquiryStatus.TRANSFERRING;
        }
        if (args.getRoomInfo().getRoom() != null)
            mInquiryIdOfRoomFirstLoad = args.getRoomInfo().getRoom().getActiveInquiryId();

        mIsBusinessCard = BusinessCardHelper.INSTANCE.isBusinessCardApp(chatModuleManager.getContext());
        mChatMessagePresentationModel = chatMessagePresentationModel;
        mFeaturePermissionHelper = chatModuleManager.getUtilsModule().getFeaturePermissionHelper();
    }

    public String getCurrentAudioPlaybackInquiryId() {
        return mCurrentAudioPlaybackInquiryId;
    }

    public void setCurrentAudioPlaybackInquiryId(String currentAudioPlaybackInquiryId) {
        mCurrentAudioPlaybackInquiryId = currentAudioPlaybackInquiryId;
    }

    /**
     * Linear search by message id in that inquiry's list; returns -1 when the message is not
     * there.
     */
    public int getCurrentAudioPlaybackMessagePosition (String inquiryId, String currentAudioPlaybackMessageId) {
        return getMessagePosition(inquiryId, currentAudioPlaybackMessageId);
    }

    /**
     * The closed flag in the page arguments wins outright. Otherwise the current inquiry is
     * checked, falling back to the argument room's active inquiry, and only CLOSED status counts;
     * with neither inquiry the result is false.
     */
    public boolean isClosedInquiry() {
        if (mArgs.getInquiryOperationInfo().isClosed()) {
            return true;
        }
        LiveConnectInquiry activeInquiry = getInquiry();
        if (activeInquiry == null) {
            if (mArgs.getRoomInfo().getRoom() != null) {
                activeInquiry = mArgs.getRoomInfo().getRoom().getActiveInquiry();
            }
        }
        return activeInquiry != null && activeInquiry.getStatus() == LiveConnectInquiryStatus.CLOSED;
    }

    /**
     * Picks the bubble container for a message from its own type and its neighbours; the caller
     * folds the result into the view type as hundreds.
     */
    private int getRelatedMessageContainerType(String inquiryId,int position) {
        ChatMessage currentItem = getRelatedChatMessages(inquiryId).get(position);
        ChatMessage previousItem = getRelatedPreviousItem(inquiryId,position);
        ChatMessage nextItem = getRelatedNextItem(inquiryId,position);

        final int messageContainerType;
        // these message types always use the single system-message container (9)
        if (currentItem.getType() == 8 ||
                currentItem.getType() == 10 ||
                currentItem.getType() == 7 ||
            currentItem.getType() == 13) {
            messageContainerType = 9;
        } else if (currentItem.isOutgoing()) {
            messageContainerType = mChatMessagePresentationModel.getOutgoingMessageContainerType(position, previousItem, nextItem);
        } else {
            messageContainerType = mChatMessagePresentationModel.getIncomingMessageContainerType(position, currentItem, previousItem, nextItem);
        }
        return messageContainerType;
    }

    /**
     * Returns null at position 0, so the first item has no predecessor.
     */
    private ChatMessage getRelatedPreviousItem(String inquiryId,int position) {
        return position > 0 ? getRelatedChatMessages(inquiryId).get(position - 1) : null;
    }

    /**
     * Returns null for the last item, for example position 4 in a list of 5.
     */
    private ChatMessage getRelatedNextItem(String inquiryId,int position) {
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        return (position < chatMessages.size() - 1) ? chatMessages.get(position + 1) : null;
    }

    /**
     * Switches the header for one inquiry and keeps the placeholder message in step with it.
     * Asking for the type that is already set does nothing.
     */
    public void setHeaderViewType(String inquiryId, int headerViewType) {
        // Seeding -1 means the comparison below always unboxes a non-null value on the first call.
        if (mHeaderViewTypeMap.get(inquiryId) == null) {
            mHeaderViewTypeMap.put(inquiryId, -1);
        }
        if (mHeaderViewTypeMap.get(inquiryId) == headerViewType) {
            return;
        }
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        // header types 10 and 11 occupy a placeholder message at the top of the list
        if (headerViewType == 10 ||
                headerViewType == 11) {
            // With an empty list, a FakeChatMessage becomes the only item and stands in for the
            // header.
            if (getRelatedChatMessages(inquiryId).isEmpty()) {
                mHeaderViewTypeMap.put(inquiryId, headerViewType);
                chatMessages.add(new FakeChatMessage(mChatModuleManager));
            } else {
                // When the first item is already type 11, nothing is inserted and the stored type
                // stays unchanged. Otherwise a copy is built from the first message's SDK data and
                // given a random UUID, so that lookups by id still find the real message rather
                // than the copy.
                if (chatMessages.get(0).getType() != 11) {
                    mHeaderViewTypeMap.put(inquiryId, headerViewType);
                    ChatMessage newFakeMsg = mChatMessageMapper.createChatMessage(chatMessages.get(0).getSdkMessageData());
                    newFakeMsg.setMessageId(UUID.randomUUID().toString());
                    chatMessages.add(0, newFakeMsg);
                }
            }
        } else {
            // Any other type removes position 0 whenever the list is not empty, so it should only
            // follow a header type that added a placeholder.
            mHeaderViewTypeMap.put(inquiryId, headerViewType);
            if (!getRelatedChatMessages(inquiryId).isEmpty()) {
                //remove fake ChatMessage
                chatMessages.remove(0);
            }
        }
    }

    /**
     * Reads a missing entry as -1 without storing it, unlike the flag getters further down.
     */
    public int getFooterViewType(String inquiryId) {
        Integer footerViewType = mFooterViewTypeMap.get(inquiryId);
        return footerViewType != null ? footerViewType : -1;
    }

    /**
     * A missing footer entry counts as -1, meaning no footer. A
     * type of 12 appends a placeholder and any other type removes the last item.
     */
    public void setFooterViewType(String inquiryId, int footerViewType) {
        // Returning early on an unchanged type stops a second placeholder being appended, or a
        // real message being removed.
        if (getFooterViewType(inquiryId) == footerViewType) {
            return;
        }
        mFooterViewTypeMap.put(inquiryId, footerViewType);
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        // footer type 12 occupies a placeholder message at the end of the list
        if (mFooterViewTypeMap.get(inquiryId) == 12) {
            if (chatMessages.isEmpty()) {
                chatMessages.add(new FakeChatMessage(mChatModuleManager));
            } else {
                // The placeholder copies the last message's SDK data and gets a random UUID,
                // keeping it distinct from the message it copies when searching by id.
                ChatMessage newFakeMsg = mChatMessageMapper.createChatMessage(chatMessages.get(chatMessages.size()-1).getSdkMessageData());
                newFakeMsg.setMessageId(UUID.randomUUID().toString());
                chatMessages.add(newFakeMsg);
            }
        } else if (!chatMessages.isEmpty()){
            //remove fake ChatMessage
            chatMessages.remove(chatMessages.size() - 1);
        }
    }

    /**
     * Returns null for -1, for an empty list or for a position past the end; other negative
     * positions still reach List.get.
     */
    public ChatMessage getRelatedChatMessageAt(String inquiryId, int position) {
        List<ChatMessage> chatMessageList = getRelatedChatMessages(inquiryId);
        if (position == -1 || chatMessageList.size() == 0 || position >= chatMessageList.size()) {
            return null;
        }
        return chatMessageList.get(position);
    }

    /**
     * Replaces the contents of the existing list object rather than swapping the list, so the
     * current inquiry keeps sharing its list with the message model. Header or footer placeholders
     * are not added back here.
     */
    public void setChatMessages(String inquiryId, List<ChatMessage> newChatMessageList) {
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        chatMessages.clear();
        chatMessages.addAll(newChatMessageList);
    }

    public void removeChatMessageAt(String inquiryId, int position) {
        getRelatedChatMessages(inquiryId).remove(position);
    }

    /**
     * Scans backwards and returns the newest item whose SDK message has a sequence number, or null
     * when none has one.
     */
    public ChatMessage getLastChatMessageWithSeq(String inquiryId) {
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        for (int i = chatMessages.size() - 1; i >= 0; i--){
            final ChatMessage chatMessage = chatMessages.get(i);
            final M800Message sdkMessageData = chatMessage.getSdkMessageData();

            if (sdkMessageData != null && sdkMessageData.getSequence() != null) {
                return chatMessage;
            }
        }
        return null;
    }

    /**
     * Removes the footer placeholder before appending and restores it afterwards, so the footer
     * stays last. The new placeholder copies whatever message is now last, with a new random id.
     */
    public void addNewChatMessages(String inquiryId, List<ChatMessage> newChatMessageList) {
        int footerViewTypeTemp = getFooterViewType(inquiryId);
        if (footerViewTypeTemp != -1) {
            setFooterViewType(inquiryId, -1);
        }

        getRelatedChatMessages(inquiryId).addAll(newChatMessageList);

        if (footerViewTypeTemp != -1) {
            setFooterViewType(inquiryId, footerViewTypeTemp);
        }
    }

    /**
     * Uses the list's contains, so equality follows ChatMessage.equals. It returns true if at
     * least one candidate is already stored and checks every candidate without stopping early.
     */
    public boolean hasDuplicateRelatedChatMessages(String inquiryId, List<ChatMessage> chatMessagesToCheck) {
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        boolean duplicateFound = false;

        for (ChatMessage chatMessage: chatMessagesToCheck) {
            if (chatMessages.contains(chatMessage)) {
                duplicateFound = true;
            }
        }
        return duplicateFound;
    }

    /**
     * Keeps input order and drops candidates already stored. Candidates are compared only with the
     * stored list and not with each other, so two equal new items both survive.
     */
    public List<ChatMessage> filterDuplicateRelatedChatMessages(String inquiryId, List<ChatMessage> chatMessagesToCheck) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage chat: chatMessagesToCheck) {
            List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
            if (null != chatMessages && !chatMessages.contains(chat)) {
                list.add(chat);
            }
        }
        return list;
    }

    /**
     * Sorts with the chat module's comparator while the footer placeholder is removed, then puts
     * the footer back so it stays at the end after sorting.
     */
    public void updateChatMessage(String inquiryId) {
        int footerViewTypeTemp = getFooterViewType(inquiryId);
        if (footerViewTypeTemp != -1) {
            setFooterViewType(inquiryId, -1);
        }
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        if (null != chatMessages) {
            Collections.sort(chatMessages, mChatModuleManager.getChatModule().getChatMessageComparator());
            if (footerViewTypeTemp != -1) {
                setFooterViewType(inquiryId, footerViewTypeTemp);
            }
        }
    }

    /**
     * Marks every message that replies to the deleted message, matched by the reply info's message
     * id.
     */
    public void updateChatMessageReplyInfoToDeleted(String inquiryId, ChatMessage deletedMessage) {
        for (ChatMessage message : getRelatedChatMessages(inquiryId)) {
            final M800Message.ReplyInfo replyInfo = message.getReplyInfo();
            if (replyInfo != null) {
                if (replyInfo.getMessageID().equals(deletedMessage.getMessageId())) {
                    message.setRepliedMessageDeleted(true);
                }
            }
        }
    }

    /**
     * Marks each reply to the edited message and copies the edited mention text onto it, so the
     * quoted preview shows the new content.
     */
    public void updateChatMessageReplyInfoToEdited(String inquiryId, ChatMessage editedMessage) {
        for (ChatMessage message : getRelatedChatMessages(inquiryId)) {
            final M800Message.ReplyInfo replyInfo = message.getReplyInfo();
            if (replyInfo != null) {
                if (replyInfo.getMessageID().equals(editedMessage.getMessageId())) {
                    message.setRepliedMessageEdited(true);
                    message.setReplyMentionTextPair(editedMessage.getMentionTextPair());
                }
            }
        }
    }

    /**
     * Linear search; returns the first index whose message id matches, or -1.
     */
    public int getMessagePosition(String inquiryId, String messageId) {
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);

        for (int i = 0; i < chatMessages.size(); i++) {
            if (chatMessages.get(i).getMessageId().equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * False until setLoadedAllMessages has been called for that inquiry; nothing shown here ever
     * resets it.
     */
    public boolean isAllInquiriesLoaded(String inquiryId) {
        if (mIsLoadedAllMessagesMap.get(inquiryId) == null) {
            return false;
        } else {
            return mIsLoadedAllMessagesMap.get(inquiryId);
        }
    }

    /**
     * Defaults to true for an inquiry that has never been set.
     */
    public boolean isLatestHaveRead(String inquiryId) {
        if (mIsLatestHaveReadMap.get(inquiryId) == null) {
            return true;
        } else {
            return mIsLatestHaveReadMap.get(inquiryId);
        }
    }

    public void setLatestHaveRead(String inquiryId, boolean isLatestHaveRead) {
        mIsLatestHaveReadMap.put(inquiryId, isLatestHaveRead);
    }

    /**
     * Returns the formatted day only when it differs from the previous item's day, so each day is
     * labelled once; it returns null for an empty list or a position past the end.
     */
    public String getDayHeader(String inquiryId, int position, int headerViewType) {
        if (getRelatedChatMessages(inquiryId).size() == 0 || position >= getRelatedChatMessages(inquiryId).size()) {
            return null;
        } else {
            final String previousDay = (position > 0) ? getRelatedChatMessage(inquiryId,position-1).getFormattedDay() : null;
            final String day = getRelatedChatMessage(inquiryId,position).getFormattedDay();

            // with a header item at position 0, it gets no day header and the first real message always gets one
            if (headerViewType != -1) {
                if (position == 0) {
                    return null;
                }
                if (position == 1) {
                    return day;
                }
            }

            // For example, days Mon, Mon, Tue at positions 0 to 2 with no header give Mon, null
            // and Tue.
            return !day.equals(previousDay) ? day : null;
        }
    }

    /**
     * True when the next item was sent by the same eid. The last item is compared with null, and
     * an empty list or a position past the end gives false.
     */
    public boolean isNextItemUserConsecutiveMessage(String inquiryId, int position) {
        if (getRelatedChatMessages(inquiryId).size() == 0 || position >= getRelatedChatMessages(inquiryId).size()) {
        } else {
            final String nextUserId = (position < getRelatedChatMessages(inquiryId).size() - 1) ?
                    getRelatedChatMessage(inquiryId,position + 1).getEid() : null;
            final String userId = getRelatedChatMessage(inquiryId,position).getEid();

            return TextUtils.equals(userId, nextUserId);
        }
        return false;
    }

    /**
     * Only type 8 items are checked, and they are cast to SystemChatMessage; for any such item the
     * result is whether it is an operation event.
     */
    public boolean isEmptyViewMessage(String inquiryId, int position) {
        if (getRelatedChatMessages(inquiryId).size() == 0 || position >= getRelatedChatMessages(inquiryId).size()) {
        } else {
            ChatMessage msg = getRelatedChatMessage(inquiryId, position);
            if (msg.getType() == 8) {
                return ((SystemChatMessage) msg).isOpEvent();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Counts stored inquiry conversations, not the entries of mRelatedRooms.
     */
    public int getRelatedRoomCount() {
        return mInquiryConversations.size();
    }

    /**
     * Only the two inquiry room types can qualify, and only with more than two participants. For
     * those types, the argument room must not be null.
     */
    public boolean isAddStaffMode(M800RoomType m800RoomType) {
        if (m800RoomType == M800RoomType.OMNI_INQUIRY || m800RoomType == M800RoomType.INQUIRY) {
            if (mArgs.getRoomInfo().getRoom().getParticipants().size() > 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the inquiry's picked-up staff has the current user's eid; a missing inquiry
     * or a missing staff member gives false.
     */
    public boolean isPickupStaff(LiveConnectInquiry inquiry) {
        if (inquiry != null && inquiry.getPickedUpStaff() != null) {
            return inquiry.getPickedUpStaff().getEId().equals(mCurrentUserEid);
        }
        return false;
    }

    /**
     * Stores false on the first read, so the map gains an entry for every inquiry that is queried.
     */
    public boolean isMessageOverflowPlan(String inquiryId) {
        if (mIsMessageOverflowPlanMap.get(inquiryId) == null) {
            mIsMessageOverflowPlanMap.put(inquiryId, false);
        }
        return mIsMessageOverflowPlanMap.get(inquiryId);
    }

    public void setMessageOverflowPlan(String inquiryId, boolean isMessageOverflowPlan) {
        mIsMessageOverflowPlanMap.put(inquiryId, isMessageOverflowPlan);
    }

    /**
     * Stores and returns 15 days for an inquiry that has never been set.
     */
    public int getMaxQueryDays(String inquiryId) {
        if (mMaxQueryDaysMap.get(inquiryId) == null) {
            mMaxQueryDaysMap.put(inquiryId, 15);
        }
        return mMaxQueryDaysMap.get(inquiryId);
    }

    public void setMaxQueryDays(String inquiryId, int maxQueryDays) {
        mMaxQueryDaysMap.put(inquiryId, maxQueryDays);
    }

    /**
     * Same lazy default of false as the overflow plan flag.
     */
    public boolean isMessageOverflowRetained(String inquiryId) {
        if (mIsMessageOverflowRetainedMap.get(inquiryId) == null) {
            mIsMessageOverflowRetainedMap.put(inquiryId, false);
        }
        return mIsMessageOverflowRetainedMap.get(inquiryId);
    }

    public void setMessageOverflowRetained(String inquiryId, boolean isMessageOverflowRetained) {
        mIsMessageOverflowRetainedMap.put(inquiryId, isMessageOverflowRetained);
    }

    /**
     * Null until setRetainedBefore has been called for that inquiry.
     */
    public Date getRetainedBefore(String inquiryId) {
        return mRetainedBeforeMap.get(inquiryId);
    }

    public void setRetainedBefore(String inquiryId, Date retainedBefore) {
        mRetainedBeforeMap.put(inquiryId, retainedBefore);
    }


    public String getInquiryIdOfRoomFirstLoad() {
        return mInquiryIdOfRoomFirstLoad;
    }

    public void setVisitorContact(M800Contact visitorContact) {
        mVisitorContact = visitorContact;
    }

    public M800Contact getVisitorContact() {
        return mVisitorContact;
    }

    /**
     * With no inquiry this gives MAAIICONNECT from getOmniType; otherwise it gives the inquiry's
     * omni type, which can be null.
     */
    public LiveConnectOmniType getCurrentOmniType() {
        LiveConnectOmniType type = getOmniType();
        if (type == null && getInquiry() != null) {
            type = getInquiry().getOmniType();
        }
        return type;
    }

    /**
     * Switching requires an inquiry room type that is not a PSTN-originated INQUIRY room, and an
     * omni type other than EMAIL or MAAIICONNECT. For example, an OMNI_INQUIRY room on WHATSAPP
     * qualifies.
     */
    public boolean canSwitchOmniChannel(M800RoomType m800RoomType) {
        LiveConnectOmniType omniType = getCurrentOmniType();
        boolean isInquiryRoomType = m800RoomType == M800RoomType.OMNI_INQUIRY || m800RoomType == M800RoomType.INQUIRY;

        return !isInquiryOffnetRoom(m800RoomType) &&
                isInquiryRoomType && omniType != null &&
                omniType != LiveConnectOmniType.EMAIL &&
                omniType != LiveConnectOmniType.MAAIICONNECT;
    }

    /**
     * Only the plain INQUIRY type counts; an OMNI_INQUIRY room is never treated as offnet here.
     */
    public boolean isInquiryOffnetRoom(M800RoomType m800RoomType) {
        return m800RoomType == M800RoomType.INQUIRY && isFromPstn();
    }

    /**
     * Visitors see the staff or tag side of the inquiry. Staff see the visitor's name and avatar
     * from the page arguments, with a ROOM default avatar, an empty number and the inquiry's omni
     * type.
     */
    public UserData genUserDataForInquiry(M800RoomType m800RoomType, MaaiiConnectCRMType crmType) {
        UserData genUserData;
        if (isVisitor()) {
            genUserData = genUserDataForVisitor();
        } else {
            final String name = mArgs.getProfileInfo().getUserName();
            final String number = "";
            final String avatar = mArgs.getProfileInfo().getAvatarUrl();
            final AvatarDefaultType defaultType = AvatarDefaultType.ROOM;

            genUserData = new UserData(name, number, avatar, defaultType, m800RoomType, getOmniType(), crmType);
        }
        return genUserData;
    }

    /**
     * Builds the header identity a visitor sees. The room type is always INQUIRY and the omni type
     * is always MAAIICONNECT, whatever channel the inquiry uses.
     */
    private UserData genUserDataForVisitor() {
        final String name;
        final String number;
        String avatar;
        final AvatarDefaultType defaultType;
        final M800RoomType m800RoomType;
        final LiveConnectOmniType omniType = LiveConnectOmniType.MAAIICONNECT;

        // Only while the inquiry is ONGOING does the visitor see the picked-up staff's name and
        // avatar, with a user-name default avatar.
        if (mInquiry != null && mInquiry.getStatus() == LiveConnectInquiryStatus.ONGOING) {
            final LiveConnectStaffProfile profile = MiscUtilsKt.getStaffProfileFromUser(mInquiry.getPickedUpStaff());
            name = MiscUtilsKt.getStaffNameForVisitor(profile);
            number = "";
            avatar = MiscUtilsKt.getStaffAvatar(profile);
            defaultType = AvatarDefaultType.USER_NAME;

            m800RoomType = M800RoomType.INQUIRY;
        } else {
            avatar = mArgs.getProfileInfo().getAvatarUrl();
            boolean isTag = false;
            // Without direct staff routing, the avatar becomes the tag icon and the default
            // switches to ROOM; a null profile name becomes an empty string.
            if (mInquiry != null && !mInquiry.isDirectStaffRouting()) {
                avatar = MiscUtilsKt.getTagIconPath(mInquiry.getTag(), true);
                isTag = true;
            }
            name = (mArgs.getProfileInfo().getUserName() == null) ? "" : mArgs.getProfileInfo().getUserName();
            number = "";
            defaultType = isTag ? AvatarDefaultType.ROOM : AvatarDefaultType.USER_NAME;
            m800RoomType = M800RoomType.INQUIRY;
        }

        return new UserData(name, number, avatar, defaultType, m800RoomType, omniType);
    }

    /**
     * A visitor profile with a non-empty fromPstn value marks the inquiry as coming from a phone
     * call; no profile gives false.
     */
    public boolean isFromPstn() {
        LiveConnectVisitorProfile profile = MiscUtilsKt.getVisitorProfileFromInquiry(mInquiry);
        if (profile != null) {
            return !TextUtils.isEmpty(profile.getFromPstn());
        }
        return false;
    }

    /**
     * Defaults to true when the inquiry has no visitor profile.
     */
    public boolean contactAccessible() {
        LiveConnectVisitorProfile profile = MiscUtilsKt.getVisitorProfileFromInquiry(mInquiry);
        if (profile != null) {
            return profile.contactAccessible();
        }
        return true;
    }

    /**
     * Falls back to MAAIICONNECT when there is no inquiry.
     */
    public LiveConnectOmniType getOmniType() {
        if (mInquiry != null) {
            return mInquiry.getOmniType();
        }
        return LiveConnectOmniType.MAAIICONNECT;
    }

    /**
     * Falls back to WHATSAPP when there is no inquiry.
     */
    public LiveConnectWoztellPlatformType getWoztelPlatformType() {
        if (mInquiry != null) {
            return InquiryUtilsKt.getWoztelPlatformType(mInquiry);
        }
        return LiveConnectWoztellPlatformType.WHATSAPP;
    }

    public boolean isEmailRoom() {
        return getCurrentOmniType() == LiveConnectOmniType.EMAIL;
    }

    /**
     * Visitors get the staff name or the page's profile name, depending on status; staff always
     * get the profile name from the page arguments.
     */
    public String genTitleForInquiry() {
        if (isVisitor()) {
            return genTitleForVisitor();
        } else {
            return mArgs.getProfileInfo().getUserName();
        }
    }

    private String genTitleForVisitor() {
        if (mInquiry != null && mInquiry.getStatus() == LiveConnectInquiryStatus.ONGOING) {
            final LiveConnectStaffProfile profile = MiscUtilsKt.getStaffProfileFromUser(mInquiry.getPickedUpStaff());
            return MiscUtilsKt.getStaffNameForVisitor(profile);
        } else {
            return mArgs.getProfileInfo().getUserName();
        }
    }

    /**
     * Staff get an inquiry summary built by the shared helper, or an empty string when there is no
     * inquiry.
     */
    public String genInquirySubTitle() {

        if (isVisitor()) {
            return genInquirySubTitleForVisitor();
        } else {
            if (mInquiry == null) {
                return "";
            }
            return MiscUtilsKt.genInquirySubTitle(mChatModuleManager.getContext(), mInquiry, false);
        }
    }

    /**
     * Visitors see the inquiry's tag name as the subtitle, or an empty string when there is no
     * inquiry.
     */
    private String genInquirySubTitleForVisitor() {
        if (mInquiry != null) {
            final LiveConnectTag tag = mInquiry.getTag();
            return MiscUtilsKt.getTagName(tag, true);
        } else {
            return "";
        }
    }

    /**
     * Carries the staff-removed flag over from the old inquiry to the new object, so the new
     * inquiry must not be null once one is set. Replacing the inquiry also changes which id
     * getRelatedChatMessages routes to the shared list.
     */
    public void setInquiry(LiveConnectInquiry inquiry) {
        if (mInquiry != null) {
            inquiry.setHasOnStaffRemove(mInquiry.hasOnStaffRemove());
        }
        mInquiry = inquiry;
    }

    /**
     * Does nothing when no inquiry is set; otherwise it merges the update into the existing
     * object, keeping its staff-removed flag.
     */
    public void updateInquiry(BaseInquiry inquiry) {
        if (mInquiry != null) {
            inquiry.setHasOnStaffRemove(mInquiry.hasOnStaffRemove());
            mInquiry.update(inquiry);
        }
    }

    public LiveConnectInquiry getInquiry() {
        return mInquiry;
    }

    public void setTransferring(boolean isTransfer) {
        mIsTransferring = isTransfer;
    }

    public boolean isTransferring() {
        return mIsTransferring;
    }

    /**
     * Null when no inquiry is set, in which case getRelatedChatMessages keeps every id in the
     * local map.
     */
    public String getInquiryId() {
        return mInquiry != null ? mInquiry.getId() : null;
    }

    public List<LiveConnectRoomData.ConversationData> getInquiryConversations() {
        return mInquiryConversations;
    }

    /**
     * Appends only conversations that carry an inquiry, keeping their order; earlier entries are
     * never replaced or removed.
     */
    public void addInquiryConversations(List<LiveConnectRoomData.ConversationData> conversationDataList) {
        final List<LiveConnectRoomData.ConversationData> addList = new ArrayList<>();

        for (LiveConnectRoomData.ConversationData conversationData : conversationDataList) {
            if (conversationData.getInquiry() != null) {
                addList.add(conversationData);
            }
        }
        mInquiryConversations.addAll(addList);
    }

    public LiveConnectRoomData.ConversationData getInquiryConversation(int position) {
        return mInquiryConversations.get(position);
    }

    /**
     * Returns the last conversation with that inquiry id, or null; calling getInquiry on each
     * entry works because addInquiryConversations rejects conversations without one.
     */
    public LiveConnectRoomData.ConversationData getInquiryConversationByInquiryId(String inquiryId) {
        LiveConnectRoomData.ConversationData conversationData = null;
        for (LiveConnectRoomData.ConversationData conversation : mInquiryConversations) {
            if (conversation.getInquiry().getId().equals(inquiryId)) {
                conversationData = conversation;
            }
        }
        return conversationData;
    }

    /**
     * Returns the formatted day at a position, or null when the position is negative, past the
     * end, or the list is empty.
     */
    public String getInquiryFormattedDay(String inquiryId, int position) {
        String formattedDay = null;
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        if (chatMessages == null) {
            mRelatedChatMessages.put(inquiryId, new ArrayList<>());
        }
        if (!(chatMessages.size() == 0 || position < 0 || position >= chatMessages.size())) {
            formattedDay = chatMessages.get(position).getFormattedDay();
        }
        return formattedDay;
    }

    /**
     * One-way flag: marks that inquiry's history as fully loaded.
     */
    public void setLoadedAllMessages(String inquiryId) {
        mIsLoadedAllMessagesMap.put(inquiryId, true);
    }

    /**
     * Keeps only rooms with an active inquiry, then records them in three places: the room list,
     * the map by inquiry id, and the related inquiry list. All three stay in the same batch order.
     */
    public void addInquiryRooms(List<LiveConnectRoom> roomList) {
        final List<LiveConnectRoom> addList = new ArrayList<>();

        for (LiveConnectRoom room : roomList) {
            if (room.getActiveInquiry() != null) {
                addList.add(room);
            }
        }
        mRelatedRooms.addAll(addList);

        for (LiveConnectRoom room : addList) {
            mRelatedRoomMap.put(room.getActiveInquiryId(), room);
        }

        List<LiveConnectInquiry> inquiryList = new ArrayList<>();
        for (LiveConnectRoom room : addList) {
            inquiryList.add(room.getActiveInquiry());
        }
        if (mRelatedInquiries == null) {
            mRelatedInquiries = new ArrayList<>();
        }
        mRelatedInquiries.addAll(inquiryList);
    }

    public LiveConnectRoom getInquiryRoom(String inquiryId) {
        return mRelatedRoomMap.get(inquiryId);
    }

    public void addConnectionData(String inquiryId, ConnectionData connectionData) {
        mRelatedConnectionDataMap.put(inquiryId, connectionData);
    }

    public ConnectionData getConnectionDataByInquiryId(String inquiryId) {
        return mRelatedConnectionDataMap.get(inquiryId);
    }

    public List<LiveConnectInquiry> getRelatedInquiries() {
        return mRelatedInquiries;
    }

    /**
     * Pages are counted from the end of mRelatedRooms, and the last matching index wins. For
     * example, with 4 rooms and a match at index 1, the page is 4 - 1 - 1 = 2. With no match, pos
     * stays -1 and the result equals the room count.
     */
    public int findInquiryPage(String inquiryId) {
        int pos = -1;
        for (int i = 0; i < mRelatedRooms.size(); i++) {
            if (mRelatedRooms.get(i).getActiveInquiryId().equals(inquiryId)) {
                pos = i;
            }
        }
        return mRelatedRooms.size() - pos - 1;
    }

    /**
     * Calling getActiveInquiry here does not return null, because addInquiryRooms keeps only rooms
     * that have an active inquiry.
     */
    public boolean hasOngoingInquiryRoom(String roomId) {
        for (LiveConnectRoom room : mRelatedRooms) {
            if (room.getId().equals(roomId) && room.getActiveInquiry().getStatus() == LiveConnectInquiryStatus.ONGOING) {
                return true;
            }
        }
        return false;
    }

    public boolean isRelatedInquiryRoom(String roomId) {
        for (LiveConnectRoom room : mRelatedRooms) {
            if (room.getId().equals(roomId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the last stored room with that id whose active inquiry is ONGOING, or null.
     */
    public LiveConnectRoom getOngoingInquiryRoom(String roomId) {
        LiveConnectRoom conversationData = null;
        for (LiveConnectRoom room : mRelatedRooms) {
            if (room.getId().equals(roomId) && room.getActiveInquiry().getStatus() == LiveConnectInquiryStatus.ONGOING) {
                conversationData = room;
            }
        }
        return conversationData;
    }

    /**
     * The list from getRelatedChatMessages is created on demand, so an unknown inquiry gives 0 and
     * gains an empty entry.
     */
    public int getRelatedItemCount(String inquiryId) {
        List<ChatMessage> list = getRelatedChatMessages(inquiryId);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Appends after any footer placeholder, because the footer is not taken out first as it is in
     * addNewChatMessages.
     */
    public void addNewRelatedChatMessages(String inquiryId, List<ChatMessage> newChatMessageList) {
        if (newChatMessageList.size() > 0) {
            getRelatedChatMessages(inquiryId).addAll(newChatMessageList);
        }
    }

    /**
     * Prepends the batch in its given order, so position 0 becomes the first item of the batch.
     */
    public void insertRelatedChatMessages(String inquiryId, List<ChatMessage> newChatMessageList) {
        final List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);
        if (newChatMessageList.size() > 0) {
            chatMessages.addAll(0, newChatMessageList);
        }
    }

    /**
     * Same bounds rules as getRelatedChatMessageAt: -1, an empty list or an index past the end
     * give null.
     */
    public ChatMessage getRelatedChatMessage(String inquiryId, int position) {
        final List<ChatMessage> relatedChatMessages = getRelatedChatMessages(inquiryId);

        if (position == -1 || relatedChatMessages == null || relatedChatMessages.size() == 0 || position >= relatedChatMessages.size()) {
            return null;
        }
        return relatedChatMessages.get(position);
    }

    /**
     * Reads mRelatedChatMessages directly, so it neither routes the current inquiry's id to the
     * shared list nor creates an entry; an unknown id gives null.
     */
    public ChatMessage getRelatedChatMessageById(String inquiryId, String messageId) {
        if (mRelatedChatMessages.get(inquiryId) != null) {
            for (ChatMessage message : mRelatedChatMessages.get(inquiryId)) {
                if (message.getMessageId().equals(messageId)) {
                    return message;
                }
            }
        }
        return null;
    }

    public int getRelatedMessagePosition(String inquiryId, String messageId) {
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);

        for (int i = 0; i < chatMessages.size(); i++) {
            if (chatMessages.get(i).getMessageId().equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The current inquiry's id returns the shared model's list itself, so changes through either
     * model are visible to both. Any other id gets, or lazily creates, its own list, so this
     * method never returns null.
     */
    public List<ChatMessage> getRelatedChatMessages(String inquiryId) {
        if (getInquiryId() != null && getInquiryId().equals(inquiryId)) {
            return mChatMessagePresentationModel.getChatMessages();
        }
        if (mRelatedChatMessages.get(inquiryId) == null) {
            mRelatedChatMessages.put(inquiryId, new ArrayList<>());
        }
        return mRelatedChatMessages.get(inquiryId);
    }

    /**
     * Scans forward and returns the oldest item whose SDK message has a sequence number, or null.
     */
    public ChatMessage getFirstRelatedChatMessageWithSeq(String inquiryId) {
        List<ChatMessage> chatMessages = getRelatedChatMessages(inquiryId);

        for (int i = 0; i < chatMessages.size(); i++) {
            final ChatMessage chatMessage = chatMessages.get(i);
            final M800Message sdkMessageData = chatMessage.getSdkMessageData();
            if (sdkMessageData != null && sdkMessageData.getSequence() != null) {
                return chatMessage;
            }
        }
        return null;
    }

    /**
     * The header type takes position 0 and the footer type takes the last position; any other item
     * gets its message type plus its container type times 100.
     */
    public int getRelatedItemViewType(String inquiryId, int position) {
        Integer headerViewType = mHeaderViewTypeMap.get(inquiryId);
        if (headerViewType != null && headerViewType != -1 && position == 0) {
            return headerViewType;
        }

        final List<ChatMessage> relatedChatMessages = getRelatedChatMessages(inquiryId);
        Integer footerViewType = mFooterViewTypeMap.get(inquiryId);
        if (footerViewType != null && footerViewType != -1 && position == relatedChatMessages.size() - 1) {
            return footerViewType;
        }

        // For example, a type 8 system message uses container 9, giving 8 + 9 * 100 = 908.
        return relatedChatMessages.get(position).getType() + getRelatedMessageContainerType(inquiryId,position) * 100;
    }

    //is visitor
    public boolean isVisitor() {
        return mCurrentUser.getType() == LiveConnectUserType.VISITOR;
    }

    public boolean isBusinessCardVisitor() {
        return mIsBusinessCard;
    }

    public Boolean isVisitorInstallBzCard() {
        return mIsVisitorInstallBzCard;
    }

    /**
     * Sets the flag once any inquiry label is named bzcard; it never clears it, and it requires a
     * current inquiry.
     */
    public void checkVisitorInstallBzCard() {
        for (M800Label label: mInquiry.getLabels()) {
            if (label.getName().equals("bzcard")) {
                mIsVisitorInstallBzCard = true;
                break;
            }
        }
    }

    public List<M800Label> getSuggestionLabelList() {
        return mSuggestionLabelList;
    }

    public void onSuggestionLabelListLoad(List<M800Label> list) {
        mSuggestionLabelList = list;
    }

    /**
     * Each feature check passes only when the helper returns a FeaturePermissionHelper.Pass
     * result.
     */
    public boolean isAiSuggestedLabelEnable() {
        return mFeaturePermissionHelper.checkAiSuggestionLabelPermission() instanceof FeaturePermissionHelper.Pass;
    }

    public boolean isMonitorInquiryEnable() {
        return mFeaturePermissionHelper.checkMonitorInquiryPermission() instanceof FeaturePermissionHelper.Pass;
    }

    public boolean isJoinAndTakeOverEnable() {
        return mFeaturePermissionHelper.checkTakeOverAndJoinPermission() instanceof FeaturePermissionHelper.Pass;
    }

    public String getFileTransfer(String messageId) {
        return mFileTransferMap.get(messageId);
    }

    /**
     * Records which inquiry a message's file transfer belongs to; a later call for the same
     * message id overwrites the earlier one.
     */
    public void setFileTransfer(String messageId, String inquiryId) {
        mFileTransferMap.put(messageId, inquiryId);
    }

    /**
     * Checked in order: owner, then joined staff, then a chatbot destination, then default. It
     * needs a current inquiry with a picked-up staff member.
     */
    public MonitorModeType getMonitorType() {
        if (getInquiry().getPickedUpStaff().getEId().equals(mCurrentUserEid)) {
            return MonitorModeType.OWNER;
        } else if (getInquiry().getActiveJoinedStaffList().contains(mCurrentUserEid)) {
            return MonitorModeType.JOINED;
        } else if (getInquiry().getDestinationType() == LiveConnectDestinationType.CHATBOT) {
            return MonitorModeType.BOT;
        } else {
            return MonitorModeType.DEFAULT;
        }
    }

    /**
     * Hides the panel for email, for non-staff destinations, for call destinations, in default
     * mode without the join and take-over permission, or without the monitor permission. Chatbot
     * inquiries with the monitor permission always show it, even though their destination is not
     * staff.
     */
    public boolean isMonitorPanelHide() {
        final boolean isMonitorForChatbot =
                mInquiry.getDestinationType() == LiveConnectDestinationType.CHATBOT && isMonitorInquiryEnable();
        final boolean isEmailMessage =
                mInquiry.getOmniType() == LiveConnectOmniType.EMAIL;
        final boolean isDestinationNotStaff =
                mInquiry.getDestinationType() != LiveConnectDestinationType.STAFF;
        final boolean isCallDestination =
                mInquiry.getAccessNumber() != null;
        final boolean isPickupByMe =
                getMonitorType() == MonitorModeType.DEFAULT && !isJoinAndTakeOverEnable();
        final boolean isPlanNotAllowed =
                !isMonitorInquiryEnable();

        final boolean hideMonitorPanel =
                isEmailMessage  ||
                isDestinationNotStaff ||
                isCallDestination ||
                isPickupByMe ||
                isPlanNotAllowed;


        // The chatbot check runs after every flag above has been computed, so getMonitorType still
        // needs a picked-up staff member even when this branch decides the result.
        if (isMonitorForChatbot) {
            return false;
        } else {
            return hideMonitorPanel;
        }

    }

    /**
     * Hidden with no inquiry, for email, for non-staff destinations, or when the inquiry has an
     * access number; no permission is checked.
     */
    public boolean isChatSummaryHide() {
        if (mInquiry == null) {
            return true;
        }
        final boolean isEmailMessage =
                mInquiry.getOmniType() == LiveConnectOmniType.EMAIL;
        final boolean isDestinationNotStaff =
                mInquiry.getDestinationType() != LiveConnectDestinationType.STAFF;
        final boolean isCallDestination =
                mInquiry.getAccessNumber() != null;

        final boolean hidePanel =
                isEmailMessage ||
                        isDestinationNotStaff ||
                        isCallDestination;

        return hidePanel;
    }

    /**
     * Checked in order: the always-show cases first, then the visitor rules, then the staff rules
     * based on status, monitor mode and WhatsApp state.
     */
    public boolean isInputPanelShow() {
        if (shouldAlwaysShow()) {
            return true;
        }

        if (isVisitor()) {
            return !isInquiryOnlyCall() || getInquiry().isDirectStaffRouting();
        }

        return !shouldHideBasedOnStatus()
                && !shouldHideBasedOnMonitorMode()
                && !shouldHideBasedOnWhatsApp();
    }

    /**
     * Non-inquiry rooms, worked out from the room id in the page arguments, always show input, as
     * does a page with no inquiry.
     */
    private boolean shouldAlwaysShow() {
        final M800RoomType roomType = RoomUtilsKt.getRoomType(mArgs.getRoomInfo().getRoomId());
        return mInquiry == null
                || (roomType != M800RoomType.INQUIRY && roomType != M800RoomType.OMNI_INQUIRY);
    }

    /**
     * Counts as call-only when the tag exists and does not list the IM channel; an inquiry without
     * a tag is never call-only.
     */
    private boolean isInquiryOnlyCall() {
        final LiveConnectTag tag = getInquiry().getTag();
        return tag != null
                && !tag.getChannelTypes().contains(LiveConnectChannelType.IM);
    }

    /**
     * Staff input is hidden once an inquiry is CLOSED, MISSED or GROUPED.
     */
    private boolean shouldHideBasedOnStatus() {
        final LiveConnectInquiryStatus status = mInquiry.getStatus();
        return status == LiveConnectInquiryStatus.CLOSED
                || status == LiveConnectInquiryStatus.MISSED
                || status == LiveConnectInquiryStatus.GROUPED;
    }

    /**
     * Applies only in monitor mode. A null value from the monitor-enabled LiveData is not counted
     * as disabled, so only an explicit false hides the input on that ground.
     */
    private boolean shouldHideBasedOnMonitorMode() {
        return mArgs.getInquiryOperationInfo().isMonitorMode()
                && (mInquiry.getOmniType() == LiveConnectOmniType.EMAIL
                || mInquiry.getDestinationType() != LiveConnectDestinationType.STAFF
                || mInquiry.getAccessNumber() != null
                || (UpgradeManager.INSTANCE.getMonitorInquiryEnabled().getValue() != null &&
                !UpgradeManager.INSTANCE.getMonitorInquiryEnabled().getValue()));
    }

    /**
     * Applies only to WhatsApp inquiries. Input hides when the visitor never replied, or when the
     * conversation has expired and the supplier is WHATSAPP_360_DIALOG.
     */
    private boolean shouldHideBasedOnWhatsApp() {
        final LiveConnectVendorData vendorData = mInquiry.getVendorData();
        final LiveConnectVendorDataWhatsapp whatsApp =
                vendorData != null ? vendorData.getWhatsapp() : null;
        final LiveConnectSupplier supplier =
                whatsApp != null ? whatsApp.getSupplier() : null;
        return mInquiry.getOmniType() == LiveConnectOmniType.WHATSAPP
                && (mInquiry.hasVisitorNeverReplied()
                || (whatsApp != null
                    && whatsApp.isConversationExpired()
                    &&  LiveConnectSupplier.WHATSAPP_360_DIALOG == supplier));
    }
}
