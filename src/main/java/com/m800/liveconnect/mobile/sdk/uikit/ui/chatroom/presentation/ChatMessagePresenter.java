/*
 * Drives the message list of one chat room screen: it asks LoadMessageInteractor for pages of
 * messages in several modes (first load, load more, jump to a message, jump to bottom, email
 * jumps), and sends each result either to the current room's presentation models or to
 * ChatInquiryPresenter when the loaded room is not the screen's room. Once a first load or jump
 * finishes, it registers message and connection listeners. Live new, updated, deleted, cancelled
 * and synced messages then become insert or update interactor calls, and their callbacks change
 * the shared models and then the view. It also handles read markers, unread and mention
 * indicators, CDN file checks, downloads, audio playback, pinning, copy, share, mentions and
 * invites. setPresenter must run before the first load completes, because the completion paths
 * call both collaborating presenters, and detachView unregisters listeners and releases the
 * interactor callbacks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.content.Context;
import android.text.TextUtils;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.BaseInteractorCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.CheckCdnFileExistsInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.InsertMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.UpdateMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.InviteChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaPlayback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AdvancedMessageUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageComparator;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PrechatUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringProvider;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.ChatRoomMediaPagerPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModelKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionContactInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionGroupInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionUserInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.TranslationButtonState;
import com.m800.sdk.core.internal.LiveConnectInternalCore;
import com.m800.sdk.core.internal.M800SortType;
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager;
import com.m800.sdk.core.internal.message.LiveConnectMessageListener;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.network.data.InquiryData;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomCursor;
import com.m800.sdk.core.internal.room.M800RoomUnreadEmail;
import com.m800.sdk.core.internal.staff.LiveConnectStaff;
import com.m800.sdk.core.util.NetworkQuality;
import com.m800.sdk.message.LiveConnectMessageManager;
import com.m800.sdk.message.M800MessageConnectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Holds no list data itself: message rows, unread state, playback state and file states live in
 * ChatMessagePresentationModel and ChatInquiryPresentationModel, which ChatRoomPresenter and
 * ChatInquiryPresenter also read and write. Each interactor is paired with one long-lived callback
 * field, so each load, insert, update or check result comes back through the same callback object
 * and is released from it in detachView.
 */
public class ChatMessagePresenter extends LiveConnectChatBasePresenter<ChatMessageContract.View> implements ChatMessageContract.Presenter {

    private static final String TAG = "ChatMessagePresenter";
    /**
     * Set only by setPresenter and null until then; addListeners, the inquiry routing in
     * onMessagesLoaded and the inquiry file paths all dereference it.
     */
    private ChatRoomPresenter mChatRoomPresenter;
    private ChatInquiryPresenter mChatInquiryPresenter;
    private final ChatRoomPresentationModel mChatRoomPresentationModel;
    private final ChatMessagePresentationModel mChatMessagePresentationModel;
    private final ChatInquiryPresentationModel mChatInquiryPresentationModel;
    private final LiveConnectMessageManager mMessageManager;
    private final LiveConnectCallController mCallController;
    private final LiveConnectConversationManager mConversationManager;
    private final StringProvider mStringProvider;
    private final Executor mMainThreadExecutor;
    private final LoadMessageInteractor mLoadMessageInteractor;
    private final UpdateMessageInteractor mUpdateMessageInteractor;
    private final InsertMessageInteractor mInsertMessageInteractor;
    private final CheckCdnFileExistsInteractor mCheckCdnFileExistsInteractor;
    private final ChatMessageComparator mChatMessageComparator;
    private final FileUtils mFileUtils;
    private final ConnectionViewModel mConnectionViewModel;
    private final MentionViewModel mMentionViewModel;
    private final PreviewGalleryViewModel mPreviewGalleryViewModel;
    /**
     * Raised by cancelCdnFileChecking and cleared at the start of each checkMessagesCdnFile; only
     * the forward and share result handlers read it, so a cancel does not stop reply, audio or
     * file results.
     */
    private Boolean mIsCheckCdnFileActionCancelled = false;
    /**
     * These four callbacks are each built once with this presenter and passed to every execute
     * call of their interactor, so removeInteractorCallbacks can release exactly the instances in
     * use.
     */
    private final LoadMessagesCallback mLoadMessagesCallback = new LoadMessagesCallback(this);
    private final UpdateMessageCallback mUpdateMessageCallback = new UpdateMessageCallback(this);
    private final InsertMessageCallback mInsertMessageCallback = new InsertMessageCallback(this);
    private final CheckCdnFileExistsCallback mCheckCdnFileExistsCallback = new CheckCdnFileExistsCallback(this);
    /**
     * Registered in addListeners and unregistered in removeListeners; both are inner classes that
     * read this presenter's models directly.
     */
    private final NewMessageListener mNewMessageListener = new NewMessageListener();
    private final MessageConnectionListener mMessageConnectionListener = new MessageConnectionListener();
    /**
     * Holds update events for current-room messages that were not yet in the list when the event
     * arrived; handlePendingTasks retries them after each insert. Copy-on-write lists let the
     * retry loops remove entries while iterating over a snapshot without a
     * ConcurrentModificationException.
     */
    private final List<M800Message> mPendingMessageDataList = new CopyOnWriteArrayList<>();
    /**
     * Same as the list above but for messages of related inquiry rooms; drained by
     * handlePendingRelatedTasks, which must be called from outside this class.
     */
    private final List<M800Message> mPendingRelatedMessageDataList = new CopyOnWriteArrayList<>();

    /**
     * Pulls every collaborator out of the module manager once, and derives the message and inquiry
     * models from the room model so all three presenters share the same model instances. The
     * interactors are created here rather than shared, so releasing their callbacks on detach
     * affects only this screen.
     */
    public ChatMessagePresenter(ChatModuleManager moduleManager,
                                ChatRoomPresentationModel chatRoomPresentationModel,
                                ConnectionViewModel connectionViewModel,
                                MentionViewModel mentionViewModel,
                                PreviewGalleryViewModel previewGalleryViewModel) {
        super(moduleManager);
        MiscUtilsKt.getLogger().i(TAG, "init ChatMessagePresenter");
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mChatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInquiryPresentationModel = chatRoomPresentationModel.getChatInquiryPresentationModel();
        mMessageManager = moduleManager.getChatModule().getMessageManager();
        mCallController = moduleManager.getChatModule().getCallController();
        mConversationManager = moduleManager.getChatModule().getConversationManager();
        mStringProvider = moduleManager.getUtilsModule().getStringProvider();
        mMainThreadExecutor = moduleManager.getExecutorModule().getMainThreadExecutor();
        mLoadMessageInteractor = new LoadMessageInteractor(moduleManager);
        mUpdateMessageInteractor = new UpdateMessageInteractor(moduleManager);
        mInsertMessageInteractor = new InsertMessageInteractor(moduleManager);
        mCheckCdnFileExistsInteractor = new CheckCdnFileExistsInteractor(moduleManager);
        mFileUtils = getModuleManager().getUtilsModule().getFileUtils();
        mChatMessageComparator = moduleManager.getChatModule().getChatMessageComparator();
        mConnectionViewModel = connectionViewModel;
        mMentionViewModel = mentionViewModel;
        mPreviewGalleryViewModel = previewGalleryViewModel;
    }

    /**
     * Must be called before any load completes; addListeners, onFirstLoadMessagesLoaded and the
     * inquiry routing paths call into these presenters without null checks.
     */
    public void setPresenter(ChatRoomPresenter chatRoomPresenter, ChatInquiryPresenter chatInquiryPresenter) {
        mChatRoomPresenter = chatRoomPresenter;
        mChatInquiryPresenter = chatInquiryPresenter;
    }

    /**
     * Chooses the mode for the first page of the screen's room: email rooms always use
     * FIRST_LOAD_EMAIL, even when the show-latest flag is set, and other rooms use
     * JUMP_TO_BOTTOM_LOAD when the flag is set, else FIRST_LOAD. Each request uses the room,
     * closed and monitor flags and inquiry id from the screen args, and the result arrives in
     * onMessagesLoaded through mLoadMessagesCallback.
     */
    public void firstLoadMessages() {
        MiscUtilsKt.getLogger().i(TAG, "firstLoadMessages");
        if (mChatInquiryPresentationModel.isEmailRoom()) {
            mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.FIRST_LOAD_EMAIL,
                            true, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                            null, null, null,
                            mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                            mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                            mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                            mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), true),
                    mLoadMessagesCallback);
        } else {
            // A JUMP_TO_BOTTOM_LOAD issued here is told apart from a user jump by this same flag:
            // onCurrentRoomMessagesLoaded clears the flag and treats the result as a first load.
            if (mChatRoomPresentationModel.getArgs().getOperationInfo().getShowLatestMessage()) {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_BOTTOM_LOAD,
                                true, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                                null, null, null,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), true),
                        mLoadMessagesCallback);
            } else {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.FIRST_LOAD,
                                true, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                                null, null, null,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), true),
                        mLoadMessagesCallback);
            }
        }
    }

    /**
     * Loads the window around the searched message's time and sequence; jumpToSearchedMessage
     * stores the target id first so onJumpToSearchedMessageLoadMessagesLoaded can find its
     * position in the new list.
     */
    private void jumpToSearchedMessageLoadMessages(Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToSearchedMessageLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_SEARCHED_MESSAGE_LOAD,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        null,timeStamp,seq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Loads around a message in the screen's own room; callers set the loading flag and the jump
     * target id beforehand, and onJumpToMessageLoadMessagesLoaded scrolls to that id when the page
     * arrives.
     */
    private void jumpToMessageLoadMessages(Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToMessageLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_MESSAGE_LOAD,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        null,timeStamp,seq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Same load, but for a caller-supplied room and that room's active inquiry id. If that room's
     * id or active inquiry differs from the screen's room, onMessagesLoaded hands the result to
     * ChatInquiryPresenter instead of the main list.
     */
    public void jumpToMessageLoadMessages(LiveConnectRoom room, Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToMessageLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_MESSAGE_LOAD,
                        false, room,
                        null,timeStamp,seq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        room.getActiveInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Reloads the newest page; used when the list holds a jumped-to window rather than the tail,
     * and when the user sends a message while in jump mode.
     */
    private void jumpToBottomLoadMessages() {
        MiscUtilsKt.getLogger().i(TAG, "jumpToBottomLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_BOTTOM_LOAD,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        null,null,null,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Loads around a searched email by time and sequence; jumpToSearchedEmail stores the sequence
     * in the model beforehand so the completion handler can find and expand that email.
     */
    private void jumpToSearchedEmailLoadMessages(Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToSearchedEmailLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_SEARCHED_EMAIL_LOAD,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        null,timeStamp,seq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Loads around the first unread email; jumpToUnreadEmailMessage stores its sequence beforehand
     * for the completion handler.
     */
    private void jumpToUnreadEmailLoadMessages(Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToUnreadEmailLoadMessages");
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.JUMP_TO_UNREAD_EMAIL_LOAD,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        null,timeStamp,seq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Entry point for paging: DESCENDING fetches older messages above the top row, anything else
     * fetches newer ones below the bottom row. When a load is already running and force is false,
     * or the list is empty, it calls the failure callback with a null param; that only stops the
     * refresh spinner and progress bar, and leaves the loading flag of the running load untouched.
     */
    @Override
    public void loadMoreMessages(M800SortType sortType, boolean force) {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreMessages sortType: %s", sortType);
        if ((mChatMessagePresentationModel.isLoadingMessages() && !force) || mChatMessagePresentationModel.getMessageCount() <= 0) {
            mLoadMessagesCallback.onFailure(this, null, null);
            return;
        }
        // The flag is cleared in onLoadMoreMessagesLoaded, or in the failure callback when the
        // load itself fails.
        mChatMessagePresentationModel.setLoadingMessages(true);
        if (sortType == M800SortType.DESCENDING) {
            loadMoreDescendingMessages();
        } else {
            loadMoreAscendingMessages();
        }
    }

    /**
     * Anchors the older-page query on the top row's date and the smallest known sequence. The
     * sequence comes from the first row that has one and is null when no row has one, so the
     * interactor then has only the date. Example: rows [A seq 10, B seq 11] give A's date and
     * minSeq 10. loadMoreMessages guarantees at least one row.
     */
    private void loadMoreDescendingMessages() {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreDescendingMessages");
        ChatMessage topMessage = mChatMessagePresentationModel.getChatMessageAt(0);
        ChatMessage firstMessageWithSeq = mChatMessagePresentationModel.getFirstChatMessageWithSeq();
        Long minSeq = (firstMessageWithSeq != null) ? firstMessageWithSeq.getSdkMessageData().getSequence() : null;
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        M800SortType.DESCENDING, topMessage.getDate(), minSeq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Mirrors the descending case on the bottom edge: with 5 rows it reads row 4's date, and
     * maxSeq is the sequence of the last row that has one, or null.
     */
    private void loadMoreAscendingMessages() {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreAscendingMessages");
        ChatMessage bottomMessage = mChatMessagePresentationModel.getChatMessageAt(mChatMessagePresentationModel.getMessageCount() - 1);
        ChatMessage lastMessageWithSeq = mChatMessagePresentationModel.getLastChatMessageWithSeq();
        Long maxSeq = (lastMessageWithSeq != null) ? lastMessageWithSeq.getSdkMessageData().getSequence() : null;
        mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                        false, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                        M800SortType.ASCENDING, bottomMessage.getDate(), maxSeq,
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                        mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().getLoadMessageInquiryId(),
                        mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                mLoadMessagesCallback);
    }

    /**
     * Pages newer messages of one inquiry tab. The anchor date is now unless the tab's last
     * related row exists, and maxSeq is taken from the tab's last row that has a sequence. Open
     * inquiries are filtered according to who picked them up; finished ones always filter by the
     * given inquiry id.
     */
    public void loadInquiryAscendingMessages(String inquiryId) {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreDescendingMessages");
        Date loadMoreTimeStamp = new Date();
        ChatMessage bottomMessage = mChatInquiryPresentationModel.getRelatedChatMessageAt(inquiryId, mChatInquiryPresentationModel.getRelatedItemCount(inquiryId) - 1);
        if (bottomMessage != null) {
            loadMoreTimeStamp = bottomMessage.getDate();
        }
        ChatMessage lastMessageWithSeq = mChatInquiryPresentationModel.getLastChatMessageWithSeq(inquiryId);
        Long maxSeq = (lastMessageWithSeq != null) ? lastMessageWithSeq.getSdkMessageData().getSequence() : null;
        InquiryData.GetInquiryDataResult inquiry = mChatInquiryPresentationModel.getInquiryConversationByInquiryId(inquiryId).getInquiry();
        // Statuses CLOSED, GROUPED and MISSED count as finished; anything else is handled as an
        // open inquiry, which needs an active inquiry with a picked-up staff member, or the method
        // logs and loads nothing.
        if (!inquiry.getCurrentStatus().equals("CLOSED") &&
                !inquiry.getCurrentStatus().equals("GROUPED") &&
                !inquiry.getCurrentStatus().equals("MISSED")) {
            LiveConnectInquiry activeInquiry = mChatInquiryPresentationModel.getInquiryRoom(inquiryId).getActiveInquiry();
            if (activeInquiry == null) {
                MiscUtilsKt.getLogger().e(TAG, "loadInquiryAscendingMessages, activeInquiry is null");
                return;
            }
            LiveConnectStaff pickedUpStaff = activeInquiry.getPickedUpStaff();
            if (pickedUpStaff == null) {
                MiscUtilsKt.getLogger().e(TAG, "loadInquiryAscendingMessages, pickedUpStaff is null");
                return;
            }
            // When the current user picked up the inquiry the query gets no inquiry filter, so the
            // whole room is paged; otherwise it is limited to this inquiry's id.
            String filterInquiryId = pickedUpStaff.getEId().equals(mChatRoomPresentationModel.getCurrentUserEid()) ? null : inquiry.getId();
            mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                            false, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                            M800SortType.ASCENDING, loadMoreTimeStamp, maxSeq,
                            mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                            mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                            filterInquiryId,
                            mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                    mLoadMessagesCallback);
        } else {
            // For a finished inquiry with no rows yet, a first load of that inquiry's room is done
            // instead of paging, since there is no bottom row to anchor on.
            if (bottomMessage == null) {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.FIRST_LOAD,
                                true, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                null, null, null,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                inquiryId, mChatInquiryPresentationModel.isBusinessCardVisitor(),
                                mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            } else {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                                false, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                M800SortType.ASCENDING, loadMoreTimeStamp, maxSeq,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                inquiryId,
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            }
        }
    }

    /**
     * Pages older messages of one inquiry tab, anchored on the tab's first row and the smallest
     * sequence among its rows. Unlike the ascending variant, the open-inquiry branch also falls
     * back to FIRST_LOAD when the tab is empty. Example: an open inquiry picked up by another
     * staff member with no rows gives FIRST_LOAD filtered by inquiry.getId().
     */
    public void loadInquiryDescendingMessages(String inquiryId) {
        Date timeStamp = new Date();
        ChatMessage topMessage = mChatInquiryPresentationModel.getRelatedChatMessage(inquiryId, 0);
        if (topMessage != null) {
            timeStamp = topMessage.getDate();
        }
        ChatMessage firstMessageWithSeq = mChatInquiryPresentationModel.getFirstRelatedChatMessageWithSeq(inquiryId);
        Long minSeq = (firstMessageWithSeq != null) ? firstMessageWithSeq.getSdkMessageData().getSequence() : null;
        // Throws if no inquiry conversation exists for inquiryId; callers are expected to pass an
        // id the inquiry model already knows.
        InquiryData.GetInquiryDataResult inquiry = mChatInquiryPresentationModel.getInquiryConversationByInquiryId(inquiryId).getInquiry();
        if (!inquiry.getCurrentStatus().equals("CLOSED") &&
                !inquiry.getCurrentStatus().equals("GROUPED") &&
                !inquiry.getCurrentStatus().equals("MISSED")) {
            LiveConnectInquiry activeInquiry = mChatInquiryPresentationModel.getInquiryRoom(inquiryId).getActiveInquiry();
            if (activeInquiry == null) {
                MiscUtilsKt.getLogger().e(TAG, "loadInquiryDescendingMessages, activeInquiry is null");
                return;
            }
            LiveConnectStaff pickedUpStaff = activeInquiry.getPickedUpStaff();
            if (pickedUpStaff == null) {
                MiscUtilsKt.getLogger().e(TAG, "loadInquiryDescendingMessages, pickedUpStaff is null");
                return;
            }
            String filterInquiryId = pickedUpStaff.getEId().equals(mChatRoomPresentationModel.getCurrentUserEid()) ? null : inquiry.getId();
            if (topMessage == null) {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.FIRST_LOAD,
                                true, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                null, null, null,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                filterInquiryId, mChatInquiryPresentationModel.isBusinessCardVisitor(),
                                mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            } else {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                                false, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                M800SortType.DESCENDING, timeStamp, minSeq,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(), filterInquiryId,
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            }
        } else {
            if (topMessage == null) {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.FIRST_LOAD,
                                true, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                null, null, null,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(),
                                inquiryId,
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            } else {
                mLoadMessageInteractor.execute(new LoadMessageInteractor.Param(LoadMessageInteractor.Mode.LOAD_MORE,
                                false, mChatInquiryPresentationModel.getInquiryRoom(inquiryId),
                                M800SortType.DESCENDING, timeStamp, minSeq,
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed(),
                                mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode(), inquiryId,
                                mChatInquiryPresentationModel.isBusinessCardVisitor(), mChatRoomPresentationModel.getParticipantDataMap(), false),
                        mLoadMessagesCallback);
            }
        }
    }

    @Override
    public void attachView(ChatMessageContract.View view) {
        super.attachView(view);
        MiscUtilsKt.getLogger().i(TAG, "attachView");
    }

    /**
     * Resets the preview gallery's monitor and closed flags, then detaches the message and
     * connection listeners and releases the four interactor callbacks. The listeners of
     * ChatRoomPresenter and ChatInquiryPresenter, added in addListeners, are not removed here.
     */
    @Override
    public void detachView() {
        MiscUtilsKt.getLogger().i(TAG, "detachView");
        mPreviewGalleryViewModel.setMIsMonitorMode(false);
        mPreviewGalleryViewModel.setMIsClosed(false);
        removeListeners();
        removeInteractorCallbacks();
    }

    /**
     * Requests the pinned messages of the screen's room; the returned data is not used in this
     * method, only success or failure is logged.
     */
    public void loadPinnedMessages() {
        LiveConnectRoom mRoom = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        if (mMessageManager != null && mRoom != null) {
            mMessageManager.getPinnedMessages(mRoom, true, (data, e) -> {
                if (e != null) {
                    MiscUtilsKt.getLogger().errorException(TAG, "loadPinnedMessages getPinnedMessages fail", e);
                } else {
                    MiscUtilsKt.getLogger().i(TAG, "loadPinnedMessages getPinnedMessages success");
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Called from every path that finishes showing the first page or a searched message, after the
     * list is filled, so live update events can find their rows. In monitor mode it also
     * subscribes to the room, which removeListeners undoes. It then registers the two
     * collaborating presenters' listeners, which needs setPresenter to have run.
     */
    private void addListeners() {
        if (mMessageManager != null) {
            mMessageManager.registerMessageListener(mNewMessageListener);
            mMessageManager.registerConnectionListener(mMessageConnectionListener);
            if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
                LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
                if (room != null) {
                    mMessageManager.monitorRoom(room);
                }
            }
        }
        mChatRoomPresenter.addListeners();
        mChatInquiryPresenter.addListeners();
    }

    private void removeListeners() {
        if (mMessageManager != null) {
            mMessageManager.unRegisterMessageListener(mNewMessageListener);
            mMessageManager.unregisterConnectionListener(mMessageConnectionListener);
            if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
                mMessageManager.unMonitorRoom();
            }
        }
    }

    /**
     * Releases each interactor from the one callback instance it was given; the callbacks are the
     * fields created at construction, never new objects.
     */
    private void removeInteractorCallbacks() {
        mLoadMessageInteractor.release(mLoadMessagesCallback);
        mUpdateMessageInteractor.release(mUpdateMessageCallback);
        mInsertMessageInteractor.release(mInsertMessageCallback);
        mCheckCdnFileExistsInteractor.release(mCheckCdnFileExistsCallback);
    }

    @Override
    public File getShareFile(ShareMediaData shareMediaData, Context context) {
        return mFileUtils.getShareFile(shareMediaData, context);
    }

    /**
     * Moves the read marker to what the user can see: it skips monitor mode and a backgrounded
     * app, reads the view's last visible row and takes the model's last message with a sequence
     * before that position. compareSeqAndMarkRead then decides whether the server needs to be
     * told.
     */
    @Override
    public void markConversationRead() {
        MiscUtilsKt.getLogger().i(TAG, "markConversationRead");
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            return;
        }
        if (!mChatRoomPresentationModel.isAppOnForeground()) {
            return;
        }
        LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        if (room != null) {
            int lastVisibleItemPosition = getView().getLastVisibleItemPosition();
            MiscUtilsKt.getLogger().i(TAG, "markConversationRead lastPosition: " + lastVisibleItemPosition);
            ChatMessage lastChatMessageWithSeqBeforePosition = mChatMessagePresentationModel.getLastChatMessageWithSeqBeforePosition(lastVisibleItemPosition);
            if (lastChatMessageWithSeqBeforePosition != null) {
                compareSeqAndMarkRead(room, lastChatMessageWithSeqBeforePosition);
            }
        }
    }

    /**
     * Marks an email read only when it has a sequence. With a known room cursor the sequence must
     * appear in the cursor's unread email list; with no cursor yet it is marked unconditionally.
     * Example: unread sequences 40 and 42 and an email with sequence 41 make no call.
     */
    @Override
    public void markEmailRead(EmailChatMessage emailChatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "markEmailRead emailChatMessage: %s", emailChatMessage);
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            return;
        }
        if (emailChatMessage.getSeq() == null) {
            return;
        }
        M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
        if (roomCursor != null) {
            for (M800RoomUnreadEmail roomUnreadEmail : roomCursor.getUnreadEmailList()) {
                if (roomUnreadEmail.getSequence() == emailChatMessage.getSeq()) {
                    markEmailRead(emailChatMessage.getSeq());
                    break;
                }
            }
        } else {
            markEmailRead(emailChatMessage.getSeq());
        }
    }

    /**
     * Sends the read mark for one email sequence of the screen's room. On success while the
     * message connection is not CONNECTED it asks the room for its cursor again, and ignores the
     * callback result.
     */
    private void markEmailRead(long seq) {
        MiscUtilsKt.getLogger().i(TAG, "markEmailRead seq: %s", seq);
        mConversationManager.markEmailRead(mChatRoomPresentationModel.getRoomId(), seq, (success, e) -> {
            if (e != null) {
                MiscUtilsKt.getLogger().errorException(TAG, "markEmailRead fail", e);
            } else {
                MiscUtilsKt.getLogger().i(TAG, "markEmailRead success");
                if (mChatRoomPresentationModel.getConnectionState() != M800MessageConnectionListener.M800ConnectionState.CONNECTED) {
                    LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
                    if(room != null) {
                        room.getCursor((cursor, error) -> Unit.INSTANCE);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Only moves the marker forward: the call is made when no cursor is known or the message's
     * sequence is greater than the user's current sequence. Example: cursor at 120 and visible
     * sequence 118 makes no call; 125 sends 125 with that message's date. On success while
     * disconnected the cursor is re-requested as in markEmailRead.
     */
    private void compareSeqAndMarkRead(LiveConnectRoom room, ChatMessage lastChatMessageWithSeqBeforePosition) {
        MiscUtilsKt.getLogger().i(TAG, "compareSeqAndMarkRead lastChatMessageWithSeqBeforePosition: %s", lastChatMessageWithSeqBeforePosition);
        M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
        MiscUtilsKt.getLogger().i(TAG, "compareSeqAndMarkRead roomCursor: %s", roomCursor);
        if (roomCursor == null || lastChatMessageWithSeqBeforePosition.getSeq() > roomCursor.getCurrentUserSequence()) {
            mConversationManager.markConversationRead(room.getId(), lastChatMessageWithSeqBeforePosition.getSeq(),
                    lastChatMessageWithSeqBeforePosition.getDate(), (success, error) -> {
                        if (error != null) {
                            MiscUtilsKt.getLogger().errorException(TAG, "compareSeqAndMarkRead fail", error);
                        } else {
                            MiscUtilsKt.getLogger().i(TAG, "compareSeqAndMarkRead success");
                            if(mChatRoomPresentationModel.getConnectionState() != M800MessageConnectionListener.M800ConnectionState.CONNECTED) {
                                room.getCursor((cursor, err) -> Unit.INSTANCE);
                            }
                        }
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * Clears indicators the user has scrolled past. It compares the last visible row's date with
     * the entry at the last index of the unread-mention list and clears all mentions when the row
     * is at or after it. If the row is at or after the model's latest message it also leaves jump
     * mode and hides the unread indicator. Example: last visible at 10:05, latest at 10:04 hides
     * the indicator.
     */
    @Override
    public void updateUnreadStatus() {
        MiscUtilsKt.getLogger().i(TAG, "updateUnreadStatus");
        int lastVisiblePosition = getView().getLastVisibleItemPosition();
        MiscUtilsKt.getLogger().i(TAG, "updateUnreadStatus lastPosition: " + lastVisiblePosition);
        ChatMessage lastChatMessage = mChatMessagePresentationModel.getChatMessageAt(lastVisiblePosition);
        if (lastChatMessage != null) {
            ChatMessage firstUnreadMentionChatMessageAfterLast = mChatMessagePresentationModel.getUnreadMentionChatMessage(mChatMessagePresentationModel.getUnreadMentionChatMessagesSize() - 1);
            if (firstUnreadMentionChatMessageAfterLast != null && (lastChatMessage.getDate().getTime() >= firstUnreadMentionChatMessageAfterLast.getDate().getTime())) {
                MiscUtilsKt.getLogger().i(TAG, "updateUnreadStatus update unread mention status");
                clearUnreadMentionMessages();
            }
            ChatMessage latestMessage = mChatMessagePresentationModel.getLatestMessage();
            if (latestMessage != null && (lastChatMessage.getDate().getTime() >= latestMessage.getDate().getTime())) {
                MiscUtilsKt.getLogger().i(TAG, "updateUnreadStatus update unread status");
                mChatMessagePresentationModel.setJumpMode(false);
                mChatMessagePresentationModel.setContainUnreadMessage(false);
                getView().hideUnreadIndicator();
            }
        }
    }

    /**
     * Only the forward and share result handlers check this flag, and checkMessagesCdnFile resets
     * it for the next check.
     */
    public void cancelCdnFileChecking() {
        mIsCheckCdnFileActionCancelled = true;
    }

    /**
     * Dispatches a CDN existence result by the mode it was requested with. The loading dialog is
     * hidden for all modes except CHECK_SHARE. CHECK_SHARE falls through, so after the share
     * dialogs it also runs onCheckCdnFileOpenAudioOrFile; there a valid result matches neither the
     * audio nor the file case, and an invalid one marks the first file message's first file
     * deleted.
     */
    private void onCheckCdnFileExists(CheckCdnFileExistsInteractor.Param param, CheckCdnFileExistsInteractor.Result result) {
        if (param.getMode() != CheckCdnFileExistsInteractor.Mode.CHECK_SHARE) {
            getView().hideCheckCdnFileLoadingDialog();
        }
        switch (param.getMode()) {
            case CHECK_FORWARD: {
                onCheckCdnFileForward(param, result);
                break;
            }
            case CHECK_REPLY: {
                onCheckCdnFileShowReplyPanel(param, result);
                break;
            }
            case CHECK_SHARE: {
                onCheckCdnFileShare(param, result);
                // falls through
            }
            default: {
                onCheckCdnFileOpenAudioOrFile(param, result);
                break;
            }
        }
    }

    /**
     * Merges the file messages into the other-messages list of the param (so that list must be
     * mutable, as the ArrayList built in checkMessagesCdnFile is) and records deleted files for
     * all of them before refreshing. A valid result shows the partial-deletion dialog with the
     * invalid count; otherwise it counts FileInfo entries: exactly 1 shows the single-file dialog,
     * any other total the all-deleted dialog. Example: two messages with 3 files each give 6.
     */
    private void onCheckCdnFileForward(CheckCdnFileExistsInteractor.Param param, CheckCdnFileExistsInteractor.Result result) {
        if (mIsCheckCdnFileActionCancelled) {
            return;
        }
        boolean isValidFile = result.isValidFile();
        List<ChatMessage> chatMessage = param.getOtherChatMessages();
        chatMessage.addAll(param.getFileChatMessages());
        mChatMessagePresentationModel.updateDeletedFileSet(chatMessage);
        getView().refreshMessageList();
        if (isValidFile) {
            getView().showDeletedCdnFileDialog(chatMessage, result.getInvalidFileCount());
        } else {
            int fileNumber = 0;
            for (ChatMessage message : param.getFileChatMessages()) {
                FileChatMessage fileChatMessage = (FileChatMessage) message;
                fileNumber += fileChatMessage.getFileInfoList().size();
            }
            if (fileNumber == 1) {
                getView().showSingleCdnFileDeletedDialog();
            } else {
                getView().showAllCdnFileDeletedDialog();
            }
        }
    }

    /**
     * Same flow as the forward handler, but shows the share-specific dialogs; it also returns
     * early when checking was cancelled.
     */
    private void onCheckCdnFileShare(CheckCdnFileExistsInteractor.Param param, CheckCdnFileExistsInteractor.Result result) {
        if (mIsCheckCdnFileActionCancelled) {
            return;
        }
        boolean isValidFile = result.isValidFile();
        List<ChatMessage> chatMessage = param.getOtherChatMessages();
        chatMessage.addAll(param.getFileChatMessages());
        mChatMessagePresentationModel.updateDeletedFileSet(chatMessage);
        getView().refreshMessageList();
        if (isValidFile) {
            getView().showShareDeletedCdnFileDialog(chatMessage, result.getInvalidFileCount());
        } else {
            int fileNumber = 0;
            for (ChatMessage message : param.getFileChatMessages()) {
                FileChatMessage fileChatMessage = (FileChatMessage) message;
                fileNumber += fileChatMessage.getFileInfoList().size();
            }
            if (fileNumber == 1) {
                getView().showShareSingleCdnFileDeletedDialog();
            } else {
                getView().showShareAllCdnFileDeletedDialog();
            }
        }
    }

    /**
     * Uses only the first file message. A valid result opens the reply panel for it, and an
     * invalid count above 0 additionally refreshes its row, marking the message with file state 2
     * and showing an error when every file in it is deleted. Both can happen for one result.
     */
    private void onCheckCdnFileShowReplyPanel(CheckCdnFileExistsInteractor.Param param, CheckCdnFileExistsInteractor.Result result) {
        if (result.isValidFile()) {
            getView().showReplyPanel(param.getFileChatMessages().get(0));
        }
        if (result.getInvalidFileCount() > 0) {
            FileChatMessage fileChatMessage = param.getFileChatMessages().get(0);
            String messageId = fileChatMessage.getMessageId();
            int position = mChatMessagePresentationModel.getMessagePosition(fileChatMessage);
            if (mChatMessagePresentationModel.isAllFileDeleted(fileChatMessage)) {
                mChatMessagePresentationModel.setFileMessageState(messageId, 2);
                getView().showAllFileDeletedError();
            }
            getView().onMessageUpdated(position);
        }
    }

    /**
     * Routes by inquiry id: an empty id means the main list, so positions and actions use this
     * presenter; otherwise positions come from the inquiry model and audio playback and
     * invalid-file updates go through ChatInquiryPresenter. A valid CHECK_FILE opens or downloads
     * the file in both cases.
     */
    private void onCheckCdnFileOpenAudioOrFile(CheckCdnFileExistsInteractor.Param param, CheckCdnFileExistsInteractor.Result result) {
        if (param.getFileChatMessages().isEmpty()) {
            return;
        }
        FileChatMessage fileChatMessage = param.getFileChatMessages().get(0);
        if (TextUtils.isEmpty(param.getInquiryId())) {
            int position = mChatMessagePresentationModel.getMessagePosition(fileChatMessage);
            if (result.isValidFile()) {
                switch (param.getMode()) {
                    case CHECK_AUDIO: {
                        handleAudioVideoReadyAction(position, fileChatMessage);
                        break;
                    }
                    case CHECK_FILE: {
                        handleFile(fileChatMessage);
                        break;
                    }
                }
            } else {
                updatedInvalidFileUI(position, fileChatMessage);
            }
        } else {
            int position = mChatInquiryPresentationModel.getMessagePosition(param.getInquiryId(), fileChatMessage.getMessageId());
            if (result.isValidFile()) {
                switch (param.getMode()) {
                    case CHECK_AUDIO: {
                        mChatInquiryPresenter.handleAudioVideoReadyAction(param.getInquiryId(), position, fileChatMessage);
                        break;
                    }
                    case CHECK_FILE: {
                        handleFile(fileChatMessage);
                        break;
                    }
                }
            } else {
                mChatInquiryPresenter.updatedInvalidFileUI(param.getInquiryId(), position, fileChatMessage);
            }
        }
    }

    /**
     * Marks only the first FileInfo of the message deleted, since audio and single-file checks
     * concern that entry. When that leaves no file, the message is given file state 2 and the
     * all-deleted error is shown, and the row is refreshed either way.
     */
    private void updatedInvalidFileUI(int position, FileChatMessage fileChatMessage) {
        String messageId = fileChatMessage.getMessageId();
        String fileId = fileChatMessage.getFileInfoList().get(0).getFileID();
        mChatMessagePresentationModel.setDeletedFile(fileChatMessage, fileId);
        if (mChatMessagePresentationModel.isAllFileDeleted(fileChatMessage)) {
            mChatMessagePresentationModel.setFileMessageState(messageId, 2);
            getView().showAllFileDeletedError();
        }
        getView().onMessageUpdated(position);
    }

    /**
     * The invite map is keyed by room id and then by the mentioning message id. This removes the
     * entry from the live value, writes the room's map back and posts the whole map, so observers
     * get it asynchronously through postValue. It assumes the room already has an entry. It then
     * deletes the invite row from the list, if shown, and drops the invite from the room model.
     */
    @Override
    public void removeInviteMessage(String mentionedMessageId) {
        MiscUtilsKt.getLogger().i(TAG, "removeInviteMessage mentionedMessageId: %s", mentionedMessageId);
        Map<String, Map<String, Pair<String, List<MentionData>>>> inviteMap = mMentionViewModel.getInviteMap().getValue();
        Map<String, Pair<String, List<MentionData>>> mMentionMap = inviteMap.get(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId());
        mMentionMap.remove(mentionedMessageId);
        inviteMap.put(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId(), mMentionMap);
        mMentionViewModel.getInviteMap().postValue(inviteMap);
        ChatMessage chatMessage = mChatMessagePresentationModel.getInviteChatMessage(mentionedMessageId);
        if (chatMessage != null) {
            onMessageCancelled(chatMessage);
        }
        mChatRoomPresentationModel.removeInvite(mentionedMessageId);
    }

    /**
     * Collects the ids of user mentions only; contact and group mentions in the same entry are
     * skipped, and nothing is sent when no user mention remains or the message has no invite
     * entry.
     */
    @Override
    public void inviteMentionUser(String mentionedMessageId) {
        String roomId = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId();
        Map<String, Pair<String, List<MentionData>>> mMessages = mMentionViewModel.getInviteMap().getValue().get(roomId);
        Pair<String, List<MentionData>> results = mMessages.get(mentionedMessageId);
        if (results != null) {
            List<String> mention = new ArrayList<>();
            for (MentionData mentionData : results.getSecond()) {
                if (mentionData.getMentionInfo() instanceof MentionUserInfo) {
                    mention.add(((MentionUserInfo) mentionData.getMentionInfo()).getEid());
                }
            }
            if (!mention.isEmpty()) {
                inviteNewMember(mention, mentionedMessageId);
            }
        }
    }

    /**
     * On success the invite row and its map entry are removed and newer messages are paged in so
     * the room's new events appear; a failed invite leaves both in place.
     */
    private void inviteNewMember(List<String> inviteList, String mentionedMessageId) {
        LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        mMentionViewModel.inviteNewMember(room, inviteList, new MentionViewModel.OnInviteNewMemberLisntener() {
            @Override
            public void onInviteSuccess(boolean isInviteSuccess) {
                if (isInviteSuccess) {
                    removeInviteMessage(mentionedMessageId);
                    loadMoreMessages(M800SortType.ASCENDING, false);
                }
            }
        });
    }

    /**
     * Copies a text form chosen by message type: types 0 to 3 use the translation helper's copy
     * strings, 6 and 18 the raw text, 7 the email HTML body, 14 and 15 the advanced message's text
     * preview, 12 the prechat text and 20 the chat summary. Other types only log.
     */
    @Override
    public void copyMessage(ChatMessage chatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "copyMessage chatMessage: %s", chatMessage);
        Context context = getModuleManager().getContext();
        switch (chatMessage.getType()) {
            case 0:
            case 1:
            case 2:
            case 3: {
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(
                        ChatTranslateHelper.INSTANCE.getCopyTranslationStrings(chatMessage, context));
                break;
            }
            case 6:
            case 18: {
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(chatMessage.getSdkMessageData().getText());
                break;
            }
            case 7: {
                EmailChatMessage emailChatMessage = (EmailChatMessage) chatMessage;
                M800Message.EmailInfo emailInfo = emailChatMessage.getEmailInfo();
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(emailInfo.getHtmlBody());
                break;
            }
            case 14: {
                AdvancedQuickReplyChatMessage advancedQuickReplyChatMessage = (AdvancedQuickReplyChatMessage) chatMessage;
                M800Message.AdvancedInfo advancedInfo = advancedQuickReplyChatMessage.getTextAdvancedInfo();
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(
                        AdvancedMessageUtilsKt.genTextItemPreviewString(advancedInfo));
                break;
            }
            case 15: {
                AdvancedButtonsChatMessage advancedButtonsChatMessage = (AdvancedButtonsChatMessage) chatMessage;
                M800Message.AdvancedInfo advancedInfo = advancedButtonsChatMessage.getTextAdvancedInfo();
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(
                        AdvancedMessageUtilsKt.genTextItemPreviewString(advancedInfo));
                break;
            }
            case 12: {
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(PrechatUtilsKt.copyPrechatMessage(context, mChatRoomPresentationModel, chatMessage));
                break;
            }
            // The summary text is copied only when its status is SUCCESS; otherwise an empty
            // string is copied. The case then falls through to default, which only logs.
            case 20: {
                String summaryResult = "";
                if (chatMessage.getChatSummaryInfo().getStatus() == M800Message.ChatSummaryStatus.SUCCESS) {
                    summaryResult = MiscUtilsKt.getSummaryResult(chatMessage.getChatSummaryInfo(), context, true);
                }
                getModuleManager().getUtilsModule().getCopyPasteUtils().copyTextMessage(summaryResult);
                // falls through
            }
            default: {
                MiscUtilsKt.getLogger().d(TAG, "copyMessage default case");
                break;
            }
        }
    }

    /**
     * The first message's type decides for the whole selection: type 1 shares as media, 2 or 3 as
     * files, and any other type shares nothing. The list must not be empty.
     */
    @Override
    public void shareMediaOrFile(List<ChatMessage> chatMessage) {
        int type = chatMessage.get(0).getType();
        List<M800Message> messages = new ArrayList<>();
        for (ChatMessage message : chatMessage) {
            messages.add(message.getSdkMessageData());
        }
        if (type == 1) {
            shareMedias(messages);
        } else {
            if (type == 2 || type == 3) {
                shareFiles(messages);
            }
        }
    }

    /**
     * Builds the share data with the media type constant, hands the raw messages to the gallery
     * view model and then starts the share.
     */
    private void shareMedias(List<M800Message> chatMessageList) {
        List<ShareMediaData> mediaMessageList = mPreviewGalleryViewModel.generateShareMediaData(chatMessageList, PreviewGalleryViewModelKt.getMEDIA_TYPE());
        mPreviewGalleryViewModel.genNewMediaMessageList(chatMessageList);
        mPreviewGalleryViewModel.shareMedias(mediaMessageList);
    }

    private void shareFiles(List<M800Message> fileLists) {
        List<ShareMediaData> fileList = mPreviewGalleryViewModel.generateShareMediaData(fileLists, PreviewGalleryViewModelKt.getAUDIO_AND_FILE_TYPE());
        mPreviewGalleryViewModel.genNewFileMessageList(fileLists);
        mPreviewGalleryViewModel.shareFiles(fileList);
    }

    /**
     * Scrolls straight to the message when it is already in the loaded list. Otherwise it shows
     * progress, sets the loading flag and stores the id, then loads around the given time and
     * sequence; onJumpToMessageLoadMessagesLoaded finds the id in the replaced list.
     */
    @Override
    public void jumpToMessage(String messageId, Date timeStamp, long seq) {
        MiscUtilsKt.getLogger().i(TAG, "jumpToMessage messageId: %s, date: %s, seq: %s", messageId, timeStamp, seq);
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageId);
        if (chatMessage != null) {
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
            getView().scrollToPositionWithOffset(position, 0);
            getView().showJumpToMessageAnimation(position);
        } else {
            getView().showLoadingMessagesProgressBar();
            mChatMessagePresentationModel.setLoadingMessages(true);
            mChatMessagePresentationModel.setJumpToMessageId(messageId);
            jumpToMessageLoadMessages(timeStamp, seq);
        }
    }

    /**
     * Always reloads, for a caller-supplied room; see the public jumpToMessageLoadMessages for how
     * a different room's result is routed.
     */
    public void loadAndJumpToMessage(LiveConnectRoom room, String messageId, Date timeStamp, long seq) {
        getView().showLoadingMessagesProgressBar();
        mChatMessagePresentationModel.setLoadingMessages(true);
        mChatMessagePresentationModel.setJumpToMessageId(messageId);
        jumpToMessageLoadMessages(room, timeStamp, seq);
    }

    /**
     * Takes the entry at index 0 of the unread-mention list and moves the pager to the index equal
     * to the number of inquiry conversations. If the message is loaded it scrolls there and
     * removes it from the unread list now. Otherwise it is stored as the pending mention target,
     * and onJumpToMessageLoadMessagesLoaded removes it after the load.
     */
    @Override
    public void jumpToUnreadMentionMessage() {
        MiscUtilsKt.getLogger().i(TAG, "jumpToUnreadMentionMessage");
        ChatMessage unreadMentionChatMessage = mChatMessagePresentationModel.getUnreadMentionChatMessage(0);
        if (unreadMentionChatMessage != null) {
            getView().onViewPagerScroll(mChatInquiryPresentationModel.getInquiryConversations().size());
            ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(unreadMentionChatMessage.getMessageId());
            if (chatMessage != null) {
                int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
                getView().scrollToPosition(position);
                getView().showJumpToMessageAnimation(position);
                updateUnreadMentionMessages(unreadMentionChatMessage);
            } else {
                mChatMessagePresentationModel.setJumpToUnreadMentionMessage(unreadMentionChatMessage);
                getView().showLoadingMessagesProgressBar();
                mChatMessagePresentationModel.setLoadingMessages(true);
                mChatMessagePresentationModel.setJumpToMessageId(unreadMentionChatMessage.getMessageId());
                jumpToMessageLoadMessages(unreadMentionChatMessage.getDate(), unreadMentionChatMessage.getSeq());
            }
        }
    }

    /**
     * The mention indicator is only ever shown together with the unread indicator, never on its
     * own.
     */
    private void updateUnreadIndicator() {
        if (mChatMessagePresentationModel.containUnreadMessage()) {
            getView().showUnreadIndicator();
            if (!mChatMessagePresentationModel.isUnreadMentionChatMessagesEmpty()) {
                getView().showUnreadMentionIndicator();
            }
        }
    }

    /**
     * Clears the pending mention target and drops this one mention; the mention indicator is
     * hidden only once none remain.
     */
    private void updateUnreadMentionMessages(ChatMessage unreadMentionMessage) {
        mChatMessagePresentationModel.setJumpToUnreadMentionMessage(null);
        mChatMessagePresentationModel.removeUnreadMentionChatMessage(unreadMentionMessage);
        if (mChatMessagePresentationModel.isUnreadMentionChatMessagesEmpty()) {
            getView().hideUnreadMentionIndicator();
        }
    }

    /**
     * In jump mode the list is a window around an older message, so the newest page must be
     * loaded. Otherwise the list already ends at the latest message, so it scrolls to the last
     * index and clears unread and mention state locally.
     */
    @Override
    public void jumpToBottom() {
        MiscUtilsKt.getLogger().i(TAG, "jumpToBottom");
        getView().onViewPagerScroll(mChatInquiryPresentationModel.getInquiryConversations().size());
        if (mChatMessagePresentationModel.isJumpMode()) {
            getView().showLoadingMessagesProgressBar();
            mChatMessagePresentationModel.setLoadingMessages(true);
            jumpToBottomLoadMessages();
        } else {
            mChatMessagePresentationModel.setContainUnreadMessage(false);
            getView().scrollToPosition(mChatMessagePresentationModel.getMessageCount() - 1);
            getView().hideUnreadIndicator();
            clearUnreadMentionMessages();
        }
    }

    /**
     * Uses the first entry of the cursor's unread email list. A loaded email is found by sequence,
     * scrolled to and expanded; otherwise its sequence is stored and the window around it is
     * loaded. Nothing happens without a cursor or with an empty list.
     */
    @Override
    public void jumpToUnreadEmailMessage() {
        MiscUtilsKt.getLogger().i(TAG, "jumpToUnreadEmailMessage");
        M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
        if (roomCursor != null && !roomCursor.getUnreadEmailList().isEmpty()) {
            M800RoomUnreadEmail roomUnreadEmail = roomCursor.getUnreadEmailList().get(0);
            getView().onViewPagerScroll(mChatInquiryPresentationModel.getInquiryConversations().size());
            ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageBySeq(roomUnreadEmail.getSequence());
            if (chatMessage != null) {
                int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
                getView().scrollToPosition(position);
                getView().expandOrCollapseEmail((EmailChatMessage) chatMessage, true);
            } else {
                getView().showLoadingMessagesProgressBar();
                mChatMessagePresentationModel.setLoadingMessages(true);
                mChatMessagePresentationModel.setJumpToMessageSeq(roomUnreadEmail.getSequence());
                jumpToUnreadEmailLoadMessages(roomUnreadEmail.getDate(), roomUnreadEmail.getSequence());
            }
        }
    }

    /**
     * Only email rooms outside monitor mode show this indicator, visible while the cursor has at
     * least one unread email.
     */
    public void updateUnreadEmailIndicator() {
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            return;
        }
        if (mChatInquiryPresentationModel.isEmailRoom()) {
            M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
            if (roomCursor != null && !roomCursor.getUnreadEmailList().isEmpty()) {
                getView().showUnreadEmailIndicator();
            } else {
                getView().hideUnreadEmailIndicator();
            }
        }
    }

    private void clearUnreadMentionMessages() {
        mChatMessagePresentationModel.setJumpToUnreadMentionMessage(null);
        mChatMessagePresentationModel.clearUnreadMentionChatMessages();
        getView().hideUnreadMentionIndicator();
    }

    /**
     * Maps the model's button type to an action: 1 cancels a transfer, 0 starts a download and 2
     * opens or plays a ready file. Email attachments are judged per FileInfo and type 2 does
     * nothing for them. The row at position is refreshed in every case, even when the row is
     * neither a file nor an email.
     */
    @Override
    public void invokeFileStateAction(int position, M800Message.FileInfo item) {
        MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction position: %s", position);
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageAt(position);
        if (chatMessage instanceof FileChatMessage) {
            FileChatMessage fileChatMessage = (FileChatMessage) chatMessage;
            int type = mChatMessagePresentationModel.getFileTransferStateButtonType(fileChatMessage);
            MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction type: %s", type);
            switch (type) {
                case 1: {
                    handleButtonCancel(fileChatMessage);
                    break;
                }
                case 0: {
                    startDownload(fileChatMessage);
                    break;
                }
                case 2: {
                    handleFileReadyAction(position, fileChatMessage);
                    break;
                }
                default: {
                    MiscUtilsKt.getLogger().d(TAG, "invokeFileStateAction default case");
                    break;
                }
            }
        } else if (chatMessage instanceof EmailChatMessage) {
            EmailChatMessage emailChatMessage = (EmailChatMessage) chatMessage;
            int type = mChatMessagePresentationModel.getFileTransferStateButtonType(emailChatMessage, item);
            MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction type: %s", type);
            switch (type) {
                case 1: {
                    handleButtonCancel(emailChatMessage, item);
                    break;
                }
                case 0: {
                    startDownload(emailChatMessage, item);
                    break;
                }
                case 2: {
                    break;
                }
                default: {
                    MiscUtilsKt.getLogger().d(TAG, "invokeFileStateAction default case");
                    break;
                }
            }
        }
        getView().onMessageUpdated(position);
    }

    /**
     * Opens the media pager for one file of a message, keyed by room, message id, file id and
     * message time. It does nothing when fileInfo, the room or the file id is null.
     */
    @Override
    public void previewMediaFile(LiveConnectRoom room, M800Message.FileInfo fileInfo, ChatMessage mChatMessage) {
        if (fileInfo == null) {
            return;
        }
        String mFileId = fileInfo.getFileID();
        long timeStamp = mChatMessage.getDate().getTime();
        if (room != null && mFileId != null) {
            ChatRoomMediaPagerPageArgs pageArgs = new ChatRoomMediaPagerPageArgs(room, mChatMessage.getMessageId(), mFileId, timeStamp, null, null, room.getActiveInquiryId());
            mChatRoomPresentationModel.getArgs();
            LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.MEDIA_PAGER, pageArgs, 0, 0, 0, 0, true);
        }
    }

    /**
     * Splits the selection by content type; every FILE message must be a FileChatMessage for the
     * cast. The loading dialog appears only when there is at least one file message, but the check
     * always runs, so a selection without files still reaches the mode handler with empty file
     * lists.
     */
    @Override
    public void checkMessagesCdnFile(List<ChatMessage> chatMessages, CheckCdnFileExistsInteractor.Mode mode) {
        List<FileChatMessage> fileChatMessageList = new ArrayList<>();
        List<ChatMessage> otherChatMessageList = new ArrayList<>();
        for (ChatMessage message : chatMessages) {
            if (message.getSdkMessageData().getContentType() == M800Message.ContentType.FILE) {
                fileChatMessageList.add((FileChatMessage) message);
            } else {
                otherChatMessageList.add(message);
            }
        }
        mIsCheckCdnFileActionCancelled = false;
        if (fileChatMessageList.size() != 0) {
            getView().showCheckCdnFileLoadingDialog();
        }
        mCheckCdnFileExistsInteractor.execute(new CheckCdnFileExistsInteractor.Param(mode,
                        null, fileChatMessageList, otherChatMessageList),
                mCheckCdnFileExistsCallback);
    }

    /**
     * User and contact mentions open the staff profile by eid; group mentions open the mentioned
     * space. Any other mention type is ignored.
     */
    @Override
    public void onMentionClick(MentionInfo mentionInfo) {
        if (mentionInfo instanceof MentionUserInfo) {
            MentionUserInfo mentionUserInfo = (MentionUserInfo) mentionInfo;
            MiscUtilsKt.showStaffProfile(getModuleManager().getContext(), mentionUserInfo.getEid(), null);
        } else if (mentionInfo instanceof MentionContactInfo) {
            MentionContactInfo mentionContactInfo = (MentionContactInfo) mentionInfo;
            MiscUtilsKt.showStaffProfile(getModuleManager().getContext(), mentionContactInfo.getEid(), null);
        } else if (mentionInfo instanceof MentionGroupInfo) {
            MentionGroupInfo mentionGroupInfo = (MentionGroupInfo) mentionInfo;
            onMentionSpaceClick(mentionGroupInfo.getRoomId());
        }
    }

    /**
     * A space found in the cache is opened directly and becomes the current handling data; an
     * unknown id is handed to the connection view model to open by room id instead.
     */
    private void onMentionSpaceClick(String roomId) {
        MiscUtilsKt.getLogger().i(TAG, "onMentionSpaceClick roomId: %s", roomId);
        LiveConnectRoom room = SpaceCacheManager.Companion.getInstance().getSpace(roomId);
        if (room != null) {
            MiscUtilsKt.showPublicSpace(room);
            mConnectionViewModel.updateCurrentHandlingData(roomId);
        } else {
            mConnectionViewModel.showChatRoomById(roomId);
        }
    }

    /**
     * An outgoing message with a local file cancels the upload; outgoing without a local file, and
     * any incoming message, cancels the download.
     */
    public void handleButtonCancel(FileChatMessage fileChatMessage) {
        if (mMessageManager != null) {
            if (fileChatMessage.isOutgoing()) {
                File file = fileChatMessage.getLocalFile();
                if (file != null) {
                    mMessageManager.cancelFileUpload(fileChatMessage.getSdkMessageData());
                } else {
                    mMessageManager.cancelFileDownload(fileChatMessage.getSdkMessageData());
                }
            } else {
                mMessageManager.cancelFileDownload(fileChatMessage.getSdkMessageData());
            }
        }
    }

    /**
     * For an email attachment, a non-empty local path on an outgoing message cancels the message's
     * upload. Otherwise the single attachment download is cancelled by file id through the core's
     * file manager, which is only reachable when the default core is the internal type. Nothing
     * runs when the message manager is null.
     */
    public void handleButtonCancel(EmailChatMessage emailChatMessage, M800Message.FileInfo fileInfo) {
        if (mMessageManager != null) {
            LiveConnectCore liveConnectCore = LiveConnectCore.Companion.getDefaultInstance();
            if (emailChatMessage.isOutgoing()) {
                String path = fileInfo.getPath();
                File file = !TextUtils.isEmpty(path) ? new File(path) : null;
                if (file != null) {
                    mMessageManager.cancelFileUpload(emailChatMessage.getSdkMessageData());
                } else if (liveConnectCore instanceof LiveConnectInternalCore) {
                    LiveConnectInternalCore liveConnectInternalCore = (LiveConnectInternalCore) liveConnectCore;
                    liveConnectInternalCore.getFileManager().cancelFileDownload(fileInfo.getFileID());
                }
            } else {
                if (liveConnectCore instanceof LiveConnectInternalCore) {
                    LiveConnectInternalCore liveConnectInternalCore = (LiveConnectInternalCore) liveConnectCore;
                    liveConnectInternalCore.getFileManager().cancelFileDownload(fileInfo.getFileID());
                }
            }
        }
    }

    /**
     * Checks connectivity before calling so offline users get the network dialog at once. The
     * result callback may arrive on another thread, so the toast is posted through the main thread
     * executor; failures show nothing.
     */
    @Override
    public void pinMessage(ChatMessage chatMessage) {
        if (!NetworkQuality.INSTANCE.isConnected()) {
            getView().showNetworkErrorDialog();
            return;
        }
        if (mMessageManager != null) {
            mMessageManager.pinMessage(chatMessage.getSdkMessageData(), (success, error) -> {
                mMainThreadExecutor.execute(() -> {
                    if (success) {
                        getView().showToast(mStringProvider.getString(R.string.lc_chat_pin_message_success));
                    }
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Same flow as pinMessage, with the unpin success toast.
     */
    @Override
    public void unpinMessage(ChatMessage chatMessage) {
        if (!NetworkQuality.INSTANCE.isConnected()) {
            getView().showNetworkErrorDialog();
            return;
        }
        if (mMessageManager != null) {
            mMessageManager.unpinMessage(chatMessage.getSdkMessageData(), (success, error) -> {
                mMainThreadExecutor.execute(() -> {
                    if (success) {
                        getView().showToast(mStringProvider.getString(R.string.lc_chat_unpin_message_success));
                    }
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Requests the pinned count for the screen's room; the result is ignored in this method.
     */
    public void getPinnedMessagesCount() {
        LiveConnectRoom mRoom = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        if (mRoom != null) {
            if (mMessageManager != null) {
                mMessageManager.getPinnedMessagesCount(mRoom, (data, e) -> Unit.INSTANCE);
            }
        }
    }

    /**
     * Only the state changes to paused; unlike the other playback events no row is refreshed.
     */
    @Override
    public void onAudioPlaybackError() {
        MiscUtilsKt.getLogger().i(TAG, "onAudioPlaybackError");
        mChatMessagePresentationModel.setCurrentMediaState(MediaPlayback.State.STATE_PAUSED);
    }

    /**
     * A finished playback stores position 0, so the next play of that message starts from the
     * beginning; otherwise the reported position is kept for resuming.
     */
    @Override
    public void onAudioPlayPositionUpdated(long position, boolean finished) {
        MiscUtilsKt.getLogger().i(TAG, "onAudioPlayPositionUpdated playPosition: %s, playBackFinished: %s", position, finished);
        mChatMessagePresentationModel.setCurrentMediaPosition(finished ? 0 : position);
        onAudioPlaybackMessageUpdated(mChatInquiryPresentationModel.getCurrentAudioPlaybackInquiryId());
    }

    @Override
    public void onAudioPlaybackFinished() {
        MiscUtilsKt.getLogger().i(TAG, "onAudioPlaybackFinished");
        mChatMessagePresentationModel.setCurrentMediaState(MediaPlayback.State.STATE_FINISHED);
        onAudioPlaybackMessageUpdated(mChatInquiryPresentationModel.getCurrentAudioPlaybackInquiryId());
    }

    @Override
    public void pauseAudioPlayback() {
        MiscUtilsKt.getLogger().i(TAG, "pauseAudioPlayback");
        mChatMessagePresentationModel.setCurrentMediaState(MediaPlayback.State.STATE_PAUSED);
        getView().pauseAudio();
        onAudioPlaybackMessageUpdated(mChatInquiryPresentationModel.getCurrentAudioPlaybackInquiryId());
    }

    /**
     * An empty inquiry id means the playing message is in the main list, so its stored position is
     * refreshed here; otherwise ChatInquiryPresenter refreshes the inquiry row.
     */
    public void onAudioPlaybackMessageUpdated(String inquiryId) {
        if (TextUtils.isEmpty(inquiryId)) {
            getView().onMessageUpdated(mChatMessagePresentationModel.getCurrentAudioPlaybackMessagePosition());
        } else {
            mChatInquiryPresenter.onAudioPlaybackMessageUpdated(inquiryId);
        }
    }

    /**
     * Type 2 messages are remembered as pending audio before the download starts;
     * checkPendingAudio plays them when an update reports file state 2 for the same message id.
     */
    public void startDownload(FileChatMessage fileChatMessage) {
        MiscUtilsKt.getLogger().i(TAG, "startDownload fileChatMessage messageID: %s, fileName: %s", fileChatMessage.getMessageId(), fileChatMessage.getFileName());
        if (mMessageManager != null) {
            if (fileChatMessage.getType() == 2) {
                mChatMessagePresentationModel.setPendingPlayAudio(fileChatMessage);
            }
            mMessageManager.downloadFile(fileChatMessage.getSdkMessageData());
        }
    }

    /**
     * Downloads only the one attachment identified by the FileInfo's id; the completion callback
     * does nothing here.
     */
    public void startDownload(EmailChatMessage emailChatMessage, M800Message.FileInfo fileInfo) {
        MiscUtilsKt.getLogger().i(TAG, "startDownload emailChatMessage messageID: %s, fileName: %s", emailChatMessage.getMessageId(), fileInfo.getName());
        if (mMessageManager != null) {
            mMessageManager.downloadFile(emailChatMessage.getSdkMessageData(), fileInfo.getFileID(), (info, e) -> null);
        }
    }

    /**
     * Type 2 files are checked on the CDN first in CHECK_AUDIO mode, and playback starts from
     * onCheckCdnFileOpenAudioOrFile only if they still exist; other types go straight to
     * handleAudioVideoReadyAction. The immutable empty list is fine because the audio path never
     * adds to it.
     */
    public void handleFileReadyAction(int position, FileChatMessage fileChatMessage) {
        if (fileChatMessage.getType() == 2) {
            mCheckCdnFileExistsInteractor.execute(new CheckCdnFileExistsInteractor.Param(
                            CheckCdnFileExistsInteractor.Mode.CHECK_AUDIO,
                            null, Arrays.asList(fileChatMessage), Collections.emptyList()),
                    mCheckCdnFileExistsCallback);
        } else {
            handleAudioVideoReadyAction(position, fileChatMessage);
        }
    }

    /**
     * Same as the main-list variant, but the inquiry id travels in the check param so the result
     * is routed to the inquiry list, and non-audio files go to ChatInquiryPresenter.
     */
    public void handleFileReadyAction(String inquiryId, int position, FileChatMessage fileChatMessage) {
        if (fileChatMessage.getType() == 2) {
            mCheckCdnFileExistsInteractor.execute(new CheckCdnFileExistsInteractor.Param(
                            CheckCdnFileExistsInteractor.Mode.CHECK_AUDIO,
                            inquiryId, Arrays.asList(fileChatMessage), Collections.emptyList()),
                    mCheckCdnFileExistsCallback);
        } else {
            mChatInquiryPresenter.handleAudioVideoReadyAction(inquiryId, position, fileChatMessage);
        }
    }

    /**
     * Type 2 plays audio unless a call is being handled, in which case an error is shown instead;
     * type 1 plays video; others only log.
     */
    public void handleAudioVideoReadyAction(int position, FileChatMessage fileChatMessage) {
        switch (fileChatMessage.getType()) {
            case 2: {
                if (!mCallController.isHandlingCall()) {
                    handleAudioPlayback(null, fileChatMessage);
                    getView().onMessageUpdated(position);
                } else {
                    getView().showCannotPlayAudioDuringCallError();
                }
                break;
            }
            case 1: {
                handleVideoPlayback(position);
                break;
            }
            default: {
                MiscUtilsKt.getLogger().d(TAG, "handleFileReadyAction default case");
                break;
            }
        }
    }

    /**
     * Looks up the row by position in the main list and plays it only if it is a media message.
     */
    private void handleVideoPlayback(int messagePosition) {
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageAt(messagePosition);
        if (chatMessage instanceof MediaChatMessage) {
            MediaChatMessage mediaChatMessage = (MediaChatMessage) chatMessage;
            getView().playVideo(messagePosition, mediaChatMessage);
        }
    }

    /**
     * Toggles one audio message. If it is not playing: the same unfinished message resumes;
     * otherwise any other playing message is paused and its row refreshed, and this one starts
     * from its stored position. If it is already playing it is paused. The pause refresh runs
     * before playAudioPlayback changes the current message id, so it refreshes the old message.
     * The message must have a local file.
     */
    public void handleAudioPlayback(String inquiryId, FileChatMessage fileChatMessage) {
        // Stored first so later position and finished events refresh rows in the right list for
        // this message.
        mChatInquiryPresentationModel.setCurrentAudioPlaybackInquiryId(inquiryId);
        String messageId = fileChatMessage.getMessageId();
        String localFilePath = fileChatMessage.getLocalFile().getPath();
        if (!mChatMessagePresentationModel.isMediaPlaying(messageId)) {
            String lastPlaybackMessageId = mChatMessagePresentationModel.getCurrentAudioPlaybackMessageId();
            if (lastPlaybackMessageId != null && lastPlaybackMessageId.equals(messageId)
                    && !mChatMessagePresentationModel.isMediaFinished(lastPlaybackMessageId)) {
                resumeAudioPlayback(messageId, localFilePath);
            } else {
                if (!messageId.equals(lastPlaybackMessageId) && mChatMessagePresentationModel.isMediaPlaying(lastPlaybackMessageId)) {
                    getView().pauseAudio();
                    mChatMessagePresentationModel.setCurrentMediaState(MediaPlayback.State.STATE_PAUSED);
                    onAudioPlaybackMessageUpdated(inquiryId);
                }
                playAudioPlayback(messageId, localFilePath);
            }
            mChatMessagePresentationModel.setMediaState(messageId, MediaPlayback.State.STATE_PLAYING);
        } else {
            getView().pauseAudio();
            mChatMessagePresentationModel.setMediaState(messageId, MediaPlayback.State.STATE_PAUSED);
        }
    }

    /**
     * Restarts the audio at the message's stored position; the plain playAudio branch is taken
     * only when the message is already playing.
     */
    private void resumeAudioPlayback(String messageId, String localFilePath) {
        if (!mChatMessagePresentationModel.isMediaPlaying(messageId)) {
            long mediaPosition = mChatMessagePresentationModel.getMediaPlayPosition(messageId);
            getView().playNewAudio(localFilePath, mediaPosition);
        } else {
            getView().playAudio();
        }
    }

    /**
     * A finished message is rewound to 0 before reading its position, and the current id is set
     * before playback so progress events find this message's row.
     */
    private void playAudioPlayback(String messageId, String localFilePath) {
        if (mChatMessagePresentationModel.isMediaFinished(messageId)) {
            mChatMessagePresentationModel.setMediaPosition(messageId, 0L);
        }
        long mediaPosition = mChatMessagePresentationModel.getMediaPlayPosition(messageId);
        mChatMessagePresentationModel.setCurrentAudioPlaybackMessageId(messageId);
        getView().playNewAudio(localFilePath, mediaPosition);
    }

    /**
     * Inserts an invite row right after each message that showInviteMessage accepts, in place, and
     * returns the same list, which must be mutable. Example: [A, B] with a pending invite on A
     * becomes [A, invite-A, B]. The loop reads the size each pass, so inserted rows are visited
     * too, and the invite map entry is removed so it is not inserted twice.
     */
    public List<ChatMessage> getChatMessagesWithInvite(List<ChatMessage> chatMessage) {
        if (mChatRoomPresentationModel.getInviteMap().keySet().size() > 0) {
            for (int i = 0; i < chatMessage.size(); i++) {
                ChatMessage messageData = chatMessage.get(i);
                InviteChatMessage inviteChatMessage = showInviteMessage(messageData);
                if (inviteChatMessage != null) {
                    chatMessage.add(i + 1, inviteChatMessage);
                    mChatRoomPresentationModel.removeInvite(messageData.getMessageId());
                }
            }
        }
        return chatMessage;
    }

    /**
     * Routes a result by room identity. It stays in the main list when the room ids match and the
     * loaded room either has no active inquiry or has the same active inquiry as the screen's
     * room. Example: same room id but active inquiry q2 against the screen's q1 goes to
     * ChatInquiryPresenter.
     */
    private void onMessagesLoaded(LoadMessageInteractor.Param param, LoadMessageInteractor.Result result) {
        MiscUtilsKt.getLogger().i(TAG, "onMessagesLoaded loadMode: %s", param.getLoadMode());
        boolean isSameMainRoom = param.getRoom().getId().equals(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getId());
        boolean isSameInquiryRoom = (param.getRoom().getActiveInquiryId() == null) || (mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiryId() != null
                && param.getRoom().getActiveInquiryId().equals(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiryId()));
        if (isSameMainRoom && isSameInquiryRoom) {
            onCurrentRoomMessagesLoaded(param, result);
        } else {
            mChatInquiryPresenter.onInquiryRoomMessagesLoaded(param, result);
        }
    }

    /**
     * Stores the overflow and retention metadata before any handler runs, since the handlers read
     * it. Only LOAD_MORE results are de-duplicated against the list; other modes replace it. File
     * states from the result are added only for messages the model does not track yet, so a state
     * already in the model is kept.
     */
    private void onCurrentRoomMessagesLoaded(LoadMessageInteractor.Param param, LoadMessageInteractor.Result result) {
        mChatMessagePresentationModel.setMessageOverflowPlan(result.isMessageOverflowPlan());
        mChatMessagePresentationModel.setMaxQueryDays(result.getMaxQueryDays());
        mChatMessagePresentationModel.setMessageOverflowRetained(result.isMessageOverflowRetained());
        mChatMessagePresentationModel.setRetainedBefore(result.getRetainedBefore());
        mChatRoomPresentationModel.putAllParticipantData(result.getNewParticipantDataMap());
        List<ChatMessage> chatMessagesResult = param.getLoadMode() == LoadMessageInteractor.Mode.LOAD_MORE ?
                mChatMessagePresentationModel.filterDuplicateChatMessages(result.getChatMessages()) : result.getChatMessages();
        List<ChatMessage> chatMessageList = getChatMessagesWithInvite(chatMessagesResult);
        for (Map.Entry<String, FileTransferState> entry : result.getFileTransferStateMap().entrySet()) {
            if (!mChatMessagePresentationModel.hasFileMessageState(entry.getKey())) {
                mChatMessagePresentationModel.putFileMessageState(entry.getKey(), entry.getValue());
            }
        }
        // Dispatch by mode; JUMP_TO_UNREAD_EMAIL_LOAD is the last case, so its missing break has
        // no effect.
        switch (param.getLoadMode()) {
            case FIRST_LOAD:
            case FIRST_LOAD_EMAIL: {
                onFirstLoadMessagesLoaded(param, result, chatMessageList);
                checkIsRoomCanScroll(result);
                break;
            }
            case LOAD_MORE: {
                onLoadMoreMessagesLoaded(param, chatMessageList);
                checkIsAllPreviousMessageLoaded(param, result);
                break;
            }
            case JUMP_TO_SEARCHED_MESSAGE_LOAD: {
                onJumpToSearchedMessageLoadMessagesLoaded(chatMessageList);
                break;
            }
            case JUMP_TO_MESSAGE_LOAD: {
                onJumpToMessageLoadMessagesLoaded(chatMessageList);
                break;
            }
            case JUMP_TO_BOTTOM_LOAD: {
                if (mChatRoomPresentationModel.getArgs().getOperationInfo().getShowLatestMessage()) {
                    mChatRoomPresentationModel.getArgs().getOperationInfo().setShowLatestMessage(false);
                    onFirstLoadMessagesLoaded(param, result, chatMessageList);
                } else {
                    onJumpToBottomLoadMessagesLoaded(chatMessageList);
                }
                break;
            }
            case JUMP_TO_SEARCHED_EMAIL_LOAD: {
                onJumpToSearchedEmailLoadMessagesLoaded(chatMessageList);
                break;
            }
            case JUMP_TO_UNREAD_EMAIL_LOAD: {
                onJumpToUnreadEmailLoadMessagesLoaded(chatMessageList);
            }
        }
    }

    /**
     * Tells the view the list cannot page further when the first page is empty or message overflow
     * limits apply.
     */
    private void checkIsRoomCanScroll(LoadMessageInteractor.Result result) {
        if (result.getChatMessages().size() == 0 ||
                mChatMessagePresentationModel.isMessageOverflowRetained() ||
                mChatMessagePresentationModel.isMessageOverflowPlan()) {
            getView().onCurrentRoomMessagesLoaded(false);
        }
    }

    /**
     * Signals that all earlier messages are loaded when an older page came back empty in a room
     * with inquiry conversations, or when overflow limits apply.
     */
    private void checkIsAllPreviousMessageLoaded(LoadMessageInteractor.Param param, LoadMessageInteractor.Result result) {
        if ((mChatInquiryPresentationModel.getInquiryConversations().size() > 0 && result.getChatMessages().size() == 0 && param.getSortType() == M800SortType.DESCENDING) ||
                mChatMessagePresentationModel.isMessageOverflowRetained() ||
                mChatMessagePresentationModel.isMessageOverflowPlan()) {
            getView().onCurrentRoomMessagesLoaded(true);
        }
    }

    /**
     * Unread state is computed from the loaded list before it becomes the model's list, and the
     * room cursor is taken from the result only if no newer cursor was stored already. The last
     * row becomes the latest message. Without a searched message it shows the list, expands the
     * last email for email loads, registers listeners and loads room details. With one it jumps
     * there, and that path registers the listeners itself.
     */
    private void onFirstLoadMessagesLoaded(LoadMessageInteractor.Param param, LoadMessageInteractor.Result result, List<ChatMessage> chatMessageList) {
        if (!mChatMessagePresentationModel.isMessageOverflowPlan() && !mChatMessagePresentationModel.isMessageOverflowRetained()) {
            mConnectionViewModel.resetCurrentHandlingDataUnreadCount();
        }
        mChatMessagePresentationModel.setContainAscendingMessages(result.getContainAscendingMessages());
        updateFirstUnreadMessage(result.getFirstUnreadMessage(), chatMessageList);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        if (!mChatRoomPresentationModel.isRoomCursorUpdated()) {
            mChatRoomPresentationModel.setRoomCursor(result.getRoomCursor());
        }
        mChatMessagePresentationModel.setLatestMessage(mChatMessagePresentationModel.getChatMessageAt(mChatMessagePresentationModel.getMessageCount() - 1));
        getView().onRoomMuteUpdated();
        updateUnreadEmailIndicator();
        String messageId = mChatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageId();
        if (TextUtils.isEmpty(messageId)) {
            getView().showMessagesRecyclerView();
            getView().initLifecycleObserver();
            getView().onMessagesLoaded();
            if (mChatInquiryPresenter.isHalfPageMode()) {
                getView().setHalfMode();
            }
            if (param.getLoadMode() == LoadMessageInteractor.Mode.FIRST_LOAD_EMAIL) {
                EmailChatMessage lastEmailChatMessage = mChatMessagePresentationModel.getLastEmailChatMessage();
                if (lastEmailChatMessage != null) {
                    getView().expandOrCollapseEmail(lastEmailChatMessage, true);
                }
            }
            addListeners();
            if(mChatInquiryPresentationModel.isEmailRoom()) {
                getView().checkAndSendEngagementEmail();
            }
            mChatRoomPresenter.loadRoomDetail();
        } else {
            if (param.getLoadMode() == LoadMessageInteractor.Mode.FIRST_LOAD_EMAIL) {
                jumpToSearchedEmail();
            } else {
                jumpToSearchedMessage(messageId);
            }
        }
    }

    /**
     * Collects every loaded message dated at or after the first unread one and records the
     * incoming mentions among them. The unread flag is set only when more than one message
     * qualifies; otherwise the mentions just recorded are cleared. Example: rows at 9:58, 10:00
     * and 10:05 with first unread at 10:00 give two, so the flag is set.
     */
    private void updateFirstUnreadMessage(ChatMessage firstUnreadChatMessage, List<ChatMessage> chatMessageList) {
        if (firstUnreadChatMessage != null) {
            mChatMessagePresentationModel.setFirstUnreadMessage(firstUnreadChatMessage);
            List<ChatMessage> unreadChatMessageList = new ArrayList<>();
            for (ChatMessage chatMessage : chatMessageList) {
                if (chatMessage.getDate().getTime() >= firstUnreadChatMessage.getDate().getTime()) {
                    unreadChatMessageList.add(chatMessage);
                    if (mChatMessagePresentationModel.isIncomingMentionChatMessage(chatMessage)) {
                        mChatMessagePresentationModel.addUnreadMentionChatMessage(chatMessage);
                    }
                }
            }
            if (unreadChatMessageList.size() > 1) {
                mChatMessagePresentationModel.setContainUnreadMessage(true);
            } else {
                mChatMessagePresentationModel.clearUnreadMentionChatMessages();
            }
        }
    }

    /**
     * If the searched message is in the first page, it finishes setup here as a first load would,
     * then scrolls and highlights. Otherwise it loads the window around the search time and
     * sequence, and onJumpToSearchedMessageLoadMessagesLoaded completes setup.
     */
    private void jumpToSearchedMessage(final String messageId) {
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageId);
        if (chatMessage != null) {
            getView().showMessagesRecyclerView();
            getView().initLifecycleObserver();
            getView().refreshMessageList();
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
            getView().scrollToPositionWithOffset(position, 0);
            getView().showJumpToMessageAnimation(position);
            updateUnreadIndicator();
            getView().showMessageOverflowHeader();
            addListeners();
            mChatRoomPresenter.loadRoomDetail();
        } else {
            getView().showLoadingMessagesProgressBar();
            mChatMessagePresentationModel.setLoadingMessages(true);
            mChatMessagePresentationModel.setJumpToMessageId(messageId);
            jumpToSearchedMessageLoadMessages(mChatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageTime(),
                    mChatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageSeq());
        }
    }

    /**
     * Email counterpart of jumpToSearchedMessage: it finds the email by the searched sequence,
     * expands it when found, and otherwise loads around it with the sequence stored for the
     * completion handler.
     */
    private void jumpToSearchedEmail() {
        long seq = mChatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageSeq();
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageBySeq(seq);
        if (chatMessage != null) {
            getView().showMessagesRecyclerView();
            getView().initLifecycleObserver();
            getView().refreshMessageList();
            getView().showMessageOverflowHeader();
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
            getView().scrollToPosition(position);
            getView().expandOrCollapseEmail((EmailChatMessage) chatMessage, true);
            addListeners();
            mChatRoomPresenter.loadRoomDetail();
        } else {
            getView().showLoadingMessagesProgressBar();
            mChatMessagePresentationModel.setLoadingMessages(true);
            mChatMessagePresentationModel.setJumpToMessageSeq(seq);
            jumpToSearchedEmailLoadMessages(mChatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageTime(), seq);
        }
    }

    /**
     * Older pages are inserted at the top, so the view is told about rows starting at 0; newer
     * pages are appended. The overflow header is shown when an older page is empty under overflow
     * limits, since nothing earlier can be fetched.
     */
    private void onLoadMoreMessagesLoaded(LoadMessageInteractor.Param param, List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        int insertPosition = 0;
        if (param.getSortType() == M800SortType.DESCENDING) {
            mChatMessagePresentationModel.insertChatMessages(chatMessageList);
            if ((mChatMessagePresentationModel.isMessageOverflowPlan() || mChatMessagePresentationModel.isMessageOverflowRetained())
                    && chatMessageList.isEmpty()) {
                getView().showMessageOverflowHeader();
            }
        } else {
            mChatMessagePresentationModel.addNewChatMessages(chatMessageList);
            // After appending, this is the index of the first inserted row;
            // onMessagesInserted receives it together with the batch size.
            insertPosition = mChatMessagePresentationModel.getMessageCount() - chatMessageList.size();
        }
        // Example: appending an ascending batch of 5 to 20 rows leaves 25, so the view gets start
        // 20 and count 5; a descending batch of 5 gets start 0 and count 5.
        getView().onMessagesInserted(insertPosition, chatMessageList.size());
    }

    /**
     * Replaces the list with the searched window and enters jump mode, so a later jumpToBottom
     * reloads the newest page instead of scrolling. It completes the first-load setup that
     * jumpToSearchedMessage deferred.
     */
    private void onJumpToSearchedMessageLoadMessagesLoaded(List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(true);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        getView().showMessagesRecyclerView();
        getView().initLifecycleObserver();
        getView().refreshMessageList();
        int position = mChatMessagePresentationModel.getMessagePosition(mChatMessagePresentationModel.getJumpToMessageId());
        getView().scrollToPositionWithOffset(position, 0);
        getView().showJumpToMessageAnimation(position);
        updateUnreadIndicator();
        getView().showMessageOverflowHeader();
        addListeners();
        mChatRoomPresenter.loadRoomDetail();
    }

    /**
     * Replaces the list and enters jump mode. A pending mention target scrolls plainly and is then
     * removed from the unread mentions; other jumps scroll with the target at offset 0.
     */
    private void onJumpToMessageLoadMessagesLoaded(List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(true);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        getView().showMessageOverflowHeader();
        getView().refreshMessageList();
        int position = mChatMessagePresentationModel.getMessagePosition(mChatMessagePresentationModel.getJumpToMessageId());
        ChatMessage unreadMention = mChatMessagePresentationModel.getJumpToUnreadMentionMessage();
        if (unreadMention != null) {
            getView().scrollToPosition(position);
            getView().showJumpToMessageAnimation(position);
            updateUnreadMentionMessages(unreadMention);
        } else {
            getView().scrollToPositionWithOffset(position, 0);
            getView().showJumpToMessageAnimation(position);
        }
    }

    /**
     * Leaves jump mode with the newest page in place, so the last row is the latest message and
     * unread and mention indicators are cleared.
     */
    private void onJumpToBottomLoadMessagesLoaded(List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(false);
        mChatMessagePresentationModel.setContainUnreadMessage(false);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        mChatMessagePresentationModel.setLatestMessage(mChatMessagePresentationModel.getChatMessageAt(mChatMessagePresentationModel.getMessageCount() - 1));
        getView().showMessageOverflowHeader();
        getView().refreshMessageList();
        getView().scrollToPosition(mChatMessagePresentationModel.getMessageCount() - 1);
        getView().hideUnreadIndicator();
        clearUnreadMentionMessages();
    }

    /**
     * Searched-email completion: after setup it expands the email found by the stored sequence, if
     * present, and registers listeners.
     */
    private void onJumpToSearchedEmailLoadMessagesLoaded(List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(true);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        getView().showMessagesRecyclerView();
        getView().initLifecycleObserver();
        getView().refreshMessageList();
        getView().showMessageOverflowHeader();
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageBySeq(mChatMessagePresentationModel.getJumpToMessageSeq());
        if (chatMessage != null) {
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
            getView().scrollToPosition(position);
            getView().expandOrCollapseEmail((EmailChatMessage) chatMessage, true);
        }
        addListeners();
        mChatRoomPresenter.loadRoomDetail();
    }

    /**
     * Unread-email completion: the screen is already set up, so only the list, scroll and
     * expansion are updated.
     */
    private void onJumpToUnreadEmailLoadMessagesLoaded(List<ChatMessage> chatMessageList) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(true);
        mChatMessagePresentationModel.setChatMessages(chatMessageList);
        getView().showMessageOverflowHeader();
        getView().refreshMessageList();
        ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageBySeq(mChatMessagePresentationModel.getJumpToMessageSeq());
        if (chatMessage != null) {
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
            getView().scrollToPosition(position);
            getView().expandOrCollapseEmail((EmailChatMessage) chatMessage, true);
        }
    }

    /**
     * Retries stored updates for messages that now exist in the list; entries whose message is
     * still missing stay for the next call. Iterating the copy-on-write list uses a snapshot, so
     * removing inside the loop is allowed.
     */
    private void handlePendingTasks() {
        MiscUtilsKt.getLogger().i(TAG, "handlePendingTasks");
        for (M800Message messageData : mPendingMessageDataList) {
            MiscUtilsKt.getLogger().i(TAG, "handlePendingTasks messageData: %s", messageData);
            ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageData.getMessageID());
            if (chatMessage != null) {
                mUpdateMessageInteractor.execute(new UpdateMessageInteractor.Param(null, chatMessage, messageData),
                        mUpdateMessageCallback);
                mPendingMessageDataList.remove(messageData);
            }
        }
    }

    /**
     * Same retry for related inquiry messages, keyed by the active inquiry of the ongoing inquiry
     * room for each message's room id; that room must exist or the lookup fails.
     */
    public void handlePendingRelatedTasks() {
        MiscUtilsKt.getLogger().i(TAG, "handlePendingRelatedTasks");
        for (M800Message messageData : mPendingRelatedMessageDataList) {
            MiscUtilsKt.getLogger().i(TAG, "handlePendingRelatedTasks messageData: %s", messageData);
            String inquiryId = mChatInquiryPresentationModel.getOngoingInquiryRoom(messageData.getRoomID()).getActiveInquiryId();
            ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageById(inquiryId, messageData.getMessageID());
            if (chatMessage != null) {
                mUpdateMessageInteractor.execute(new UpdateMessageInteractor.Param(inquiryId, chatMessage, messageData),
                        mUpdateMessageCallback);
                mPendingRelatedMessageDataList.remove(messageData);
            }
        }
    }

    /**
     * Participant data and new file states are merged before routing so both the main list and
     * inquiry lists can use them. Messages for a room that is neither the screen's room nor an
     * ongoing inquiry room are dropped.
     */
    private void insertChatMessage(InsertMessageInteractor.Param param, InsertMessageInteractor.Result result) {
        mChatRoomPresentationModel.putAllParticipantData(result.getNewParticipantDataMap());
        for (Map.Entry<String, FileTransferState> entry : result.getFileTransferStateMap().entrySet()) {
            if (!mChatMessagePresentationModel.hasFileMessageState(entry.getKey())) {
                mChatMessagePresentationModel.putFileMessageState(entry.getKey(), entry.getValue());
            }
        }
        if (param.getRoom().getId().equals(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getId())) {
            insertCurrentChatMessage(param, result);
        } else if (mChatInquiryPresentationModel.hasOngoingInquiryRoom(param.getRoom().getId())) {
            mChatInquiryPresenter.insertInquiryChatMessage(param, result);
        }
    }

    /**
     * Drops messages already in the list, then handles the rest as a sync batch, a jump-mode
     * arrival or a normal arrival. Pending updates are retried afterwards, since their messages
     * may just have been added.
     */
    private void insertCurrentChatMessage(InsertMessageInteractor.Param param, InsertMessageInteractor.Result result) {
        List<ChatMessage> newChatMessageList = mChatMessagePresentationModel.filterDuplicateChatMessages(result.getChatMessages());
        if (!newChatMessageList.isEmpty()) {
            if (param.isSync()) {
                insertSyncMessage(newChatMessageList);
            } else if (mChatMessagePresentationModel.isJumpMode()) {
                insertNewMessageInJumpMode(newChatMessageList);
            } else {
                insertNewMessage(newChatMessageList);
            }
            handleDeliveringMention(newChatMessageList);
            getView().updateStackFromEnd(newChatMessageList);
            handlePendingTasks();
        }
    }

    /**
     * Only group rooms pass delivered messages on for mention delivery; the room check is repeated
     * per message.
     */
    private void handleDeliveringMention(List<ChatMessage> newChatMessageList) {
        for (ChatMessage chatMessage : newChatMessageList) {
            if (mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() != null &&
                    MiscUtilsKt.isGroupRoom(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getType())) {
                mMentionViewModel.handleDeliveringMention(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(), chatMessage.getSdkMessageData());
            }
        }
    }

    /**
     * Synced messages are not added to the list here; only unread bookkeeping changes, and the
     * view is told via onSyncMessages. When the kept subset is non-empty, its last entry becomes
     * the latest message and the unread indicator is updated. The first unread is set only when
     * ascending messages are not already known and a cursor exists.
     */
    private void insertSyncMessage(List<ChatMessage> newChatMessageList) {
        List<ChatMessage> unreadChatMessageList = mChatMessagePresentationModel.filterChatMessages(newChatMessageList, mChatMessageComparator);
        if (!unreadChatMessageList.isEmpty()) {
            if (!mChatMessagePresentationModel.containAscendingMessages()) {
                M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
                if (roomCursor != null) {
                    setFirstUnreadMessageForSyncMessage(unreadChatMessageList, roomCursor);
                }
            }
            mChatMessagePresentationModel.setLatestMessage(unreadChatMessageList.get(unreadChatMessageList.size() - 1));
            mChatMessagePresentationModel.setContainUnreadMessage(true);
            updateUnreadIndicator();
        }
        getView().onSyncMessages();
    }

    /**
     * Applies only when the first synced message directly follows the user's read sequence.
     * Example: cursor at 50 and first synced 51 qualifies; 53 does not. It then marks ascending
     * messages present and uses the first qualifying message as the first unread.
     */
    private void setFirstUnreadMessageForSyncMessage(List<ChatMessage> unreadChatMessageList, M800RoomCursor roomCursor) {
        if (unreadChatMessageList.get(0).getSeq() == roomCursor.getCurrentUserSequence() + 1) {
            mChatMessagePresentationModel.setContainAscendingMessages(true);
            for (ChatMessage chatMessage : unreadChatMessageList) {
                // skip outgoing messages and operation system events
                if (!chatMessage.isOutgoing() && (chatMessage.getType() != 8 || !((SystemChatMessage) chatMessage).isOpEvent())) {
                    mChatMessagePresentationModel.setFirstUnreadMessage(chatMessage);
                    break;
                }
            }
        }
    }

    /**
     * The loaded window is not the tail, so new messages are normally not added. An outgoing first
     * message reloads the bottom page. An incoming batch whose first sequence is exactly one past
     * the last loaded sequence leaves jump mode and is appended; example: last 200 and new 201
     * appends, new 205 only raises the unread and mention indicators.
     */
    private void insertNewMessageInJumpMode(List<ChatMessage> newChatMessageList) {
        ChatMessage message = newChatMessageList.get(0);
        mChatMessagePresentationModel.setLatestMessage(newChatMessageList.get(newChatMessageList.size() - 1));
        if (message.isOutgoing()) {
            mChatMessagePresentationModel.setFirstUnreadMessage(null);
            mChatMessagePresentationModel.setContainUnreadMessage(false);
            getView().showLoadingMessagesProgressBar();
            mChatMessagePresentationModel.setLoadingMessages(true);
            jumpToBottomLoadMessages();
        } else {
            ChatMessage chatMessage = mChatMessagePresentationModel.getLastChatMessageWithSeq();
            if (chatMessage != null) {
                long currentSeq = chatMessage.getSdkMessageData().getSequence();
                if (message.getSdkMessageData().getSequence() == currentSeq + 1) {
                    mChatMessagePresentationModel.setJumpMode(false);
                    insertNewMessage(newChatMessageList);
                    return;
                }
            }
            mChatMessagePresentationModel.setContainUnreadMessage(true);
            for (ChatMessage chatMessage1 : newChatMessageList) {
                if (chatMessage1.isMentioned()) {
                    mChatMessagePresentationModel.addUnreadMentionChatMessage(chatMessage1);
                }
            }
            updateUnreadIndicator();
        }
    }

    /**
     * Appends and computes the first new index as count minus batch size; example: 30 rows after
     * adding 2 gives start 28. Whether the batch counts as sent or received is decided by its
     * first message only: sent clears all unread state, received sets the unread flag and records
     * mentions.
     */
    private void insertNewMessage(List<ChatMessage> newChatMessageList) {
        mChatMessagePresentationModel.addNewChatMessages(newChatMessageList);
        mChatMessagePresentationModel.setLatestMessage(newChatMessageList.get(newChatMessageList.size() - 1));
        int itemCount = newChatMessageList.size();
        int positionStart = mChatMessagePresentationModel.getMessageCount() - itemCount;
        if (newChatMessageList.get(0).isOutgoing()) {
            mChatMessagePresentationModel.setFirstUnreadMessage(null);
            mChatMessagePresentationModel.setContainUnreadMessage(false);
            getView().hideUnreadIndicator();
            clearUnreadMentionMessages();
            getView().onNewMessages(positionStart, itemCount, true);
        } else {
            mChatMessagePresentationModel.setContainUnreadMessage(true);
            for (ChatMessage chatMessage : newChatMessageList) {
                if (chatMessage.isMentioned()) {
                    mChatMessagePresentationModel.addUnreadMentionChatMessage(chatMessage);
                }
            }
            getView().onNewMessages(positionStart, itemCount, false);
        }
    }

    /**
     * Inserts the invite row at the given index and scrolls there; nothing happens when
     * showInviteMessage returns null.
     */
    private void addInviteMessage(ChatMessage chatMessage, int messagePos) {
        InviteChatMessage inviteChatMessage = showInviteMessage(chatMessage);
        if (inviteChatMessage != null) {
            mChatMessagePresentationModel.insertChatMessage(messagePos, inviteChatMessage);
            getView().scrollToPosition(messagePos);
        }
    }

    /**
     * Returns an invite row only for an outgoing delivered message with a pending invite, removing
     * the entry so the row is built once. A delivered message with a direct invite triggers the
     * invite at once and returns null. A failed delivery drops any pending invite, and other
     * statuses leave invites for a later update.
     */
    private InviteChatMessage showInviteMessage(ChatMessage chatMessage) {
        M800Message messageData = chatMessage.getSdkMessageData();
        if (messageData != null && messageData.getDirection() == M800Message.Direction.OUTGOING && messageData.getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERED) {
            if (mChatRoomPresentationModel.getInviteMap().containsKey(chatMessage.getMessageId())) {
                Pair<String, List<MentionData>> results = mChatRoomPresentationModel.getInviteMap().get(chatMessage.getMessageId());
                InviteChatMessage inviteChatMessage = new InviteChatMessage(chatMessage.getMessageId(), results, getModuleManager());
                inviteChatMessage.updateDate(chatMessage.getDate());
                mChatRoomPresentationModel.removeInvite(chatMessage.getMessageId());
                return inviteChatMessage;
            } else if (mChatRoomPresentationModel.getDirectInviteMap().containsKey(chatMessage.getMessageId())) {
                onMessageInvite(mChatRoomPresentationModel.getDirectInviteMap().get(chatMessage.getMessageId()), chatMessage.getMessageId());
            }
        } else if (messageData != null && messageData.getDirection() == M800Message.Direction.OUTGOING && messageData.getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED) {
            if (mChatRoomPresentationModel.getInviteMap().containsKey(chatMessage.getMessageId())) {
                mChatRoomPresentationModel.removeInvite(chatMessage.getMessageId());
            }
        }
        return null;
    }

    /**
     * The direct invite entry is removed whether or not the invite succeeds, so it is never sent
     * twice; on success newer messages are paged in.
     */
    private void onMessageInvite(List<String> inviteList, String mentionedMessageId) {
        LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        mMentionViewModel.inviteNewMember(room, inviteList, new MentionViewModel.OnInviteNewMemberLisntener() {
            @Override
            public void onInviteSuccess(boolean isInviteSuccess) {
                mChatRoomPresentationModel.removeDirectInvite(mentionedMessageId);
                if (isInviteSuccess) {
                    loadMoreMessages(M800SortType.ASCENDING, false);
                }
            }
        });
    }

    /**
     * A non-empty inquiry id sends the update to ChatInquiryPresenter; otherwise it applies only
     * when the result's room id is the screen's room.
     */
    private void onMessageUpdate(UpdateMessageInteractor.Param param, UpdateMessageInteractor.Result result) {
        if (!TextUtils.isEmpty(param.getInquiryId())) {
            mChatInquiryPresenter.onMessageUpdateRelatedRoom(param, result);
        } else if (result.getRoomId().equals(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId())) {
            onMessageUpdateCurrentRoom(result);
        }
    }

    /**
     * Ignores messages no longer in the list. The row is refreshed at its old index, and when the
     * message time changed the model re-sorts and the view moves the row. It then inserts any
     * invite after the message, and checks SMS errors, reply or edit state and pending audio.
     */
    private void onMessageUpdateCurrentRoom(UpdateMessageInteractor.Result result) {
        int originalPosition = mChatMessagePresentationModel.getMessagePosition(result.getMessageId());
        if (originalPosition != -1) {
            ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageAt(originalPosition);
            if (chatMessage instanceof FileChatMessage) {
                mChatMessagePresentationModel.setFileMessageState(chatMessage.getMessageId(), ((FileChatMessage) chatMessage).getFileTransferState());
            }
            getView().onMessageUpdated(originalPosition);
            int newPosition = mChatMessagePresentationModel.getMessagePosition(result.getMessageId());
            if (!result.getPreTime().equals(result.getPosTime())) {
                mChatMessagePresentationModel.updateChatMessage();
                if (newPosition != -1) {
                    getView().onMessageMoved(originalPosition, newPosition);
                }
            }
            addInviteMessage(chatMessage, newPosition + 1);
            updateSmsMessage(chatMessage);
            updateRepliedAndEditedMessage(chatMessage);
            checkPendingAudio(chatMessage);
        }
    }

    /**
     * Starts the audio that startDownload remembered once an update for the same message reports
     * file state 2.
     */
    private void checkPendingAudio(ChatMessage chatMessage) {
        if (chatMessage instanceof FileChatMessage) {
            FileChatMessage fileChatMessage = (FileChatMessage) chatMessage;
            ChatMessage pendingAudioChatMessage = mChatMessagePresentationModel.getPendingPlayAudio();
            if (pendingAudioChatMessage != null &&
                    chatMessage.getMessageId().equals(pendingAudioChatMessage.getMessageId()) &&
                    fileChatMessage.getFileTransferState() == 2) {
                getView().playPendingAudio(fileChatMessage);
            }
        }
    }

    /**
     * Only failed type 6 messages are checked; the three balance and credit errors share one
     * dialog, and other error types show nothing.
     */
    private void updateSmsMessage(ChatMessage chatMessage) {
        if (chatMessage.getType() == 6 && chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED) {
            if (chatMessage.getError() == M800Message.ErrorType.SMS_NO_BALANCE ||
                    chatMessage.getError() == M800Message.ErrorType.SMS_NO_CREDIT||
                    chatMessage.getError() == M800Message.ErrorType.SMS_INSUFFICIENT_BALANCE) {
                getView().showSmsInsufficientBalanceErrorDialog(chatMessage);
            } else if (chatMessage.getError() == M800Message.ErrorType.SMS_CONTENT_INVALID) {
                getView().showSmsContentInvalidErrorDialog();
            } else if (chatMessage.getError() == M800Message.ErrorType.SMS_NUMBER_REMOVED) {
                getView().showSmsNumberRemovedErrorDialog();
            }
        }
    }

    /**
     * An edited message that replied to another updates the reply snippets and redraws the list. A
     * TOO_MANY_REPLY failure shows its dialog, and any edit may add or remove the message from the
     * unread mentions.
     */
    private void updateRepliedAndEditedMessage(ChatMessage chatMessage) {
        if (chatMessage.isReplied() && chatMessage.isUpdated()) {
            mChatMessagePresentationModel.updateChatMessageReplyInfoToEdited(chatMessage);
            getView().refreshMessageList();
        }
        if (chatMessage.getStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED && chatMessage.getError() == M800Message.ErrorType.TOO_MANY_REPLY) {
            getView().showTooManyReplyErrorDialog(chatMessage);
        }
        // unread mention messages update for edited message
        if (chatMessage.isUpdated()) {
            updateUnreadMentionMessagesForEditedMessage(chatMessage);
        }
    }

    /**
     * Outgoing edits never change unread mentions. An incoming edit that dropped the mention
     * removes it, hiding the indicator when none remain; one that now mentions the user may be
     * added.
     */
    private void updateUnreadMentionMessagesForEditedMessage(ChatMessage chatMessage) {
        if (!chatMessage.isOutgoing()) {
            if (chatMessage.isMentioned()) {
                updateUnreadMentionMessagesForMentionedEditedMessage(chatMessage);
            } else {
                mChatMessagePresentationModel.removeUnreadMentionChatMessage(chatMessage);
                if (mChatMessagePresentationModel.isUnreadMentionChatMessagesEmpty()) {
                    getView().hideUnreadMentionIndicator();
                }
            }
        }
    }

    /**
     * Adds the edited message only while the list has unread messages, it is not already tracked,
     * and its sequence is beyond the user's read sequence. The list is re-sorted so the index
     * lookups in jumpToUnreadMentionMessage and updateUnreadStatus keep their order.
     */
    private void updateUnreadMentionMessagesForMentionedEditedMessage(ChatMessage chatMessage) {
        if (mChatMessagePresentationModel.containUnreadMessage() && !mChatMessagePresentationModel.containUnreadMentionChatMessage(chatMessage)) {
            M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();
            if (roomCursor != null && chatMessage.getSeq() > roomCursor.getCurrentUserSequence()) {
                mChatMessagePresentationModel.addUnreadMentionChatMessage(chatMessage);
                mChatMessagePresentationModel.sortUnreadMentionChatMessages();
                getView().showUnreadMentionIndicator();
            }
        }
    }

    /**
     * The row is removed from the model on the calling thread, while the view is notified through
     * the main thread executor with the index captured at removal. Null messages and ids not in
     * the list are ignored.
     */
    public void onMessageCancelled(ChatMessage chatMessage) {
        if (chatMessage != null) {
            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage.getMessageId());
            if (position != -1) {
                mChatMessagePresentationModel.removeChatMessageAt(position);
                mMainThreadExecutor.execute(() -> getView().onMessageDeleted(position));
            }
        }
    }

    /**
     * Every file preview goes through the CDN check in CHECK_FILE mode; the inquiry id decides
     * which list the result is applied to.
     */
    @Override
    public void previewFile(String inquiryId, FileChatMessage fileMessage) {
        MiscUtilsKt.getLogger().i(TAG, "previewFile inquiryId: %s, fileChatMessage: %s", inquiryId, fileMessage);
        mCheckCdnFileExistsInteractor.execute(new CheckCdnFileExistsInteractor.Param(
                        CheckCdnFileExistsInteractor.Mode.CHECK_FILE,
                        inquiryId,
                        Arrays.asList(fileMessage), Collections.emptyList()),
                mCheckCdnFileExistsCallback);
    }

    /**
     * Opens the viewer when a local file exists; otherwise starts a download, which is not marked
     * as pending playback.
     */
    private void handleFile(FileChatMessage fileChatMessage) {
        if (fileChatMessage.getLocalFile() != null) {
            getView().launchFileViewer(fileChatMessage);
        } else {
            if (mMessageManager != null) {
                mMessageManager.downloadFile(fileChatMessage.getSdkMessageData());
            }
        }
    }

    /**
     * For outgoing messages it shows the loading state, uses stored translation data when present,
     * and otherwise requests the translation by room, sequence and translated time. The view is
     * updated on the main thread whether the request succeeds or fails. intValue keeps only the
     * low 32 bits of the Long sequence. Incoming messages only switch to loading and refresh,
     * without a request.
     */
    public void getTranslateContent(ChatMessage message) {
        if (message.isOutgoing()) {
            MiscUtilsKt.getLogger().i(TAG, "getTranslateContent, outbound");
            TranslationButtonState translationButtonState = message.getTranslationButtonState();
            translationButtonState.setLoading(true);
            message.setTranslationButtonState(translationButtonState);
            getView().onTranslationButtonStateUpdate(message);
            if (isTranslationDataExist(message)) {
                MiscUtilsKt.getLogger().i(TAG, "getTranslateContent, db exist");
                getView().onTranslationUpdate(message);
                return;
            }
            if (mMessageManager != null) {
                LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
                int seq = message.getSeq().intValue();
                M800Message.TranslationInfo translationInfo = message.getTranslationInfo();
                if (translationInfo != null && room != null) {
                    Date translatedTime = translationInfo.getTranslatedTime();
                    MiscUtilsKt.getLogger().i(TAG, "getTranslateContent, seq = " + seq + ", createTime = " + translatedTime);
                    mMessageManager.getTranslatedMessage(room, seq, translatedTime, (translateResult, error) -> {
                        mMainThreadExecutor.execute(() -> {
                            if (error != null) {
                                MiscUtilsKt.getLogger().errorException(TAG, "getTranslateContent failed", error);
                                getView().onTranslationUpdate(message);
                            } else {
                                MiscUtilsKt.getLogger().i(TAG, "getTranslateContent success, result = " + translateResult);
                                getView().onTranslationUpdate(message);
                            }
                        });
                        return Unit.INSTANCE;
                    });
                } else {
                    MiscUtilsKt.getLogger().i(TAG, "getTranslateContent, something is null");
                    getView().onTranslationUpdate(message);
                }
            }
        } else {
            MiscUtilsKt.getLogger().i(TAG, "getTranslateContent, inbound");
            TranslationButtonState translationButtonState = message.getTranslationButtonState();
            translationButtonState.setLoading(true);
            message.setTranslationButtonState(translationButtonState);
            getView().onTranslationButtonStateUpdate(message);
            getView().onTranslationUpdate(message);
        }
    }

    /**
     * Stored data counts only when the translation succeeded and its map has at least one entry.
     */
    private boolean isTranslationDataExist(ChatMessage message) {
        M800Message.TranslationInfo translationInfo = message.getSdkMessageData().getTranslationInfo();
        return translationInfo != null && translationInfo.translationSuccess()
                && translationInfo.getTranslationMap() != null && !translationInfo.getTranslationMap().isEmpty();
    }

    /**
     * Receives update results for both the main list and inquiry lists; onMessageUpdate routes
     * them. Failures are ignored, so the row keeps its previous state.
     */
    private static class UpdateMessageCallback extends BaseInteractorCallback<ChatMessagePresenter, UpdateMessageInteractor.Param, UpdateMessageInteractor.Result> {
        UpdateMessageCallback(ChatMessagePresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(ChatMessagePresenter chatRoomPresenter, UpdateMessageInteractor.Param param,
                                 UpdateMessageInteractor.Result result) {
            chatRoomPresenter.onMessageUpdate(param, result);
        }

        @Override
        protected void onFailure(ChatMessagePresenter chatRoomPresenter, UpdateMessageInteractor.Param param,
                                 Exception e) {
        }
    }

    /**
     * Filters live message events to the screen's room and active inquiry, or to the inquiry rooms
     * the inquiry model tracks. New and synced messages go to the insert interactor; updates and
     * deletions are applied through the main thread executor.
     */
    private class NewMessageListener implements LiveConnectMessageListener {

        /**
         * Current-room messages are inserted only while the screen's inquiry is not closed;
         * otherwise a message for an ongoing inquiry room is inserted into that inquiry's room,
         * looked up by the message's inquiry id.
         */
        @Override
        public void onNewMessage(M800Message messageData, boolean isPlaceholder) {
            MiscUtilsKt.getLogger().i(TAG, "onNewMessage message: %s, isPlaceholder: %s", messageData, isPlaceholder);
            if (isCurrentRoomMessage(messageData) &&
                    !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() &&
                    isCurrentInquiryMessage(messageData)) {
                mInsertMessageInteractor.execute(new InsertMessageInteractor.Param(
                                false,
                                mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                                Collections.singletonList(messageData),
                                mChatRoomPresentationModel.getParticipantDataMap()),
                        mInsertMessageCallback);
            } else if (mChatInquiryPresentationModel.hasOngoingInquiryRoom(messageData.getRoomID())) {
                LiveConnectRoom room = mChatInquiryPresentationModel.getInquiryRoom(messageData.getInquiryID());
                if (room != null) {
                    mInsertMessageInteractor.execute(new InsertMessageInteractor.Param(
                                    false,
                                    room,
                                    Collections.singletonList(messageData),
                                    mChatRoomPresentationModel.getParticipantDataMap()),
                            mInsertMessageCallback);
                }
            }
        }

        /**
         * Unlike new and deleted messages, current-room updates are applied even when the inquiry
         * is closed; related-room updates need a room for the message's inquiry id.
         */
        @Override
        public void onUpdateMessage(M800Message messageData) {
            MiscUtilsKt.getLogger().i(TAG, "onUpdateMessage message: %s", messageData);
            if (isCurrentRoomMessage(messageData) && isCurrentInquiryMessage(messageData)) {
                MiscUtilsKt.getLogger().d(TAG, "onChatMessageDataChanged");
                onCurrentRoomUpdateMessage(messageData);
            } else if (mChatInquiryPresentationModel.isRelatedInquiryRoom(messageData.getRoomID())) {
                LiveConnectRoom room = mChatInquiryPresentationModel.getInquiryRoom(messageData.getInquiryID());
                if (room != null) {
                    onOtherInquiryUpdateMessage(messageData.getInquiryID(), messageData);
                }
            }
        }

        /**
         * An update for a message not yet in the list is queued in the pending list and retried by
         * handlePendingTasks after the next insert. A delivered SMS also moves the read marker.
         */
        private void onCurrentRoomUpdateMessage(M800Message messageData) {
            mMainThreadExecutor.execute(() -> {
                ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageData.getMessageID());
                if (chatMessage == null) {
                    mPendingMessageDataList.add(messageData);
                } else {
                    if (messageData.getContentType() == M800Message.ContentType.SMS && messageData.getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERED) {
                        markConversationRead();
                    }
                    mUpdateMessageInteractor.execute(new UpdateMessageInteractor.Param(null, chatMessage, messageData),
                            mUpdateMessageCallback);
                }
            });
        }

        /**
         * Same queue-or-update logic for inquiry lists, using the related pending list.
         */
        private void onOtherInquiryUpdateMessage(String inquiryId, M800Message messageData) {
            mMainThreadExecutor.execute(() -> {
                ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageById(inquiryId, messageData.getMessageID());
                if (chatMessage == null) {
                    mPendingRelatedMessageDataList.add(messageData);
                } else {
                    mUpdateMessageInteractor.execute(new UpdateMessageInteractor.Param(inquiryId, chatMessage, messageData),
                            mUpdateMessageCallback);
                }
            });
        }

        /**
         * A current-room event whose message is not flagged deleted is treated as a failed
         * deletion and shows a dialog. Deleted messages that other messages replied to redraw the
         * whole list, since reply snippets change; others refresh one row.
         */
        @Override
        public void onDeleteMessage(M800Message messageData) {
            MiscUtilsKt.getLogger().i(TAG, "onDeleteMessage message: %s", messageData);
            if (isCurrentRoomMessage(messageData) && !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() && isCurrentInquiryMessage(messageData)) {
                onCurrentRoomDeleteMessage(messageData);
            } else if (mChatInquiryPresentationModel.isRelatedInquiryRoom(messageData.getRoomID())) {
                mChatInquiryPresenter.onOtherRoomDeleteMessage(messageData);
            }
        }

        private void onCurrentRoomDeleteMessage(M800Message messageData) {
            mMainThreadExecutor.execute(() -> {
                if (messageData.isDeleted()) {
                    ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageData.getMessageID());
                    if (chatMessage != null) {
                        chatMessage.updateToDeletedMessage(messageData);
                        if (chatMessage.isReplied()) {
                            mChatMessagePresentationModel.updateChatMessageReplyInfoToDeleted(chatMessage);
                            getView().refreshMessageList();
                        } else {
                            int position = mChatMessagePresentationModel.getMessagePosition(chatMessage);
                            getView().onMessageUpdated(position);
                        }
                    }
                } else {
                    getView().showDeleteMessageFailedDialog();
                }
            });
        }

        /**
         * The lookup may return null when the message is not loaded; both onMessageCancelled paths
         * accept null.
         */
        @Override
        public void onCancelledMessage(M800Message messageData) {
            MiscUtilsKt.getLogger().i(TAG, "onCancelledMessage message: %s", messageData);
            if (isCurrentRoomMessage(messageData) && !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() && isCurrentInquiryMessage(messageData)) {
                ChatMessage chatMessage = mChatMessagePresentationModel.getChatMessageById(messageData.getMessageID());
                ChatMessagePresenter.this.onMessageCancelled(chatMessage);
            } else if (mChatInquiryPresentationModel.isRelatedInquiryRoom(messageData.getRoomID())) {
                ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageById(messageData.getInquiryID(), messageData.getMessageID());
                mChatInquiryPresenter.onMessageCancelled(messageData.getInquiryID(), chatMessage);
            }
        }

        /**
         * Only the first message is checked for the inquiry, so the whole batch goes to one
         * destination. The translation toggle is updated for any room with a non-empty batch, even
         * one routed nowhere.
         */
        @Override
        public void onSyncMessages(String roomId, List<? extends M800Message> messageDataList) {
            MiscUtilsKt.getLogger().i(TAG, "onSyncMessages roomId: %s", roomId);
            if (!messageDataList.isEmpty()) {
                if (roomId.equals(mChatRoomPresentationModel.getRoomId())
                        && !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() && isCurrentInquiryMessage(messageDataList.get(0))) {
                    mInsertMessageInteractor.execute(new InsertMessageInteractor.Param(
                                    true,
                                    mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                                    messageDataList,
                                    mChatRoomPresentationModel.getParticipantDataMap()),
                            mInsertMessageCallback);
                } else if (mChatInquiryPresentationModel.hasOngoingInquiryRoom(roomId)) {
                    LiveConnectRoom inquiryRoom = mChatInquiryPresentationModel.getInquiryRoom(messageDataList.get(0).getInquiryID());
                    mInsertMessageInteractor.execute(new InsertMessageInteractor.Param(
                                    true,
                                    inquiryRoom,
                                    messageDataList,
                                    mChatRoomPresentationModel.getParticipantDataMap()),
                            mInsertMessageCallback);
                }
                mChatRoomPresenter.onTranslationToggleUpdate(roomId, messageDataList);
            }
        }

        private boolean isCurrentRoomMessage(M800Message messageData) {
            return messageData.getRoomID().equals(mChatRoomPresentationModel.getRoomId());
        }

        /**
         * Example: a message with inquiry q1 in a room whose active inquiry is q2 is rejected;
         * with inquiry q1 and no active room inquiry, it is accepted.
         */
        private boolean isCurrentInquiryMessage(M800Message messageData) {
            String messageInquiryId = messageData.getInquiryID();
            if (TextUtils.isEmpty(messageInquiryId)) {
                // always true for non-inquiry message
                return true;
            }
            String roomInquiryId = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiryId();
            if (TextUtils.isEmpty(roomInquiryId)) {
                // always true when the room has no active inquiry
                return true;
            }
            return messageInquiryId.equals(roomInquiryId);
        }
    }

    /**
     * Keeps the latest connection state in the room model; markEmailRead and compareSeqAndMarkRead
     * read it to decide whether to re-request the cursor.
     */
    private class MessageConnectionListener implements M800MessageConnectionListener {
        @Override
        public void onMessageConnectionChange(M800ConnectionState m800ConnectionState) {
            MiscUtilsKt.getLogger().i(TAG, "onMessageConnectionChange connectionState: %s", m800ConnectionState);
            mChatRoomPresentationModel.setConnectionState(m800ConnectionState);
        }
    }

    /**
     * Only descending loads stop the swipe refresh on success; first loads and jumps use no sort
     * type and only hide the progress bar. A failure with a null param comes from the
     * loadMoreMessages guard and leaves the loading flag alone.
     */
    private static class LoadMessagesCallback extends BaseInteractorCallback<ChatMessagePresenter, LoadMessageInteractor.Param, LoadMessageInteractor.Result> {
        LoadMessagesCallback(ChatMessagePresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(ChatMessagePresenter chatRoomPresenter, LoadMessageInteractor.Param param,
                                 LoadMessageInteractor.Result result) {
            if (param.getSortType() == M800SortType.DESCENDING) {
                chatRoomPresenter.getView().stopSwipeRefresh();
            }
            chatRoomPresenter.getView().hideLoadingMessagesProgressBar();
            chatRoomPresenter.onMessagesLoaded(param, result);
        }

        @Override
        protected void onFailure(ChatMessagePresenter chatRoomPresenter, LoadMessageInteractor.Param param,
                                 Exception e) {
            if (param != null) {
                chatRoomPresenter.mChatMessagePresentationModel.setLoadingMessages(false);
            }
            chatRoomPresenter.getView().stopSwipeRefresh();
            chatRoomPresenter.getView().hideLoadingMessagesProgressBar();
        }
    }

    /**
     * Insert failures are ignored, so the affected messages never reach the list.
     */
    private static class InsertMessageCallback extends BaseInteractorCallback<ChatMessagePresenter, InsertMessageInteractor.Param, InsertMessageInteractor.Result> {
        InsertMessageCallback(ChatMessagePresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(ChatMessagePresenter chatRoomPresenter, InsertMessageInteractor.Param param,
                                 InsertMessageInteractor.Result result) {
            chatRoomPresenter.insertChatMessage(param, result);
        }

        @Override
        protected void onFailure(ChatMessagePresenter chatRoomPresenter, InsertMessageInteractor.Param param,
                                 Exception e) {
        }
    }

    /**
     * A failed check is handled as a result built from true and 0, so the same mode handler runs,
     * the loading dialog is hidden and the action continues.
     */
    private static class CheckCdnFileExistsCallback extends BaseInteractorCallback<ChatMessagePresenter,
            CheckCdnFileExistsInteractor.Param, CheckCdnFileExistsInteractor.Result> {
        CheckCdnFileExistsCallback(ChatMessagePresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(ChatMessagePresenter chatRoomPresenter, CheckCdnFileExistsInteractor.Param param,
                                 CheckCdnFileExistsInteractor.Result result) {
            chatRoomPresenter.onCheckCdnFileExists(param, result);
        }

        @Override
        protected void onFailure(ChatMessagePresenter chatRoomPresenter, CheckCdnFileExistsInteractor.Param param,
                                 Exception e) {
            chatRoomPresenter.onCheckCdnFileExists(param, new CheckCdnFileExistsInteractor.Result(true, 0));
        }
    }
}
