/*
 * Defines how a single chat room's message list and its presenter talk to each other. The
 * presenter drives loading, paging, read and unread state, jumps, pinning, mentions, audio
 * playback and file preview or sharing, then reports back through View callbacks that take list
 * positions. For files, the presenter first checks whether CDN copies still exist and shows one of
 * three dialog shapes: single deleted, all deleted, or partly deleted with a count. Separate sets
 * serve forwarding and sharing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.content.Context;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.CheckCdnFileExistsInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.sdk.core.internal.M800SortType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectRoom;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ChatMessageContract {

    interface View {

        void initLifecycleObserver();

        void checkAndSendEngagementEmail();

        void setHalfMode();

        void hideLoadingMessagesProgressBar();

        void onCurrentRoomMessagesLoaded(boolean reachedOldestMessage);

        void showLoadingMessagesProgressBar();

        /**
         * View callbacks address messages by adapter position, so the presenter must report
         * positions that match the list the view currently shows.
         */
        void showMessage(int position);

        void stopSwipeRefresh();

        void refreshMessageList();

        void showMessageOverflowHeader();

        void updateStackFromEnd(List<ChatMessage> messages);

        void scrollToPosition(int position);

        void showMessagesRecyclerView();

        void onMessageDeleted(int position);

        void onMessageMoved(int fromPosition, int toPosition);

        void onMessageUpdated(int position);

        void showDeleteMessageFailedDialog();

        /**
         * Reports a range by start and end positions, while onMessagesInserted reports a start and
         * an item count; the two conventions must not be mixed.
         */
        void onNewMessages(int startPosition, int endPosition, boolean isListEndVisible);

        void onMessagesInserted(int positionStart, int itemCount);

        void onMessagesLoaded();

        void showJumpToMessageAnimation(int position);

        void scrollToPositionWithOffset(int position, int offset);

        void onTranslationUpdate(ChatMessage chatMessage);

        void onTranslationButtonStateUpdate(ChatMessage chatMessage);

        void showCannotPlayVideoDuringCallError();

        void showCannotPlayAudioDuringCallError();

        void playVideo(int position, MediaChatMessage mediaChatMessage);

        void onSyncMessages();

        void onViewPagerScroll(int position);

        void onRoomMuteUpdated();

        void playAudio();

        void playNewAudio(String path, long duration);

        void pauseAudio();

        void hideUnreadIndicator();

        void showUnreadIndicator();

        void hideUnreadMentionIndicator();

        void showUnreadMentionIndicator();

        void hideUnreadEmailIndicator();

        void showUnreadEmailIndicator();

        void showReplyPanel(ChatMessage chatMessage);

        /**
         * The only View method that returns a value, letting the presenter ask where the list is
         * scrolled.
         */
        int getLastVisibleItemPosition();

        void launchFileViewer(FileChatMessage fileChatMessage);

        void playPendingAudio(FileChatMessage fileChatMessage);

        void showCheckCdnFileLoadingDialog();

        void hideCheckCdnFileLoadingDialog();

        void showToast(String error);

        /**
         * With showSingleCdnFileDeletedDialog and showDeletedCdnFileDialog, this covers all, one,
         * or some of the checked files missing.
         */
        void showAllCdnFileDeletedDialog();

        void showSingleCdnFileDeletedDialog();

        /**
         * Used when the checked messages can be forwarded; when only some of the checked files were
         * deleted, the dialog shows totalCount, the number deleted, before the forward page opens.
         */
        void showDeletedCdnFileDialog(List<ChatMessage> deletedChatMessages, int totalCount);

        /**
         * Share-side counterparts of the three deleted-file dialogs above, with the same all,
         * single and partial split.
         */
        void showShareSingleCdnFileDeletedDialog();

        void showShareAllCdnFileDeletedDialog();

        void showShareDeletedCdnFileDialog(List<ChatMessage> deletedMedias, int totalCount);

        void showNetworkErrorDialog();

        void showTooManyReplyErrorDialog(ChatMessage chatMessage);

        void showSmsInsufficientBalanceErrorDialog(ChatMessage chatMessage);

        void showSmsNumberRemovedErrorDialog();

        void showSmsContentInvalidErrorDialog();

        void expandOrCollapseEmail(EmailChatMessage emailMessage, boolean expand);

        void showAllFileDeletedError();
    }

    interface Presenter {

        /**
         * The second parameter is a CheckCdnFileExistsInteractor.Mode despite its name, and it
         * selects which path of the check runs.
         */
        void checkMessagesCdnFile(List<ChatMessage> messages, CheckCdnFileExistsInteractor.Mode resendPreviously);

        void updateUnreadStatus();

        void shareMediaOrFile(List<ChatMessage> messages);

        void invokeFileStateAction(int startPosition, M800Message.FileInfo file);

        /**
         * The boolean is passed along with the sort order for each load; the interface places no
         * other constraint on it.
         */
        void loadMoreMessages(M800SortType order, boolean fireOnMessagesLoaded);

        void markConversationRead();

        void jumpToUnreadEmailMessage();

        void markEmailRead(EmailChatMessage emailMessage);

        void removeInviteMessage(String messageIds);

        void jumpToUnreadMentionMessage();

        void previewMediaFile(LiveConnectRoom currentRoom, M800Message.FileInfo file, ChatMessage chatMessage);

        void previewFile(String tenantId, FileChatMessage fileChatMessage);

        /**
         * The only Presenter method that returns a value; it needs a Context supplied by the
         * caller.
         */
        File getShareFile(ShareMediaData shareMediaData, Context context);

        void pauseAudioPlayback();

        void jumpToMessage(String messageId, Date startTime, long timestamp);

        void jumpToBottom();

        void onMentionClick(MentionInfo mentionInfo);

        void inviteMentionUser(String userId);

        void unpinMessage(ChatMessage chatMessage);

        void pinMessage(ChatMessage chatMessage);

        /**
         * Audio callbacks that the view forwards to the presenter: position updates with an
         * auto-play flag, completion, and errors.
         */
        void onAudioPlayPositionUpdated(long seekResumeTime, boolean autoPlay);

        void onAudioPlaybackFinished();

        void onAudioPlaybackError();

        void copyMessage(ChatMessage chatMessage);
    }

}
