/*
 * Holds the ordered list of messages behind a chat room list and derives each row's view type,
 * bubble layout, day header and time label from it. Beside the list it keeps maps of file transfer
 * state, bytes received so far and media playback state. It also keeps flags for selection, jump,
 * loading, unread and mention tracking. Header and footer rows are placeholder messages at index 0
 * and at the last index of the same list, so the methods that append or sort first drop the footer
 * placeholder and then put it back. A row's view type packs two values into one int: message type
 * + container type × 100.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FakeChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.InviteChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaPlayback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageComparator;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData;
import com.m800.sdk.core.internal.message.M800Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unused")
public class ChatMessagePresentationModel {

    private static final String TAG = ChatMessagePresentationModel.class.getSimpleName();
    /**
     * Message types must stay below 100 for the packing to reverse. For example, outgoing middle
     * (7) with message type 3 packs to 703; 703 / 100 gives 7 back and 703 % 100 gives 3.
     */
    public static final int CONTAINER_TYPE_MULTIPLIER = 100;

    //region header and footer view type
    public static final int HEADER_FOOTER_NONE = -1;
    /**
     * getItemViewType returns header and footer values as they are, without packing. Packed values
     * are at least 100 because container types start at 1, so 10–13 never collide with them.
     */
    public static final int HEADER_PLAN_UPGRADE = 10;
    public static final int HEADER_RETAINED_BEFORE = 11;
    public static final int FOOTER_WAITING_ACCEPT = 12;
    public static final int BUBBLE_EMPTY_VIEW = 13;
    //endregion

    //region container & message types
    public static final int BUBBLE_INCOMING_INTEGRITY = 1;
    public static final int BUBBLE_INCOMING_CONSECUTIVE_FIRST = 2;
    public static final int BUBBLE_INCOMING_CONSECUTIVE_MIDDLE = 3;
    public static final int BUBBLE_INCOMING_CONSECUTIVE_LAST = 4;
    public static final int BUBBLE_OUTGOING_INTEGRITY = 5;
    public static final int BUBBLE_OUTGOING_CONSECUTIVE_FIRST = 6;
    public static final int BUBBLE_OUTGOING_CONSECUTIVE_MIDDLE = 7;
    public static final int BUBBLE_OUTGOING_CONSECUTIVE_LAST = 8;
    /**
     * Used for message types 7, 8, 10 and 13 in either direction. getContainerLayoutResId maps it
     * to the control layout only when the message type is not borderless.
     */
    public static final int BUBBLE_CONTROL = 9;
    //endregion

    private int mHeaderViewType = HEADER_FOOTER_NONE;
    /**
     * While this is FOOTER_WAITING_ACCEPT, the last index of mChatMessages holds a placeholder
     * message.
     */
    private int mFooterViewType = HEADER_FOOTER_NONE;

    /**
     * Placeholders for the header and footer are stored in this list too, so getItemCount and
     * getMessageCount both include them.
     */
    private final List<ChatMessage> mChatMessages;

    private ChatMessageMapper mChatMessageMapper;

    /**
     * File chat messages are keyed by message id. Email attachments are keyed by file id, so each
     * attachment of one email has its own entry.
     */
    private final Map<String, FileTransferState> mFileMessageStateMap;

    /**
     * Running byte totals from partial transfer reports, keyed the same way as
     * mFileMessageStateMap. An entry is removed once its total matches the file size.
     */
    private final Map<String, Long> mFileMessageTransferredFileSizeMap;

    /**
     * Keyed by message id. Entries are created lazily by setMediaState and setMediaPosition, and
     * the getters use defaults when an entry is absent.
     */
    private final Map<String, MediaPlayback> mMediaStateMap;

    /**
     * While set, filterChatMessages still counts unread messages and mentions but does not add
     * them to the list.
     */
    private boolean mIsJumpMode;

    private String mJumpToMessageId;

    private long mJumpToMessageSeq;

    private boolean mIsLoadingMessages;

    private boolean mIsMessageOverflowPlan;

    private int mMaxQueryDays;

    private boolean mIsMessageOverflowRetained;

    private Date mRetainedBefore;

    private final LiveConnectChatRoomPageArgs mArgs;

    private boolean mContainAscendingMessages;

    /**
     * isFirstUnreadMessage compares against this by message id, and bubble runs break at that row.
     */
    private ChatMessage mFirstUnreadMessage;

    private ChatMessage mLatestMessage;

    private boolean mContainUnreadMessage;

    /**
     * Filled by filterChatMessages in arrival order. sortUnreadMentionChatMessages reorders it
     * with the chat module's comparator.
     */
    private final List<ChatMessage> mUnreadMentionChatMessages;

    private String mCurrentAudioPlaybackMessageId;

    private ShareMediaData mCurrentShareMediaData;

    private boolean mIsMessageActionSelectMode;

    /**
     * Membership is decided by message id, not by object identity.
     */
    private List<ChatMessage> mMessageSelectedList;

    private boolean mIsMessageSelectMode;

    private ChatModuleManager mChatModuleManager;

    private ChatMessage mJumpToUnreadMentionMessage;

    private ChatMessage mPendingPlayAudio;

    /**
     * The chat module must be available here because the mapper is fetched at once. The mapper is
     * later used to clone messages into header and footer placeholders.
     */
    public ChatMessagePresentationModel(LiveConnectChatRoomPageArgs args,
                                        ChatModuleManager chatModuleManager) {
        this.mIsJumpMode = false;
        this.mIsLoadingMessages = false;
        this.mIsMessageOverflowPlan = false;
        this.mMaxQueryDays = 15;
        this.mIsMessageOverflowRetained = false;
        this.mContainAscendingMessages = true;
        this.mChatMessages = new ArrayList<>();
        this.mFileMessageStateMap = new ArrayMap<>();
        this.mFileMessageTransferredFileSizeMap = new ArrayMap<>();
        this.mMediaStateMap = new ArrayMap<>();
        this.mUnreadMentionChatMessages = new ArrayList<>();
        this.mArgs = args;
        this.mContainUnreadMessage = false;
        this.mCurrentShareMediaData = null;
        this.mIsMessageActionSelectMode = false;
        this.mMessageSelectedList = new ArrayList<>();
        this.mIsMessageSelectMode = false;
        this.mPendingPlayAudio = null;
        this.mChatModuleManager = chatModuleManager;
        this.mChatMessageMapper = chatModuleManager.getChatModule().getChatMessageMapper();
    }

    /**
     * Linear scan by message id, so a different instance that carries the same id counts as
     * selected.
     */
    private Boolean isSelectedMessage(final ChatMessage newMessage) {
        for (ChatMessage message : mMessageSelectedList) {
            if (message.getMessageId().equals(newMessage.getMessageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with a matching id and then returns.
     */
    private void removeSelectedMessage(final ChatMessage selectedMessage) {
        for (int i = 0; i <= mMessageSelectedList.size(); ++i) {
            if (mMessageSelectedList.get(i).getMessageId().equals(selectedMessage.getMessageId())) {
                mMessageSelectedList.remove(i);
                return;
            }
        }
    }

    /**
     * Toggles membership. Calling it twice with the same message leaves the selection as it was.
     */
    public void updateSelectedMessageList(ChatMessage selectedMessage) {
        if (isSelectedMessage(selectedMessage)) {
            removeSelectedMessage(selectedMessage);
        } else {
            mMessageSelectedList.add(selectedMessage);
        }
    }

    public void clearSelectedMessageList() {
        mMessageSelectedList.clear();
    }

    /**
     * Get file transferred percentage of the file message.
     *
     * @param message The message to get file
     * @return Returns percentage of file transfer state.
     */
    public int getFileTransferredPercentage(FileChatMessage message) {
        // Stays 0 when no state is recorded or the state is anything other than 1 or 2. State 2
        // gives 100. State 1 gives the ceiling of transferred / size × 100. For example, 250 of
        // 1000 bytes gives 25, and 251 gives 25.1, which rounds up to 26.
        int percentage = 0;

        FileTransferState fileTransferState = mFileMessageStateMap.get(message.getMessageId());
        if (fileTransferState != null) {
            switch (fileTransferState.getState()) {
                case 2:
                    percentage = 100;
                    break;
                case 1:
                    percentage = (int) Math.ceil((float) fileTransferState.getTransferredSize() / message.getFileSize() * 100f);
                    break;
            }
        }

        return percentage;
    }

    public int getFileTransferredPercentage(EmailChatMessage message, M800Message.FileInfo fileInfo) {
        int percentage = 0;

        // Same calculation as the overload above, but it looks the state up by the attachment's
        // file id and divides by the attachment's size.
        FileTransferState fileTransferState = mFileMessageStateMap.get(fileInfo.getFileID());
        if (fileTransferState != null) {
            switch (fileTransferState.getState()) {
                case 2:
                    percentage = 100;
                    break;
                case 1:
                    percentage = (int) Math.ceil((float) fileTransferState.getTransferredSize() / fileInfo.getSize() * 100f);
                    break;
            }
        }

        return percentage;
    }

    /**
     * Get file transfer state button type of the file message.
     *
     * @param message The message to get file transfer state
     * @return Returns button type of file transfer state.
     */
    public int getFileTransferStateButtonType(FileChatMessage message) {
        // incoming media messages always get the same button type
        if (!message.isOutgoing() && message.getType() == 1) {
            // Returned before the state map is read, so such a message gets this value even with
            // no recorded state.
            return 2;
        }

        // -1 signals that no state is recorded. The two helpers below only return 0 to 3, so -1
        // never clashes with them.
        int stateButtonType = -1;
        FileTransferState fileTransferState = mFileMessageStateMap.get(message.getMessageId());
        if (fileTransferState != null) {
            if (message.isOutgoing()) {
                stateButtonType = getOutgoingFileTransferStateButtonType(fileTransferState.getState());
            } else {
                stateButtonType = getIncomingFileTransferStateButtonType(fileTransferState.getState());
            }
        }

        return stateButtonType;
    }

    public int getFileTransferStateButtonType(EmailChatMessage message, M800Message.FileInfo fileInfo) {
        // Incoming image and video attachments short-circuit to 2, as incoming type-1 file
        // messages do in the overload above.
        if (!message.isOutgoing()) {
            if (fileInfo.getType() == M800Message.FileInfo.FileType.IMAGE
                    || fileInfo.getType() == M800Message.FileInfo.FileType.VIDEO) {
                return 2;
            }
        }

        int stateButtonType = -1;
        FileTransferState fileTransferState = mFileMessageStateMap.get(fileInfo.getFileID());
        if (fileTransferState != null) {
            if (message.isOutgoing()) {
                stateButtonType = getOutgoingFileTransferStateButtonType(fileTransferState.getState());
            } else {
                stateButtonType = getIncomingFileTransferStateButtonType(fileTransferState.getState());
            }
        }

        return stateButtonType;
    }

    /**
     * Set file transfer state of the message.
     *
     * @param messageId id of the message to set
     * @param messageStatus state of the message to set
     */
    public void setFileMessageState(String messageId, int messageStatus) {
        // Creating the entry first means the get on the next line always finds a value.
        putFileMessageStateIfNotExist(messageId);
        mFileMessageStateMap.get(messageId).setState(messageStatus);
    }

    /**
     * If a running total exists for the id, the reported size is added to it; otherwise the
     * reported size is stored as is. For example, a running total of 400 and a report of 100 set
     * 500 on the state.
     */
    public void setFileMessageProgress(String transferId, long transferredSize) {
        putFileMessageStateIfNotExist(transferId);
        mFileMessageStateMap.get(transferId)
                .setTransferredSize(mFileMessageTransferredFileSizeMap.containsKey(transferId)
                        ? transferredSize + mFileMessageTransferredFileSizeMap.get(transferId)
                        : transferredSize);
    }

    /**
     * Collects partial chunk sizes per message id. A running total only goes into the transfer
     * state when a single report or the summed total equals the file size exactly. Until then only
     * mFileMessageTransferredFileSizeMap changes. For example, with a 1000-byte file, reports of
     * 300 and then 500 store 300 and then 800.
     */
    public void setTransferredFileSize(ChatMessage chatMessage, long transferredFileSize) {
        if (chatMessage != null) {
            String messageId = chatMessage.getMessageId();
            // The cast requires the caller to pass a FileChatMessage; any other non-null message
            // throws ClassCastException.
            FileChatMessage fileChatMessage = (FileChatMessage) chatMessage;
            long fileSize = fileChatMessage.getFileSize();
            // A report that already covers the whole file bypasses the running total.
            if (fileSize == transferredFileSize) {
                setFileMessageProgress(messageId, fileSize);
                return;
            }
            // The running total is read before the new chunk is stored, so the sum on the next
            // line includes every earlier report.
            if (mFileMessageTransferredFileSizeMap.containsKey(messageId)) {
                transferredFileSize = transferredFileSize + mFileMessageTransferredFileSizeMap.get(messageId);
                if (fileSize == transferredFileSize) {
                    setFileMessageProgress(messageId, fileSize);
                    clearTransferredFileSize(messageId);
                } else {
                    mFileMessageTransferredFileSizeMap.put(messageId, transferredFileSize);
                }
            } else {
                mFileMessageTransferredFileSizeMap.put(messageId, transferredFileSize);
            }
        }
    }

    /**
     * Email version of setTransferredFileSize. It keys everything by the attachment's file id and
     * compares against the attachment size; the chat message is only checked for null.
     */
    public void setTransferredEmailFileSize(ChatMessage chatMessage, M800Message.FileInfo fileInfo, long transferredFileSize) {
        if (chatMessage != null) {
            long fileSize = fileInfo.getSize();
            if (fileSize == transferredFileSize) {
                setFileMessageProgress(fileInfo.getFileID(), fileSize);
                return;
            }
            if (mFileMessageTransferredFileSizeMap.containsKey(fileInfo.getFileID())) {
                transferredFileSize = transferredFileSize + mFileMessageTransferredFileSizeMap.get(fileInfo.getFileID());
                if (fileSize == transferredFileSize) {
                    setFileMessageProgress(fileInfo.getFileID(), fileSize);
                    clearTransferredFileSize(fileInfo.getFileID());
                } else {
                    mFileMessageTransferredFileSizeMap.put(fileInfo.getFileID(), transferredFileSize);
                }
            } else {
                mFileMessageTransferredFileSizeMap.put(fileInfo.getFileID(), transferredFileSize);
            }
        }
    }

    public void setPendingPlayAudio(ChatMessage chatMessage) {
        this.mPendingPlayAudio = chatMessage;
    }

    public ChatMessage getPendingPlayAudio() {
        return this.mPendingPlayAudio;
    }

    public void clearTransferredFileSize(String messageId) {
        mFileMessageTransferredFileSizeMap.remove(messageId);
    }

    /**
     * Any message that is neither a file nor an email message is left unchanged.
     */
    public void setDeletedFile(ChatMessage chatMessage, String fileId) {
        if (chatMessage instanceof FileChatMessage) {
            ((FileChatMessage) chatMessage).setDeletedFile(fileId);
        } else if (chatMessage instanceof EmailChatMessage) {
            ((EmailChatMessage) chatMessage).setDeletedFile(fileId);
        }
    }

    /**
     * Records state 2 for every file message whose files are all deleted and for every deleted
     * email attachment, keyed by file id. State 2 makes the percentage 100 and the button type 2
     * for both directions.
     */
    public void updateDeletedFileSet(List<ChatMessage> chatMessages) {
        for (ChatMessage chatMessage : chatMessages) {
            if (chatMessage instanceof FileChatMessage) {
                if (isAllFileDeleted(chatMessage)) {
                    setFileMessageState(chatMessage.getMessageId(), 2);
                }
            } else if (chatMessage instanceof EmailChatMessage) {
                EmailChatMessage emailChatMessage = (EmailChatMessage) chatMessage;
                List<M800Message.FileInfo> fileInfoList = emailChatMessage.getFileInfoList();
                for (M800Message.FileInfo fileInfo : fileInfoList) {
                    if (emailChatMessage.isFileDeleted(fileInfo.getFileID())) {
                        setFileMessageState(fileInfo.getFileID(), 2);
                    }
                }
            }
        }
    }


    /**
     * The cast requires a FileChatMessage; any other type throws ClassCastException.
     */
    public boolean isAllFileDeleted(ChatMessage chatMessage) {
        return ((FileChatMessage) chatMessage).isAllFileDeleted();
    }

    public String getCurrentAudioPlaybackMessageId() {
        return mCurrentAudioPlaybackMessageId;
    }

    public void setCurrentAudioPlaybackMessageId(String mCurrentAudioPlaybackMessageId) {
        this.mCurrentAudioPlaybackMessageId = mCurrentAudioPlaybackMessageId;
    }

    /**
     * Both "current" setters do nothing while no current audio id is set, because setMediaState
     * and setMediaPosition skip a null id.
     */
    public void setCurrentMediaState(MediaPlayback.State state) {
        setMediaState(mCurrentAudioPlaybackMessageId, state);
    }

    public void setCurrentMediaPosition(long position) {
        setMediaPosition(mCurrentAudioPlaybackMessageId, position);
    }

    public void setMediaState(String messageId, MediaPlayback.State state) {
        if (messageId != null) {
            createMediaStateIfNotExists(messageId);
            mMediaStateMap.get(messageId).setState(state);
        }
    }

    public void setMediaPosition(String messageId, long position) {
        if (messageId != null) {
            createMediaStateIfNotExists(messageId);
            mMediaStateMap.get(messageId).setCurrentPlayPosition(position);
        }
    }

    /**
     * Returns -1 when no message with the current audio id is in the list.
     */
    public int getCurrentAudioPlaybackMessagePosition() {
        return getMessagePosition(mCurrentAudioPlaybackMessageId);
    }

    /**
     * Returns false for the listed message types. For types 1 to 3 it returns false only when
     * every file is deleted and the body is empty. Every other type is valid. Types 1 to 3 are
     * cast to FileChatMessage, so messages of those types must be that class.
     */
    public Boolean isValidMessage(ChatMessage message) {
        if (message.getType() == 4
                || message.getType() == 5
                || message.getType() == 6
                || message.getType() == 8
                || message.getType() == 9
                || message.getType() == 10
                || message.getType() == 11
                || message.getType() == 13
                || message.getType() == 16
                || message.getType() == 17
                || message.getType() == 7) {
            return false;
        } else if (message.getType() == 1
                || message.getType() == 2
                || message.getType() == 3) {
            if (((FileChatMessage) message).isAllFileDeleted() && TextUtils.isEmpty(message.getBody())) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void createMediaStateIfNotExists(String messageId) {
        if (!mMediaStateMap.containsKey(messageId)) {
            mMediaStateMap.put(messageId, new MediaPlayback());
        }
    }

    /**
     * Returns false when no entry exists or the entry's state is null.
     */
    public boolean isMediaPlaying(String messageId) {
        boolean isPlaying = false;
        if (mMediaStateMap.containsKey(messageId)) {
            MediaPlayback.State state = mMediaStateMap.get(messageId).getState();
            isPlaying = state != null && state.isPlaying();
        }
        return isPlaying;
    }

    public boolean isMediaFinished(String messageId) {
        boolean isFinished = false;
        if (mMediaStateMap.containsKey(messageId)) {
            MediaPlayback.State state = mMediaStateMap.get(messageId).getState();
            isFinished = state != null && state.isFinished();
        }
        return isFinished;
    }

    /**
     * Returns -1 when the message has no playback entry yet, which tells it apart from position 0.
     */
    public long getMediaPlayPosition(String messageId) {
        long playPosition = -1;
        if (mMediaStateMap.containsKey(messageId)) {
            playPosition = mMediaStateMap.get(messageId).getCurrentPlayPosition();
        }
        return playPosition;
    }

    private void putFileMessageStateIfNotExist(String transferId) {
        if (!mFileMessageStateMap.containsKey(transferId)) {
            mFileMessageStateMap.put(transferId, new FileTransferState(transferId));
        }
    }

    /**
     * The header value wins at row 0 and the footer value at the last row. A private message shown
     * to a visitor becomes BUBBLE_EMPTY_VIEW. Every other row gets a packed value. For example, an
     * incoming text message (type 0) that starts a run gives 0 + 2 × 100 = 200.
     */
    public int getItemViewType(int position, boolean isVisitor) {
        if (mHeaderViewType != HEADER_FOOTER_NONE && position == 0) {
            return mHeaderViewType;
        } else if (mFooterViewType != HEADER_FOOTER_NONE && position == getItemCount() - 1) {
            return mFooterViewType;
        } else {
            ChatMessage chatMessage = mChatMessages.get(position);
            if (chatMessage.isPrivate() && isVisitor) {
                return BUBBLE_EMPTY_VIEW;
            }
            return chatMessage.getType() + (getMessageContainerType(position) * CONTAINER_TYPE_MULTIPLIER);
        }
    }

    public int getItemCount() {
        return mChatMessages.size();
    }

    /**
     * Types 8, 10, 7 and 13 always use the control container, whatever their direction. Other
     * messages pick one of the four positional variants for their side from their neighbours.
     */
    private int getMessageContainerType(int position) {
        ChatMessage chatMessage = mChatMessages.get(position);
        ChatMessage chatMessagePrevious = getPreviousItem(position);
        ChatMessage chatMessageNext = getNextItem(position);

        int messageContainerType;
        if (chatMessage.getType() == 8
                || chatMessage.getType() == 10
                || chatMessage.getType() == 7
                || chatMessage.getType() == 13) {
            messageContainerType = BUBBLE_CONTROL;
        } else {
            if (chatMessage.isOutgoing()) {
                messageContainerType = getOutgoingMessageContainerType(position, chatMessagePrevious, chatMessageNext);
            } else {
                messageContainerType = getIncomingMessageContainerType(position, chatMessage, chatMessagePrevious, chatMessageNext);
            }
        }
        return messageContainerType;
    }

    /**
     * Picks the position from two flags. Neither neighbour joined gives integrity, only the next
     * gives first, both give middle, and only the previous gives last.
     */
    public int getOutgoingMessageContainerType(int position, ChatMessage chatMessagePrevious, ChatMessage chatMessageNext) {
        int messageContainerType;
        boolean isPreviousItemConsecutive = isOutgoingMessagePreviousItemConsecutive(position, chatMessagePrevious);
        boolean isNextItemConsecutive = isOutgoingMessageNextItemConsecutive(position, chatMessageNext);

        if (!isPreviousItemConsecutive && !isNextItemConsecutive) {
            messageContainerType = BUBBLE_OUTGOING_INTEGRITY;
        } else if (!isPreviousItemConsecutive && isNextItemConsecutive) {
            messageContainerType = BUBBLE_OUTGOING_CONSECUTIVE_FIRST;
        } else if (isPreviousItemConsecutive && isNextItemConsecutive) {
            messageContainerType = BUBBLE_OUTGOING_CONSECUTIVE_MIDDLE;
        } else {
            messageContainerType = BUBBLE_OUTGOING_CONSECUTIVE_LAST;
        }
        return messageContainerType;
    }

    /**
     * The previous outgoing message joins this one only if it is not a system message (type 8),
     * this row is not the first unread, and this row shows neither a day header nor a time label.
     * A new time label alone is enough to start a new bubble run.
     */
    private boolean isOutgoingMessagePreviousItemConsecutive(int position, ChatMessage chatMessagePrevious) {
        return chatMessagePrevious != null
                && chatMessagePrevious.isOutgoing()
                && chatMessagePrevious.getType() != 8
                && !isFirstUnreadMessage(position)
                && getDayHeader(position) == null
                && getMessageTime(position) == null;
    }

    /**
     * The checks run at position + 1 because any separator before the next message is drawn on the
     * next message's own row.
     */
    private boolean isOutgoingMessageNextItemConsecutive(int position, ChatMessage chatMessageNext) {
        return chatMessageNext != null
                && chatMessageNext.isOutgoing()
                && chatMessageNext.getType() != 8
                && !isFirstUnreadMessage(position + 1)
                && getDayHeader(position + 1) == null
                && getMessageTime(position + 1) == null;
    }

    /**
     * Same truth table as the outgoing version, but producing the incoming constants 1 to 4.
     */
    public int getIncomingMessageContainerType(int position,
                                               ChatMessage chatMessage,
                                               ChatMessage chatMessagePrevious,
                                               ChatMessage chatMessageNext) {

        int messageContainerType;
        boolean isPreviousItemConsecutive =
                isIncomingMessagePreviousItemConsecutive(position, chatMessage, chatMessagePrevious);
        boolean isNextItemConsecutive =
                isIncomingMessageNextItemConsecutive(position, chatMessage, chatMessageNext);

        if (!isPreviousItemConsecutive && !isNextItemConsecutive) {
            messageContainerType = BUBBLE_INCOMING_INTEGRITY;
        } else if (!isPreviousItemConsecutive && isNextItemConsecutive) {
            messageContainerType = BUBBLE_INCOMING_CONSECUTIVE_FIRST;
        } else if (isPreviousItemConsecutive && isNextItemConsecutive) {
            messageContainerType = BUBBLE_INCOMING_CONSECUTIVE_MIDDLE;
        } else {
            messageContainerType = BUBBLE_INCOMING_CONSECUTIVE_LAST;
        }
        return messageContainerType;
    }

    /**
     * Same checks as the outgoing version, plus both messages must have the same eid, so incoming
     * bubbles from different senders never merge.
     */
    private boolean isIncomingMessagePreviousItemConsecutive(int position,
                                                             ChatMessage chatMessage,
                                                             ChatMessage chatMessagePrevious) {
        return chatMessagePrevious != null
                && !chatMessagePrevious.isOutgoing()
                && chatMessagePrevious.getType() != 8
                && !isFirstUnreadMessage(position)
                && chatMessagePrevious.getEid().equals(chatMessage.getEid())
                && getDayHeader(position) == null
                && getMessageTime(position) == null;
    }

    /**
     * Checks the next row's first-unread status, day header and time label, as well as the eid
     * match.
     */
    private boolean isIncomingMessageNextItemConsecutive(int position,
                                                         ChatMessage chatMessage,
                                                         ChatMessage chatMessageNext) {
        return chatMessageNext != null
                && !chatMessageNext.isOutgoing()
                && chatMessageNext.getType() != 8
                && !isFirstUnreadMessage(position + 1)
                && chatMessageNext.getEid().equals(chatMessage.getEid())
                && getDayHeader(position + 1) == null
                && getMessageTime(position + 1) == null;
    }

    /**
     * Returns null at the list edges, which the consecutive checks treat as "not joined".
     */
    private ChatMessage getPreviousItem(int position) {
        return position > 0 ? mChatMessages.get(position - 1) : null;
    }

    private ChatMessage getNextItem(int position) {
        return position < getMessageCount() - 1 ? mChatMessages.get(position + 1) : null;
    }

    /**
     * Recovers the container type, for example 703 / 100 = 7.
     */
    public int getChatContainerType(int viewType) {
        return viewType / CONTAINER_TYPE_MULTIPLIER;
    }

    /**
     * Recovers the message type, for example 703 % 100 = 3.
     */
    public int getChatMessageType(int viewType) {
        return viewType % CONTAINER_TYPE_MULTIPLIER;
    }

    public int getMessageCount() {
        return mChatMessages.size();
    }

    public boolean isMessageEmpty() {
        return mChatMessages.isEmpty();
    }

    /**
     * Returns 0 for any container type that no case matches. The borderless branch has no control
     * case, so a control container only maps to a layout in the regular branch.
     */
    public int getContainerLayoutResId(int viewType) {
        int layoutResId = 0;
        if (isBorderlessContainer(viewType)) {
            switch (getChatContainerType(viewType)) {
                case BUBBLE_INCOMING_INTEGRITY:
                    layoutResId = R.layout.chat_bubble_borderless_incoming_integrity;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_FIRST:
                    layoutResId = R.layout.chat_bubble_borderless_incoming_consecutive_first;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_MIDDLE:
                    layoutResId = R.layout.chat_bubble_borderless_incoming_consecutive_middle;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_LAST:
                    layoutResId = R.layout.chat_bubble_borderless_incoming_consecutive_last;
                    break;

                case BUBBLE_OUTGOING_INTEGRITY:
                case BUBBLE_OUTGOING_CONSECUTIVE_FIRST:
                case BUBBLE_OUTGOING_CONSECUTIVE_MIDDLE:
                case BUBBLE_OUTGOING_CONSECUTIVE_LAST:
                    // Outgoing bubbles use one layout for every run position.
                    layoutResId = R.layout.chat_bubble_outgoing;
                    break;
            }
        } else {
            switch (getChatContainerType(viewType)) {
                case BUBBLE_INCOMING_INTEGRITY:
                    layoutResId = R.layout.chat_bubble_incoming_integrity;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_FIRST:
                    layoutResId = R.layout.chat_bubble_incoming_consecutive_first;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_MIDDLE:
                    layoutResId = R.layout.chat_bubble_incoming_consecutive_middle;
                    break;
                case BUBBLE_INCOMING_CONSECUTIVE_LAST:
                    layoutResId = R.layout.chat_bubble_incoming_consecutive_last;
                    break;

                case BUBBLE_OUTGOING_INTEGRITY:
                case BUBBLE_OUTGOING_CONSECUTIVE_FIRST:
                case BUBBLE_OUTGOING_CONSECUTIVE_MIDDLE:
                case BUBBLE_OUTGOING_CONSECUTIVE_LAST:
                    layoutResId = R.layout.chat_bubble_outgoing;
                    break;

                case BUBBLE_CONTROL:
                    layoutResId = R.layout.chat_bubble_control_message;
                    break;
            }
        }

        return layoutResId;
    }

    /**
     * Only message type 16 is borderless.
     */
    public boolean isBorderlessContainer(int viewType) {
        return getChatMessageType(viewType) == 16;
    }

    /**
     * Types 0 and 20 share the text layout. A type with no case, such as 11, returns 0.
     */
    public int getContentLayoutResId(int viewType) {
        int layoutResId = 0;
        switch (getChatMessageType(viewType)) {
            case 0:
            case 20:
                layoutResId = R.layout.chat_bubble_text;
                break;
            case 1:
                layoutResId = R.layout.chat_bubble_media;
                break;
            case 2:
                layoutResId = R.layout.chat_bubble_audio;
                break;
            case 3:
                layoutResId = R.layout.chat_bubble_file;
                break;
            case 4:
                layoutResId = R.layout.chat_bubble_unsupported;
                break;
            case 5:
                layoutResId = R.layout.chat_bubble_call;
                break;
            case 6:
                layoutResId = R.layout.chat_bubble_sms;
                break;
            case 7:
                layoutResId = R.layout.chat_bubble_email;
                break;
            case 8:
                layoutResId = R.layout.chat_bubble_system_message;
                break;
            case 9:
                layoutResId = R.layout.chat_bubble_deleted_message;
                break;
            case 10:
                layoutResId = R.layout.chat_bubble_invite_message;
                break;
            case 12:
                layoutResId = R.layout.chat_bubble_prechat;
                break;
            case 13:
                layoutResId = R.layout.chat_bubble_save_native_contact_message;
                break;
            case 14:
                layoutResId = R.layout.chat_bubble_advanced_quick_reply;
                break;
            case 15:
                layoutResId = R.layout.chat_bubble_advanced_buttons;
                break;
            case 16:
                layoutResId = R.layout.chat_bubble_advanced_carousel;
                break;
            case 17:
                layoutResId = R.layout.chat_bubble_advanced_unavailable;
                break;
            case 18:
                layoutResId = R.layout.chat_bubble_channel_info;
                break;
            case 19:
                layoutResId = R.layout.chat_bubble_contact;
                break;
        }
        return layoutResId;
    }


    public int getHeaderViewType() {
        return mHeaderViewType;
    }

    /**
     * Does nothing when the value is unchanged. For the two header values it inserts a placeholder
     * at index 0. That is a FakeChatMessage when the list is empty, or otherwise a clone of the
     * first message's SDK data with a random id. If the first message is type 11, nothing is
     * inserted and the stored type stays as it was. Any other value stores the type and removes
     * index 0 when the list is not empty.
     */
    public void setHeaderViewType(int headerViewType) {
        if (mHeaderViewType == headerViewType) {
            return;
        }

        if (headerViewType == HEADER_PLAN_UPGRADE || headerViewType == HEADER_RETAINED_BEFORE) {
            if (mChatMessages.isEmpty()) {
                mHeaderViewType = headerViewType;
                mChatMessages.add(new FakeChatMessage(mChatModuleManager));
            } else if (mChatMessages.get(0).getType() != 11) {
                mHeaderViewType = headerViewType;
                ChatMessage message = mChatMessageMapper.createChatMessage(mChatMessages.get(0).getSdkMessageData());
                // The random id stops id-based lookups such as getMessagePosition(String) and
                // getChatMessageById from returning the clone in place of the message it was
                // copied from.
                message.setMessageId(UUID.randomUUID().toString());
                mChatMessages.add(0, message);
            }
        } else {
            mHeaderViewType = headerViewType;
            if (!mChatMessages.isEmpty()) {
                mChatMessages.remove(0);
            }
        }
    }

    public void setShareMediaData(ShareMediaData shareMediaData) {
        mCurrentShareMediaData = shareMediaData;
    }

    public ShareMediaData getShareMediaData() {
        return mCurrentShareMediaData;
    }

    public int getFooterViewType() {
        return mFooterViewType;
    }

    /**
     * Stores the new type before changing the list. FOOTER_WAITING_ACCEPT appends a placeholder: a
     * FakeChatMessage if the list is empty, or otherwise a clone of the last message with a random
     * id. Any other value removes the last element. The callers below depend on this pairing when
     * they hide and restore the footer.
     */
    public void setFooterViewType(int footerViewType) {
        if (mFooterViewType == footerViewType) {
            return;
        }

        mFooterViewType = footerViewType;

        if (footerViewType == FOOTER_WAITING_ACCEPT) {
            if (mChatMessages.isEmpty()) {
                mChatMessages.add(new FakeChatMessage(mChatModuleManager));
            } else {
                ChatMessage lastMessage = mChatMessages.get(mChatMessages.size() - 1);
                ChatMessage message = mChatMessageMapper.createChatMessage(lastMessage.getSdkMessageData());
                message.setMessageId(UUID.randomUUID().toString());
                mChatMessages.add(message);
            }
        } else {
            if (!mChatMessages.isEmpty()) {
                mChatMessages.remove(mChatMessages.size() - 1);
            }
        }
    }

    /**
     * Returns null for -1, for an empty list and for any index at or past the end.
     */
    public ChatMessage getChatMessageAt(int position) {
        if(position == -1 || mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return null;
        }

        return mChatMessages.get(position);
    }

    /**
     * Scans the whole list and keeps overwriting the result, so the last matching system message
     * wins. The body is compared through toString.
     */
    public ChatMessage getLastJoinRoomSystemMessage() {
        ChatMessage message = null;
        for (ChatMessage chatMessage : mChatMessages) {
            if (chatMessage.getType() == 8 && chatMessage.getBody().toString().equals("room.join")) {
                message = chatMessage;
            }
        }
        return message;
    }

    /**
     * Replaces the contents outright. Any placeholder goes with the old contents, while
     * mHeaderViewType and mFooterViewType keep their values.
     */
    public void setChatMessages(List<ChatMessage> chatMessages) {
        mChatMessages.clear();
        mChatMessages.addAll(chatMessages);

    }

    /**
     * Prepends at index 0, ahead of any header placeholder already there.
     */
    public void insertChatMessages(List<ChatMessage> chatMessages) {
        mChatMessages.addAll(0, chatMessages);
    }

    public void insertChatMessage(int position, ChatMessage chatMessage) {
        mChatMessages.add(position, chatMessage);
    }

    public void removeChatMessageAt(int position) {
        mChatMessages.remove(position);
    }

    /**
     * Returns the first message whose SDK data has a non-null sequence, or null if none has one.
     */
    public ChatMessage getFirstChatMessageWithSeq() {
        for (int i = 0; i < mChatMessages.size(); i++) {
            ChatMessage chatMessage = mChatMessages.get(i);
            M800Message sdkMessage = chatMessage.getSdkMessageData();
            if (sdkMessage != null && sdkMessage.getSequence() != null) {
                return chatMessage;
            }
        }

        return null;
    }

    public ChatMessage getLastChatMessageWithSeq() {
        for (int i = mChatMessages.size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = mChatMessages.get(i);
            M800Message sdkMessage = chatMessage.getSdkMessageData();
            if (sdkMessage != null && sdkMessage.getSequence() != null) {
                return chatMessage;
            }
        }

        return null;
    }

    /**
     * Walks backwards from position, including position itself. It requires SDK data and a
     * non-null getSeq on the chat message. Returns null for -1, for an empty list and for an index
     * past the end.
     */
    public ChatMessage getLastChatMessageWithSeqBeforePosition(int position) {
        if(position == -1 || mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return null;
        }

        for (int i = position; i >= 0; i--) {
            ChatMessage chatMessage = mChatMessages.get(i);
            M800Message sdkMessage = chatMessage.getSdkMessageData();
            if (sdkMessage != null && chatMessage.getSeq() != null) {
                return chatMessage;
            }
        }

        return null;
    }

    /**
     * Returns the last type-7 message cast to EmailChatMessage, or null if none exists.
     */
    public EmailChatMessage getLastEmailChatMessage() {
        for (int i = mChatMessages.size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = mChatMessages.get(i);
            if (chatMessage.getType() == 7) {
                return (EmailChatMessage) chatMessage;
            }
        }

        return null;
    }

    public boolean hasFileMessageState(String id) {
        return mFileMessageStateMap.containsKey(id);
    }

    public void putFileMessageState(String id, FileTransferState fileTransferState) {
        mFileMessageStateMap.put(id, fileTransferState);
    }

    /**
     * The footer is taken off first so that new messages land before it. Re-adding it then clones
     * the new last message. For example, [A, B, F] plus [C] becomes [A, B], then [A, B, C], then
     * [A, B, C, F'].
     */
    public void addNewChatMessages(List<ChatMessage> chatMessages) {
        int footerViewType = mFooterViewType;
        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(HEADER_FOOTER_NONE);
        }

        mChatMessages.addAll(chatMessages);

        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(footerViewType);
        }

    }

    /**
     * Presence is decided by List.contains, and so by ChatMessage.equals.
     */
    public List<ChatMessage> filterDuplicateChatMessages(List<ChatMessage> chatMessages) {
        List<ChatMessage> filteredList = new ArrayList<>();
        for (ChatMessage message : chatMessages) {
            if (!mChatMessages.contains(message)) {
                filteredList.add(message);
            }
        }
        return filteredList;
    }

    /**
     * Drops the footer and notes the last remaining message. For each message not already present,
     * it appends the message unless in jump mode, and treats it as unread if it is newer than that
     * noted message. Unread incoming mentions are also recorded. Finally it sorts the whole list
     * with the given comparator, puts the footer back and returns the unread messages.
     */
    public List<ChatMessage> filterChatMessages(List<ChatMessage> chatMessages,
                                                ChatMessageComparator chatMessageComparator) {
        int footerViewType = mFooterViewType;
        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(HEADER_FOOTER_NONE);
        }

        // Read after the footer is removed, so the footer placeholder itself is never the
        // reference for unread dates.
        ChatMessage lastMessage = getChatMessageAt(getMessageCount() - 1);

        List<ChatMessage> unreadChatMessages = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            if (!mChatMessages.contains(chatMessage)) {
                if (!isJumpMode()) {
                    mChatMessages.add(chatMessage);
                }

                if (isUnreadChatMessage(lastMessage, chatMessage)) {
                    unreadChatMessages.add(chatMessage);
                    if (isIncomingMentionChatMessage(chatMessage)) {
                        addUnreadMentionChatMessage(chatMessage);
                    }
                }
            }
        }

        // The sort runs while the footer is absent, so the placeholder cannot be moved into the
        // middle. It is re-added at the end afterwards.
        Collections.sort(mChatMessages, chatMessageComparator);

        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(footerViewType);
        }

        return unreadChatMessages;

    }

    /**
     * With no previous message everything counts as unread. Otherwise the date must be strictly
     * later, so an equal timestamp is not unread.
     */
    private boolean isUnreadChatMessage(ChatMessage previousLatest, ChatMessage chatMessage) {
        return previousLatest == null || chatMessage.getDate().getTime() > previousLatest.getDate().getTime();
    }

    /**
     * Re-sorts with the chat module's comparator, removing and restoring the footer around the
     * sort as filterChatMessages does.
     */
    public void updateChatMessage() {
        int footerViewType = mFooterViewType;
        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(HEADER_FOOTER_NONE);
        }

        Collections.sort(mChatMessages, mChatModuleManager.getChatModule().getChatMessageComparator());

        if (footerViewType != HEADER_FOOTER_NONE) {
            setFooterViewType(footerViewType);
        }
    }

    /**
     * Flags every message that replies to the given id, not only the first.
     */
    public void updateChatMessageReplyInfoToDeleted(ChatMessage repliedMessage) {
        for (ChatMessage chatMessage : mChatMessages) {
            M800Message.ReplyInfo replyInfo = chatMessage.getReplyInfo();
            if (replyInfo != null && replyInfo.getMessageID().equals(repliedMessage.getMessageId())) {
                chatMessage.setRepliedMessageDeleted(true);
            }
        }
    }

    /**
     * Besides flagging the edit, it copies the replied message's new mention text pair into each
     * reply.
     */
    public void updateChatMessageReplyInfoToEdited(ChatMessage repliedMessage) {
        for (ChatMessage chatMessage : mChatMessages) {
            M800Message.ReplyInfo replyInfo = chatMessage.getReplyInfo();
            if (replyInfo != null && replyInfo.getMessageID().equals(repliedMessage.getMessageId())) {
                chatMessage.setRepliedMessageEdited(true);
                chatMessage.setReplyMentionTextPair(repliedMessage.getMentionTextPair());
            }
        }
    }

    public ChatMessage getChatMessageById(String messageId) {
        for (ChatMessage chatMessage : mChatMessages) {
            if (chatMessage.getMessageId().equals(messageId)) {
                return chatMessage;
            }
        }
        return null;
    }

    public ChatMessage getChatMessageBySeq(long seq) {
        for (ChatMessage chatMessage : mChatMessages) {
            // Messages with a null seq are skipped before getSeq is unboxed for this comparison.
            if (chatMessage.getSeq() != null && chatMessage.getSeq() == seq) {
                return chatMessage;
            }
        }
        return null;
    }

    /**
     * Matches on the invite's mentioned message id, not on the invite's own id.
     */
    public ChatMessage getInviteChatMessage(String messageId) {
        for (ChatMessage chatMessage : mChatMessages) {
            if (chatMessage instanceof InviteChatMessage) {
                if (((InviteChatMessage) chatMessage).getMentionedMessageId().equals(messageId)) {
                    return chatMessage;
                }
            }
        }
        return null;
    }

    /**
     * Uses indexOf, and so ChatMessage.equals. Returns -1 when the message is absent.
     */
    public int getMessagePosition(ChatMessage chatMessage) {
        return mChatMessages.indexOf(chatMessage);
    }

    public int getMessagePosition(String messageId) {
        for (int i = 0; i < mChatMessages.size(); i++) {
            if (mChatMessages.get(i).getMessageId().equals(messageId)) {
                return i;
            }
        }

        return -1;
    }

    public List<ChatMessage> getChatMessages() {
        return mChatMessages;
    }

    /**
     * Returns the formatted date only when it differs from the previous row's, and row 0 always
     * gets one. For example, rows formatted "a", "a", "b" give "a", null, "b". Returns null for an
     * empty list or an index past the end.
     */
    public String getMessageTime(int position) {
        String messageTime = null;
        if(mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return messageTime;
        }

        String previousMessageTime = position > 0 ? mChatMessages.get(position - 1).getFormattedDate() : null;
        String currentMessageTime = mChatMessages.get(position).getFormattedDate();

        if(!currentMessageTime.equals(previousMessageTime)) {
            messageTime = currentMessageTime;
        }

        return messageTime;
    }

    /**
     * While a header is set, row 0 is the placeholder and never shows a day. Row 1 always shows
     * its day, because the row before it is not a real message. Other rows show the day only when
     * it differs from the previous row.
     */
    public String getDayHeader(int position) {
        String dayHeader = null;
        if(mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return dayHeader;
        }

        String previousDayHeader = position > 0 ? mChatMessages.get(position - 1).getFormattedDay() : null;
        String currentDayHeader = mChatMessages.get(position).getFormattedDay();

        if (mHeaderViewType != HEADER_FOOTER_NONE) {
            if (position == 0) {
                return null;
            } else if (position == 1) {
                return currentDayHeader;
            }
        }

        if(!currentDayHeader.equals(previousDayHeader)) {
            dayHeader = currentDayHeader;
        }

        return dayHeader;
    }

    /**
     * Compares eids with TextUtils.equals. At the last row the next eid is null, so the result
     * there depends only on whether the current eid is null as well.
     */
    public boolean isNextItemUserConsecutiveMessage(int position) {
        if(mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return false;
        }

        String currentItemUserEid = mChatMessages.get(position).getEid();
        String nextItemUserEid = position < mChatMessages.size() - 1 ? mChatMessages.get(position + 1).getEid() : null;

        return TextUtils.equals(currentItemUserEid, nextItemUserEid);
    }

    /**
     * Compares by message id, so a different instance of the first unread message still matches.
     */
    public boolean isFirstUnreadMessage(int position) {
        if(mFirstUnreadMessage == null || mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return false;
        }
        return mChatMessages.get(position).getMessageId().equals(mFirstUnreadMessage.getMessageId());
    }

    /**
     * True only for system messages (type 8) whose isOpEvent is set. Type 8 messages are cast to
     * SystemChatMessage.
     */
    public boolean isEmptyViewMessage(int position) {
        if(mChatMessages.size() == 0 || position >= mChatMessages.size()) {
            return false;
        }

        ChatMessage chatMessage = mChatMessages.get(position);
        boolean isEmptyViewMessage = false;
        if (chatMessage.getType() == 8) {
            isEmptyViewMessage = ((SystemChatMessage) chatMessage).isOpEvent();
        }
        return isEmptyViewMessage;
    }

    public boolean isMessageActionSelectMode() {
        return mIsMessageActionSelectMode;
    }

    public void setIsMessageActionSelectMode(boolean isMessageActionSelectMode) {
        mIsMessageActionSelectMode = isMessageActionSelectMode;
    }

    public boolean isMessageSelectMode() {
        return mIsMessageSelectMode;
    }


    public void setIsMessageSelectMode(boolean isMessageSelectMode) {
        mIsMessageSelectMode = isMessageSelectMode;
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    public List<ChatMessage> getSelectedMessageList() {
        return new ArrayList<>(mMessageSelectedList);
    }

    public boolean isJumpMode() {
        return mIsJumpMode;
    }

    public void setJumpMode(boolean jumpMode) {
        mIsJumpMode = jumpMode;
    }

    public String getJumpToMessageId() {
        return mJumpToMessageId;
    }

    public void setJumpToMessageId(String jumpToMessageId) {
        mJumpToMessageId = jumpToMessageId;
    }

    public long getJumpToMessageSeq() {
        return mJumpToMessageSeq;
    }

    public void setJumpToMessageSeq(long jumpToMessageSeq) {
        this.mJumpToMessageSeq = jumpToMessageSeq;
    }

    public boolean isLoadingMessages() {
        return mIsLoadingMessages;
    }

    public void setLoadingMessages(boolean loadingMessages) {
        this.mIsLoadingMessages = loadingMessages;
    }

    public boolean isMessageOverflowPlan() {
        return mIsMessageOverflowPlan;
    }

    public void setMessageOverflowPlan(boolean messageOverflowPlan) {
        this.mIsMessageOverflowPlan = messageOverflowPlan;
    }

    public int getMaxQueryDays() {
        return mMaxQueryDays;
    }

    public void setMaxQueryDays(int maxQueryDays) {
        this.mMaxQueryDays = maxQueryDays;
    }

    public boolean isMessageOverflowRetained() {
        return mIsMessageOverflowRetained;
    }

    public void setMessageOverflowRetained(boolean messageOverflowRetained) {
        this.mIsMessageOverflowRetained = messageOverflowRetained;
    }

    public Date getRetainedBefore() {
        return mRetainedBefore;
    }

    public void setRetainedBefore(Date retainedBefore) {
        mRetainedBefore = retainedBefore;
    }

    public PreviewMessageData getPreviewMessageData(ChatMessage chatMessage, M800Message.ReplyInfo replyInfo) {
        return mChatModuleManager.getUtilsModule()
                .getPreviewMessageUtils()
                .getPreviewMessageData(chatMessage, replyInfo);
    }

    public boolean containAscendingMessages() {
        return mContainAscendingMessages;
    }

    public void setContainAscendingMessages(boolean containAscendingMessages) {
        mContainAscendingMessages = containAscendingMessages;
    }

    public void setFirstUnreadMessage(ChatMessage firstUnreadMessage) {
        mFirstUnreadMessage = firstUnreadMessage;
    }

    public ChatMessage getFirstUnreadMessage() {
        return mFirstUnreadMessage;
    }

    public void setLatestMessage(ChatMessage latestMessage) {
        mLatestMessage = latestMessage;
    }

    public ChatMessage getLatestMessage() {
        return mLatestMessage;
    }

    public boolean containUnreadMessage() {
        return mContainUnreadMessage;
    }

    public void setContainUnreadMessage(boolean containUnreadMessage) {
        mContainUnreadMessage = containUnreadMessage;
    }

    public boolean isIncomingMentionChatMessage(ChatMessage chatMessage) {
        return !chatMessage.isOutgoing() && chatMessage.isMentioned();
    }

    public void addUnreadMentionChatMessage(ChatMessage chatMessage) {
        mUnreadMentionChatMessages.add(chatMessage);
    }

    public void removeUnreadMentionChatMessage(ChatMessage chatMessage) {
        mUnreadMentionChatMessages.remove(chatMessage);
    }

    public void sortUnreadMentionChatMessages() {
        Collections.sort(mUnreadMentionChatMessages, mChatModuleManager.getChatModule().getChatMessageComparator());
    }

    public int getUnreadMentionChatMessagesSize() {
        return mUnreadMentionChatMessages.size();
    }

    /**
     * Returns null for -1, for an empty list and for an index at or past the end.
     */
    public ChatMessage getUnreadMentionChatMessage(int index) {
        if(index == -1 || isUnreadMentionChatMessagesEmpty() || index >= mUnreadMentionChatMessages.size()) {
            return null;
        }

        return mUnreadMentionChatMessages.get(index);
    }

    public void clearUnreadMentionChatMessages() {
        mUnreadMentionChatMessages.clear();
    }

    public boolean isUnreadMentionChatMessagesEmpty() {
        return mUnreadMentionChatMessages.isEmpty();
    }

    public boolean containUnreadMentionChatMessage(ChatMessage chatMessage) {
        return mUnreadMentionChatMessages.contains(chatMessage);
    }

    public void setJumpToUnreadMentionMessage(ChatMessage chatMessage) {
        mJumpToUnreadMentionMessage = chatMessage;
    }

    public ChatMessage getJumpToUnreadMentionMessage() {
        return mJumpToUnreadMentionMessage;
    }

    /**
     * Returns the sixth message from the end, for example index 4 when there are 10 messages, or
     * null when there are fewer than 6.
     */
    public ChatMessage getOffsetMessage() {
        if (mChatMessages.size() >= 6) {
            return mChatMessages.get(mChatMessages.size() - 6);
        }
        return null;
    }

    /**
     * Unlike getDayHeader, this also returns null for negative positions, and it does not compare
     * with the previous row.
     */
    public String getFormattedDay(int position) {

        String formattedDay = null;
        if (mChatMessages.size() == 0 || position >= mChatMessages.size() || position < 0) {
            return formattedDay;
        }
        return mChatMessages.get(position).getFormattedDay();
    }

    /**
     * Incoming state to button type: 1 gives 1, 2 gives 2, and every other state gives 0.
     */
    private int getIncomingFileTransferStateButtonType(int fileMessageState) {
        switch (fileMessageState) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Outgoing state to button type: 0 and 4 give 0, 1 gives 1, 3 gives 3, and every other state,
     * including 2, gives 2.
     */
    private int getOutgoingFileTransferStateButtonType(int fileMessageState) {
        switch (fileMessageState) {
            case 0:
            case 4:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 2;
        }
    }
}
