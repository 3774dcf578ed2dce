/*
 * Holds the state a chat room screen reads: room id and type, title and subtitle, participant
 * data, invite bookkeeping, and which long-press actions each message offers. The constructor
 * takes the current user and the feature permission helper from the ChatModuleManager and reads
 * room and thread data from the page args. It then builds three sub-models, and the inquiry model
 * receives the message model. getMessageActions and getRelatedMessageActions fetch a ChatMessage,
 * pick a builder by message type, and each builder fills a SparseArray keyed by LIST_ITEM_* ids
 * using the is...Message predicates. updateTitle, updateSubTitle and updateUserDataList switch on
 * the room type, so it must be set before they run.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AudioChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.ItemDecorationAdapter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt;
import com.m800.sdk.core.auth.LiveConnectUserBase;
import com.m800.sdk.core.auth.LiveConnectUserProfile;
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.contact.M800ContactPresence;
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail;
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.room.LiveConnectParticipant;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomCursor;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.room.RoomProperties;
import com.m800.sdk.core.internal.staff.LiveConnectRole;
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability;
import com.m800.sdk.core.staff.PermissionAction;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.message.M800MessageConnectionListener;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * The ItemDecorationAdapter methods near the end hold no logic. Position-only variants forward to
 * the message model, and variants taking an inquiry id forward to the inquiry model.
 */
public class ChatRoomPresentationModel implements ItemDecorationAdapter {

    private static final String TAG = ChatRoomPresentationModel.class.getSimpleName();

    /**
     * Action ids used as SparseArray keys by the action builders and by
     * getErrorActionMenuListItem. SparseArray keeps its keys sorted ascending, so a menu that
     * walks the array by index shows actions in the order of these values, and renumbering them
     * reorders the menu.
     */
    public final static int LIST_ITEM_SELECT = 0;
    public final static int LIST_ITEM_REPLY = 1;
    public final static int LIST_ITEM_THREAD = 2;
    public final static int LIST_ITEM_COPY = 3;
    public final static int LIST_ITEM_EDIT = 4;
    public final static int LIST_ITEM_SHARE = 5;
    public final static int LIST_ITEM_TRANSCRIPT = 6;
    public final static int LIST_ITEM_PIN = 7;
    public final static int LIST_ITEM_UNPIN = 8;
    public final static int LIST_ITEM_DELETE = 9;
    public final static int LIST_ITEM_RESEND = 10;
    public final static int LIST_ITEM_SMS_LOG = 11;

    public final static long CHAT_SUMMARY_ENABLE_TIME_LIMIT = 10 * 1000; // 10 seconds
    /**
     * 5 minutes is 300000 ms. isEditableMessage compares with <=, so a delivered message exactly
     * 300000 ms old can still be edited.
     */
    public static final long EDITABLE_TIME_LIMIT = TimeUnit.MINUTES.toMillis(5);
    /**
     * Also 300000 ms. isMessageRecallExpired uses a strict >, so a message exactly 300000 ms old
     * is not yet expired and stays recallable.
     */
    private static final long RECALLABLE_TIME_LIMIT = TimeUnit.MINUTES.toMillis(5);

    public static final String KEY_ENABLE_CAMERA_CAPTURE = "enable_camera_capture";
    public static final String KEY_ENABLE_MENTION_SPACE = "enable_mention_space";
    /**
     * isThreadableMessage uses this string as both the SharedPreferences file name and the boolean
     * key inside it.
     */
    public static final String KEY_ENABLE_THREAD_MESSAGE = "enable_thread_message";
    public static final String Not_Exist_Thread_Room_ID= "not_exist_thread_room_id";

    /**
     * Starts from the args room id. It changes only through setRoomId; updateArgs updates the args
     * copy, not this field. isGroupRoom falls back on it when the room type is still null.
     */
    private String mRoomId;
    private String mTitle = "";
    private String mSubTitle = "";
    /**
     * Null when the args carry no room and setRoomType has not been called. The predicates compare
     * it with ==, so null simply fails every room-type test, but the switch statements in the
     * update methods need it non-null.
     */
    private M800RoomType mRoomType;
    private M800MessageConnectionListener.M800ConnectionState mConnectionState;
    /**
     * Set from outside. updateUserDataList uses it for direct rooms, and genVisitorOffnetSubtitle
     * uses it to choose between the contact branch and the phone-number lookup.
     */
    private ParticipantData mOtherSideParticipantData;
    /**
     * A concurrent map, so it rejects null keys and values. getParticipantData guards against an
     * empty eid for that reason, while putParticipantData passes its arguments straight through.
     */
    private final Map<String, ParticipantData> mParticipantDataMap = new ConcurrentHashMap<>();
    /**
     * Keyed entries hold a string paired with mention data. addInviteMap merges into the map and
     * removeInvite deletes one key. This map and the other two below are plain HashMaps, unlike
     * the participant map.
     */
    private Map<String, Pair<String, List<MentionData>>> mInviteMap = new HashMap<>();
    private Map<String, List<String>> mDirectInviteMap = new HashMap<>();
    /**
     * Maps a room id to one message id. A second addSaveNativeContactMap call for the same room
     * replaces the earlier id.
     */
    private Map<String, String> mSaveNativeContactMap = new HashMap<>();
    private boolean mIsKeyboardShowed;
    private boolean mIsHidden;
    private LiveConnectRoom mThreadOriginalRoom;
    private M800Message mThreadOriginalMessage;

    private final LiveConnectChatRoomPageArgs mArgs;
    private ChatModuleManager mChatModuleManager;
    private final LiveConnectUserBase mCurrentUser;
    private final String mCurrentUserEid;
    private boolean mIsRoomCursorUpdated = false;
    private M800RoomCursor mRoomCursor;
    /**
     * Starts true, so the screen counts as foreground until setAppOnForeground(false) is called.
     */
    private boolean mIsAppOnForeground = true;
    private FeaturePermissionHelper mFeaturePermissionHelper;

    /**
     * Rebuilt in place by updateUserDataList. getUserDataList returns this same instance, so
     * holders of it see later rebuilds.
     */
    private List<UserData> mUserDataList = new ArrayList<>();
    private LiveConnectUserProfile mCurrentUserProfile;
    private LiveConnectConferenceDetail mConferenceDetail;
    private String mOriginRoomName;

    private boolean mIsConferenceRoomClosed;

    /**
     * Stays UNKNOWN until setRoomCrmType. updateUserDataList passes it into the UserData built for
     * inquiry and offnet rooms.
     */
    private MaaiiConnectCRMType mRoomCrmType = MaaiiConnectCRMType.UNKNOWN;

    private final ChatMessagePresentationModel mChatMessagePresentationModel;
    private final ChatInputPanelPresentationModel mChatInputPanelPresentationModel;
    private final ChatInquiryPresentationModel mChatInquiryPresentationModel;

    /**
     * Field order matters. mCurrentUser must exist before its eid is read, and mRoomType must be
     * set before initReadOnlyConferenceRoom, which tests it.
     */
    public ChatRoomPresentationModel(@NonNull LiveConnectChatRoomPageArgs args,
                                     @NonNull ChatModuleManager chatModuleManager) {
        mArgs = args;

        mChatModuleManager = chatModuleManager;
        mCurrentUser = mChatModuleManager.getChatModule().getAuthenticationManager().getCurrentUser();

        mFeaturePermissionHelper = chatModuleManager.getUtilsModule().getFeaturePermissionHelper();
        mCurrentUserEid = mCurrentUser.getEId();

        mRoomId = args.getRoomInfo().getRoomId();

        // Copied once here. setThreadOriginalMessage can replace it later.
        mThreadOriginalMessage = args.getThreadInfo().getThreadOriginalMessage();

        // The args may carry no room, for example when the page opens by room id only. In that
        // case mRoomType stays null.
        LiveConnectRoom room = args.getRoomInfo().getRoom();
        if(room != null) {
            mRoomType = room.getType();
            initReadOnlyConferenceRoom();
        }

        mChatMessagePresentationModel = new ChatMessagePresentationModel(args, chatModuleManager);
        mChatInputPanelPresentationModel = new ChatInputPanelPresentationModel(args, chatModuleManager);
        // Built last because it takes the message model built just above.
        mChatInquiryPresentationModel = new ChatInquiryPresentationModel(args, chatModuleManager, mChatMessagePresentationModel);

        MiscUtilsKt.getLogger().i(TAG, "init mArgs: %s, mRoomType: %s",  args, mRoomType);
    }

    public ChatMessagePresentationModel getChatMessagePresentationModel() {
        return mChatMessagePresentationModel;
    }

    public ChatInputPanelPresentationModel getChatInputPanelPresentationModel() {
        return mChatInputPanelPresentationModel;
    }

    public ChatInquiryPresentationModel getChatInquiryPresentationModel() {
        return mChatInquiryPresentationModel;
    }

    public LiveConnectChatRoomPageArgs getArgs() {
        return mArgs;
    }

    /**
     * Stores the room in the shared args object. For group-type or conference rooms it copies the
     * subject into the profile user name, which updateTitle and updateUserDataList later read.
     * mRoomType and mRoomId are not touched here.
     */
    public void updateArgs(LiveConnectRoom room) {
        mArgs.getRoomInfo().setRoom(room);
        if(MiscUtilsKt.isGroupRoom(room.getType())
                || room.getType() == M800RoomType.CONFERENCE) {
            mArgs.getProfileInfo().setUserName(room.getSubject());
            // A null icon keeps whatever avatar URL the args already held.
            if (room.getIcon() != null) {
                mArgs.getProfileInfo().setAvatarUrl(room.getIcon().toString());
            }
        }
        if(room.getType() == M800RoomType.THREAD) {
            // Only thread rooms update the args room id. The mRoomId field needs a separate
            // setRoomId call.
            mArgs.getRoomInfo().setRoomId(room.getId());
        }

        MiscUtilsKt.getLogger().i(TAG, "updateArgs mArgs: %s", mArgs);
    }

    public void updateArgsUserName(String userName) {
        mArgs.getProfileInfo().setUserName(userName);
    }

    /**
     * Acts only when the room is a conference and the args operation info is read-only; it then
     * sets readOnly on the room's properties. For a conference room this reads the args room
     * without a null check, so that room must be present.
     */
    public void initReadOnlyConferenceRoom() {
        if(mRoomType == M800RoomType.CONFERENCE) {
            if(mArgs.getOperationInfo().getReadOnly()) {
                RoomProperties roomProperties = mArgs.getRoomInfo().getRoom().getRoomProperties();
                if(roomProperties != null) {
                    roomProperties.setReadOnly(true);
                }
            }
        }
    }

    public String getCurrentUserEid() {
        return mCurrentUserEid;
    }

    public LiveConnectUserBase getCurrentUser() {
        return mCurrentUser;
    }

    public LiveConnectUserProfile getCurrentUserProfile() {
        return mCurrentUserProfile;
    }

    public void setCurrentUserProfile(LiveConnectUserProfile currentUserProfile) {
        mCurrentUserProfile = currentUserProfile;
    }

    public ParticipantData getOtherSideParticipantData() {
        return mOtherSideParticipantData;
    }

    public void setOtherSideParticipantData(ParticipantData otherSideParticipantData) {
        mOtherSideParticipantData = otherSideParticipantData;
    }

    public String getOriginRoomName() {
        return mOriginRoomName;
    }

    public void setOriginRoomName(String originRoomName) {
        mOriginRoomName = originRoomName;
    }

    public M800RoomCursor getRoomCursor() {
        return mRoomCursor;
    }

    public void setRoomCursor(M800RoomCursor roomCursor) {
        MiscUtilsKt.getLogger().i(TAG, "setRoomCursor roomCursor: %s", roomCursor);

        mRoomCursor = roomCursor;
    }

    public boolean isRoomCursorUpdated() {
        return mIsRoomCursorUpdated;
    }

    public void setRoomCursorUpdated(boolean isRoomCursorUpdated) {
        mIsRoomCursorUpdated = isRoomCursorUpdated;
    }

    /**
     * The position indexes the main message list. A null message at that position falls through to
     * the empty array in getTypeMessageAction.
     */
    public SparseArray<String> getMessageActions(Resources resources, int position) {

        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageAt(position);
        return getTypeMessageAction(chatMessage, resources);
    }

    /**
     * Builds the full action set for a message from an inquiry's related list, then keeps only
     * copy, transcript and SMS log. For example, a message offering select, reply, copy and delete
     * ends up with copy alone.
     */
    public SparseArray<String> getRelatedMessageActions(Resources resources, String inquiryId, int position) {

        ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessage(inquiryId, position);
        SparseArray<String> actionMap = getTypeMessageAction(chatMessage, resources);

        int[] filterList = {LIST_ITEM_COPY, LIST_ITEM_TRANSCRIPT, LIST_ITEM_SMS_LOG};

        return getFilterActionMap(actionMap, filterList);
    }

    /**
     * Each listed id is copied only if the source has a label for it, so missing ids are skipped
     * rather than added with null.
     */
    private SparseArray<String> getFilterActionMap(SparseArray<String> messageActions, int[] filterList) {

        SparseArray<String> actionMap = new SparseArray<>();

        for (int filterItem : filterList) {
            if (messageActions.get(filterItem) != null) {
                actionMap.put(filterItem, messageActions.get(filterItem));
            }
        }

        return actionMap;
    }

    /**
     * Dispatches on the numeric message type. Types 0 and 20 share the text builder, 12 and 18
     * share the prechat builder, and any type not listed, as well as a null message, gets an empty
     * array.
     */
    private SparseArray<String> getTypeMessageAction(ChatMessage chatMessage, Resources resources) {

        if (chatMessage != null) {

            int messageType = chatMessage.getType();

            if (messageType == 0) {
                return getTextTypeMessageAction(chatMessage, resources);
            } else if (messageType == 1 ||
                    messageType == 2 ||
                    messageType == 3) {
                return getFileTypeMessageAction(chatMessage, resources);
            } else if (messageType == 6) {
                return getSmsTypeMessageActions(resources);
            } else if (messageType == 12) {
                return getPrechatMessageActions(chatMessage, resources);
            } else if (messageType == 14
                    || messageType == 15) {
                return getAdvancedMessageActions(chatMessage, resources);
            } else if (messageType == 20) {
                return getTextTypeMessageAction(chatMessage, resources);
            } else if (messageType == 18) {
                return getPrechatMessageActions(chatMessage, resources);

            } else if (messageType == 19) {
                return getContactTypeMessageActions(chatMessage, resources);
            }

        }

        return new SparseArray<>(0);
    }

    /**
     * Copy is always offered here, and every other action depends on its predicate. Pin and unpin
     * never both appear, because isPinnableMessage returns false for a pinned message and
     * isUnpinnableMessage is true only for one.
     */
    private SparseArray<String> getTextTypeMessageAction(ChatMessage chatMessage, Resources resources) {

        SparseArray<String> mActionMap = new SparseArray<>();

        if (isSelectableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_SELECT, resources.getString(R.string.mc_common_text_forward));
        }
        if (isRepliableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_REPLY, resources.getString(R.string.lc_common_text_reply));
        }
        if (isThreadableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_THREAD, resources.getString(R.string.lc_common_text_thread));
        }
        mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));

        if (isEditableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_EDIT, resources.getString(R.string.lc_common_text_edit));
        }

        if (isRecallableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_DELETE, resources.getString(R.string.lc_room_recall_message));
        }

        if (isPinnableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_PIN, resources.getString(R.string.lc_room_text_pin));
        }

        if (isUnpinnableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_UNPIN, resources.getString(R.string.lc_room_text_unpin));
        }

        return mActionMap;
    }

    /**
     * Unlike the text builder, copy depends on the message carrying non-empty text, and share and
     * transcript are added. Pin and unpin are never offered.
     */
    private SparseArray<String> getFileTypeMessageAction(ChatMessage chatMessage, Resources resources) {

        SparseArray<String> mActionMap = new SparseArray<>();

        if (isSelectableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_SELECT, resources.getString(R.string.mc_common_text_forward));
        }
        if (isRepliableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_REPLY, resources.getString(R.string.lc_common_text_reply));
        }
        if (isThreadableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_THREAD, resources.getString(R.string.lc_common_text_thread));
        }
        // Reads getSdkMessageData() without a null check, so these message types must carry it.
        if (!TextUtils.isEmpty(chatMessage.getSdkMessageData().getText())) {
            mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));
        }
        if (isEditableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_EDIT, resources.getString(R.string.lc_common_text_edit));
        }

        if (isShareableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_SHARE, resources.getString(R.string.lc_im_shareText_share));
        }

        if (isTranscriptableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_TRANSCRIPT, resources.getString(R.string.lc_audio_transcript_view_transcript));
        }

        if (isRecallableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_DELETE, resources.getString(R.string.lc_room_recall_message));
        }

        return mActionMap;
    }

    /**
     * Offers copy and SMS log unconditionally. No predicate runs, so read-only or monitor mode
     * does not remove them.
     */
    private SparseArray<String> getSmsTypeMessageActions(Resources resources) {

        SparseArray<String> mActionMap = new SparseArray<>();

        mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));
        mActionMap.put(LIST_ITEM_SMS_LOG, resources.getString(R.string.lc_chat_sms_log_title));

        return mActionMap;
    }

    /**
     * Never offers reply; isRepliableMessage would reject these types anyway.
     */
    private SparseArray<String> getPrechatMessageActions(ChatMessage chatMessage, Resources resources) {

        SparseArray<String> mActionMap = new SparseArray<>();

        if (isSelectableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_SELECT, resources.getString(R.string.mc_common_text_forward));
        }
        mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));

        if (isRecallableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_DELETE, resources.getString(R.string.lc_room_recall_message));
        }

        return mActionMap;
    }


    /**
     * The casts depend on type 14 always being an AdvancedQuickReplyChatMessage and type 15 an
     * AdvancedButtonsChatMessage. Copy needs only the text advanced info to exist, while pinning
     * also needs that info's text to be non-empty.
     */
    private SparseArray<String> getAdvancedMessageActions(ChatMessage chatMessage, Resources resources) {

        SparseArray<String> mActionMap = new SparseArray<>();

        if (isSelectableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_SELECT, resources.getString(R.string.mc_common_text_forward));
        }
        if (isRepliableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_REPLY, resources.getString(R.string.lc_common_text_reply));
        }

        if (chatMessage.getType() == 14) {

            AdvancedQuickReplyChatMessage message = ((AdvancedQuickReplyChatMessage) chatMessage);
            if (message.getTextAdvancedInfo() != null) {
                mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));
            }
        } else if (chatMessage.getType() == 15) {
            AdvancedButtonsChatMessage message = ((AdvancedButtonsChatMessage) chatMessage);
            if (message.getTextAdvancedInfo() != null) {
                mActionMap.put(LIST_ITEM_COPY, resources.getString(R.string.uikit_copy));
            }
        }

        if (isRecallableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_DELETE, resources.getString(R.string.lc_room_recall_message));
        }

        if (isPinnableAdvancedMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_PIN, resources.getString(R.string.lc_room_text_pin));
        }

        if (isUnpinnableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_UNPIN, resources.getString(R.string.lc_room_text_unpin));
        }

        return mActionMap;
    }

    /**
     * These messages offer recall alone, and only under isRecallableMessage's conditions.
     */
    private SparseArray<String> getContactTypeMessageActions(ChatMessage chatMessage, Resources resources) {
        SparseArray<String> mActionMap = new SparseArray<>();

        if (isRecallableMessage(chatMessage)) {
            mActionMap.put(LIST_ITEM_DELETE, resources.getString(R.string.lc_room_recall_message));
        }

        return mActionMap;
    }

    /**
     * Room-wide vetoes come first, then message-level ones, then the outgoing-status rule. An
     * incoming message that clears every check is repliable, while an outgoing one must be
     * DELIVERED.
     */
    public Boolean isRepliableMessage(ChatMessage chatMessage) {
        if (mArgs.getOperationInfo().getReadOnly()) {
            return false;
        }
        if (mArgs.getInquiryOperationInfo().isMonitorMode()){
            return false;
        }
        if (mChatInquiryPresentationModel.isClosedInquiry()) {
            return false;
        }
        if (mRoomType == M800RoomType.OFFNET
                || mRoomType == M800RoomType.VISITOR_OFFNET
                || mRoomType == M800RoomType.CONFERENCE
                || mRoomType == M800RoomType.SMS_INBOX) {
            return false;
        }
        if (chatMessage.isStreaming()) {
            return false;
        }

        if (chatMessage.isDeleted()) {
            return false;
        }
        if (chatMessage.isPrivate()) {
            return false;
        }
        if (!mChatMessagePresentationModel.isValidMessage(chatMessage)) {
            return false;
        }
        // These are the types routed to the prechat and contact builders. They are rejected here
        // as well.
        if (chatMessage.getType() == 12
                || chatMessage.getType() == 18
                || chatMessage.getType() == 19) {
            return false;
        }

        // A null omni type passes; only a known type other than the one constant accepted here
        // blocks reply.
        LiveConnectOmniType currentOmniType = mChatInquiryPresentationModel.getCurrentOmniType();

        if(currentOmniType != null
                && currentOmniType != LiveConnectOmniType.MAAIICONNECT) {
            return false;
        }

        // In inquiry rooms, a message dated before the inquiry was created cannot be replied to.
        // With the inquiry created at time T, a message stamped T minus 1000 ms returns false.
        // With no inquiry loaded, the date check is skipped.
        if (mRoomType == M800RoomType.INQUIRY || mRoomType == M800RoomType.OMNI_INQUIRY) {
            if(mChatInquiryPresentationModel.getInquiry() != null
                    && chatMessage.getDate().getTime() < mChatInquiryPresentationModel.getInquiry().createdTime().getTime()) {

                return false;
            }
        }

        if (chatMessage.isOutgoing()) {
            return chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERED;
        }
        return true;
    }

    /**
     * Threading is off unless the preference was stored as true. The preference is read on each
     * call. Unlike reply, this does not check isValidMessage or the omni type.
     */
    private Boolean isThreadableMessage(ChatMessage chatMessage) {

        boolean isThreadMode = mChatModuleManager.getContext()
                .getSharedPreferences(KEY_ENABLE_THREAD_MESSAGE, Context.MODE_PRIVATE).getBoolean(KEY_ENABLE_THREAD_MESSAGE, false);
        if(!isThreadMode) {
            return false;
        }

        if (mArgs.getOperationInfo().getReadOnly()) {
            return false;
        }
        if (mArgs.getInquiryOperationInfo().isMonitorMode()){
            return false;
        }
        if (mChatInquiryPresentationModel.isClosedInquiry()) {
            return false;
        }


        // Direct, group, inquiry and omni inquiry rooms only. isGroupRoom can answer from the room
        // id even before mRoomType is set.
        if (!(mRoomType == M800RoomType.DIRECT || isGroupRoom()|| mRoomType == M800RoomType.INQUIRY || mRoomType == M800RoomType.OMNI_INQUIRY)) {
            return false;
        }
        if (chatMessage.isStreaming()) {
            return false;

        }
        if (chatMessage.isDeleted()) {
            return false;
        }
        if (chatMessage.isPrivate()) {
            return false;
        }

        if (chatMessage.isOutgoing()) {
            return chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERED;
        }
        return true;
    }

    /**
     * Has no read-only check, so forward stays available in read-only rooms. Conference rooms are
     * also allowed here, unlike reply.
     */
    public Boolean isSelectableMessage(ChatMessage chatMessage) {
        if (mArgs.getInquiryOperationInfo().isMonitorMode()){
            return false;
        }
        if (mChatInquiryPresentationModel.isClosedInquiry()) {
            return false;
        }
        if (mRoomType == M800RoomType.OFFNET
                || mRoomType == M800RoomType.VISITOR_OFFNET
                || mRoomType == M800RoomType.SMS_INBOX) {
            return false;
        }
        if (chatMessage.isStreaming()) {
            return false;
        }
        if (chatMessage.isDeleted()) {
            return false;
        }
        if (!mChatMessagePresentationModel.isValidMessage(chatMessage)) {
            return false;
        }

        if (chatMessage.isPrivate()) {
            return false;
        }
        if (chatMessage.isOutgoing()) {
            return chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERED;
        }
        return true;
    }

    /**
     * Checks neither room type, privacy nor outgoing status, so private messages and undelivered
     * outgoing messages can still be shared.
     */
    public Boolean isShareableMessage(ChatMessage chatMessage) {
        if (mArgs.getInquiryOperationInfo().isMonitorMode()){
            return false;
        }
        if (mChatInquiryPresentationModel.isClosedInquiry()) {
            return false;
        }
        if (chatMessage.isStreaming()) {
            return false;
        }
        if (chatMessage.isDeleted()) {
            return false;
        }
        if (!mChatMessagePresentationModel.isValidMessage(chatMessage)) {
            return false;
        }

        return true;
    }

    /**
     * Only type 2 messages qualify, and only when not forwarded, transcript info exists and
     * reports isTranscripting, and the VIEW permission check returns Pass. The final cast relies
     * on type 2 being an AudioChatMessage, and once the transcript is already shown the action is
     * dropped.
     */
    public Boolean isTranscriptableMessage(ChatMessage chatMessage) {
        if (chatMessage.isDeleted()) {
            return false;
        }
        if (chatMessage.getType() != 2) {
            return false;
        }
        if (chatMessage.getForwardInfo() != null) {
            return false;
        }
        if (chatMessage.getTranscriptInfo() != null) {

            if (!chatMessage.getTranscriptInfo().isTranscripting()) {
                return false;
            }

            if (!(mFeaturePermissionHelper.checkRecordingFileAndTranscriptFilePermission(PermissionAction.VIEW)
                    instanceof FeaturePermissionHelper.Pass)) {
                return false;
            }

            return !((AudioChatMessage) chatMessage).isShowTranscript();
        }

        return false;
    }

    /**
     * Only the sender's own delivered messages can be edited, within EDITABLE_TIME_LIMIT. A
     * message delivered at time T is editable at T plus 240000 ms and not at T plus 301000 ms.
     * Incoming messages always return false.
     */
    private Boolean isEditableMessage(ChatMessage chatMessage) {

        if (mArgs.getOperationInfo().getReadOnly()) {
            return false;
        }

        if(mRoomType == M800RoomType.INQUIRY
                || mRoomType == M800RoomType.OMNI_INQUIRY
                || mRoomType == M800RoomType.OFFNET
                || mRoomType == M800RoomType.VISITOR_OFFNET
                || mRoomType == M800RoomType.CONFERENCE
                || mRoomType == M800RoomType.SMS_INBOX) {
            return false;
        }

        if (chatMessage.isDeleted()) {
            return false;
        }

        if (chatMessage.getForwardInfo() != null) {
            return false;
        }

        if (chatMessage.getType() == 5
                || chatMessage.getType() == 6
                || chatMessage.getType() == 8
                || chatMessage.getType() == 9
                || chatMessage.getType() == 10
                || chatMessage.getType() == 11
                || chatMessage.getType() == 7) {
            return false;
        }

        // Types 1 to 3 are editable only when they carry a non-empty body, since an empty one
        // leaves nothing to change.
        if ((chatMessage.getType() == 1
                || chatMessage.getType() == 2
                || chatMessage.getType() == 3)
                && TextUtils.isEmpty(chatMessage.getBody())) {
            return false;
        }

        if (chatMessage.isPrivate()) {
            return false;
        }

        if (chatMessage.isOutgoing()) {
            if (chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERED) {
                return System.currentTimeMillis() - chatMessage.getDate().getTime() <= EDITABLE_TIME_LIMIT;
            }

            return false;
        }

        return false;
    }

    /**
     * Only outgoing messages qualify. Any status except DELIVERY_FAILED passes, so a message still
     * sending can be recalled. Conference rooms are allowed here even though they block editing.
     */
    private Boolean isRecallableMessage(ChatMessage chatMessage) {
        if (mArgs.getOperationInfo().getReadOnly()) {
            return false;
        }

        if (!chatMessage.isOutgoing()) {
            return false;
        }

        if (chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED) {
            return false;
        }

        if(mRoomType == M800RoomType.INQUIRY
                || mRoomType == M800RoomType.OMNI_INQUIRY
                || mRoomType == M800RoomType.OFFNET
                || mRoomType == M800RoomType.VISITOR_OFFNET
                || mRoomType == M800RoomType.SMS_INBOX) {
            return false;
        }

        if (chatMessage.isPrivate()) {
            return false;
        }

        return !isMessageRecallExpired(chatMessage);
    }

    /**
     * Limited to direct and group rooms. An outgoing message must be delivered first, and an
     * already pinned message returns false.
     */
    private Boolean isPinnableMessage(ChatMessage chatMessage) {
        if (mArgs.getOperationInfo().getReadOnly()) {
            return false;
        }

        if (!(mRoomType == M800RoomType.DIRECT || isGroupRoom())) {
            return false;
        }

        if (chatMessage.isStreaming()) {
            return false;
        }

        if (chatMessage.isDeleted()) {
            return false;
        }

        if (chatMessage.isOutgoing() && chatMessage.getStatus() != M800Message.OutgoingStatus.DELIVERED) {
            return false;
        }

        if (chatMessage.isPrivate()) {
            return false;
        }

        return !chatMessage.isPinned();
    }

    /**
     * emptyText starts true, so any type other than 14 or 15 is never pinnable by this path. A
     * null info and an empty string both count as empty.
     */
    private Boolean isPinnableAdvancedMessage(ChatMessage chatMessage) {
        boolean emptyText = true;
        if (chatMessage.getType() == 14) {

            AdvancedQuickReplyChatMessage message = ((AdvancedQuickReplyChatMessage) chatMessage);
            M800Message.AdvancedInfo textAdvancedInfo = message.getTextAdvancedInfo();
            String textAdvancedInfoText = textAdvancedInfo == null ? null : textAdvancedInfo.getText();
            emptyText = textAdvancedInfoText == null || textAdvancedInfoText.isEmpty();
        } else if (chatMessage.getType() == 15) {
            AdvancedButtonsChatMessage message = ((AdvancedButtonsChatMessage) chatMessage);
            M800Message.AdvancedInfo textAdvancedInfo = message.getTextAdvancedInfo();
            String textAdvancedInfoText = textAdvancedInfo == null ? null : textAdvancedInfo.getText();
            emptyText = textAdvancedInfoText == null || textAdvancedInfoText.isEmpty();
        }
        return isPinnableMessage(chatMessage) && !emptyText;
    }

    /**
     * Checks only the pinned flag, with no read-only or room-type test, so unpin is offered in any
     * room where the builder runs.
     */
    private Boolean isUnpinnableMessage(ChatMessage chatMessage) {
        return chatMessage.isPinned();
    }

    /**
     * A message whose timestamp is later than the device clock gives a negative difference and
     * counts as not expired.
     */
    public Boolean isMessageRecallExpired(ChatMessage chatMessage) {
        return System.currentTimeMillis() - chatMessage.getDate().getTime() > RECALLABLE_TIME_LIMIT;
    }

    /**
     * Index 0 is the resend label and index 1 the delete label, matching
     * getErrorActionMenuListItem. The email room variant only swaps the wording.
     */
    public String[] getErrorActions(Resources resources) {

        if (mChatInquiryPresentationModel.isEmailRoom()) {
            return new String[]{resources.getString(R.string.lc_email_resend_text),
                    resources.getString(R.string.lc_email_delete_text)};
        } else {
            return new String[]{resources.getString(R.string.lc_forgotPassword_text_resend),
                    resources.getString(R.string.lc_common_text_delete)};
        }
    }

    /**
     * Replaces the contents but keeps the same map instance, so references obtained from
     * getParticipantDataMap stay valid. A null key or value in the input throws.
     */
    public void setParticipantDataMap(@NonNull Map<String, ParticipantData> participantDataMap) {
        mParticipantDataMap.clear();
        mParticipantDataMap.putAll(participantDataMap);
    }

    /**
     * Returns the live map, not a copy; writes through it change this model's participant data.
     */
    @NonNull
    public Map<String, ParticipantData> getParticipantDataMap() {
        return mParticipantDataMap;
    }

    /**
     * Returns null for a null or empty eid before the map is touched, since the map rejects null
     * keys.
     */
    public ParticipantData getParticipantData(String eid) {
        if(TextUtils.isEmpty(eid)){
            return null;
        }
        return mParticipantDataMap.get(eid);
    }

    public void putParticipantData(String eid, ParticipantData participantData) {
        mParticipantDataMap.put(eid, participantData);
    }

    public void putAllParticipantData(Map<String, ParticipantData> participantDataMap) {
        mParticipantDataMap.putAll(participantDataMap);
    }

    /**
     * The message must still exist in the message list by id. When an inquiry is loaded, it must
     * be neither CLOSED nor TRANSFERRING, and with no inquiry only the first condition applies.
     */
    public boolean canReplyEmailMessage(EmailChatMessage message) {
        return mChatMessagePresentationModel.getChatMessageById(message.getMessageId()) != null
                && (mChatInquiryPresentationModel.getInquiry() == null || (mChatInquiryPresentationModel.getInquiry().getStatus() != LiveConnectInquiryStatus.CLOSED
                &&
                mChatInquiryPresentationModel.getInquiry().getStatus() !=LiveConnectInquiryStatus.TRANSFERRING));
    }

    @Override
    public String getMessageTime(int position) {
        return mChatMessagePresentationModel.getMessageTime(position);
    }

    @Override
    public String getDayHeader(int position) {
        return mChatMessagePresentationModel.getDayHeader(position);
    }

    @Override
    public boolean isNextItemUserConsecutiveMessage(int position) {
        return mChatMessagePresentationModel.isNextItemUserConsecutiveMessage(position);
    }

    @Override
    public boolean isFirstUnreadMessage(int position) {
        return mChatMessagePresentationModel.isFirstUnreadMessage(position);
    }

    @Override
    public boolean isAllInquiriesLoaded(String inquiryId) {
        return mChatInquiryPresentationModel.isAllInquiriesLoaded(inquiryId);
    }

    /**
     * The inquiry model computes the header, but the header view type comes from the message
     * model.
     */
    @Override
    public String getDayHeader(String inquiryId, int position) {
        return mChatInquiryPresentationModel.getDayHeader(inquiryId, position, mChatMessagePresentationModel.getHeaderViewType());
    }

    @Override
    public boolean isNextItemUserConsecutiveMessage(String inquiryId, int position) {
        return mChatInquiryPresentationModel.isNextItemUserConsecutiveMessage(inquiryId, position);
    }

    @Override
    public boolean isEmptyViewMessage(String inquiryId, int position) {
        return mChatInquiryPresentationModel.isEmptyViewMessage(inquiryId, position);
    }

    @Override
    public int getRelatedRoomCount() {
        return mChatInquiryPresentationModel.getRelatedRoomCount();
    }

    @Override
    public boolean isEmptyViewMessage(int position) {
        return mChatMessagePresentationModel.isEmptyViewMessage(position);
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(@NonNull String roomId) {
        mRoomId = roomId;
    }

    public M800RoomType getRoomType() {
        return mRoomType;
    }

    /**
     * Prefers the stored type. When that is null it derives a type from the room id, and an
     * underivable type or a null id yields false.
     */
    public boolean isGroupRoom() {
        if(mRoomType != null) {
            return MiscUtilsKt.isGroupRoom(mRoomType);
        } else if(mRoomId != null) {
            M800RoomType roomType = RoomUtilsKt.getRoomType(mRoomId);
            return roomType != null && MiscUtilsKt.isGroupRoom(roomType);
        } else {
            return false;
        }
    }

    public void setRoomType(M800RoomType roomType) {
        mRoomType = roomType;
    }

    /**
     * Offnet, visitor offnet and SMS inbox rooms always count as offnet. For other types, the
     * inquiry model decides whether the room counts.
     */
    public boolean isOffnetRoom() {
        return mRoomType == M800RoomType.OFFNET
                || mRoomType == M800RoomType.VISITOR_OFFNET
                || mChatInquiryPresentationModel.isInquiryOffnetRoom(mRoomType)
                || mRoomType == M800RoomType.SMS_INBOX;
    }
    /**
     * Offnet rooms are excluded first. In direct rooms the answer comes from the first participant
     * other than the current user in map iteration order: a bot gives false and anyone else true,
     * and a map holding no other participant gives true. Among inquiry types only INQUIRY is
     * considered, so OMNI_INQUIRY returns false.
     */
    public boolean canSwitchChat() {
        if (isOffnetRoom()) {
            return false;
        } else if (getRoomType() == M800RoomType.DIRECT) {
            Map<String, ParticipantData> partMap = getParticipantDataMap();
            for (ParticipantData part : partMap.values()) {
                // The current user's eid is the receiver of equals, so it must be non-null.
                if (!getCurrentUserEid().equals(part.getEId())) {
                    if (part.getRole() != LiveConnectRole.BOT) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        } else if (getRoomType() == M800RoomType.INQUIRY) {
            LiveConnectOmniType type = mChatInquiryPresentationModel.getCurrentOmniType();
            if (type == null || type == LiveConnectOmniType.MAAIICONNECT) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Direct, group and thread rooms never switch to email. For the inquiry and offnet types, the
     * first other participant decides: a provider other than SALES_FORCE gives true, SALES_FORCE
     * gives false. Only when no other participant exists does the EMAIL omni type decide, and any
     * remaining type, including null, gives false.
     */
    public boolean canSwitchEmail() {
        if (getRoomType() == M800RoomType.DIRECT
                || getRoomType() == M800RoomType.GROUP
                || getRoomType() == M800RoomType.THREAD) {
            return false;
        } else if ( getRoomType() == M800RoomType.OMNI_INQUIRY
                || getRoomType() == M800RoomType.INQUIRY
                || getRoomType() == M800RoomType.OFFNET
                || getRoomType() == M800RoomType.VISITOR_OFFNET){
            Map<String, ParticipantData> partMap = getParticipantDataMap();
            for (ParticipantData part : partMap.values()) {
                if (!getCurrentUserEid().equals(part.getEId())) {
                    if(part.getProvider() != LiveConnectContactProviderType.SALES_FORCE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            if (mChatInquiryPresentationModel.getCurrentOmniType() == LiveConnectOmniType.EMAIL) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    public boolean canSwitchSMS() {
        // A room whose type is not known yet (a chat page opened by room id, a thread room being
        // created) offers no SMS.
        if (getRoomType() == null) {
            return false;
        }
        // A switch on a null enum throws NullPointerException, which is why the null check must
        // come first. Direct rooms use the same first-other-participant bot rule as canSwitchChat.
        switch (getRoomType()) {
            case VISITOR_OFFNET:
            case OFFNET:
            case SMS_INBOX:
            case INQUIRY:
            case OMNI_INQUIRY:
                return true;
            case DIRECT:
                Map<String, ParticipantData> partMap = getParticipantDataMap();
                for (ParticipantData part : partMap.values()) {
                    if (!getCurrentUserEid().equals(part.getEId())) {
                        if(part.getRole() != LiveConnectRole.BOT) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only non-offnet inquiry or omni inquiry rooms qualify. Any omni type except EMAIL passes,
     * including null.
     */
    public boolean canSwitchPrivateMessage() {
        if (isOffnetRoom()) {
            return false;
        } else {

            LiveConnectOmniType omniType;

            if (getRoomType() == M800RoomType.OMNI_INQUIRY
                    || getRoomType() == M800RoomType.INQUIRY) {
                omniType = mChatInquiryPresentationModel.getCurrentOmniType();
                return (omniType != LiveConnectOmniType.EMAIL);
            }
            return false;
        }
    }

    public boolean isAppOnForeground() {
        return mIsAppOnForeground;
    }

    public void setAppOnForeground(boolean isAppOnForeground) {
        mIsAppOnForeground = isAppOnForeground;
    }

    /**
     * Merges entries, so an existing key is overwritten by the new value.
     */
    public void addInviteMap(Map<String, Pair<String, List<MentionData>>> inviteMap) {
        mInviteMap.putAll(inviteMap);
    }

    public void addDirectInviteMap(Map<String, List<String>> directInviteMap) {
        mDirectInviteMap.putAll(directInviteMap);
    }

    public void removeInvite(String key) {
        mInviteMap.remove(key);
    }

    public void removeDirectInvite(String key) {
        mDirectInviteMap.remove(key);
    }

    public void addSaveNativeContactMap(String roomId, String messageId) {
        mSaveNativeContactMap.put(roomId, messageId);
    }

    public String getSaveNativeContactMessageId(String roomId) {
        return mSaveNativeContactMap.get(roomId);
    }

    /**
     * Clears the list and adds at most one entry, chosen by room type. Thread rooms, other
     * unlisted types and direct rooms without other-side data end with an empty list. Group and
     * conference names come from the args profile, so calling updateArgs first gives the current
     * subject.
     */
    public void updateUserDataList() {

        mUserDataList.clear();
        UserData userData;
        switch (mRoomType) {
            case INQUIRY:
            case OMNI_INQUIRY:
                mUserDataList.add(mChatInquiryPresentationModel.genUserDataForInquiry(mRoomType, mRoomCrmType));
                break;
            case GROUP:
            case CONFERENCE:
                userData = new UserData(mArgs.getProfileInfo().getUserName(), "",
                        mArgs.getProfileInfo().getAvatarUrl(), AvatarDefaultType.ROOM,
                        mRoomType);
                mUserDataList.add(userData);
                break;
            case OFFNET:
            case VISITOR_OFFNET:
            case SMS_INBOX:
                // Unlike the group case, this constructor also receives the CRM type, with null
                // passed for the argument before it.
                userData = new UserData(mArgs.getProfileInfo().getUserName(), "",
                        mArgs.getProfileInfo().getAvatarUrl(), AvatarDefaultType.ROOM,
                        mRoomType, null, mRoomCrmType);
                mUserDataList.add(userData);
                break;
            case DIRECT:
                // The name comes from the other-side participant, but the avatar still comes from
                // the args profile.
                if (mOtherSideParticipantData != null) {
                    userData = new UserData(mOtherSideParticipantData.getFirstName(),
                            mOtherSideParticipantData.getLastName(), mArgs.getProfileInfo().getAvatarUrl(),
                            AvatarDefaultType.USER_NAME);
                    mUserDataList.add(userData);
                }
                break;
        }
    }

    public List<UserData> getUserDataList() {
        return mUserDataList;
    }

    public Map<String, Pair<String, List<MentionData>>> getInviteMap() {
        return mInviteMap;
    }

    public Map<String, List<String>> getDirectInviteMap() {
        return mDirectInviteMap;
    }

    /**
     * Needs a non-null room type, as do updateSubTitle and updateUserDataList, because each
     * switches on it. Unlisted types fall to the default and use the args user name.
     */
    public void updateTitle() {

        switch (mRoomType) {
            case INQUIRY:
            case OMNI_INQUIRY:
                mTitle = mChatInquiryPresentationModel.genTitleForInquiry();
                break;
            case DIRECT:

                // The status text is empty when the profile has no eid or no participant data for
                // it, leaving the title as the user name alone.
                String eid = mArgs.getProfileInfo().getEId();
                String statusString = "";

                if (eid != null) {

                    Context context = mChatModuleManager.getContext();

                    ParticipantData pData = mParticipantDataMap.get(eid);

                    if (pData != null) {
                        M800ContactPresence contactPresence = pData.getPresence();
                        LiveConnectStaffAvailability staffAvailability = pData.getAvailability();

                        statusString = AgentStatusUtils.INSTANCE.genAgentStatusDisplayName(
                                context,
                                contactPresence,
                                staffAvailability);
                    }
                }
                // The status string is appended directly, so any separator must come from
                // genAgentStatusDisplayName.
                mTitle = mArgs.getProfileInfo().getUserName() +  statusString;
                break;
            case THREAD:
                mTitle = mChatModuleManager.getContext().getString(R.string.lc_common_text_thread);
                break;
            default:
                mTitle = mArgs.getProfileInfo().getUserName();
                break;
        }
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Resetting first means types with no case, such as THREAD, and generators that find nothing
     * all leave an empty subtitle instead of a stale one.
     */
    public void updateSubTitle() {

        mSubTitle = "";

        switch (mRoomType) {
            case INQUIRY:
            case OMNI_INQUIRY:
                mSubTitle = mChatInquiryPresentationModel.genInquirySubTitle();
                break;
            case DIRECT:
                genDirectSubtitle();
                break;
            case GROUP:
                genGroupSubTitle();
                break;
            case OFFNET:
                mSubTitle = mChatModuleManager.getContext().getString(R.string.lc_common_text_customer);
                break;
            case VISITOR_OFFNET:
                genVisitorOffnetSubtitle();
                break;
            case SMS_INBOX:
                genSmsInboxSubtitle();
                break;
            case CONFERENCE:
                genConferenceSubTitle();
                break;
        }
    }

    /**
     * Walks the args room's participants, so that room must be present. Each non-self participant
     * with data overwrites the subtitle, so in a room with several others the last one checked
     * wins: a bot uses its description, anyone else their department.
     */
    private void genDirectSubtitle() {
        for (LiveConnectParticipant participant : mArgs.getRoomInfo().getRoom().getParticipants()) {
            if (!participant.getUserEId().equals(mCurrentUserEid)) {
                ParticipantData otherParticipant = mParticipantDataMap.get(participant.getUserEId());
                if (otherParticipant != null) {
                    if (otherParticipant.isInternalBot()) {
                        mSubTitle = otherParticipant.getInternalBotDescription();
                    } else {
                        mSubTitle = otherParticipant.getDepartment();
                    }
                }
            }
        }
    }

    /**
     * Starts from a default built from two resource strings. With other-side data, a contact
     * replaces it with its customer type label, or with an empty string when no type is set, while
     * a non-contact keeps the default. Without that data, a phone number from the room's custom
     * data is looked up in the contact cache, and only a match replaces the default.
     */
    private void genVisitorOffnetSubtitle() {
        mSubTitle = mChatModuleManager.getContext()
                .getString(R.string.lc_via_source_key,
                mChatModuleManager.getContext().getString(R.string.lc_call_title_dialpad));

        if (mOtherSideParticipantData != null){
            if (mOtherSideParticipantData.isContact()) {
                if (mOtherSideParticipantData.getCustomerType() != null){
                    mSubTitle = mChatModuleManager.getContext()
                            .getString(ContactUtilsKt.getStringId(mOtherSideParticipantData.getCustomerType()));
                } else {
                    mSubTitle = "";
                }
            }
        } else {
            String number = RoomUtilsKt.getCustomDataPhoneNumber(mArgs.getRoomInfo().getRoom());
            if (!TextUtils.isEmpty(number)){
                M800Contact contact =  ContactCacheManager.INSTANCE.getContactByPhoneNumber(number, null);
                if(contact != null){
                    mSubTitle = MiscUtilsKt.getVisitorOffnetRoomSubtitle(contact, mChatModuleManager.getContext());
                }
            }
        }
    }

    /**
     * The subtitle stays empty when there is no args room or the virtual number is empty.
     */
    private void genSmsInboxSubtitle() {
        if (mArgs.getRoomInfo().getRoom() != null) {
            String smsInboxvirtualNumber = RoomUtilsKt
                    .getCustomDataSmsInboxVirtualNumber(mArgs.getRoomInfo().getRoom());

            if (!TextUtils.isEmpty(smsInboxvirtualNumber)) {
                // The prefix is joined before formatting, so a virtual number "100" enters the
                // resource string as "# 100".
                final String prefix = "# ";
                mSubTitle = mChatModuleManager.getContext().getString(R.string.text_sms_inbox_room,
                            prefix + smsInboxvirtualNumber);
            }

        }
    }

    /**
     * Reads the args room without a null check. A non-empty description wins; otherwise the public
     * or private label, a space and the subject label are joined.
     */
    private void genGroupSubTitle() {

        LiveConnectRoom chatRoom = mArgs.getRoomInfo().getRoom();

        if (chatRoom.getDescription() != null && !chatRoom.getDescription().isEmpty()) {
            mSubTitle = chatRoom.getDescription();
        } else {
            StringBuilder roomInfo = new StringBuilder();
            if (chatRoom.isPublic()) {
                roomInfo.append(mChatModuleManager.getContext().getString(R.string.lc_text_space_setting_public));
            } else {
                roomInfo.append(mChatModuleManager.getContext().getString(R.string.lc_text_space_setting_private));
            }

            roomInfo.append(" ");
            roomInfo.append(mChatModuleManager.getContext().getString(R.string.lc_new_space_subject));

            mSubTitle = roomInfo.toString();
        }
    }

    /**
     * With a null or empty origin room name the subtitle stays empty. Otherwise the name fills the
     * format string from resources.
     */
    private void genConferenceSubTitle() {
        if (!TextUtils.isEmpty(mOriginRoomName)) {

            String readonlySubtitle = mChatModuleManager.getContext().getString(R.string.lc_conference_recent_cell_subTitle_text);

            mSubTitle = String.format(readonlySubtitle, mOriginRoomName);
        }
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setConnectionState(@NonNull M800MessageConnectionListener.M800ConnectionState connectionState) {
        mConnectionState = connectionState;
    }

    public M800MessageConnectionListener.M800ConnectionState getConnectionState() {
        return mConnectionState;
    }

    public boolean isKeyboardShowed() {
        return mIsKeyboardShowed;
    }

    public void setKeyboardShowed(boolean isKeyboardShowed) {
        mIsKeyboardShowed = isKeyboardShowed;
    }

    public boolean isHidden() {
        return mIsHidden;
    }

    public void setHidden(boolean isHidden) {
        mIsHidden = isHidden;
    }

    public LiveConnectConferenceDetail getConferenceDetail() {
        return mConferenceDetail;
    }

    public void setConferenceDetail(LiveConnectConferenceDetail conferenceDetail) {
        mConferenceDetail = conferenceDetail;
    }

    public boolean isConferenceRoomClosed() {
        return mIsConferenceRoomClosed;
    }

    public void setConferenceRoomClosed(boolean isConferenceRoomClosed) {
        mIsConferenceRoomClosed = isConferenceRoomClosed;
    }

    public MaaiiConnectCRMType getRoomCrmType(){
        return mRoomCrmType;
    }

    public void setRoomCrmType(MaaiiConnectCRMType type){
        mRoomCrmType = type;
    }

    public LiveConnectRoom getThreadOriginalRoom() {
        return mThreadOriginalRoom;
    }

    public void setThreadOriginalRoom(LiveConnectRoom threadOriginalRoom) {
        mThreadOriginalRoom = threadOriginalRoom;
    }

    public M800Message getThreadOriginalMessage() {
        return mThreadOriginalMessage;
    }

    public void setThreadOriginalMessage(M800Message threadOriginalMessage) {
        this.mThreadOriginalMessage = threadOriginalMessage;
    }

    /**
     * Turns an index into the getErrorActions array into an action id: 0 gives LIST_ITEM_RESEND
     * (10), 1 gives LIST_ITEM_DELETE (9), and any other index gives -1.
     */
    public int getErrorActionMenuListItem(int listItemPosition) {
        switch (listItemPosition) {
            case 0:
                return LIST_ITEM_RESEND;
            case 1:
                return LIST_ITEM_DELETE;
            default:
                return -1;
        }
    }
}
