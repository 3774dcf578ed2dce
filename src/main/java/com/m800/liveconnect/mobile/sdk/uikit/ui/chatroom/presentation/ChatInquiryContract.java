/*
 * Defines the callbacks between the inquiry chat screen and its presenter. Unlike the single-room
 * message contract, most list callbacks here take a room id alongside positions, so one view can
 * be told which room's list changed. The presenter side loads inquiry messages, takes over or
 * joins an inquiry, acts on file state, and jumps to a related inquiry or to a specific message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.sdk.core.internal.M800SortType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.BaseInquiry;
import com.m800.sdk.core.internal.room.LiveConnectRoom;

import java.util.Date;

public interface ChatInquiryContract {

    interface View {

        /**
         * The only callback that takes the room object rather than its id, together with an insert
         * position, a count and a scroll offset.
         */
        void onRelatedMessagesInserted(LiveConnectRoom room, int position, int count, int offset);

        void onNewRelatedMessages(String roomId, int position, int count);

        void goToInquiryChatRoom(LiveConnectChatRoomPageArgs args);

        void setHalfMode();

        void onSyncMessages(String roomId);

        void updateOmniRoomView();

        void setCurrentRoomAllLoaded();

        /**
         * The overload without a room id refreshes with no room specified.
         */
        void refreshMessageList(String roomId);

        void refreshMessageList();

        void showJumpToMessageAnimation(String roomId, int position);

        void showMessageOverflowHeader(String messageId);

        void scrollToPositionWithOffset(String roomId, int position, int offset);

        void onMessageDeleted(String roomId, int position);

        /**
         * Overloaded like refreshMessageList: one form names the room, the other passes only a
         * position.
         */
        void onMessageUpdated(String roomId, int position);
        void onMessageUpdated(int position);

        void onMessageMoved(String roomId, int fromPosition, int toPosition);

        void showCannotPlayVideoDuringCallError();

        void playVideo(String roomId, int position, MediaChatMessage message);

        void showInquiryTerminateDialog(String homeBot);

        void show360DialogConversationExpiredPanel(boolean expired);

        void onInquiryLoaded();

        void showInputBar();

        void hideInputBar();

        void onSuggestLabelListLoaded();

        void pauseAudio();

        void showCannotPlayAudioDuringCallError();

        void onViewPagerScroll(int position);

        void updateDraftText();

        void showWhatsAppEngagementPanel(boolean show);

        void displayTerminatedInquiryUI();

        void displayInquiryTransferringUI();

        void hideInquiryTransferringUI();

        void displayInquiryTransferSuccessUI(String agentName);

        void displayInquiryReplyUI(M800Contact agent);

        void showWaitingAccept(BaseInquiry baseInquiry);

        void hideWaitingAccept();

        void showInquiryInsufficientBalanceDialog();

        void showInquiryMissedDialog();

        void showRemovedDialog();

        void showAlertToast(String error);

        void showAllFileDeletedError();

        void showTakeOverOrJoinFailDialog(boolean isJoin);
    }

    interface Presenter {

        /**
         * The overload below omits the sort type and leaves the choice to the implementation.
         */
        void loadMoreInquiryMessages(String roomId, M800SortType sortType);

        void loadMoreInquiryMessages(String roomId);

        void takeOverInquiry();

        void joinInquiry();

        void invokeFileStateAction(String roomId, int position, M800Message.FileInfo fileInfo);

        void jumpToRelatedInquiry(String roomId);

        /**
         * Unlike the message contract's jumpToMessage, this one is also given the room to search,
         * along with the message id, a start time and a timestamp.
         */
        void jumpToMessage(LiveConnectRoom currentRoom, String messageId, Date startTime, long timestamp);
    }
}
