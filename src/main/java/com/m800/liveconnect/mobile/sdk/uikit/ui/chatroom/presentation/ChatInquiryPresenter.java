/*
 * Drives the inquiry side of a chat room. For staff, it loads the related inquiry conversations
 * and merges pages of their messages into per-inquiry lists. It also keeps the view in step with
 * inquiry events such as pickup, transfer, termination and staff removal. State is shared through
 * ChatRoomPresentationModel and the message and inquiry presentation models taken from it, which
 * the sibling ChatRoomPresenter and ChatMessagePresenter also use. Interactor results come back
 * through static callback classes, while message pages arrive at onInquiryRoomMessagesLoaded and
 * are routed by load mode. setPresenter must be called before any load and addListeners before
 * inquiry events are wanted; detachView undoes the listener and callback registrations.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.text.TextUtils;

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.BaseInteractorCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.InsertMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadInquiriesInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadSuggestionLabelListInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.UpdateMessageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.RoomContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringProvider;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry.InquiryPanelViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BusinessCardHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.InquiryUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt;
import com.m800.sdk.core.auth.LiveConnectUserType;
import com.m800.sdk.core.internal.M800SortType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.error.M800ApiErrorException;
import com.m800.sdk.core.internal.label.M800Label;
import com.m800.sdk.core.internal.label.M800LabelType;
import com.m800.sdk.core.internal.logger.LiveConnectLogger;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData;
import com.m800.sdk.core.internal.room.BaseInquiry;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener;
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl;
import com.m800.sdk.core.internal.room.LiveConnectRoomManager;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.staff.LiveConnectCopilot;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.core.internal.visitor.LiveConnectSupplier;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorData;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataWhatsapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Presenter for the inquiry part of the chat room. It holds no message lists itself: every list
 * lives in the presentation models, and this class decides what to insert, replace or refresh and
 * which view callback reports it.
 */
public class ChatInquiryPresenter extends
LiveConnectChatBasePresenter<ChatInquiryContract.View> implements
ChatInquiryContract.Presenter {

    private static final String TAG = "ChatInquiryPresenter";

    /**
     * Each callback is created once and passed to every execute call, so that
     * removeInteractorCallbacks can release exactly these instances when the view detaches.
     */
    private final LoadInquiriesCallback mLoadInquiriesCallback = new LoadInquiriesCallback(this);
    private final LoadSuggestLabelListCallback mLoadSuggestLabelListCallback = new LoadSuggestLabelListCallback(this);
    /**
     * Registered with the inquiry manager only by addListeners and unregistered in detachView;
     * until addListeners runs, no inquiry event reaches this presenter.
     */
    private final InquiryListener mInquiryListener = new InquiryListener();

    /**
     * The message and inquiry models below are read from this room model in the constructor, so
     * all three describe the same room and share its args.
     */
    private final ChatRoomPresentationModel mChatRoomPresentationModel;
    private final ChatMessagePresentationModel mChatMessagePresentationModel;
    private final ChatInquiryPresentationModel mChatInquiryPresentationModel;

    private final LiveConnectCallController mCallController;
    private final LiveConnectRoomManager mRoomManager;
    private final LiveConnectInquiryManager mInquiryManager;

    private final StringProvider mStringProvider;

    /**
     * Used to post view work from listener and interactor callbacks; model updates in those
     * callbacks mostly run on the calling thread before the post.
     */
    private final Executor mMainThreadExecutor;
    private final LoadInquiriesInteractor mLoadInquiriesInteractor;
    private final LoadSuggestionLabelListInteractor mLoadSuggestionLabelListInteractor;

    /**
     * Converts an inquiry room into ConnectionData on demand; loadMoreInquiryMessages uses it
     * before the first page of an inquiry can be loaded.
     */
    private final InquiryPanelViewModel mInquiryPanelViewModel;

    /**
     * Both stay null until setPresenter; loadInquiries, onInquiriesLoaded and the load-more paths
     * dereference them, so they must be set first.
     */
    private ChatRoomPresenter mChatRoomPresenter;
    private ChatMessagePresenter mChatMessagePresenter;

    /**
     * Pulls its managers, the string provider and the main-thread executor from the module manager
     * once, and builds its own interactors, so each presenter has separate interactor instances.
     */
    public ChatInquiryPresenter(ChatModuleManager moduleManager,
                                ChatRoomPresentationModel chatRoomPresentationModel,
                                InquiryPanelViewModel inquiryPanelViewModel) {
        super(moduleManager);
        LiveConnectLogger logger = MiscUtilsKt.getLogger();
        logger.i(TAG, "init ChatInquiryPresenter");
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mChatMessagePresentationModel = mChatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInquiryPresentationModel = mChatRoomPresentationModel.getChatInquiryPresentationModel();

        mCallController = moduleManager.getChatModule().getCallController();

        mRoomManager = moduleManager.getChatModule().getRoomManager();
        mInquiryManager = moduleManager.getChatModule().getInquiryManager();

        mStringProvider = moduleManager.getUtilsModule().getStringProvider();

        mMainThreadExecutor = moduleManager.getExecutorModule().getMainThreadExecutor();

        mLoadInquiriesInteractor = new LoadInquiriesInteractor(moduleManager);
        mLoadSuggestionLabelListInteractor = new LoadSuggestionLabelListInteractor(moduleManager);

        mInquiryPanelViewModel = inquiryPanelViewModel;
    }

    /**
     * Wires the sibling presenters this one delegates to for analytics, toolbar updates and
     * message loading; call before firstLoadInquiries or any load.
     */
    public void setPresenter(ChatRoomPresenter chatRoomPresenter, ChatMessagePresenter chatMessagePresenter) {
        mChatRoomPresenter = chatRoomPresenter;
        mChatMessagePresenter = chatMessagePresenter;
    }

    /**
     * Starts the related-inquiry load from offset 0; whether anything loads is decided in
     * loadInquiries.
     */
    public void firstLoadInquiries() {
        MiscUtilsKt.getLogger().i(TAG, "firstLoadInquiries");
        loadInquiries(0);
    }

    /**
     * Loads related inquiries only when isLoadRelatedInquiry allows it. Otherwise it just reports
     * merge history as disabled through the room presenter. The inquiry passed to the interactor
     * prefers the one in the page args and falls back to the room's active inquiry.
     */
    private void loadInquiries(int offset) {
        MiscUtilsKt.getLogger().i(TAG, "loadInquiries");
        if (isLoadRelatedInquiry(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom())) {

            LiveConnectInquiry liveConnectInquiry =
                    mChatRoomPresentationModel.getArgs().getInquiryInfo().getInquiry();
            if (liveConnectInquiry == null) {
                liveConnectInquiry =
                        mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiry();
            }

            // The active inquiry id and offset go to the interactor together with the inquiry; the
            // result returns through mLoadInquiriesCallback to onInquiriesLoaded.
            mLoadInquiriesInteractor.execute(
                    new LoadInquiriesInteractor.Param(
                            mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getActiveInquiryId(),
                            offset, liveConnectInquiry),
                    mLoadInquiriesCallback);
        } else {
            mChatRoomPresenter.sendChatDisplayEvent(M800AnalyticsParam.MergeHistory.DISABLE);
        }
    }

    /**
     * Forwards a successful related-inquiry load to onInquiriesLoaded. A failure does nothing, so
     * neither a view update nor a merge-history analytics event happens on that path.
     */
    private static class LoadInquiriesCallback extends
            BaseInteractorCallback<ChatInquiryPresenter, LoadInquiriesInteractor.Param, LoadInquiriesInteractor.Result> {

        LoadInquiriesCallback(ChatInquiryPresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(ChatInquiryPresenter chatRoomPresenter,
                                 LoadInquiriesInteractor.Param param,
                                 LoadInquiriesInteractor.Result result) {
            chatRoomPresenter.onInquiriesLoaded(result);
        }

        @Override
        protected void onFailure(ChatInquiryPresenter chatRoomPresenter,
                                 LoadInquiriesInteractor.Param param,
                                 Exception e) {
            // No need handling
        }
    }

    /**
     * Success stores the loaded suggestion labels and tells the view. Failure logs the exception
     * when one is given and stores an empty list, but does not notify the view.
     */
    private static class LoadSuggestLabelListCallback extends
            BaseInteractorCallback<ChatInquiryPresenter, LoadSuggestionLabelListInteractor.Param, LoadSuggestionLabelListInteractor.Result> {

        public LoadSuggestLabelListCallback(ChatInquiryPresenter chatInquiryPresenter) {
            super(chatInquiryPresenter);
        }

        @Override
        protected void onSuccess(ChatInquiryPresenter chatInquiryPresenter, LoadSuggestionLabelListInteractor.Param param, LoadSuggestionLabelListInteractor.Result result) {
            chatInquiryPresenter.mChatInquiryPresentationModel.onSuggestionLabelListLoad(result.getSuggestLabel());
            chatInquiryPresenter.getView().onSuggestLabelListLoaded();
        }

        @Override
        protected void onFailure(ChatInquiryPresenter chatInquiryPresenter, LoadSuggestionLabelListInteractor.Param param, Exception e) {
            if (e != null) {
                MiscUtilsKt.getLogger().e(TAG, "load ai suggest label fail", e);
            }
            chatInquiryPresenter.mChatInquiryPresentationModel.onSuggestionLabelListLoad(new ArrayList<>());
        }
    }

    /**
     * Handles the first page of an inquiry's messages. Duplicates already in the related list are
     * filtered out before insertion, and the view is told about an insert starting at position 0.
     * The count passed is the size of the unfiltered list, along with the raw result size.
     */
    private void onFirstLoadOngoingMessagesLoaded(LoadMessageInteractor.Param param,
                                                  LoadMessageInteractor.Result result,
                                                  List<ChatMessage> messages) {
        List<ChatMessage> realInsert =
                mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(
                        param.getRoom().getActiveInquiryId(), messages);

        mChatInquiryPresentationModel.insertRelatedChatMessages(param.getRoom().getActiveInquiryId(),
                realInsert);

        getView().onRelatedMessagesInserted(param.getRoom(),
                0,
                messages.size(),
                result.getChatMessages().size());
    }

    /**
     * Handles a later page. The loading flag is cleared first so another page can be requested.
     * Descending pages are inserted as older messages and report position 0. Ascending pages are
     * appended, and the view gets the first appended index.
     */
    private void onLoadMoreInquiriesMessages(LoadMessageInteractor.Param param,
                                             LoadMessageInteractor.Result result,
                                             List<ChatMessage> messages) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        List<ChatMessage> realInsert =
                mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(
                        param.getRoom().getActiveInquiryId(), messages);
        int position = 0;

        // In a descending load, an empty page combined with either overflow flag for this inquiry
        // means nothing older can be shown, so the overflow header is displayed.
        if (param.getSortType() == M800SortType.DESCENDING) {
            mChatInquiryPresentationModel.insertRelatedChatMessages(param.getRoom()
                    .getActiveInquiryId(), realInsert);
            if ((mChatInquiryPresentationModel.isMessageOverflowPlan(param.getRoom().getActiveInquiryId()) ||
                    mChatInquiryPresentationModel.isMessageOverflowRetained(param.getRoom().getActiveInquiryId()))
                    && messages.isEmpty()) {
                getView().showMessageOverflowHeader(param.getRoom().getActiveInquiryId());
            }
        } else {
            // The check uses the raw result size, not the filtered list. An empty ascending page
            // marks the inquiry's latest messages as read, and the view is told of an insert of 0
            // items at position 0.
            if (result.getChatMessages().size() == 0) {
                mChatInquiryPresentationModel.setLatestHaveRead(param.getRoom().getActiveInquiryId(), true);
            } else {
                mChatInquiryPresentationModel.addNewRelatedChatMessages(param.getRoom().getActiveInquiryId(),
                        realInsert);
                // Ascending loads append at the end, so the reported start is the first inserted
                // index (related count minus the inserted size). If realInsert is empty, this
                // equals the related count.
                position = mChatInquiryPresentationModel.getRelatedItemCount(param.getRoom().getActiveInquiryId()) - realInsert.size();
            }
        }
        // The reported count is the filtered size, so a page made only of duplicates produces a
        // zero-length insert.
        getView().onRelatedMessagesInserted(param.getRoom(),
                position,
                realInsert.size(),
                result.getChatMessages().size());
    }

    /**
     * Applies the related-inquiry result. It proceeds when there is an inquiry (in the result or
     * already in the model) and a non-null conversation list; otherwise it only reports merge
     * history disabled. A returned inquiry is written into the page args and into the room, which
     * must be a LiveConnectRoomImpl for the cast to succeed.
     */
    private void onInquiriesLoaded(LoadInquiriesInteractor.Result result) {
        MiscUtilsKt.getLogger().i(TAG, "onInquiriesLoaded");
        if ((result.getInquiry() != null || mChatInquiryPresentationModel.getInquiry() != null) &&
                result.getConversations() != null) {
            if (result.getInquiry() != null) {
                mChatRoomPresentationModel.getArgs().getInquiryInfo().setInquiry(result.getInquiry());
                LiveConnectRoomImpl liveConnectRoom = (LiveConnectRoomImpl) mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
                liveConnectRoom.setInquiry(result.getInquiry());
                mChatRoomPresentationModel.updateArgs(liveConnectRoom);
            }
            List<LiveConnectRoomData.ConversationData> conversations =
                    result.getConversations();

            // Conversations are turned into rooms for the current service name. Only a non-empty
            // list is stored as conversations, while an empty room list is still passed so the
            // model records that the load finished.
            if (conversations.size() > 0) {
                List<LiveConnectRoom> rooms = mRoomManager.generateRoomList(MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext()),
                        conversations);
                mChatInquiryPresentationModel.addInquiryRooms(rooms);
                mChatInquiryPresentationModel.addInquiryConversations(conversations);
            } else {
                mChatInquiryPresentationModel.addInquiryRooms(Collections.<LiveConnectRoom>emptyList());
            }
            // The current room is marked fully loaded whatever the conversation count. Half mode
            // follows isHalfPageMode, which needs at least one stored conversation.
            getView().setCurrentRoomAllLoaded();
            if (isHalfPageMode()) {
                getView().setHalfMode();
            }
            // Merge history counts as enabled only with more than one conversation. For example, 1
            // conversation sends DISABLE and 2 send ENABLE.
            mChatRoomPresenter.sendChatDisplayEvent(conversations.size() > 1 ? M800AnalyticsParam.MergeHistory.ENABLE : M800AnalyticsParam.MergeHistory.DISABLE);
        } else {
            mChatRoomPresenter.sendChatDisplayEvent(M800AnalyticsParam.MergeHistory.DISABLE);
        }
    }

    /**
     * Loads older messages of one inquiry. On the first request for an inquiry, ConnectionData is
     * built asynchronously and cached in the model, and only then is the descending load started.
     * A null conversion result stops silently, and the next call tries the conversion again.
     */
    @Override
    public void loadMoreInquiryMessages(String inquiryId) {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreInquiryMessages");
        if (mChatInquiryPresentationModel.getConnectionDataByInquiryId(inquiryId) == null) {
            mInquiryPanelViewModel.getConnectionData(mChatInquiryPresentationModel.getInquiryRoom(inquiryId), new InquiryPanelViewModel.ConvertListener() {
                @Override
                public void callback(ConnectionData connectionData) {
                    if (connectionData == null) {
                        return;
                    }
                    mChatInquiryPresentationModel.addConnectionData(inquiryId, connectionData);
                    mChatMessagePresenter.loadInquiryDescendingMessages(inquiryId);
                }
            });
        } else {
            mChatMessagePresenter.loadInquiryDescendingMessages(inquiryId);
        }
    }

    /**
     * Routes by sort type. DESCENDING loads older messages; any other value, including null, loads
     * newer ones.
     */
    @Override
    public void loadMoreInquiryMessages(String inquiryId, M800SortType sortType) {
        MiscUtilsKt.getLogger().i(TAG, "loadMoreInquiryMessages");
        if (sortType == M800SortType.DESCENDING) {
            mChatMessagePresenter.loadInquiryDescendingMessages(inquiryId);
        } else {
            mChatMessagePresenter.loadInquiryAscendingMessages(inquiryId);
        }
    }

    @Override
    public void attachView(ChatInquiryContract.View view) {
        super.attachView(view);
        MiscUtilsKt.getLogger().i(TAG, "attachView");
    }

    /**
     * Undoes addListeners and releases both interactor callbacks, so loads still running when the
     * view detaches no longer reach this presenter.
     */
    @Override
    public void detachView() {
        MiscUtilsKt.getLogger().i(TAG, "detachView");
        removeListeners();
        removeInteractorCallbacks();
    }

    /**
     * True only for an inquiry or omni-inquiry room, viewed by a staff user, not in monitor mode,
     * not closed, with an active inquiry id, and while the model holds no conversations yet. The
     * last condition keeps a later call from reloading once conversations have been stored.
     */
    private boolean isLoadRelatedInquiry(LiveConnectRoom room) {
        return (room.getType() == M800RoomType.INQUIRY ||
                room.getType() == M800RoomType.OMNI_INQUIRY) &&
                mChatRoomPresentationModel.getCurrentUser().getType() ==
                        LiveConnectUserType.STAFF &&
                !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode() &&
                !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isClosed() &&
                room.getActiveInquiryId() != null &&
                mChatInquiryPresentationModel.getInquiryConversations().size() == 0;
    }

    /**
     * Public and separate from attachView, so the owner decides when inquiry events start
     * arriving.
     */
    public void addListeners() {
        mInquiryManager.registerInquiryListener(mInquiryListener);
    }

    private void removeListeners() {
        mInquiryManager.unregisterInquiryListener(mInquiryListener);
    }

    private void removeInteractorCallbacks() {
        mLoadInquiriesInteractor.release(mLoadInquiriesCallback);
        mLoadSuggestionLabelListInteractor.release(mLoadSuggestLabelListCallback);
    }

    /**
     * The inquiry id recorded when the room first loaded. onInquiryLoaded compares against it to
     * decide whether an inquiry belongs to this room session or should show as terminated.
     */
    private String getInquiryIdOfRoomFirstLoad() {
        return mChatInquiryPresentationModel.getInquiryIdOfRoomFirstLoad();
    }

    /**
     * Marks the first attachment of a file message as deleted; the file info list must not be
     * empty. When every file of the message is deleted, the message state is set to 2 and an
     * all-deleted error is shown. The row at the given position is refreshed in either case.
     */
    public void updatedInvalidFileUI(String inquiryId, int position, FileChatMessage fileChatMessage) {
        String messageId = fileChatMessage.getMessageId();
        String fileUUID = fileChatMessage.getFileInfoList().get(0).getFileID();

        mChatMessagePresentationModel.setDeletedFile(fileChatMessage, fileUUID);
        if (mChatMessagePresentationModel.isAllFileDeleted(fileChatMessage)) {
            mChatMessagePresentationModel.setFileMessageState(messageId, 2);
            getView().showAllFileDeletedError();
        }

        getView().onMessageUpdated(inquiryId, position);
    }

    /**
     * Jumps to a message in the room's active inquiry. If the message is already in the related
     * list, the view scrolls there and plays the highlight animation at once. Otherwise loading is
     * handed to the message presenter with the timestamps given.
     */
    @Override
    public void jumpToMessage(LiveConnectRoom room,
                              String messageId,
                              Date timestamp,
                              long syncTimestamp) {

        String inquiryId = room.getActiveInquiryId();

        ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageById(inquiryId,
                messageId);
        if (chatMessage != null) {
            int position = mChatInquiryPresentationModel.getRelatedMessagePosition(inquiryId, chatMessage.getMessageId());
            getView().scrollToPositionWithOffset(inquiryId, position, 0);
            getView().showJumpToMessageAnimation(inquiryId, position);
        } else {
            mChatMessagePresenter.loadAndJumpToMessage(room,
                    messageId,
                    timestamp,
                    syncTimestamp);
        }
    }

    @Override
    public void jumpToRelatedInquiry(String inquiryId) {
        // Turns an inquiry id into the pager page that holds it and scrolls the view pager there.
        int page = mChatInquiryPresentationModel.findInquiryPage(inquiryId);
        getView().onViewPagerScroll(page);
    }

    /**
     * Acts on the file button of a related message at the given position. The button type comes
     * from the message model: file messages branch on 0, 1 and 2, and email messages on 0 and 1.
     * The row is refreshed at the end even when the message is of neither kind.
     */
    @Override
    public void invokeFileStateAction(String inquiryId, int position, M800Message.FileInfo fileInfo) {
        MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction inquiryId: %s, position: %s", inquiryId, position);
        ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageAt(inquiryId, position);
        if (chatMessage instanceof FileChatMessage) {
            FileChatMessage fileMessage = (FileChatMessage) chatMessage;
            int type = mChatMessagePresentationModel.getFileTransferStateButtonType(fileMessage);
            MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction type: %s", type);
            switch (type) {
                case 0:
                    // A file message records its transfer under its message id before the download
                    // starts, linking the transfer to this inquiry.
                    mChatInquiryPresentationModel.setFileTransfer(fileMessage.getMessageId(), inquiryId);
                    mChatMessagePresenter.startDownload(fileMessage);
                    break;
                case 1:
                    mChatMessagePresenter.handleButtonCancel(fileMessage);
                    break;
                case 2:
                    mChatMessagePresenter.handleFileReadyAction(inquiryId, position, fileMessage);
                    break;
                default:
                    MiscUtilsKt.getLogger().d(TAG, "invokeFileStateAction default case");
                    break;
            }
        } else if (chatMessage instanceof EmailChatMessage) {
            EmailChatMessage emailChatMessage = (EmailChatMessage) chatMessage;
            int type = mChatMessagePresentationModel.getFileTransferStateButtonType(emailChatMessage, fileInfo);
            MiscUtilsKt.getLogger().i(TAG, "invokeFileStateAction type: %s", type);
            switch (type) {
                case 0:
                    // An email may carry several attachments, so its transfer is recorded under
                    // the attachment's file id taken from the fileInfo argument rather than under
                    // the message id.
                    mChatInquiryPresentationModel.setFileTransfer(fileInfo.getFileID(), inquiryId);
                    mChatMessagePresenter.startDownload(emailChatMessage, fileInfo);
                    break;
                case 1:
                    mChatMessagePresenter.handleButtonCancel(emailChatMessage, fileInfo);
                    break;
                case 2:
                    break;
                default:
                    MiscUtilsKt.getLogger().d(TAG, "invokeFileStateAction default case");
                    break;
            }
        }

        getView().onMessageUpdated(inquiryId, position);
    }

    /**
     * Type 1 goes to video playback. Type 2 goes to audio playback, but only when no call is being
     * handled; during a call an error is shown instead. Any other type is only logged.
     */
    public void handleAudioVideoReadyAction(String inquiryId, int position, FileChatMessage fileChatMessage) {
        int messageType = fileChatMessage.getType();
        switch (messageType) {
            case 1:
                handleVideoPlayback(inquiryId, position);
                break;
            case 2:
                if (!mCallController.isHandlingCall()) {
                    mChatMessagePresenter.handleAudioPlayback(inquiryId, fileChatMessage);
                    getView().onMessageUpdated(inquiryId, position);
                } else {
                    getView().showCannotPlayAudioDuringCallError();
                }
                break;
            default:
                MiscUtilsKt.getLogger().d(TAG, "handleFileReadyAction default case");
        }
    }

    /**
     * Looks the message up again by position, and plays it only if it is a MediaChatMessage; any
     * other kind at that position is ignored.
     */
    private void handleVideoPlayback(String inquiryId, int position) {
        ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageAt(inquiryId, position);
        if (chatMessage instanceof MediaChatMessage) {
            MediaChatMessage mediaChatMessage = (MediaChatMessage) chatMessage;
            getView().playVideo(inquiryId, position, mediaChatMessage);
        }
    }

    /**
     * Finds where the message that currently owns audio playback sits in this inquiry's list and
     * refreshes that row.
     */
    public void onAudioPlaybackMessageUpdated(String inquiryId) {
        int position = mChatInquiryPresentationModel.getCurrentAudioPlaybackMessagePosition(inquiryId, mChatMessagePresentationModel.getCurrentAudioPlaybackMessageId());
        getView().onMessageUpdated(inquiryId, position);
    }

    /**
     * Entry point for a loaded page of inquiry messages. Overflow plan, max query days, retention
     * flag and retained-before time are stored under the room's active inquiry id, and new
     * participant data is merged into the room model.
     */
    public void onInquiryRoomMessagesLoaded(LoadMessageInteractor.Param param,
                                            LoadMessageInteractor.Result result) {
        mChatInquiryPresentationModel.setMessageOverflowPlan(param.getRoom().getActiveInquiryId(), result.isMessageOverflowPlan());
        mChatInquiryPresentationModel.setMaxQueryDays(param.getRoom().getActiveInquiryId(), result.getMaxQueryDays());
        mChatInquiryPresentationModel.setMessageOverflowRetained(param.getRoom().getActiveInquiryId(),
                result.isMessageOverflowRetained());
        mChatInquiryPresentationModel.setRetainedBefore(param.getRoom().getActiveInquiryId(), result.getRetainedBefore());

        mChatRoomPresentationModel.putAllParticipantData(result.getNewParticipantDataMap());

        final List<ChatMessage> chatMessages;
        // Duplicates are filtered against the inquiry named in the param when there is one,
        // otherwise against the room's active inquiry. Invite entries are then added by the
        // message presenter.
        if (param.getInquiryId() == null) {
            chatMessages = mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(param.getRoom().getActiveInquiryId(), result.getChatMessages());
        } else {
            chatMessages = mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(param.getInquiryId(), result.getChatMessages());
        }
        List<ChatMessage> chatMessageWithInvite = mChatMessagePresenter.getChatMessagesWithInvite(chatMessages);

        // File transfer states from the result are stored only for messages with no state yet, so
        // a state already tracked locally is not overwritten by the loaded page.
        for (Map.Entry<String, FileTransferState> entry : result.getFileTransferStateMap().entrySet()) {
            if (!mChatMessagePresentationModel.hasFileMessageState(entry.getKey())) {
                mChatMessagePresentationModel.putFileMessageState(entry.getKey(), entry.getValue());
            }
        }

        // Dispatches by load mode. Each handler filters against the model again before inserting,
        // and any other mode leaves the page unused after the metadata above is stored.
        switch (param.getLoadMode()) {
            case FIRST_LOAD:
                onFirstLoadOngoingMessagesLoaded(param, result, chatMessageWithInvite);
                break;
            case LOAD_MORE:
                onLoadMoreInquiriesMessages(param, result, chatMessageWithInvite);
                break;
            case JUMP_TO_MESSAGE_LOAD:
                onJumpToMessageLoadMessagesLoaded(param.getRoom().getActiveInquiryId(),
                        chatMessageWithInvite);
                break;
            default:
                break;
        }
    }

    /**
     * Half mode needs the page opened for pickup and at least one stored related conversation.
     */
    public boolean isHalfPageMode() {
        return mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isPickup() &&
                mChatInquiryPresentationModel.getInquiryConversations().size() > 0;
    }

    /**
     * Handles a page loaded around a jump target and turns on jump mode. If the page overlaps
     * messages already held, only the new ones are merged in. Otherwise the page replaces the
     * whole list and the latest-read flag is cleared. The view then refreshes, scrolls to the
     * target id and plays the animation.
     */
    private void onJumpToMessageLoadMessagesLoaded(String inquiryId,
                                                   List<ChatMessage> messages) {
        mChatMessagePresentationModel.setLoadingMessages(false);
        mChatMessagePresentationModel.setJumpMode(true);

        if (mChatInquiryPresentationModel.hasDuplicateRelatedChatMessages(inquiryId, messages)) {
            List<ChatMessage> realInsert = mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(inquiryId, messages);
            mChatInquiryPresentationModel.insertRelatedChatMessages(inquiryId, realInsert);
        } else {
            mChatInquiryPresentationModel.setLatestHaveRead(inquiryId, false);
            mChatInquiryPresentationModel.setChatMessages(inquiryId, messages);
        }

        // The overflow header is requested on every jump load, not only when the page is empty.
        getView().showMessageOverflowHeader(inquiryId);
        getView().refreshMessageList(inquiryId);

        int position =
                mChatInquiryPresentationModel.getRelatedMessagePosition(inquiryId,
                        mChatMessagePresentationModel.getJumpToMessageId());
        getView().scrollToPositionWithOffset(inquiryId, position, 0);
        getView().showJumpToMessageAnimation(inquiryId, position);
    }

    /**
     * Inserts messages from a live insert into the active inquiry's list. If all of them are
     * already present, nothing happens, including the pending-task step. A sync insert only asks
     * the view to resync; a normal insert appends and reports the range.
     */
    public void insertInquiryChatMessage(InsertMessageInteractor.Param param,
                                         InsertMessageInteractor.Result result) {
        List<ChatMessage> address =
                mChatInquiryPresentationModel.filterDuplicateRelatedChatMessages(param.getRoom().getActiveInquiryId(),
                        result.getChatMessages());
        if (!address.isEmpty()) {

            if (param.isSync()) {
                getView().onSyncMessages(param.getRoom().getActiveInquiryId());
            } else {
                insertNewMessage(param.getRoom().getActiveInquiryId(), address);
            }
            mChatMessagePresenter.handlePendingRelatedTasks();
        }
    }

    /**
     * The new messages are appended, so the first new index is the list size after adding minus
     * the count added. For example, with 25 items after adding 3, the view is told of 3 items from
     * position 22.
     */
    private void insertNewMessage(String inquiryId, List<ChatMessage> address) {
        mChatInquiryPresentationModel.addNewChatMessages(inquiryId, address);
        int allAdded = address.size();
        int firstPosition = mChatInquiryPresentationModel.getRelatedItemCount(inquiryId) - allAdded;
        getView().onNewRelatedMessages(inquiryId, firstPosition, allAdded);
    }

    /**
     * Updates one related message in place. A position of -1 means the message is not held and the
     * update is dropped. A file message has its transfer state copied into the message model
     * before the row is refreshed.
     */
    public void onMessageUpdateRelatedRoom(UpdateMessageInteractor.Param param,
                                           UpdateMessageInteractor.Result result) {
        int preMovePosition = mChatInquiryPresentationModel.getMessagePosition(param.getInquiryId(),
                result.getMessageId());
        if (preMovePosition != -1) {
            ChatMessage chatMessage = mChatInquiryPresentationModel.getRelatedChatMessageAt(param.getInquiryId(), preMovePosition);
            if (chatMessage instanceof FileChatMessage) {
                mChatMessagePresentationModel.setFileMessageState(chatMessage.getMessageId(), ((FileChatMessage) chatMessage).getFileTransferState());
            }
            getView().onMessageUpdated(param.getInquiryId(), preMovePosition);

            // If the message's time changed, updateChatMessage re-sorts the list, the position is
            // read again, and the view gets a move from the old position to the new one. A -1
            // after the re-sort skips the move notification.
            // Throws if getPreTime() is null. The message is only treated as moved when the two
            // times differ.
            if (!result.getPreTime().equals(result.getPosTime())) {
                mChatInquiryPresentationModel.updateChatMessage(param.getInquiryId());
                int postMovePosition = mChatInquiryPresentationModel.getMessagePosition(param.getInquiryId(),
                        result.getMessageId());
                if (postMovePosition != -1) {
                    getView().onMessageMoved(param.getInquiryId(), preMovePosition, postMovePosition);
                }
            }
            // The message object read before any re-sort is used here, so the reply and
            // pending-audio checks act on the updated message.
            updateRepliedAndEditedMessage(param.getInquiryId(), chatMessage);
            checkPendingAudio(param.getInquiryId(), chatMessage);
        }
    }

    /**
     * Starts a queued audio playback once its file is ready. The pending message must match by id
     * and have transfer state 2. The position is looked up again because the update may have moved
     * the message, and the pending entry is cleared afterwards.
     */
    private void checkPendingAudio(String inquiryId, ChatMessage address) {
        if (address instanceof FileChatMessage) {
            FileChatMessage fileChatMessage = (FileChatMessage) address;
            ChatMessage pendingPlayAudio = mChatMessagePresentationModel.getPendingPlayAudio();
            if (pendingPlayAudio != null
                    && address.getMessageId().equals(pendingPlayAudio.getMessageId())
                    && fileChatMessage.getFileTransferState() == 2) {
                mChatMessagePresenter.handleFileReadyAction(inquiryId,
                        mChatInquiryPresentationModel.getMessagePosition(inquiryId, fileChatMessage.getMessageId()),
                        fileChatMessage);
                mChatMessagePresentationModel.setPendingPlayAudio(null);
            }
        }
    }

    /**
     * Only a message that is both replied to and edited needs its reply info updated; this
     * refreshes the whole list rather than a single row.
     */
    private void updateRepliedAndEditedMessage(String inquiryId, ChatMessage chatMessage) {
        if (chatMessage.isReplied() && chatMessage.isUpdated()) {
            mChatInquiryPresentationModel.updateChatMessageReplyInfoToEdited(inquiryId, chatMessage);
            getView().refreshMessageList(inquiryId);
        }
    }

    /**
     * Applies a deletion reported for a message in another inquiry. It runs only when the model
     * holds a room for that inquiry, and the work is posted to the main thread. A message that is
     * not marked deleted, or not found, is ignored.
     */
    public void onOtherRoomDeleteMessage(M800Message message) {
        if (mChatInquiryPresentationModel.getInquiryRoom(message.getInquiryID()) != null) {
            mMainThreadExecutor.execute(() -> {
                if (message.isDeleted()) {
                    ChatMessage chatMessage =
                            mChatInquiryPresentationModel.getRelatedChatMessageById(message.getInquiryID(),
                                    message.getMessageID());
                    if (chatMessage != null) {
                        chatMessage.updateToDeletedMessage(message);
                        // A replied-to message changes its reply info and refreshes the whole
                        // list. Any other message only refreshes its own row.
                        if (chatMessage.isReplied()) {
                            mChatInquiryPresentationModel.updateChatMessageReplyInfoToDeleted(message.getInquiryID(), chatMessage);
                            getView().refreshMessageList(message.getInquiryID());
                        } else {
                            int position = mChatInquiryPresentationModel.getRelatedMessagePosition(message.getInquiryID(),
                                    chatMessage.getMessageId());
                            getView().onMessageUpdated(message.getInquiryID(), position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes a cancelled message from the model right away on the calling thread. The view is
     * told on the main thread using the captured position; a message that is null or not found
     * changes nothing.
     */
    public void onMessageCancelled(String inquiryId, ChatMessage chatMessage) {
        if (chatMessage != null) {

            int position = mChatInquiryPresentationModel.getMessagePosition(inquiryId,
                    chatMessage.getMessageId());
            if (position != -1) {
                mChatInquiryPresentationModel.removeChatMessageAt(inquiryId, position);
                mMainThreadExecutor.execute(() -> getView().onMessageDeleted(inquiryId, position));
            }
        }
    }

    /**
     * Applies a freshly loaded inquiry, and a null inquiry is ignored. The order matters: the
     * model gets the inquiry first, then the view, toolbar, omni view and list refresh. Status UI,
     * visitor or staff follow-up, and the WhatsApp panel come after that.
     */
    public void onInquiryLoaded(LiveConnectInquiry inquiry) {
        if (inquiry == null) {
            return;
        }
        mChatInquiryPresentationModel.setInquiry(inquiry);
        if (BusinessCardHelper.INSTANCE.isSupportBusinessCard(getModuleManager().getContext())) {
            mChatInquiryPresentationModel.checkVisitorInstallBzCard();
        }
        getView().onInquiryLoaded();
        mChatRoomPresenter.updateToolBar();

        if (inquiry.getOmniType() != LiveConnectOmniType.MAAIICONNECT) {
            getView().updateOmniRoomView();
        }

        getView().refreshMessageList();

        // A waiting inquiry only shows the waiting-accept UI. Otherwise an inquiry that is not
        // closed and matches the first-load inquiry id, or has none recorded, stays open and shows
        // the transferring UI when transferring. Anything else shows terminated. For example,
        // inquiry B opened in a room first loaded with A shows as terminated.
        if (InquiryUtilsKt.isInquiryInWaitStatus(inquiry.getStatus())) {
            getView().showWaitingAccept(inquiry);
        } else {

            String selfTerminateInquiryId = getInquiryIdOfRoomFirstLoad();

            if (inquiry.getStatus() != LiveConnectInquiryStatus.CLOSED && (selfTerminateInquiryId == null || selfTerminateInquiryId.equals(inquiry.getId()))) {
                if (inquiry.getStatus() == LiveConnectInquiryStatus.TRANSFERRING) {
                    getView().displayInquiryTransferringUI();
                }
            } else {
                getView().displayTerminatedInquiryUI();
            }
        }

        // A visitor takes the inquiry's visitor profile. An ongoing inquiry has its room id saved
        // in preferences and, for business-card visitors, triggers the label search. Staff in an
        // enquiry room load AI label suggestions instead.
        if (mChatInquiryPresentationModel.isVisitor()) {
            mChatRoomPresentationModel.setCurrentUserProfile(inquiry.getVisitor().getProfile());
            if (inquiry.getStatus() == LiveConnectInquiryStatus.ONGOING) {
                PreferenceUtils.INSTANCE.setString(getModuleManager().getContext(), "preference_key_visitor_ongoing_room_id", inquiry.getRoomId(),false);
                if (mChatInquiryPresentationModel.isBusinessCardVisitor()) {
                    searchBusinessCardLabel(inquiry);
                }
            }
        } else if (RoomUtilsKt.isEnquiryRoom(mChatRoomPresentationModel.getRoomType())){
            loadSuggestionLabelList(inquiry.getId());
        }

        setupWhatsAppPanel(inquiry);
    }

    /**
     * Controls the WhatsApp panels and the input bar, and only for WhatsApp inquiries. In monitor
     * mode or when closed, both panels are hidden and the input bar is left as is. If the visitor
     * never replied, the engagement panel shows and input is hidden. Otherwise the expired panel
     * decides input visibility.
     */
    public void setupWhatsAppPanel(BaseInquiry inquiry) {
        if (inquiry == null) {
            return;
        }
        if (LiveConnectOmniType.WHATSAPP != inquiry.getOmniType()) {
            return;
        }

        boolean isClosed = LiveConnectInquiryStatus.CLOSED == inquiry.getStatus();

        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode() || isClosed) {
            getView().showWhatsAppEngagementPanel(false);
            getView().show360DialogConversationExpiredPanel(false);
        } else {
            if (inquiry.hasVisitorNeverReplied()) {
                getView().showWhatsAppEngagementPanel(true);
                getView().show360DialogConversationExpiredPanel(false);
                getView().hideInputBar();
            } else {
                getView().showWhatsAppEngagementPanel(false);
                LiveConnectVendorData vendorData = inquiry.getVendorData();
                LiveConnectVendorDataWhatsapp whatsapp = null;
                LiveConnectSupplier supplier = null;

                if (vendorData != null) {
                    whatsapp = vendorData.getWhatsapp();
                }
                if (whatsapp != null) {
                    supplier = whatsapp.getSupplier();
                }

                // The expired panel needs WhatsApp vendor data, an expired conversation and the
                // 360 dialog supplier. Missing vendor data or a different supplier keeps the panel
                // hidden and the input bar shown.
                boolean isWhatsapp360Supplier =
                        whatsapp != null &&
                                whatsapp.isConversationExpired() &&
                                LiveConnectSupplier.WHATSAPP_360_DIALOG == supplier;
                getView().show360DialogConversationExpiredPanel(isWhatsapp360Supplier);
                if (isWhatsapp360Supplier) {
                    getView().hideInputBar();
                } else {
                    getView().showInputBar();
                }
            }
        }
    }

    /**
     * Looks up the bzcard inquiry label through the default core instance and does nothing when no
     * instance exists. A failure is logged; an empty result, or a label the inquiry already has,
     * ends the search. Only the first label found is added.
     */
    private void searchBusinessCardLabel(LiveConnectInquiry inquiry) {
        if (LiveConnectCore.Companion.getDefaultInstance() == null) {
            return;
        }
        LiveConnectCore.Companion.getDefaultInstance().getLabelManager().searchLabels(M800LabelType.INQUIRY, "bzcard", -1, -1, 1, 0, (label, throwable) -> {
            if (throwable != null) {
                MiscUtilsKt.getLogger().e(TAG, "searchBusinessCardLabel fail", throwable);
                return Unit.INSTANCE;
            }
            if (label == null || label.getAll().size() <= 0) {
                return Unit.INSTANCE;
            }
            M800Label m800Label = label.getAll().get(0);
            if (inquiry.getLabels().contains(m800Label)) {
                return Unit.INSTANCE;
            }
            addBusinessCardLabel(m800Label, inquiry);
            return Unit.INSTANCE;
        });
    }

    /**
     * A copy of the inquiry's labels is made and the new label appended, and the full list is sent
     * in the update. A failure is only logged.
     */
    private void addBusinessCardLabel(M800Label m800Label, LiveConnectInquiry inquiry) {
        List<M800Label> newLabels = new ArrayList<>(inquiry.getLabels());
        newLabels.add(m800Label);
        inquiry.updateLabels(newLabels, new Function2<List<String>, Throwable, Unit>() {
            @Override
            public Unit invoke(List<String> strings, Throwable throwable) {
                if (throwable != null) {
                    MiscUtilsKt.getLogger().e(TAG, "addBusinessCardLabel fail", throwable);
                }
                return null;
            }
        });
    }

    /**
     * Takes over the current inquiry in the room. A failure shows the fail dialog, flagged as
     * no-permission only for an M800ApiErrorException with the code checked here. On success the
     * action is logged, monitor mode is cleared in the args, and the view reopens the chat room
     * with those args.
     */
    @Override
    public void takeOverInquiry() {
        String inquiryId = mChatInquiryPresentationModel.getInquiryId();
        mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().takeOverEnquiry(inquiryId, (success, throwable) -> {
            if (throwable != null) {
                MiscUtilsKt.getLogger().e(TAG, "takeOverInquiry fail", throwable);
                boolean isNoPermission = throwable instanceof M800ApiErrorException && ((M800ApiErrorException) throwable).getCode() == 3120334;
                getView().showTakeOverOrJoinFailDialog(isNoPermission);
                return Unit.INSTANCE;
            }
            if (success) {
                LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(getModuleManager().getContext(), "monitor_enquiry", M800AnalyticsParam.Action.TAKE_OVER_ENQUIRY_ROOM);
                LiveConnectChatRoomPageArgs args = mChatRoomPresentationModel.getArgs();
                args.getInquiryOperationInfo().setMonitorMode(false);
                getView().goToInquiryChatRoom(args);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Joins the room's inquiry. The no-permission code shows the fail dialog with true, the second
     * checked code shows the exceed-limit toast, and any other failure shows the dialog with
     * false. On success the action is logged, monitor mode is cleared, and the room reopens.
     */
    @Override
    public void joinInquiry() {
        mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().join((success, throwable) -> {
            if (throwable != null) {
                MiscUtilsKt.getLogger().e(TAG, "joinInquiry fail", throwable);
                boolean isNoPermission = throwable instanceof M800ApiErrorException && ((M800ApiErrorException) throwable).getCode() == 3120334;
                if (isNoPermission) {
                    getView().showTakeOverOrJoinFailDialog(true);
                } else {
                    boolean isExceedLimit = throwable instanceof M800ApiErrorException && ((M800ApiErrorException) throwable).getCode() == 7780701;
                    if (isExceedLimit) {
                        getView().showAlertToast(mStringProvider.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.toast_message_enquiry_addstaff_exceedlimit));
                    } else {
                        getView().showTakeOverOrJoinFailDialog(false);
                    }
                }
                return Unit.INSTANCE;
            }
            if (success) {
                LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(getModuleManager().getContext(), "monitor_enquiry", M800AnalyticsParam.Action.JOIN_ENQUIRY_ROOM);
                LiveConnectChatRoomPageArgs args = mChatRoomPresentationModel.getArgs();
                args.getInquiryOperationInfo().setMonitorMode(false);
                getView().goToInquiryChatRoom(args);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Reacts to inquiry events from the inquiry manager. Most handlers act only when the event's
     * room id matches the current room. Most view calls are posted through mMainThreadExecutor,
     * while model updates run on the thread that delivers the event.
     */
    private class InquiryListener implements LiveConnectInquiryListener {
        @Override
        public void onPendingInquiry(BaseInquiry liveConnectRoom) {
        }

        /**
         * Only visitors see the missed dialog; for staff the event is ignored.
         */
        @Override
        public void onMissedInquiry(BaseInquiry liveConnectRoom) {
            if (mChatInquiryPresentationModel.isVisitor()) {
                String roomId = liveConnectRoom.getId();
                MiscUtilsKt.getLogger().i(TAG, "onMissedInquiry roomid = %s", roomId);
                mMainThreadExecutor.execute(() -> getView().showInquiryMissedDialog());
            }
        }

        /**
         * A visitor reloads the inquiry from the staff manager. Staff act only for the current
         * room, and only when no staff is recorded as picking it up or the pickup is by the
         * current user; then the model is updated and waiting-accept refreshed.
         */
        @Override
        public void onPickedUpInquiry(final BaseInquiry inquiry) {
            String roomId = inquiry.getRoomId();
            MiscUtilsKt.getLogger().i(TAG, "onPickedUpInquiry roomid = %s", roomId);
            final String currentRoomId = mChatRoomPresentationModel.getRoomId();
            if (mChatInquiryPresentationModel.isVisitor()) {
                reloadInquiry(inquiry.getId());
            } else if (roomId.equals(currentRoomId) &&
                    (inquiry.getPickedUpStaffEid() == null ||
                            inquiry.getPickedUpStaffEid().equals(
                                    mChatRoomPresentationModel.getCurrentUserEid()))) {
                mChatInquiryPresentationModel.updateInquiry(inquiry);
                updateWaitingAccept(inquiry);
            }
        }

        /**
         * For the current room the model is updated, then the terminated UI and the WhatsApp panel
         * are applied on the main thread. The terminate dialog with its trigger appears only while
         * the room is not hidden.
         */
        @Override
        public void onTerminatedInquiry(final BaseInquiry inquiry, final String trigger) {
            if (inquiry.getRoomId().equals(mChatRoomPresentationModel.getRoomId())) {
                mChatInquiryPresentationModel.updateInquiry(inquiry);
                mMainThreadExecutor.execute(() -> {
                    getView().displayTerminatedInquiryUI();
                    setupWhatsAppPanel(inquiry);
                    if (!mChatRoomPresentationModel.isHidden()) {
                        getView().showInquiryTerminateDialog(trigger);
                    }
                });
            }
        }

        /**
         * The three suggest-reply events need no action in this presenter.
         */
        @Override
        public void onSuggestReplyProcessing(String inquiryId) {

        }

        @Override
        public void onSuggestReplySuccess(String inquiryId, List<? extends LiveConnectCopilot> liveConnectCopilotList) {

        }

        @Override
        public void onSuggestReplyFail(String inquiryId, int errorCode, String errorMessage) {

        }

        /**
         * A rejection for the current room only refreshes the waiting-accept state.
         */
        @Override
        public void onRejectInquiry(BaseInquiry inquiry) {
            String roomId = inquiry.getRoomId();
            MiscUtilsKt.getLogger().i(TAG, "onRejectInquiry roomid = %s", roomId);
            if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
                updateWaitingAccept(inquiry);
            }
        }

        /**
         * A blind transfer triggered by the current user is skipped. For the current room, a
         * visitor always sees the transferring UI. Staff see it only if they have joined the
         * inquiry, and only then is the model updated.
         */
        @Override
        public void onTransferInquiry(BaseInquiry inquiry, boolean isBlindTransfer, String trigger) {
            boolean blindByMe = isBlindTransfer && TextUtils.equals(trigger, MiscUtilsKt.getMyEid(null));
            if (blindByMe) {
                return;
            }
            String roomId = inquiry.getRoomId();
            MiscUtilsKt.getLogger().i(TAG, "onTransferInquiry roomid = %s", roomId);
            if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
                if (mChatInquiryPresentationModel.isVisitor()) {
                    mMainThreadExecutor.execute(() -> getView().displayInquiryTransferringUI());
                } else {
                    boolean hasJoined = InquiryUtilsKt.hasJoinedInquiry(inquiry);

                    if (hasJoined) {
                        mChatInquiryPresentationModel.updateInquiry(inquiry);

                        mMainThreadExecutor.execute(() -> getView().displayInquiryTransferringUI());
                    }
                }
            }
        }

        /**
         * For the current room, the draft is updated and the transferring UI hidden in two
         * separate posts before the model is updated. A visitor gets the success UI with an empty
         * name. Staff who have not joined get the picking staff's formatted name, with the contact
         * looked up on the event thread first.
         */
        @Override
        public void onTransferInquiryPickedUp(BaseInquiry inquiry) {
            if (inquiry.getRoomId().equals(mChatRoomPresentationModel.getRoomId())) {
                mMainThreadExecutor.execute(() -> getView().updateDraftText());
                mMainThreadExecutor.execute(() -> getView().hideInquiryTransferringUI());

                mChatInquiryPresentationModel.updateInquiry(inquiry);

                if (mChatInquiryPresentationModel.isVisitor()) {
                    mMainThreadExecutor.execute(() -> getView().displayInquiryTransferSuccessUI(""));
                } else {
                    String pickEid = inquiry.getPickedUpStaffEid();

                    boolean hasJoined = InquiryUtilsKt.hasJoinedInquiry(inquiry);
                    if (!hasJoined) {
                        String currentServiceName = MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext());
                        M800Contact contact = ContactUtils.INSTANCE.getContact(currentServiceName, pickEid, 1000L);
                        mMainThreadExecutor.execute(() -> getView()
                                .displayInquiryTransferSuccessUI(RoomContactUtils.Companion.getContactFormattedName(contact)));
                    }
                }
            }
        }

        /**
         * Both roles hide the transferring UI for the current room; only staff also update the
         * model.
         */
        @Override
        public void onTransferInquiryMissed(BaseInquiry inquiry) {
            String roomId = inquiry.getRoomId();
            MiscUtilsKt.getLogger().i(TAG, "onTransferInquiryMissed roomid = %s", roomId);
            if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
                if (mChatInquiryPresentationModel.isVisitor()) {
                    mMainThreadExecutor.execute(() -> getView().hideInquiryTransferringUI());
                } else {
                    mChatInquiryPresentationModel.updateInquiry(inquiry);
                    mMainThreadExecutor.execute(() -> getView().hideInquiryTransferringUI());
                }
            }
        }

        /**
         * Like onTerminatedInquiry, but the dialog gets a null trigger and the WhatsApp panel is
         * not touched.
         */
        @Override
        public void onTransferInquiryTerminate(BaseInquiry inquiry) {
            if (inquiry.getRoomId().equals(mChatRoomPresentationModel.getRoomId())) {
                mChatInquiryPresentationModel.updateInquiry(inquiry);
                mMainThreadExecutor.execute(() -> {
                    getView().displayTerminatedInquiryUI();
                    if (!mChatRoomPresentationModel.isHidden()) {
                        getView().showInquiryTerminateDialog(null);
                    }
                });
            }
        }

        /**
         * A visitor in the current room updates the model and is shown the reply UI with the
         * picking staff's contact, looked up before posting. Staff only refresh waiting-accept for
         * the current room.
         */
        @Override
        public void onReplyInquiry(BaseInquiry inquiry) {
            if (mChatInquiryPresentationModel.isVisitor()) {
                if (inquiry.getRoomId().equals(mChatRoomPresentationModel.getRoomId())) {
                    mChatInquiryPresentationModel.updateInquiry(inquiry);
                    String pickEid = inquiry.getPickedUpStaffEid();
                    String currentServiceName = MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext());
                    M800Contact contact = ContactUtils.INSTANCE.getContact(currentServiceName, pickEid, 1000L);
                    mMainThreadExecutor.execute(() -> getView().displayInquiryReplyUI(contact));
                }
            } else {
                String roomId = inquiry.getRoomId();
                MiscUtilsKt.getLogger().i(TAG, "onReplyInquiry roomid = %s", roomId);
                if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
                    updateWaitingAccept(inquiry);
                }
            }
        }

        /**
         * Shows waiting-accept with the inquiry while its status counts as waiting, and hides it
         * otherwise.
         */
        private void updateWaitingAccept(BaseInquiry inquiry) {
            if (InquiryUtilsKt.isInquiryInWaitStatus(inquiry.getStatus())) {
                mMainThreadExecutor.execute(() -> getView().showWaitingAccept(inquiry));
            } else {
                mMainThreadExecutor.execute(() -> getView().hideWaitingAccept());
            }
        }

        /**
         * Not filtered by room. The model is updated first. When the room is visible the removed
         * dialog shows; when hidden, a flag is set on the inquiry for later handling instead.
         */
        @Override
        public void onStaffRemoved(BaseInquiry inquiry) {
            mChatInquiryPresentationModel.updateInquiry(inquiry);
            if (!mChatRoomPresentationModel.isHidden()) {
                mMainThreadExecutor.execute(() -> getView().showRemovedDialog());
            } else {
                mChatInquiryPresentationModel.getInquiry().setHasOnStaffRemove(true);
            }
        }

        /**
         * Clears the staff-removed flag so a removal recorded while hidden no longer applies.
         */
        @Override
        public void onStaffAdded(BaseInquiry inquiry, String trigger) {
            mChatInquiryPresentationModel.getInquiry().setHasOnStaffRemove(false);
        }

        /**
         * The removed dialog shows when no pickup staff is recorded or another user has taken
         * over.
         */
        @Override
        public void onTakeOver(BaseInquiry inquiry) {
            if (inquiry.getPickedUpStaffEid() == null ||
                    !inquiry.getPickedUpStaffEid().equals(mChatRoomPresentationModel.getCurrentUserEid())) {
                mMainThreadExecutor.execute(() -> getView().showRemovedDialog());
            }
        }

        @Override
        public void onWhatsappConversationUpdated(BaseInquiry inquiry) {
            setupWhatsAppPanel(inquiry);
        }

        /**
         * The insufficient-balance dialog shows only when user, room and inquiry all match the
         * current ones.
         */
        @Override
        public void onInquiryMessageNoBalance(String inquiryId, String roomId, String userEid) {
            if (userEid.equals(mChatRoomPresentationModel.getCurrentUserEid())
                    && roomId.equals(mChatRoomPresentationModel.getRoomId()) && inquiryId.equals(mChatInquiryPresentationModel.getInquiryId())) {
                mMainThreadExecutor.execute(() -> getView().showInquiryInsufficientBalanceDialog());
            }
        }

        @Override
        public void onVisitorFirstReplied(BaseInquiry inquiry) {
            setupWhatsAppPanel(inquiry);
        }

        /**
         * Reloads suggestion labels only for the inquiry shown in this room.
         */
        @Override
        public void onInquiryAiSuggestListUpdated(String inquiryId) {
            if (inquiryId.equals(mChatInquiryPresentationModel.getInquiryId())) {
                loadSuggestionLabelList(inquiryId);
            }
        }
    }

    /**
     * Runs only when AI suggested labels are enabled; the result reaches the model through
     * mLoadSuggestLabelListCallback.
     */
    public void loadSuggestionLabelList(String inquiryId) {
        if (mChatInquiryPresentationModel.isAiSuggestedLabelEnable()) {
            mLoadSuggestionLabelListInteractor.execute(new LoadSuggestionLabelListInteractor.Param(inquiryId), mLoadSuggestLabelListCallback);
        }
    }

    /**
     * Fetches the inquiry again and stores it in the model when one is returned, even if an error
     * was also reported; a failure is only logged. No view refresh happens here.
     */
    private void reloadInquiry(String inquiryId) {
        getModuleManager().getChatModule().getStaffManager().getInquiryById(inquiryId, new Function2<LiveConnectInquiry, Throwable, Unit>() {
            @Override
            public Unit invoke(LiveConnectInquiry inquiry, Throwable throwable) {

                if (throwable != null) {
                    MiscUtilsKt.getLogger().i(TAG, "reload inquiry fail = %s", throwable.getMessage());
                }
                if (inquiry != null) {
                    mChatInquiryPresentationModel.setInquiry(inquiry);
                }
                return null;
            }
        });
    }
}
